/*
 * Opens a copy of the current page set up as a location search for the flight's airport. The
 * page's JSON text comes from the live page fragment or from a stored file. It is rewritten and
 * given a search-button style on its first header item. A new PageFragment for the same page id
 * then receives that text, plus the flight location as parameters, and is shown through the
 * activity.
 */
package com.mimerex.components.charter123;

import android.view.View;

import com.mimerex.page.PageFragment;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

final class AirportPlaceListener implements View.OnClickListener {
    final FlightDetailFragment fragment;

    AirportPlaceListener(FlightDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Uses the text the page fragment already holds when it has some; otherwise it reads
        // "<pageId>.lib" through SubtitleUtils.readText. A null result from both ends the click.
        String pageData = this.fragment.controller.getPageFragment().pageText != null ? this.fragment.controller.getPageFragment().pageText : SubtitleUtils.readText(new StringBuilder(String.valueOf(this.fragment.controller.getPageId())).append(".lib").toString(), this.fragment.activity);
        if (pageData == null) {
            return;
        }
        JSONObject json = null;
        String osmPageData = pageData.replace("tci2020", "osmMap");

        // If parsing fails, json stays null and the click does nothing. A page that parses but
        // lacks header.items[0].attributs is still shown, just without the playstyle.
        try {
            json = new JSONObject(osmPageData);
            JSONObject attrs = json.getJSONObject("header").getJSONArray("items").getJSONObject(0).getJSONObject("attributs");
            JSONObject playstyle = new JSONObject();
            playstyle.put("backgroungImage", "charter123/search-1.png");
            playstyle.put("pressBackgroungImage", "charter123/search-2.png");
            attrs.put("playstyle", playstyle);
        } catch (JSONException e) {
        }
        if (json == null) {
            return;
        }

        PageFragment page = new PageFragment(this.fragment.controller.getPageId(), this.fragment.activity);
        Hashtable<String, String> params = new Hashtable<>();
        // "place" gets a fixed prefix before the location and "place2" the bare location; both
        // fall back to an empty location when flightInfo lacks the key.
        params.put("place", "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 " + SubtitleUtils.optString(this.fragment.flightInfo, "location", ""));
        params.put("place2", new StringBuilder(String.valueOf(SubtitleUtils.optString(this.fragment.flightInfo, "location", ""))).toString());
        page.pageParams = params;
        page.pageText = json.toString();
        this.fragment.activity.showFragment(page);
    }
}
