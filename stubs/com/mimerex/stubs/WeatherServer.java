/*
 * Serves canned forecasts over HTTP on the loopback address: answer rereads places.json on every
 * request and takes the first place with a name matching case-insensitively, forecast dates each
 * entry of its "days" array one calendar day after the one before, and any exception while
 * answering becomes a 500 reply carrying the exception text.
 */
package com.mimerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands for the weather service that the weather client library asked, which is gone; the
 * client's stand-in is com.mimerex.stubs.weather.WeatherClient.
 * GET /forecast?place=NAME answers the place's forecasts from stubs/data/weather/places.json,
 * dated from today in the place's time zone: {"date":"Sun, 06 Dec 2015 9:00 AM IRST",
 * "forecasts":[{"date":"6 Dec 2015","text":..,"low":..,"high":..},..]}; an unknown place gets 404.
 */
public class WeatherServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/forecast", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} catch (Exception e) {
					send(exchange, 500, e.toString());
				}
			}
		});
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange) throws Exception {
		String place = "";
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("place=")) {
					place = URLDecoder.decode(pair.substring(6), "UTF-8").trim();
				}
			}
		}
		JSONArray places = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/weather/places.json")), StandardCharsets.UTF_8)).getJSONArray("places");
		for (int k = 0; k < places.length(); k++) {
			JSONObject item = places.getJSONObject(k);
			JSONArray names = item.getJSONArray("names");
			for (int n = 0; n < names.length(); n++) {
				if (names.getString(n).equalsIgnoreCase(place)) {
					send(exchange, 200, forecast(item).toString());
					return;
				}
			}
		}
		send(exchange, 404, "unknown place");
	}

	static JSONObject forecast(JSONObject place) throws Exception {
		TimeZone zone = TimeZone.getTimeZone(place.getString("zone"));
		Calendar calendar = Calendar.getInstance(zone, Locale.US);
		SimpleDateFormat now = new SimpleDateFormat("EEE, dd MMM yyyy h:mm a z", Locale.US);
		now.setTimeZone(zone);
		SimpleDateFormat day = new SimpleDateFormat("d MMM yyyy", Locale.US);
		day.setTimeZone(zone);
		JSONObject result = new JSONObject();
		result.put("date", now.format(calendar.getTime()));
		JSONArray days = place.getJSONArray("days");
		JSONArray forecasts = new JSONArray();
		for (int k = 0; k < days.length(); k++) {
			JSONArray values = days.getJSONArray(k);
			JSONObject forecast = new JSONObject();
			forecast.put("date", day.format(calendar.getTime()));
			forecast.put("text", values.getString(0));
			forecast.put("low", values.getInt(1));
			forecast.put("high", values.getInt(2));
			forecasts.put(forecast);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		result.put("forecasts", forecasts);
		return result;
	}

	static void send(HttpExchange exchange, int code, String text) throws IOException {
		Replies.send(exchange, code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}
}
