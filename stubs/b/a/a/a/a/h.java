package b.a.a.a.a;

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
 * Stands for the weather client library's shared client (obfuscated b.a.a.a.a.h). It asks the
 * local weather server (com.mimerex.stubs.WeatherServer) for a place by name; the server's address
 * is the system property "weather.server", by default http://127.0.0.1:8805.
 */
public class h {
	private static h instance;
	private m exceptionListener;
	private j unit = j.CELSIUS;
	private i searchMode = i.PLACE_NAME;
	private boolean needIcons;

	public static synchronized h b() {
		if (instance == null) {
			instance = new h();
		}
		return instance;
	}

	public void a(m listener) {
		this.exceptionListener = listener;
	}

	/**
	 * Asks for condition icons with each answer; the local server has none to send.
	 */
	public void c() {
		this.needIcons = true;
	}

	public void a(j unit) {
		this.unit = unit;
	}

	public void a(i searchMode) {
		this.searchMode = searchMode;
	}

	/**
	 * Asks on a worker thread and hands the answer, or null, to listener on the UI thread.
	 */
	public void a(Context context, final String place, final n listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final f info = query(place);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.a(info);
					}
				});
			}
		}.start();
	}

	private f query(String place) {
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
				List<g> forecasts = new ArrayList<g>();
				for (int k = 0; k < days.length(); k++) {
					JSONObject day = days.getJSONObject(k);
					forecasts.add(new g(day.getString("date"), day.getString("text"), day.getInt("low"), day.getInt("high")));
				}
				return new f(json.getString("date"), forecasts);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
