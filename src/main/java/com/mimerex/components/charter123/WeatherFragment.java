/*
 * Shows a three-day forecast for the flight's location. onCreateView inflates and styles the
 * screen, sends a place-name query through weatherService with this fragment as the listener, and
 * opens a wait dialog. When onWeatherInfoReceived fires, it fills three forecast blocks from the
 * response's first three forecasts and closes the dialog; a null response shows an error message
 * instead. SearchClickListener repeats the query for typed text. rootView, set in onCreateView, is
 * needed by every view lookup, and loadingDialog is shared between showLoadingDialog and the
 * callback.
 */
package com.mimerex.components.charter123;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.utils.date.DateUtils;
import com.welrivo.utils.date.DateValue;
import com.welrivo.utils.screen.ScreenUtils;
import com.welrivo.utils.storage.StorageUtils;
import com.welrivo.utils.string.StringUtils;
import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.image.ImageUtils;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.format.TimeFormatter;
import com.mimerex.page.ComponentConfig;
import com.mimerex.stubs.weather.ForecastInfo;
import com.mimerex.stubs.weather.SearchMode;
import com.mimerex.stubs.weather.TemperatureUnit;
import com.mimerex.stubs.weather.WeatherClient;
import com.mimerex.stubs.weather.WeatherExceptionListener;
import com.mimerex.stubs.weather.WeatherInfo;
import com.mimerex.stubs.weather.WeatherInfoListener;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONObject;

/**
 * Weather screen for one location. It is passed to weatherService both as its exception listener
 * and as its info listener.
 */
public final class WeatherFragment extends Fragment implements WeatherExceptionListener,WeatherInfoListener {
	/**
	 * Assigned in onCreateView and searched by bindView and bindDayForecast.
	 */
	private View rootView = null;
	/**
	 * Current wait dialog; showLoadingDialog replaces it, and onWeatherInfoReceived cancels it if
	 * it is still showing.
	 */
	private WaitDialog loadingDialog;
	private int grayColor = Color.GRAY;
	private int accentColor = DimenUtils.parseColor("#ff1D987B");

	FirstPage activity;
	/**
	 * Sizes in dp, converted to pixels only for the outer container and passed unconverted to
	 * applyStyle.
	 */
	private int width;
	private int height;
	private Style pageStyle;
	private JSONObject responseData;
	private JSONObject flightInfo;
	ComponentConfig controller;

	private int cornerRadius;

	private int borderWidth;

	/**
	 * The shared weatherService, obtained from WeatherClient.getInstance().
	 */
	WeatherClient weatherService = WeatherClient.getInstance();
	private Button searchButton;
	
	private RelativeLayout headerLayout;
	private Button slideShowButton;
	private float baseTextSize;
	
	/**
	 * Package-visible so SearchClickListener can read the typed place name and the window token
	 * used to hide the keyboard.
	 */
	AutoCompleteTextView areaInput;

	
	public WeatherFragment(FirstPage page,
			ComponentConfig controller, int w, int h, Style viewStyle,
			JSONObject pageData, JSONObject flightInfo) {

		this.activity = page;
		this.controller = controller;
		this.width = w;
		this.height = h;
		this.pageStyle = viewStyle;
		this.responseData = pageData;
		this.flightInfo = flightInfo;
		this.cornerRadius = DimenUtils.dpToPx(1, this.activity);
		this.borderWidth = DimenUtils.dpToPx(3, this.activity);
	}

	/**
	 * Returns the 1-based position of the first DateUtils.monthNames entry that starts with month,
	 * ignoring case, or 0 when none does. If "mar" matches the third entry, the result is 3; an
	 * empty string matches the first entry and gives 1.
	 */
	private static int findMonthIndex(String month) {
		String lowerMonth = month.toLowerCase();
		int i = 1;
		for (String shortMonth : DateUtils.monthNames) {
			if (shortMonth.toLowerCase().startsWith(lowerMonth)) {
				return i;
			}
			i++;
		}
		return 0;
	}

	/**
	 * Asset names gain the charter123/ prefix, the pressed image is set only when over is
	 * non-null, and applyStyle sizes the view against the stored width and height.
	 */
	private View bindView(int viewId, String w, String background, String over) {
		Style style = new Style();
		style.backgroundImage = "charter123/" + background;
		if (over != null) {
			style.pressBackgroundImage = "charter123/" + over;
		}
		style.setWidth(w);
		View view = this.rootView.findViewById(viewId);
		this.controller.applyStyle(this.width, this.height, view,
				view.getLayoutParams(), style);
		return view;
	}

	/**
	 * Expects dateText as day, month name and year separated by single spaces. Fewer than three
	 * parts throws ArrayIndexOutOfBoundsException, while an unreadable number becomes 0 and an
	 * unknown month becomes 0.
	 */
	private String formatDate(String dateText, DateValue today) {
		String toDateValue;
		String items[] = dateText.split(" ");
		int year = DimenUtils.parseIntOrDefault(items[2],0);
		int month = findMonthIndex(items[1]);
		int day = DimenUtils.parseIntOrDefault(items[0],0);
		// With a reference date, only the day fields are compared: a match gives the today string,
		// and any other day gets the tommorrow string.
		if (today != null) {
			if (day == today.day) {
				toDateValue = this.activity.getString(StringIds.today);
			} else {
				toDateValue = this.activity.getString(StringIds.tommorrow);
			}
		} else {
			// Without a reference date, the date goes through DateUtils.toPersian and prints as
			// day then label; month 3, for example, picks monthLabels[2].
			DateValue value = DateUtils.toPersian(new DateValue(year,
					month, day));
			toDateValue = new StringBuilder(String.valueOf(value.day))
					.append(" ").append(DateUtils.monthLabels[value.month - 1])
					.toString();
		}
		return toDateValue;
	}

	/**
	 * Fills one forecast block: date and title through formatDate, the condition text translated
	 * by TimeFormatter for activity.language, low and high with a degree sign, and an icon. The
	 * title uses today, while the date line always gets the converted form.
	 */
	private void bindDayForecast(ForecastInfo item, DateValue today, int dateTextViewId,
			int stateTextViewId, int minTextViewId, int maxTextViewId,
			int imageViewId, int titleTextViewId) {
		TimeFormatter formatter = TimeFormatter.getInstance(activity);
		
		String date = item.getDate();

		TextView dateTextView = (TextView) this.rootView
				.findViewById(dateTextViewId);
		dateTextView.setText(formatDate(date, null));

		TextView titleTextView = (TextView) this.rootView
				.findViewById(titleTextViewId);
		titleTextView.setText(formatDate(date, today));
		
		TextView stateTextView = (TextView) this.rootView
				.findViewById(stateTextViewId);
		String state = item.getText().trim();
		stateTextView.setText(formatter.format(state,activity.language));
		
		
		TextView minTextView = (TextView) this.rootView
				.findViewById(minTextViewId);
		
		minTextView.setText(new StringBuilder(String
				.valueOf(item.getLow())).append("\u00ba")
				.toString());
		
		TextView maxTextView = (TextView) this.rootView
				.findViewById(maxTextViewId);
		maxTextView.setText(new StringBuilder(String
				.valueOf(item.getHigh())).append("\u00ba")
				.toString());

		ImageView imageView = (ImageView) this.rootView
				.findViewById(imageViewId);
		
		// The icon name is the condition text lower-cased, with a leading "am " or "pm " removed
		// and only the part before the first "/" kept. For example, "pm rain/wind" becomes
		// charter123/rain.png.
		String iconState = state.trim().toLowerCase();
		if (iconState.startsWith("am ")) {
			iconState = iconState.substring(3);
		}
		if (iconState.startsWith("pm ")) {
			iconState = iconState.substring(3);
		}
		String imageName;
		if (iconState.indexOf("/") >= 0) {
			String list[] = StringUtils.split(iconState, "/");
			imageName = "charter123/" + list[0].trim() + ".png";
		} else {
			imageName = "charter123/" + iconState + ".png";
		}
		

		// Falls back to item.getConditionIcon() when no bundled image exists for that name.
		Bitmap bitmap = ImageUtils.loadBitmap(imageName,activity,activity.getAssets());
		if (bitmap == null) {
			bitmap = item.getConditionIcon();
		}
		imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	/**
	 * Cancels a still-visible dialog before making a new one, so repeated searches leave just one
	 * on screen.
	 */
	void showLoadingDialog(){
		if (this.loadingDialog != null && this.loadingDialog.isShowing()){
			this.loadingDialog.cancel();
		}
		this.loadingDialog = new WaitDialog(this.activity);
		this.loadingDialog.show();
	}

	/**
	 * Computes baseTextSize first because the applyFont calls below use it. The forecast day
	 * blocks get 2.5 times that size, and their titles get the plain size.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		this.baseTextSize = ScreenUtils.baseTextSize;
		this.baseTextSize = this.baseTextSize * ScreenUtils.getScale(this.activity);
		
		this.rootView = this.activity.getLayoutInflater().inflate(LayoutIds.charter123_weather_lay, null);
		
		TextView tvHeader = (TextView) this.rootView.findViewById(ResourceIds.lblHeader);
		
		tvHeader.setText(new StringBuilder().append(this.activity.getString(StringIds.weather)).append(" ").append(SubtitleUtils.optString(this.flightInfo, "location", "")).toString());
				
		this.rootView.findViewById(ResourceIds.llBase).setLayoutParams(new FrameLayout.LayoutParams(
				DimenUtils.dpToPx(this.width,this.activity), DimenUtils.dpToPx(this.height,this.activity)));
		
		this.rootView.setOnClickListener(new WeatherNoOpClickListener(this));

		this.areaInput  = (AutoCompleteTextView) this.rootView.findViewById(ResourceIds.etArea);
		
		// Search Button
		this.searchButton = (Button) this.rootView.findViewById(ResourceIds.sbButton);
		this.searchButton.setOnClickListener(new SearchClickListener(this));

		Style style = new Style();
		style.backgroundImage = "charter123/search-1.png";
		style.pressBackgroundImage = "charter123/search-2.png";
		// The search button takes its two images straight from a Style drawable rather than
		// through applyStyle, so its layout parameters stay as inflated.
		this.searchButton.setBackgroundDrawable(style.createDrawable(this.activity));
		
		
		this.headerLayout = (RelativeLayout) bindView(ResourceIds.llHeader, "100%",
				"header-weather.png", null);

		this.slideShowButton = (Button) bindView(ResourceIds.btnSlideShow, "15%", "Slide.png","Slide2.png");
		
		this.slideShowButton.setOnClickListener(slideShowListener);

		ScreenUtils.applyFont((ViewGroup) this.rootView.findViewById(ResourceIds.llHeader),
				ScreenUtils.getTypeface(this.activity), this.baseTextSize);

		ScreenUtils.applyFont((ViewGroup) this.rootView.findViewById(ResourceIds.llToday),
				ScreenUtils.getTypeface(this.activity), (float)(this.baseTextSize * 2.5));
		ScreenUtils.applyFont((ViewGroup) this.rootView.findViewById(ResourceIds.llTodayTitle),
				ScreenUtils.getTypeface(this.activity), this.baseTextSize);

		
		ScreenUtils.applyFont((ViewGroup) this.rootView.findViewById(ResourceIds.llTomorrow),
				ScreenUtils.getTypeface(this.activity), (float)(this.baseTextSize * 2.5));
		ScreenUtils.applyFont((ViewGroup) this.rootView.findViewById(ResourceIds.llTommorrowTitle),
				ScreenUtils.getTypeface(this.activity), this.baseTextSize);
		
		ScreenUtils.applyFont((ViewGroup) this.rootView.findViewById(ResourceIds.llTTomorrow),
				ScreenUtils.getTypeface(this.activity), (float)(this.baseTextSize * 2.5));
		ScreenUtils.applyFont((ViewGroup) this.rootView.findViewById(ResourceIds.llTTommorrowTitle),
				ScreenUtils.getTypeface(this.activity), this.baseTextSize);

		// Registers this as the exception listener, then asks for condition icons, CELSIUS and
		// PLACE_NAME before requesting the trimmed location with this as the info listener.
		// SearchClickListener repeats the same sequence for each search.
		this.weatherService.setExceptionListener(this);
		this.weatherService.requestConditionIcons();
		this.weatherService.setUnit(TemperatureUnit.CELSIUS);
		this.weatherService.setSearchMode(SearchMode.PLACE_NAME);
		this.weatherService.queryByPlaceName(this.activity.getApplicationContext(), SubtitleUtils
				.optString(this.flightInfo, "location", "").trim(),
				this);
		
		// The dialog stays up until onWeatherInfoReceived runs.
		showLoadingDialog();
		
		return this.rootView;
	}

	/**
	 * Reads the asset c.txt, splits it on "#" into suggestions for areaInput, and pre-fills the
	 * box with the flight location.
	 */
	public void loadCityList() {
		String cities = StorageUtils.readAsset("c.txt", this.activity.getAssets());
		String[] list = cities.split("#");
		ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,list);		

		areaInput.setAdapter(cityAdapter);
		areaInput.setText(SubtitleUtils.optString(this.flightInfo, "location", ""));
	}

	/**
	 * Reads the reference date from response.getDate() as space-separated parts, with day, month
	 * name and year at positions 1 to 3, then binds the first three forecasts, so at least three
	 * are needed. The first two titles compare against that date; the third always shows a
	 * converted date.
	 */
	@Override
	public void onWeatherInfoReceived(WeatherInfo response) {
		if (response != null) {
			String dateText = response.getDate();
			String items[] = dateText.split(" ");
			int year = DimenUtils.parseIntOrDefault(items[3],0);
			int month = findMonthIndex(items[2]);
			int day = DimenUtils.parseIntOrDefault(items[1],0);
			DateValue today = new DateValue(year,
					month, day);
			
			bindDayForecast(response.getForecasts().get(0), today, ResourceIds.lblW1Date,
					ResourceIds.lblW1State, ResourceIds.lblW1Min, ResourceIds.lblW1Max, ResourceIds.ivW1,
					ResourceIds.lblW1Title);
			bindDayForecast(response.getForecasts().get(1), today, ResourceIds.lblW2Date,
					ResourceIds.lblW2State, ResourceIds.lblW2Min, ResourceIds.lblW2Max, ResourceIds.ivW2,
					ResourceIds.lblW2Title);
			bindDayForecast(response.getForecasts().get(2), null, ResourceIds.lblW3Date,
					ResourceIds.lblW3State, ResourceIds.lblW3Min, ResourceIds.lblW3Max, ResourceIds.ivW3,
					ResourceIds.lblW3Title);
		} else {
			// A null response only shows the connection message; the forecast blocks keep whatever
			// they showed before.
			this.activity.showMessage(this.activity.getString(StringIds.internet_error));
		}

		// Runs on both paths, so the wait dialog closes after a result or after a null response.
		if (this.loadingDialog != null && this.loadingDialog.isShowing()){
			this.loadingDialog.cancel();
		}
	}

	private View.OnClickListener slideShowListener = new WeatherToggleDrawerListener(this);


}
