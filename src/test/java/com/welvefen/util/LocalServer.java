/*
 * Starts a JDK HttpServer on a free loopback port. One handler serves every path: it records the
 * request into public fields and replies 200 with answer. asProxy points the JVM's HTTP proxy at
 * it, so close must run to clear those properties and stop the server.
 */
package com.welvefen.util;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A local HTTP server for the tests: keeps the last request it got and answers with answer.
 */
public class LocalServer {

	/**
	 * Volatile because the handler writes these fields on the server's thread while the test
	 * thread reads them.
	 */
	public volatile String method;
	public volatile String uri;
	public volatile Headers headers;
	public volatile String body;
	/**
	 * Read on each request, so a test can change it between calls.
	 */
	public volatile String answer = "{}";

	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 lets the OS pick a free port; url() and asProxy read the port that was chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			uri = exchange.getRequestURI().toString();
			headers = exchange.getRequestHeaders();
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			// The exact length is declared, so the reply carries a Content-Length rather than
			// chunks.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Makes this server the JVM's HTTP proxy until close. */
	public void asProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
