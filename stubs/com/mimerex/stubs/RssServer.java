package com.mimerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stands in for the news site whose RSS 2.0 feed an "rssModule" page names in its "link". GET
 * /feed.xml answers the feed in stubs/data/rss/feed.xml; the items' descriptions link their
 * images relative to the site, and GET /images/<name> answers those files. Other paths get 404.
 */
public final class RssServer implements HttpHandler {
	static final String DATA = "stubs/data/rss";
	private final Path root;

	private RssServer(Path root) {
		this.root = root;
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new RssServer(Paths.get(DATA).toAbsolutePath().normalize()));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			Replies.send(exchange, 404, null, new byte[0]);
			return;
		}
		String name = file.getFileName().toString();
		Replies.send(exchange, 200, name.endsWith(".xml") ? "application/rss+xml; charset=utf-8"
				: name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
	}
}
