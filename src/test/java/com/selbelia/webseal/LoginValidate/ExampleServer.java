/*
 * Runs Jetty on port 8080 with one servlet on every path that checks each request through
 * CommonInfo and answers in UTF-8 plain text: the user name and address, or status 403 with the
 * exception message.
 */
package com.selbelia.webseal.LoginValidate;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Example: a web application's servlet in Jetty on port 8080 that accepts or refuses each login.
 */
public class ExampleServer extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setContentType("text/plain;charset=UTF-8");
		try {
			// Any exception from the check, not only a refused login, becomes a 403.
			UimUserInfo userinfo = new CommonInfo().validateUIM(request);
			response.getWriter().println(userinfo.getUser_name() + " " + userinfo.getUser_ip());
		} catch (Exception e) {
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			response.getWriter().println(e.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(8080);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(ExampleServer.class, "/*");
		server.setHandler(context);
		server.start();
		// Blocks the main thread until the server stops.
		server.join();
	}
}
