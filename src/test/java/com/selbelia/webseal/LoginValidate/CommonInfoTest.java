/*
 * Tests CommonInfo's login checks on requests faked by a dynamic proxy, so no servlet container
 * runs. A request passes only from a listed peer address, the user is checked before the address,
 * listed addresses match exactly, and the list in GetProperties loads once under concurrent first
 * use.
 */
package com.selbelia.webseal.LoginValidate;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class CommonInfoTest {

	private CommonInfo info = new CommonInfo();

	/** A request as the proxy forwards it: two headers, and the proxy as the peer. */
	private static HttpServletRequest request(String user_name, String user_ip, String webseal_ip) {
		// Answers getRemoteAddr with the proxy address and any other call by its first argument:
		// iv-user gives the user name, iv-remote-address gives the client address, anything else
		// gives null.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) ->
				method.getName().equals("getRemoteAddr") ? webseal_ip
				: "iv-user".equals(args[0]) ? user_name : "iv-remote-address".equals(args[0]) ? user_ip : null);
	}

	@Test
	public void validatesRequest() throws Exception {
		UimUserInfo userinfo = info.validateUIM(request("张三", "10.1.2.3", "127.0.0.1"));
		assertEquals("张三", userinfo.getUser_name());
		assertEquals("10.1.2.3", userinfo.getUser_ip());
		Exception e = assertThrows(Exception.class, () -> info.validateUIM(request("张三", "10.1.2.3", "192.0.2.1")));
		assertTrue(e.getMessage(), e.getMessage().startsWith("webseal服务器IP校验错误") && e.getMessage().endsWith("192.0.2.1"));
	}

	@Test
	public void refusesEmptyUserFirst() {
		for (String user_name : new String[] { "", null }) {
			Exception e = assertThrows(Exception.class, () -> info.validateUIM(user_name, "10.1.2.3", "192.0.2.1"));
			assertEquals("登录用户校验错误", e.getMessage());
		}
	}

	@Test
	public void matchesListedAddressesExactly() throws Exception {
		assertTrue(info.validateIP("127.0.0.1"));
		assertTrue(info.validateIP("0:0:0:0:0:0:0:1"));
		assertTrue(info.validateIP("[0:0:0:0:0:0:0:1]"));
		// A leading space fails, so addresses are compared without trimming.
		assertFalse(info.validateIP(" 127.0.0.1"));
		assertFalse(info.validateIP("192.0.2.1"));
	}

	@Test
	public void loadsListOnceForConcurrentRequests() throws Exception {
		Field field = GetProperties.class.getDeclaredField("plist");
		field.setAccessible(true);
		List<?> plist = (List<?>) field.get(null);
		// Emptying the static list makes the threads below load it again.
		plist.clear();
		CountDownLatch start = new CountDownLatch(1);
		Thread[] threads = new Thread[16];
		for (int i = 0; i < threads.length; i++) {
			threads[i] = new Thread(() -> {
				try {
					start.await();
					info.validateIP("127.0.0.1");
				} catch (Exception e) {
				}
			});
			threads[i].start();
		}
		// Releases all 16 threads at once so their first loads overlap; a size of 1 afterwards
		// means the list was filled once, not once per thread.
		start.countDown();
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals(1, plist.size());
		assertTrue(info.validateIP("127.0.0.1"));
	}
}
