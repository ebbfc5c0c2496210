/*
 * Validates a login passed through a proxy: the request headers supply the user name and client
 * address, the caller's own address must appear in the configured IP list, and a UimUserInfo
 * holding name and client address is returned.
 */
package com.selbelia.webseal.LoginValidate;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class CommonInfo {
	
	public UimUserInfo validateUIM(HttpServletRequest request) throws Exception{
		String user_name = request.getHeader("iv-user");//获取登录用户
		String user_ip = request.getHeader("iv-remote-address");//获取用户登录主机ip地址
		String webseal_ip=request.getRemoteAddr();//获取webseal服务器ip
		return this.validateUIM(user_name, user_ip,webseal_ip);
	}
	


	public UimUserInfo validateUIM(String user_name, String user_ip,String webseal_ip)  throws Exception{
		UimUserInfo userinfo = new UimUserInfo();
		if(!this.validateUser(user_name)){
			throw new Exception("登录用户校验错误");
		}
		// The direct peer address is checked; user_ip is copied as given.
		if(!this.validateIP(webseal_ip)){
			throw new Exception("webseal服务器IP校验错误 ,代理请求服务器 IP"+webseal_ip);
		}
		userinfo.setUser_name(user_name);
		userinfo.setUser_ip(user_ip);
		return userinfo;
	}
	
	public boolean validateIP(String ipaddr) throws Exception{
		boolean valid_flag = false;
		ArrayList<String> plist =  GetProperties.getIPS();
		if(plist!=null&&plist.size()!=0){
			String[] ips = plist.get(0).split(";");
			for(int i=0;i<ips.length;i++){
				if(ips[i].equals(ipaddr)){
					valid_flag = true;
					break;
				}
			}

		}
		return valid_flag;
	}
	
	public boolean validateUser(String user_name) {
		boolean valid_flag = false;
		// Null or empty names fail; whitespace-only names pass.
		if(user_name!=null&&!"".equals(user_name)){
			valid_flag = true;
		}
		return valid_flag;
	}


}
