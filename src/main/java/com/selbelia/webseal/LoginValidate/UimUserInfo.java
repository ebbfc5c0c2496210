/*
 * Holds a validated user name and client address, both empty strings until set.
 */
package com.selbelia.webseal.LoginValidate;

public class UimUserInfo {
	private String user_name = "";
	private String user_ip = "";
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String userName) {
		user_name = userName;
	}
	public String getUser_ip() {
		return user_ip;
	}
	public void setUser_ip(String userIp) {
		user_ip = userIp;
	}
	
}
