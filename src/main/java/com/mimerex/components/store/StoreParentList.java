/*
 * Builds a vertical screen of shop categories: an optional StoreState header followed by a grid
 * handled by StoreParentAdapter. The parent category comes from the page parameter "key" when
 * present, otherwise from the shop settings "key". loadCategories must be called to request the
 * list, and the reply goes to CategoriesResponseHandler. A tap on a category pushes a sub-page
 * carrying the same shop settings and the tapped category's id.
 */
package com.mimerex.components.store;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestCallback;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreParentList extends LinearLayout implements
        AdapterView.OnItemClickListener {
    int imageHeight, imageWidth;
    private JSONObject shopSettings;
    private GridView gridView;
    protected JSONArray categoryJson;
    FirstPage page;
    StoreParentAdapter gridAdapter;
    private String categoriesUrl;
    private String wsKey;
    String parentId;
    int marginPx, itemWidth;
    private int parentWidth;
    private ComponentConfig navigator;
    Style itemStyle;
    Style categoryStyle;
    /**
     * Built in a field initializer, so it exists before the constructor runs and already points at
     * this instance.
     */
    private RequestCallback categoryCallback = new CategoriesResponseHandler(
            this);
    String baseLink;
    String layoutMode = "";
    int[] colors = {-892638, -16732435, -1701992, -12929717};

    public StoreParentList(FirstPage page, JSONObject shopSettings,
                           Style itemStyle, ComponentConfig navigator, int parentWidth,
                           int imageHeightMm) {
        super(page);

        this.page = page;

        this.parentWidth = parentWidth;
        marginPx = DimenUtils.dpToPx(1, this.page);
        // Each grid cell is 41% of the parent width in dp, converted to pixels: a width of 360
        // gives (int) 147.6 = 147 dp.
        itemWidth = DimenUtils.dpToPx((int) (this.parentWidth * 0.41), this.page);
        this.shopSettings = shopSettings;

        String mode = SubtitleUtils.optString(shopSettings, "mode", "");
        if (mode != null) {
            // "simple" is tested first, so a mode string containing both words picks "simple".
            // Anything else keeps "", which adds the StoreState header.
            if (mode.indexOf("simple") >= 0) {
                layoutMode = "simple";
            } else if (mode.indexOf("advancedNoneBasket") >= 0) {
                layoutMode = "advancedNoneBasket";
            }
        }
        this.itemStyle = itemStyle;
        this.navigator = navigator;

        this.baseLink = SubtitleUtils.optString(this.shopSettings, "link", "");
        this.wsKey = SubtitleUtils.optString(this.shopSettings, "ws_key", "");
        PlayStyleHelper.load(SubtitleUtils.optString(this.shopSettings,
                        "playstyle", ""), ScreenUtils.getScale(this.page)
        );

        categoryStyle = PlayStyleHelper.getStyle("category_bg");
        imageWidth = (int) (DimenUtils.dpToPx(this.parentWidth, this.page) * 0.8);
        imageHeight = DimenUtils.dpToPx(imageHeightMm, this.page);
        // The height is a percentage of the pixel height, taken from the category_bg style width
        // or 10 when that style is missing. Multiplying before dividing keeps integer precision:
        // 200 px × 10 / 100 = 20, while 10 / 100 first would give 0.
        imageHeight = (categoryStyle != null ? categoryStyle.getWidth() : 10)
                * imageHeight / 100;

        // A "key" page parameter means this screen was opened from another category, so that id
        // becomes the parent filter.
        Hashtable params = this.navigator.getPageFragment().pageParams;
        if (params != null && params.get("key") != null) {
            this.parentId = params.get("key").toString();
            categoriesUrl = baseLink
                    + "api/categories?output_format=JSON&display=full&filter[is_root_category]=0&filter[active]=1&filter[id_parent]="
                    + parentId;
        } else
            categoriesUrl = baseLink
                    + "api/categories?output_format=JSON&display=full&filter[is_root_category]=0&filter[active]=1&filter[id_parent]="
                    + SubtitleUtils.optString(this.shopSettings, "key", "");

        System.out.println("lllll L: " + layoutMode);

        if (layoutMode.compareTo("") == 0)
            addView(new StoreState(page, shopSettings, navigator, parentWidth, imageHeightMm));
        setOrientation(LinearLayout.VERTICAL);

        gridView = new GridView(this.page);
        int marginY = DimenUtils.dpToPx(10, this.page);
        gridView.setVerticalSpacing(marginY);
        // Simple mode uses one column; both other modes use two.
        if (layoutMode.compareTo("simple") == 0)
            gridView.setNumColumns(1);
        else
            gridView.setNumColumns(2);
        addView(gridView);
        gridAdapter = new StoreParentAdapter(this);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(this);
        gridView.setVerticalScrollbarPosition(1);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setPadding(0, 0, 0, marginY);

        LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        gridParam.gravity = Gravity.CENTER;
        gridParam.topMargin = marginY;
        gridView.setLayoutParams(gridParam);
        this.setGravity(Gravity.CENTER);
        gridView.setGravity(Gravity.CENTER);
    }

    public final void loadCategories() {
        ApiRequest request = new ApiRequest(categoriesUrl, page,
                categoryCallback);
        request.wsKey = wsKey;
        request.showProgress();
        request.start();
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        JSONObject categoryItem = null;
        try {
            categoryItem = categoryJson.getJSONObject(position);
        } catch (JSONException e) {
        }

        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("key", SubtitleUtils.optString(categoryItem, "id", ""));
        JSONObject pageSettings = new JSONObject();

        JSONObject attrs = new JSONObject();
        try {
            attrs.put("width", "100%");
            try {
                // A category whose associations hold a "categories" array opens as "store". A
                // missing object or array throws and falls back to "storeChildList".
                JSONObject associations = categoryItem
                        .getJSONObject("associations");
                if (associations == null
                        || associations.getJSONArray("categories") == null)
                    pageSettings.put("type", "storeChildList");
                else
                    pageSettings.put("type", "store");
            } catch (JSONException ex) {
                pageSettings.put("type", "storeChildList");
            }
            // The child page gets the shop settings under "attributs", the key StoreLogin reads
            // its settings from.
            pageSettings.put("attributs", shopSettings);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        navigator.getPageFragment().pushSubPage(pageSettings, params);
    }
}
