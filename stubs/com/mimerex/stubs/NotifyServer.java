package com.mimerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's update notification server (the page's "notification.url"). GET
 * answers {"updates":[{"no","pageId","title","text"}]}, read from stubs/data/notify/updates.json
 * plus what was posted; a POST of {"pageId","title","text"} adds an update numbered after the last.
 */
public final class NotifyServer implements HttpHandler {
	static final String DATA = "stubs/data/notify/updates.json";
	private final JSONArray updates;

	private NotifyServer(JSONArray updates) {
		this.updates = updates;
	}

	public static HttpServer start(int port) throws IOException {
		JSONArray updates;
		try {
			updates = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8")).getJSONArray("updates");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new NotifyServer(updates));
		server.start();
		return server;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String reply;
		int status = 200;
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				JSONObject update = new JSONObject(new String(Replies.read(exchange.getRequestBody()), "UTF-8"));
				int last = (updates.length() == 0) ? 0 : updates.getJSONObject(updates.length() - 1).getInt("no");
				update.put("no", last + 1);
				updates.put(update);
				reply = update.toString();
			} else {
				reply = new JSONObject().put("updates", updates).toString();
			}
		} catch (JSONException e) {
			status = 400;
			reply = "{\"error\":\"bad json\"}";
		}
		Replies.send(exchange, status, "application/json; charset=utf-8", reply.getBytes("UTF-8"));
	}
}
