package com.mimerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands for the airport's flight board service that the Charter123 component's "link" names.
 * GET (any path) answers {"local_out":[..],"local_in":[..]}: the flights of
 * stubs/data/flight/board.json split by their "dir" ("out" or "in") and ordered by time.
 */
public class FlightServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int code = 200;
				String text;
				try {
					text = board().toString();
				} catch (Exception e) {
					code = 500;
					text = e.toString();
				}
				Replies.send(exchange, code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	static JSONObject board() throws Exception {
		JSONArray flights = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/flight/board.json")), StandardCharsets.UTF_8)).getJSONArray("flights");
		List<JSONObject> out = new ArrayList<JSONObject>();
		List<JSONObject> in = new ArrayList<JSONObject>();
		for (int k = 0; k < flights.length(); k++) {
			JSONObject flight = new JSONObject(flights.getJSONObject(k).toString());
			String dir = (String) flight.remove("dir");
			("in".equals(dir) ? in : out).add(flight);
		}
		JSONObject result = new JSONObject();
		result.put("local_out", sorted(out));
		result.put("local_in", sorted(in));
		return result;
	}

	static JSONArray sorted(List<JSONObject> flights) {
		Collections.sort(flights, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return a.optString("time").compareTo(b.optString("time"));
			}
		});
		return new JSONArray(flights);
	}
}
