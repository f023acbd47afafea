/*
 * Dialog for one announcement: an image pager as wide as the screen with a dot indicator bar, a
 * text detail area, and favorite, SMS and call buttons. The constructor sets colors, listeners and
 * the layout. onCreate sizes the pager, attaches ImagePagerAdapter and starts a GET for the
 * announcement's details. DetailCallback stores the parsed response in details.
 * DetailRefreshRunnable then, on the UI thread, fills images, adds a dot per image, binds the
 * buttons and selects page 0. The package-private fields are the state those helper classes read
 * and write.
 */
package com.mimerex.components.announcement;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnnouncementDetailDialog extends Dialog implements
		ViewPager.OnPageChangeListener {
	/**
	 * Set in onCreate to 2 dp in pixels, so it is zero before onCreate runs.
	 */
	private int borderWidth;
	/**
	 * Side length and left margin of each indicator dot, 6 dp in pixels, set in onCreate.
	 */
	int imageSize;

	/**
	 * Black fills the current page's dot. White fills the other dots, which keep a black border.
	 */
	private int selectedColor, normalColor;

	FirstPage activity;
	protected JSONObject details;

	JSONArray images;
	private LinearLayout detailLayout;

	LinearLayout bottomBar;
	ViewPager pager;
	ImagePagerAdapter pagerAdapter;

	float textScale;
	private JSONObject announcement;
	String baseUrl;

	View.OnClickListener smsListener, favoriteListener, callListener;

	public AnnouncementDetailDialog(FirstPage activity,
			JSONObject announcement, String baseUrl) {
		super(activity);

		this.selectedColor = Color.BLACK;
		this.normalColor = Color.WHITE;

		this.smsListener = new SmsClickListener(this);
		this.callListener = new CallClickListener(this);
		this.favoriteListener = new FavoriteClickListener(this);

		this.activity = activity;
		this.announcement = announcement;
		this.baseUrl = baseUrl;

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(LayoutIds.announcements_detail);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setCanceledOnTouchOutside(true);

		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Draws an unselected dot: white fill with a black border borderWidth wide.
	 */
	void setBorder(View view) {
		view.setBackgroundDrawable(Style.createRoundDrawable(this.normalColor,
				this.normalColor, 1, this.selectedColor, this.borderWidth));
	}

	/**
	 * With 3 dots and order 1, dot 1 is filled black and dots 0 and 2 get setBorder, so only the
	 * current page's dot looks selected. An order outside the dot range leaves every dot
	 * unselected.
	 */
	@Override
	public final void onPageSelected(int order) {
		for (int i = 0; i < this.bottomBar.getChildCount(); i++) {
			View v = this.bottomBar.getChildAt(i);
			if (i == order)
				v.setBackgroundDrawable(Style
						.createRoundDrawable(this.selectedColor, this.selectedColor,
								1, this.selectedColor, this.borderWidth));
			else {
				this.setBorder(v);
			}
		}
	}

	@Override
	public final void onPageScrolled(int i, float f, int px) {
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.imageSize = DimenUtils.dpToPx(6, this.activity);
		this.borderWidth = DimenUtils.dpToPx(2, this.activity);

		// bottom bar
		this.bottomBar = (LinearLayout) this
				.findViewById(ResourceIds.llAnnBottom);

		RelativeLayout rel = (RelativeLayout) this
				.findViewById(ResourceIds.rlPager);
		// The pager area takes the full screen width and 0.7 of that as its height. For example, a
		// 1080-pixel-wide screen gives a 756-pixel-high pager.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rel.getLayoutParams();
		param.width = this.activity.getScreenWidth();
		param.height = (int) (param.width * 0.7);
		rel.setLayoutParams(param);

		this.detailLayout = (LinearLayout) this
				.findViewById(ResourceIds.llDetail);

		// create pager
		this.pager = (ViewPager) this.findViewById(ResourceIds.pager);
		this.pagerAdapter = new ImagePagerAdapter(this);
		this.pager.setAdapter(this.pagerAdapter);
		// The dialog listens for page changes so that onPageSelected moves the dot.
		this.pager.setOnPageChangeListener(this);

		// set text sizes
		this.textScale = ScreenUtils.getScale(this.activity)
				* ScreenUtils.baseTextSize;

		ScreenUtils.applyFont(this.detailLayout,
				ScreenUtils.getTypeface(this.activity), this.textScale);

		// The announcement's "i" field is sent as AnnouncementId. DetailCallback receives the
		// response and fills details.
		String url = this.baseUrl + "?action=getLastDetails&module=Announcement&AnnouncementId="
				+ SubtitleUtils.optString(this.announcement, "i", "");
		new ApiRequest(url, ApiRequest.GET, this.activity, new DetailCallback(
				this)).start();
	}

}
