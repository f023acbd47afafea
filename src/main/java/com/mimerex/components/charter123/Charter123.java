/*
 * Shows a charter flight board as a LinearLayout or, when the JSON has a non-empty contentMod, a
 * search page built from WeatherFragment instead. In board mode the constructor styles the header
 * and buttons, binds FlightListAdapter to the list and calls requestFlights. FlightDataCallback
 * then stores the parsed reply in responseJson and selects the local_out tab. The helper listeners
 * share this object's package fields: responseJson holds both tab arrays, and currentFlights holds
 * the rows the adapter shows. Tab and search actions replace currentFlights, then notify the
 * adapter on the UI thread. Tapping a row opens FlightDetailFragment for that flight.
 */
package com.mimerex.components.charter123;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Charter123 extends LinearLayout implements AdapterView.OnItemClickListener{

    FirstPage page;
    ComponentConfig config;
    private int screenWidth;
    private int screenHeight;
    private Style styleSettings;
    private JSONObject componentJson;
    private String contentLocation;
    private RelativeLayout headerLayout;
    private Button searchButton;
    private Button refreshButton;
    private Button enterButton;
    private Button exitButton;
    private Button slideShowButton;
    private TextView headerText;
    private ListView flightList;
    /**
     * Name of the selected tab, local_in or local_out. Search results replace currentFlights
     * without changing this field.
     */
    String currentTab;
    /**
     * Rows the adapter shows, either a tab array from responseJson or search matches. It is null
     * until the first successful load, which keeps the list empty.
     */
    JSONArray currentFlights;
    protected JSONObject responseJson;
    FlightListAdapter flightAdapter;
    private String linkUrl;
    /**
     * Airline-to-logo lookup read by FlightListAdapter, filled once when this object is built.
     */
    Hashtable airlineLogos = new AirlineLogoMap(this);



    /**
     * Field initializers, including the click listeners declared further down, run before this
     * body, so every setOnClickListener call here receives a non-null listener.
     */
    public Charter123(FirstPage page, ComponentConfig config, int width, int height, Style style, JSONObject json)
    {
        super(page);
        this.page = page;

        this.config = config;
        this.screenWidth = width;
        this.screenHeight = height;
        this.styleSettings = style;
        this.componentJson = json;
        // contentMod defaults to empty, and an empty value selects the flight board branch below.
        this.contentLocation = SubtitleUtils.optString( this.componentJson, "contentMod", "");

        // Content mode: show the search page instead of the flight board
        if ((this.contentLocation !=null) && (this.contentLocation.length() > 0))
        {
            JSONObject contentInfo = new JSONObject();
            try
            {
                contentInfo.put("location", this.contentLocation);
            }
            catch (JSONException e)
            {

            }
            WeatherFragment searchPage = new WeatherFragment(this.page, this.config, width, height, this.styleSettings, json, contentInfo);
            // onCreateView is called directly with no container, and the returned view is added to
            // this layout rather than shown as a fragment.
            View tmpView = searchPage.onCreateView(this.page.getLayoutInflater(), null, null);
            View searchLayout = tmpView.findViewById(ResourceIds.llSearch);
            searchLayout.setVisibility(View.VISIBLE);
            View headerText = tmpView.findViewById(ResourceIds.lblHeader);
            headerText.setVisibility(View.GONE);
            searchPage.loadCityList();
            addView(tmpView);
        }
        else
        {
            LayoutInflater layoutInflater = page.getLayoutInflater();
            View tmpView = layoutInflater.inflate(LayoutIds.charter123_lay, null);
            tmpView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            addView(tmpView);

            this.headerLayout = (RelativeLayout)findStyledView(ResourceIds.llHeader, "100%", "header-frodgah.png", null);

            Style searchStyle = new Style();
            // The margin is set on the Style first because styleView only fills in images and
            // width, keeping what the given Style already holds.
            searchStyle.marginLeft = "10%";
            this.searchButton = (Button)this.styleView(ResourceIds.btnSearch, "15%", "search-1.png", "search-2.png", searchStyle);
            this.searchButton.setOnClickListener(this.searchClickListener);

            Style refStyle = new Style();
            refStyle.marginRight = "10%";
            this.refreshButton = (Button)this.styleView(ResourceIds.btnRefresh, "15%", "BEROOZ-1.png", "BEROOZ-2.png", refStyle);
            this.refreshButton.setOnClickListener(this.refreshClickListener);


            // Exit and enter start with their -1 images as background. The tab runnables later
            // swap -1 and -2, so the selected tab shows its -2 image.
            this.exitButton  = (Button)findStyledView(ResourceIds.btnExit, "50%", "exit-1.png", "exit-2.png");
            this.exitButton.setOnClickListener(this.exitClickListener);

            this.enterButton = (Button)findStyledView(ResourceIds.btnEnter, "50%", "vorod-1.png", "vorod-2.png");
            this.enterButton.setOnClickListener(this.enterClickListener);

            this.slideShowButton = (Button)findStyledView(ResourceIds.btnSlideShow, "15%", "Slide.png", "Slide2.png");
            this.slideShowButton.setOnClickListener(this.slideShowClickListener);

            this.headerText = (TextView)findViewById(ResourceIds.lblHeadMsg);
            this.headerText.setText(SubtitleUtils.optString(this.componentJson, "title", ""));
            Style tempStyle = new Style();
            // Only the height is set for the title label, given as a percentage and applied with
            // the stored screenWidth and screenHeight.
            tempStyle.height = "17%";
            config.applyStyle(this.screenWidth, this.screenHeight, this.headerText, this.headerText.getLayoutParams(), tempStyle);

            this.flightList = (ListView)findViewById(ResourceIds.list);
            this.flightAdapter = new FlightListAdapter(this);
            this.flightList.setAdapter(this.flightAdapter);
            // A transparent selector and divider leave the row look to the per-row backgrounds set
            // in FlightListAdapter.
            this.flightList.setSelector(new ColorDrawable(Color.TRANSPARENT));
            this.flightList.setDivider(new ColorDrawable(Color.TRANSPARENT));
            this.flightList.setOnItemClickListener(this);
            this.linkUrl = SubtitleUtils.optString(json, "link", "");
            // Called last, so the adapter and listeners exist before any response arrives.
            this.requestFlights();
        }
    }

    /**
     * Builds a new empty Style on each call, so no Style settings from an earlier call on the same
     * view are reused.
     */
    final View findStyledView(int resId, String width, String drawableOne, String drawableTwo)
    {
        Style tmpStyle = new Style();
        return this.styleView(resId, width, drawableOne, drawableTwo, tmpStyle);
    }

    /**
     * Looks the view up by id after filling the images and width into styleConfig, then applies
     * the style with the stored screen size.
     */
    private View styleView(int viewId, String width, String drawableOne, String drawableTwo, Style styleConfig)
    {
        // Drawable names are resolved under "charter123/". A null second name leaves
        // pressBackgroundImage as the given Style has it.
        styleConfig.backgroundImage	= new StringBuilder("charter123/").append(drawableOne).toString();

        if (drawableTwo != null)
        {
            styleConfig.pressBackgroundImage	= new StringBuilder("charter123/").append(drawableTwo).toString();
        }

        styleConfig.setWidth(width);
        View styledView = findViewById(viewId);
        config.applyStyle(this.screenWidth, this.screenHeight, styledView ,styledView.getLayoutParams(), styleConfig);
        return styledView;
    }

    private View.OnClickListener slideShowClickListener = new SlideShowClickListener(this);

    private View.OnClickListener enterClickListener = new LocalInTabListener(this);

    private View.OnClickListener refreshClickListener = new RefreshClickListener(this);

    View.OnClickListener exitClickListener = new LocalOutTabListener(this);

    /**
     * Each call starts a new request with a progress indicator. RefreshClickListener reuses this
     * method, and the reply goes to FlightDataCallback.
     */
    final void requestFlights()
    {
        ApiRequest apiRequest = new ApiRequest(this.linkUrl, this.page, new FlightDataCallback(this));
        apiRequest.showProgress();
        apiRequest.start();
    }

    private View.OnClickListener searchClickListener = new SearchButtonListener(this);

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
    {
        try
        {
            // position indexes currentFlights, which may hold search matches rather than a whole
            // tab. An index out of range throws JSONException and the tap is ignored.
            JSONObject tmpFlight = this.currentFlights.getJSONObject(position);
            FlightDetailFragment flightDetailPage = new FlightDetailFragment(this.page, this.config, this.screenWidth, this.screenHeight, this.styleSettings, this.componentJson, tmpFlight);
            this.page.showFragment(flightDetailPage);
        }
        catch(JSONException e)
        {

        }
    }
}
