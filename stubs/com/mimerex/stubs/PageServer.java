package com.mimerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the server of online pages (a section's or a splash page's "updateLinkOnline"):
 * GET /name answers the page put under that name, else the file stubs/data/pages/name, else 404.
 */
public final class PageServer implements HttpHandler {
	static final String DATA = "stubs/data/pages/";
	private final Map<String, String> pages = new ConcurrentHashMap<String, String>();
	private HttpServer server;

	public static PageServer start(int port) throws IOException {
		PageServer pages = new PageServer();
		pages.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pages.server.createContext("/", pages);
		pages.server.start();
		return pages;
	}

	public void put(String name, String page) {
		pages.put(name, page);
	}

	public String url(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		String page = pages.get(name);
		Path file = Paths.get(DATA + name);
		if (page == null && !name.contains("..") && Files.isRegularFile(file))
			page = new String(Files.readAllBytes(file), "UTF-8");
		Replies.send(exchange, page == null ? 404 : 200, null, (page == null ? "" : page).getBytes("UTF-8"));
	}
}
