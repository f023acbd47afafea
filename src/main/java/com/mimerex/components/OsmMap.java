/*
 * An offline OpenStreetMap view with an autocomplete box of area names; searching a name recenters
 * the map on that area. The constructor only stores its arguments. initView must run afterwards,
 * once layout params are set, because it inflates the layout, loads the areas that selectArea
 * searches and creates the controller that centerMap uses. The last searched text is kept in the
 * MAP_CITY preference, and initView searches it again unless the page params supply a "place".
 */
package com.mimerex.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.area.Area;
import com.mimerex.area.AreaDao;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OsmMap extends LinearLayout {
    private FirstPage activity;
    private JSONObject config;
    private Style itemStyle;
    private ComponentConfig pageNavigator;

    private AutoCompleteTextView areaInput;
    private Button searchButton;
    private MapView mapView;
    private IMapController mapController;
    private Vector areas;

    public OsmMap(FirstPage _parent, JSONObject _mapConfig, Style _playStyle, ComponentConfig __pageNavigator) {
        super(_parent);
        activity = _parent;
        config = _mapConfig;
        itemStyle = _playStyle;
        pageNavigator = __pageNavigator;
    }

    private void centerMap(String lat, String lng) {
        double latnum = DimenUtils.toDouble(lat);
        double lngnum = DimenUtils.toDouble(lng);
        GeoPoint gp = new GeoPoint(latnum, lngnum);
        mapController.setCenter(gp);
    }

    final boolean selectArea(String v) {
        boolean ret = false;
        Area ar = null;

        // An exact, case-sensitive name match in the loaded list wins. Only without one is the
        // database searched for a name containing the text, and its first row is taken.
        Iterator i = areas.iterator();
        while (i.hasNext()) {
            Area entry = (Area) i.next();
            if (entry.name.compareTo(v) == 0) {
                ar = entry;
                break;
            }
        }

        if (ar == null) {
            // quotes are doubled so the typed text stays inside the SQL literal
            Vector n = AreaDao.getInstance(activity).findWhere("name like '%" + v.replace("'", "''") + "%'");
            if (n != null && n.size() > 0)
                ar = (Area) n.elementAt(0);
        }

        // Returns true only when an area was found and the map recentred; otherwise the map stays
        // where it was.
        if (ar != null) {
            centerMap(ar.latitude, ar.longitude);
            ret = true;
        }

        return ret;
    }

    final boolean searchArea() {
        String base;

        base = areaInput.getText().toString();

        // A non-empty query hides the keyboard and is saved to MAP_CITY even when no area matches
        // it. An empty one shows a prompt and returns false.
        if (!TextUtils.isEmpty(base)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(areaInput.getWindowToken(), 0);

            boolean ret = selectArea(base);
            AppPreferences conf = new AppPreferences(activity);
            conf.put("MAP_CITY", base);

            return ret;
        } else {
            activity.showMessage(activity.getString(StringIds.fill_form_please));
            return false;
        }
    }

    public final void initView()
    {
        View inflate = activity.getLayoutInflater().inflate(LayoutIds.map_lay,
                null);
        addView(inflate);
        searchButton = (Button) findViewById(ResourceIds.sbButton);
        Style playStyle = StyleLibrary.getInstance(activity).getStyle
                (SubtitleUtils.optString(config, "playstyle", ""));
        // The search button is restyled only when the "playstyle" lookup returns a style.
        if(playStyle != null)
        {
            LayoutParams lp = (LayoutParams) searchButton.getLayoutParams();
            pageNavigator.applyStyle(0, 0, searchButton, lp, playStyle);
        }

        areaInput = (AutoCompleteTextView) findViewById(ResourceIds.etArea);

        areas = AreaDao.getInstance(activity).findAll("", "name");
        // The autocomplete suggestions follow the order of areas as loaded.
        String[] ss = new String[areas.size()];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = ((Area) areas.elementAt(i)).name;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, ss);
        areaInput.setAdapter(adapter);
        areaInput.setOnItemClickListener(itemClickListener);

        searchButton.setOnClickListener(new SearchClickListener(this));

        LayoutParams lp = (LayoutParams) getLayoutParams();
        // The inflated layout takes this view's width and fills the parent's height.
        lp = new LayoutParams(lp.width, LayoutParams.MATCH_PARENT);
        ((LinearLayout) getChildAt(0)).setLayoutParams(lp);

        mapView = (MapView) findViewById(ResourceIds.mapview);

        mapView.setTileSource(TileSourceFactory.MAPNIK);
        // tiles come only from the local osmdroid cache: no tile server is asked
        mapView.setUseDataConnection(false);
        mapView.setBuiltInZoomControls(true);
        mapView.setMultiTouchControls(true);
        mapController = mapView.getController();
        // The zoom comes from "zoom", with 18 passed as the fallback level.
        int zoomLevel = DimenUtils.parseIntOrDefault(SubtitleUtils.optString(config, "zoom", ""), 18);
        mapController.setZoom(zoomLevel);

        String coodStr = SubtitleUtils.optString(config, "key", "");
        if (coodStr != null && coodStr.length() > 0) {
            // "key" holds "latitude,longitude": "48.85,2.35" centers the map on 48.85, 2.35.
            String[] cood = coodStr.split(",");
            centerMap(cood[0], cood[1]);
        }

        //read the last searched area and fill UI
        AppPreferences conf = new AppPreferences(activity);
        String area = conf.getString("MAP_CITY");

        // A "place" page param overrides the saved search text.
        if(pageNavigator.getPageFragment().pageParams != null && pageNavigator.getPageFragment().pageParams.get("place") != null)
            area = pageNavigator.getPageFragment().pageParams.get("place").toString();

        if(area != null && area.length() > 0) {
            areaInput.setText(area);
            // When the first search fails, the "place2" param is tried, or the same text again
            // when there is none.
            if (!searchArea())
            {
                String area2 = area;
                if(pageNavigator.getPageFragment().pageParams != null && pageNavigator.getPageFragment().pageParams.get("place2") != null)
                    area2 = pageNavigator.getPageFragment().pageParams.get("place2").toString();

                areaInput.setText(area2);
                searchArea();
            }
        }
    }


    /**
     * The listener is built at field initialisation, so it exists before initView attaches it to
     * the input.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);
}
