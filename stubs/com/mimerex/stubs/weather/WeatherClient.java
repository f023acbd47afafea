package com.mimerex.stubs.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands for the weather client library's shared client. It asks the local weather server
 * (com.mimerex.stubs.WeatherServer) for a place by name; the server's address is the system
 * property "weather.server", by default http://127.0.0.1:8805.
 */
public class WeatherClient {
	private static WeatherClient instance;
	private WeatherExceptionListener exceptionListener;
	private TemperatureUnit unit = TemperatureUnit.CELSIUS;
	private SearchMode searchMode = SearchMode.PLACE_NAME;
	private boolean needIcons;

	public static synchronized WeatherClient getInstance() {
		if (instance == null) {
			instance = new WeatherClient();
		}
		return instance;
	}

	public void setExceptionListener(WeatherExceptionListener listener) {
		this.exceptionListener = listener;
	}

	/**
	 * Asks for condition icons with each answer; the local server has none to send.
	 */
	public void requestConditionIcons() {
		this.needIcons = true;
	}

	public void setUnit(TemperatureUnit unit) {
		this.unit = unit;
	}

	public void setSearchMode(SearchMode searchMode) {
		this.searchMode = searchMode;
	}

	/**
	 * Asks on a worker thread and hands the answer, or null, to listener on the UI thread.
	 */
	public void queryByPlaceName(Context context, final String place, final WeatherInfoListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final WeatherInfo info = query(place);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onWeatherInfoReceived(info);
					}
				});
			}
		}.start();
	}

	private WeatherInfo query(String place) {
		try {
			String server = System.getProperty("weather.server", "http://127.0.0.1:8805");
			URL url = new URL(server + "/forecast?place=" + URLEncoder.encode(place, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				if (connection.getResponseCode() != 200) {
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				JSONObject json = new JSONObject(out.toString("UTF-8"));
				JSONArray days = json.getJSONArray("forecasts");
				List<ForecastInfo> forecasts = new ArrayList<ForecastInfo>();
				for (int k = 0; k < days.length(); k++) {
					JSONObject day = days.getJSONObject(k);
					forecasts.add(new ForecastInfo(day.getString("date"), day.getString("text"), day.getInt("low"), day.getInt("high")));
				}
				return new WeatherInfo(json.getString("date"), forecasts);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
