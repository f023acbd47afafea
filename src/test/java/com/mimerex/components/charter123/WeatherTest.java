/*
 * Robolectric tests for the weather view, backed by a local WeatherServer stub whose address is
 * passed to the app through the weather.server system property before each test. The view is
 * reached in three ways: from a flight detail's destination card, embedded in a board page whose
 * contentMod names a city, and built directly with forecast objects made by reflection. Forecasts
 * arrive asynchronously, so waitForForecast polls until the first day's minimum shows an expected
 * value before anything else is read.
 */
package com.mimerex.components.charter123;

import static com.mimerex.FirstPageTest.idle;
import static com.mimerex.FirstPageTest.open;
import static com.mimerex.FirstPageTest.start;
import static com.mimerex.FirstPageTest.text;
import static com.mimerex.FirstPageTest.waitFor;
import static com.mimerex.components.charter123.FlightBoardTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.mimerex.FirstPage;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.page.PageFragment;
import com.mimerex.stubs.FlightServer;
import com.mimerex.stubs.WeatherServer;
import com.mimerex.stubs.weather.ForecastInfo;
import com.mimerex.stubs.weather.WeatherInfo;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.UI.widget.dialog.MessageDialog;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	HttpServer weather;
	HttpServer flights;
	FirstPage firstPage;

	@Before
	public void startWeather() throws Exception {
		weather = WeatherServer.start(0);
		// Set before the page starts, so the weather requests made later go to this stub.
		System.setProperty("weather.server", "http://127.0.0.1:" + weather.getAddress().getPort());
	}

	@After
	public void stop() {
		weather.stop(0);
		// Only the destination-card test starts a flight server, so the others leave it null.
		if (flights != null)
			flights.stop(0);
	}

	static void waitForForecast(final View view, final String min) throws Exception {
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// The first day's minimum is the last value to show up, so an exact match means
				// the reply has been displayed.
				return min.equals(text(view, ResourceIds.lblW1Min));
			}
		});
	}

	@Test
	public void theDestinationCardShowsThreeDaysOfTheFlightsPlace() throws Exception {
		flights = FlightServer.start(0);
		firstPage = start();
		// Unlike board(), this links to the stub's root path and waits on its own copy of the
		// board.
		Charter123 board = (Charter123) open(firstPage, "50", page("{\"link\":\"http://127.0.0.1:" + flights.getAddress().getPort() + "/\"}")).getContentLayout().getChildAt(0);
		final Charter123 shown = board;
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return shown.flightAdapter.getCount() > 0;
			}
		});
		((ListView) board.findViewById(ResourceIds.list)).performItemClick(null, 1, 0);
		idle();
		View detail = firstPage.getCurrentFragment().getView();
		((ViewGroup) detail.findViewById(ResourceIds.ll4)).getChildAt(1).findViewById(ResourceIds.lblTitle).performClick();
		idle();
		View view = ((WeatherFragment) firstPage.getCurrentFragment()).getView();
		// Mashhad: Cloudy -1/9, Snow -4/2, Mostly Sunny -3/7
		waitForForecast(view, "-1º");
		assertEquals(firstPage.getString(StringIds.weather) + " مشهد", text(view, ResourceIds.lblHeader));
		assertEquals(firstPage.getString(StringIds.today), text(view, ResourceIds.lblW1Title));
		assertEquals(firstPage.getString(StringIds.tommorrow), text(view, ResourceIds.lblW2Title));
		assertEquals("9º", text(view, ResourceIds.lblW1Max));
		assertEquals("ابری", text(view, ResourceIds.lblW1State));
		assertEquals("برف", text(view, ResourceIds.lblW2State));
		assertEquals("-3º", text(view, ResourceIds.lblW3Min));
		assertNotNull(view.findViewById(ResourceIds.ivW1).getBackground());
		// the third day is titled with its own Persian date
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
		day.add(Calendar.DAY_OF_MONTH, 2);
		// Only the leading day number and its following space are checked, which avoids depending
		// on the month name.
		assertTrue(text(view, ResourceIds.lblW3Title).startsWith(String.valueOf(com.welrivo.utils.date.DateUtils.toPersian(new com.welrivo.utils.date.DateValue(
				day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))).day) + " "));
	}

	/** The weather search embedded in a board page whose contentMod names Tehran. */
	View embedded() throws Exception {
		firstPage = start();
		// Page "51" has no link; contentMod alone makes the board embed the weather search.
		Charter123 board = (Charter123) open(firstPage, "51", page("{\"contentMod\":\"تهران\"}")).getContentLayout().getChildAt(0);
		// The embedded weather view is the board's first child.
		View view = board.getChildAt(0);
		waitForForecast(view, "3º");
		return view;
	}

	@Test
	public void aPageWithContentModEmbedsTheWeatherSearchForItsCity() throws Exception {
		View view = embedded();
		assertEquals(View.VISIBLE, view.findViewById(ResourceIds.llSearch).getVisibility());
		assertEquals(View.GONE, view.findViewById(ResourceIds.lblHeader).getVisibility());
		final AutoCompleteTextView area = (AutoCompleteTextView) view.findViewById(ResourceIds.etArea);
		// The area field starts filled with the contentMod city.
		assertEquals("تهران", area.getText().toString());
		assertEquals("آفتابی", text(view, ResourceIds.lblW1State));
		// suggestions from the city list
		area.setText("ا");
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return area.getAdapter().getCount() == 2;
			}
		});
		assertEquals("استانبول", area.getAdapter().getItem(0));
	}

	@Test
	public void searchShowsTheTypedCityOrAsksToFillTheForm() throws Exception {
		View view = embedded();
		AutoCompleteTextView area = (AutoCompleteTextView) view.findViewById(ResourceIds.etArea);
		area.setText("استانبول");
		view.findViewById(ResourceIds.sbButton).performClick();
		waitForForecast(view, "8º");
		assertEquals("رگبار", text(view, ResourceIds.lblW1State));
		assertEquals("بعدازظهر باران / باد", text(view, ResourceIds.lblW2State));

		// An empty field makes the search ask for the form to be filled instead of sending a
		// request.
		area.setText("");
		view.findViewById(ResourceIds.sbButton).performClick();
		idle();
		assertEquals(firstPage.getString(StringIds.fill_form_please), ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());

		// The stub has no such city, and the app reports the failed reply as the internet error.
		area.setText("Atlantis");
		view.findViewById(ResourceIds.sbButton).performClick();
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof MessageDialog
						&& ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString().equals(firstPage.getString(StringIds.internet_error));
			}
		});
	}

	/**
	 * Calls the first declared constructor, made accessible, with the given arguments, which must
	 * match that constructor's parameters in number and order.
	 */
	static Object make(Class<?> type, Object... args) throws Exception {
		Constructor<?> constructor = type.getDeclaredConstructors()[0];
		constructor.setAccessible(true);
		return constructor.newInstance(args);
	}

	@Test
	public void englishDatesShowAsPersianOnesAndTodayIsFoundByItsDay() throws Exception {
		firstPage = start();
		// Built directly with nulls and empty JSON, so no request is needed; the forecast is
		// handed in below.
		WeatherFragment fragment = new WeatherFragment(firstPage, ((PageFragment) firstPage.getCurrentFragment()).pageHelper, 320, 480, null, new JSONObject(), new JSONObject("{\"location\":\"Atlantis\"}"));
		View view = fragment.onCreateView(firstPage.getLayoutInflater(), null, null);
		List<?> days = Arrays.asList(make(ForecastInfo.class, "6 Dec 2015", "Sunny", 1, 2), make(ForecastInfo.class, "7 Dec 2015", "Snow", 3, 4),
				make(ForecastInfo.class, "20 Mar 2017", "PM Rain / Wind", 5, 6));
		// The report date, 06 Dec 2015, matches the first forecast's day, so that day is titled
		// today and the next one tomorrow.
		fragment.onWeatherInfoReceived((WeatherInfo) make(WeatherInfo.class, "Sun, 06 Dec 2015 9:00 am IRST", days));
		assertEquals(firstPage.getString(StringIds.today), text(view, ResourceIds.lblW1Title));
		assertEquals("15 آذر", text(view, ResourceIds.lblW1Date));
		assertEquals(firstPage.getString(StringIds.tommorrow), text(view, ResourceIds.lblW2Title));
		assertEquals("16 آذر", text(view, ResourceIds.lblW2Date));
		// the last day of a leap year's Esfand
		assertEquals("30 اسفند", text(view, ResourceIds.lblW3Title));
	}
}
