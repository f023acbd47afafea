package b.a.a.a.a;

import java.util.List;

/**
 * Stands for the weather client library's answer for one place (obfuscated b.a.a.a.a.f): the date
 * of the current conditions, as "Sun, 06 Dec 2015 9:00 am IRST", and the daily forecasts.
 */
public class f {
	private final String date;
	private final List<g> forecasts;

	f(String date, List<g> forecasts) {
		this.date = date;
		this.forecasts = forecasts;
	}

	public String b() {
		return this.date;
	}

	public List<g> a() {
		return this.forecasts;
	}
}
