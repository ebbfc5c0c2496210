/*
 * Reads the allowed IP string from ipConfig.properties on the classpath and caches it in a static
 * list that getIPS hands out.
 */
package com.selbelia.webseal.LoginValidate;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class GetProperties {

	private static ArrayList<String> plist = new ArrayList<String>();


	public static void init() throws Exception{
		Properties p = new Properties();
		try {
			InputStream inputStream = GetProperties.class.getClassLoader().getResourceAsStream("ipConfig.properties");
			p.load(inputStream);
			inputStream.close();
		} catch (FileNotFoundException e) {
			throw new Exception("ipConfig.properties not found!");
		} catch (IOException e) {
			throw new Exception("ipConfig.properties IOException!");
		}
		String ip = p.getProperty("ip");
		// The raw value of key ip is appended as one entry.
		plist.add(ip);
	}
	

    
    
    /**
     * Synchronized so concurrent first calls load the file once; later calls return the cached
     * list.
     */
    public static synchronized ArrayList<String> getIPS() throws Exception{
    	if(plist==null||plist.size()==0){
    		init();
    	}
    	return plist;
    }




	
}
