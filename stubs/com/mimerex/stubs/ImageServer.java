package com.mimerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the web server that holds the images the pages show (OnlineImageView,
 * OnlineImageLoaderView). GET /<name> answers the file stubs/data/images/<name>, or 404.
 */
public final class ImageServer implements HttpHandler {
	public static final int PORT = 8802;
	static final String DATA = "stubs/data/images";

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new ImageServer());
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		File file = new File(DATA, name);
		if (name.length() == 0 || !file.isFile())
			Replies.send(exchange, 404, null, new byte[0]);
		else
			Replies.send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file.toPath()));
	}
}
