/*
 * Shows one flight's details as a styled screen built from the flightInfo JSON. onCreateView
 * inflates the layout, sizes it from width and height, and styles the header, slide button and
 * airline block. It then fills four containers with two icon-and-text rows each, reading every
 * value by key from flightInfo. The slide button, the airport-place title and the
 * destination-weather title get listener objects that hold this fragment and read its
 * package-visible fields at click time. Every method that looks up views needs rootView, so none
 * of them work until onCreateView has run.
 */
package com.mimerex.components.charter123;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.screen.ScreenUtils;
import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.image.ImageUtils;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONObject;

public final class FlightDetailFragment extends Fragment {

    /**
     * Set by onCreateView; bindView, addDetailRow and bindViewWithStyle search it, so calling them
     * earlier fails with a NullPointerException.
     */
    private View rootView = null;
    /**
     * Second colour passed to Style.stateColor for TextViews in applyColorStyle.
     */
    private int grayColor = Color.GRAY;
    private int accentColor = DimenUtils.parseColor("#ff1D987B");
    /**
     * The package-visible fields from here to flightInfo are read by the click listeners, which
     * build the weather screen or the airport page from them.
     */
    FirstPage activity;
    ComponentConfig controller;
    /**
     * Sizes in dp; onCreateView converts them to pixels only for the outer container, while
     * applyStyle receives them unconverted.
     */
    int width;
    int height;
    Style viewStyle;
    JSONObject pageData;
    JSONObject flightInfo;
    private int cornerRadius;
    private ImageView airlineImage;
    private Button slideShowButton;
    private RelativeLayout headerLayout;
    private int borderWidth;
    /**
     * Scaled text size in pixels, set part-way through onCreateView; addDetailRow reads it, so
     * every row must be added after it is set.
     */
    private float baseTextSize;


    /**
     * onCreateView converts width and height with dpToPx, so callers pass them in dp. Corner radius
     * (1dp) and border width (3dp) are converted here, so the activity must already be usable at
     * construction.
     */
    public FlightDetailFragment(final FirstPage page,
                                final ComponentConfig controller, final int w, final int h,
                                final Style viewStyle, final JSONObject pageData,
                                final JSONObject flightInfo) {
        this.activity = page;
        this.controller = controller;
        this.width = w;
        this.height = h;
        this.viewStyle = viewStyle;
        this.pageData = pageData;
        this.flightInfo = flightInfo;
        this.cornerRadius = DimenUtils.dpToPx(1, this.activity);
        this.borderWidth = DimenUtils.dpToPx(3, this.activity);
    }

    /**
     * Looks up viewId in rootView, so this only works after onCreateView has inflated the layout. Image
     * names are prefixed with "charter123/". The pressed image is set only when pressImage is
     * non-null.
     */
    private View bindView(final int viewId, final String width,
                          final String normalImage, final String pressImage) {

        final Style style = new Style();
        style.backgroundImage = "charter123/" + normalImage;
        if (pressImage != null) {
            style.pressBackgroundImage = "charter123/" + pressImage;
        }
        style.setWidth(width);

        final View layout = this.rootView.findViewById(viewId);
        this.controller.applyStyle(this.width, this.height, layout,
                layout.getLayoutParams(), style);

        return layout;
    }

    /**
     * Inflates one detail row, fills its title from a string resource and its text from
     * flightInfo[key], styles it and appends it to the container rootViewId. It returns the row so
     * callers can reach its inner views. Title text is 0.7 of baseTextSize and value text is the
     * full size.
     */
    private LinearLayout addDetailRow(final int rootViewId,
                                      final String key, final String image, final int title, final int topMargin) {

        final LinearLayout layout = (LinearLayout) this.rootView
                .findViewById(rootViewId);

        final LinearLayout view = (LinearLayout) this.activity
                .getLayoutInflater().inflate(LayoutIds.charter123_detail_item_lay,
                        null);

        final TextView tvTitle = (TextView) view
                .findViewById(ResourceIds.lblTitle);
        tvTitle.setText(title);
        tvTitle.setTextColor(this.accentColor);
        tvTitle.setTypeface(ScreenUtils.getTypeface(this.activity));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (float) (this.baseTextSize * 0.7));

        final TextView tvText = (TextView) view.findViewById(ResourceIds.lblText);

        final String text = SubtitleUtils.optString(this.flightInfo, key, "");
        // An absent or empty value hides only the text view; the title and icon stay, so the row
        // keeps its place.
        if (text.length() <= 0){
            tvText.setVisibility(View.GONE);
        }
        tvText.setText(text);
        tvText.setTextColor(this.accentColor);
        tvText.setTypeface(ScreenUtils.getTypeface(this.activity));
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.baseTextSize);

        final Style style = new Style();
        // Each row takes 49% of the reference width, and each container in onCreateView receives
        // two such rows.
        style.setWidth("49%");
        // topMargin is written into the style as a plain number string. Zero or
        // less leaves the style's default.
        if (topMargin > 0){
            style.marginTop = new StringBuilder().append(topMargin).toString();
        }

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // applyStyle fills params from style before they are attached to the view.
        this.controller.applyStyle(this.width, this.height, view, params,
                style);
        view.setLayoutParams(params);

        view.setBackgroundDrawable(Style.createBackground(this.accentColor, this.borderWidth,
                this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius));

        final ImageView iv = (ImageView) view.findViewById(ResourceIds.iv);
        iv.setImageBitmap(ImageUtils.loadBitmap("charter123/" + image, this.activity, this.activity.getAssets()));

        layout.addView(view);

        return view;

    }

    /**
     * Gives the view a bordered background in color. Only views whose class is exactly TextView
     * also get a state colour list built from color and grayColor.
     */
    private void applyColorStyle(final View view, final int color) {
        final Class<? extends View> viewClass = view.getClass();

        // This compares classes by identity, not instanceof, so TextView subclasses such as Button
        // keep their own text colour.
        if (TextView.class == viewClass) {
            ((TextView) view).setTextColor(Style.stateColor(color,
                    this.grayColor));
        }

        view.setBackgroundDrawable(Style.createBackground(color, this.borderWidth,
                this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius));

    }

    /**
     * Builds the whole screen in one pass. Order matters: baseTextSize is computed only after the
     * header parts are bound, and it must be set before the first addDetailRow call.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = this.activity.getLayoutInflater().inflate(
                LayoutIds.charter123_detail_lay, null);

        // The stored dp sizes become pixels here for the outer container.
        this.rootView.findViewById(ResourceIds.llBase).setLayoutParams(
                new FrameLayout.LayoutParams(DimenUtils.dpToPx(this.width, this.activity),
                        DimenUtils.dpToPx(this.height, this.activity)));

        this.rootView.setOnClickListener(new NoOpClickListener(this));

        this.headerLayout = (RelativeLayout) bindView(ResourceIds.llHeader, "100%",
                "vaziatparvaz.png", null);

        this.slideShowButton = (Button) bindView(ResourceIds.btnSlideShow, "15%", "Slide.png", "Slide2.png");
        this.slideShowButton.setOnClickListener(this.slideShowListener);

        this.airlineImage = (ImageView) bindView(ResourceIds.imgAir, "10%", "airline.png",
                null);

        final View airlineTitleLayout = this.rootView
                .findViewById(ResourceIds.llAirLine);
        bindView(ResourceIds.llAirLine, "98%", null, null);
        // The accent background is set after bindView, whose style has no image and would clear it.
        applyColorStyle(airlineTitleLayout, this.accentColor);

        // The global base size times the screen scale. This value is passed to applyFont for the
        // whole tree, and the airline title is then set to 0.7 of it.
        this.baseTextSize = ScreenUtils.baseTextSize;
        this.baseTextSize = this.baseTextSize * ScreenUtils.getScale(this.activity);

        ScreenUtils.applyFont((ViewGroup) this.rootView, ScreenUtils.getTypeface(this.activity),
                this.baseTextSize);

        final TextView airlineName = (TextView) this.rootView
                .findViewById(ResourceIds.lblAirline);
        airlineName.setText(SubtitleUtils.optString(this.flightInfo, "airline",
                ""));

        final TextView airlineTitle = (TextView) this.rootView.findViewById(ResourceIds.lblAirlineTitle);
        airlineTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (float) (this.baseTextSize * 0.7));

        // In each pair, the second row passes 5, which addDetailRow writes as a top margin; the
        // first row passes 0.
        addDetailRow(ResourceIds.ll1, "number", "shomare-parvaz-1.png",
                StringIds.air_number, 0);
        addDetailRow(ResourceIds.ll1, "location", "parvaz-maghsad-1.png",
                StringIds.destination, 5);

        final TextView tvStatus = (TextView) this.rootView.findViewById(ResourceIds.lblStatus);

        tvStatus.setText(SubtitleUtils.optString(this.flightInfo, "status", ""));
        final Style statusStyle = new Style();
        statusStyle.borderRadius = "5";
        // Status uses a caller-made style so its borderRadius of "5" reaches applyStyle.
        // applyColorStyle then replaces the background with the bordered accent one.
        bindViewWithStyle(ResourceIds.lblStatus, "98%", null, null, statusStyle);
        applyColorStyle(tvStatus, this.accentColor);

        addDetailRow(ResourceIds.ll2, "terminal", "terminal.png",
                StringIds.terminal, 0);
        addDetailRow(ResourceIds.ll2, "aircraft", "havapeima-1.png",
                StringIds.airplan, 5);

        addDetailRow(ResourceIds.ll3, "time", "saat.png", StringIds.time, 0);
        final TextView lblFullDate = (TextView) addDetailRow(ResourceIds.ll3, "fulldate",
                "tarikkh.png", StringIds.date, 5).findViewById(ResourceIds.lblText);

        // Keeps at most the first 8 characters of the date. A 10-character value loses its last 2;
        // shorter values are left alone.
        if (lblFullDate.getText().length() > 8) {
            lblFullDate.setText(lblFullDate.getText().toString().substring(0,
                    8));
        }

        // Two rows with an empty key act as links: only their titles get click listeners, red
        // state colours and 10dp padding on every side.
        final View airGeoPos = addDetailRow(ResourceIds.ll4, "",
                "moghiat-makani.png", StringIds.airport_place, 0);
        final TextView geoText = (TextView) airGeoPos.findViewById(ResourceIds.lblTitle);
        geoText.setTextColor(Style.stateColor(Color.RED, -35055));
        geoText.setOnClickListener(this.airportPlaceListener);
        // Padding on the title widens the area that reacts to taps.
        final int padding = DimenUtils.dpToPx(10, this.activity);
        geoText.setPadding(padding, padding, padding, padding);

        final View dest = addDetailRow(ResourceIds.ll4, "", "ab-hava.png",
                StringIds.destination_weather, 5);
        final TextView destText = (TextView) dest
                .findViewById(ResourceIds.lblTitle);
        destText.setTextColor(Style.stateColor(Color.RED, -35055));
        destText.setOnClickListener(this.destinationWeatherListener);
        destText.setPadding(padding, padding, padding, padding);


        return this.rootView;
    }

    /**
     * Works like bindView but writes into the caller's Style, so properties set beforehand
     * (borderRadius for the status label) reach applyStyle along with the image and width.
     */
    private View bindViewWithStyle(final int viewId, final String width,
                                   final String normalImage, final String pressImage, final Style style) {

        style.backgroundImage = "charter123/" + normalImage;
        if (pressImage != null) {
            style.pressBackgroundImage = "charter123/" + pressImage;
        }
        style.setWidth(width);

        final View layout = this.rootView.findViewById(viewId);
        this.controller.applyStyle(this.width, this.height, layout,
                layout.getLayoutParams(), style);

        return layout;
    }

    /**
     * The listeners are field initialisers, so they exist before the constructor body runs. They
     * keep only the fragment reference and read its fields at click time.
     */
    private View.OnClickListener airportPlaceListener = new AirportPlaceListener(this);

    private View.OnClickListener destinationWeatherListener = new DestinationWeatherListener(this);

    private View.OnClickListener slideShowListener = new ToggleDrawerListener(this);


}
