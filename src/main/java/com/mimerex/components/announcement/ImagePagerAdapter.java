/*
 * Pager adapter for the detail dialog's images. Each page is a centered LinearLayout holding an
 * OnlineImageLoaderView whose URL is the dialog's base URL plus the image's "ImageId" content id.
 * The count reads the dialog's images array live, so it stays zero until details arrive and
 * notifyDataSetChanged is called.
 */
package com.mimerex.components.announcement;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mimerex.components.OnlineImageLoaderView;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ImagePagerAdapter extends PagerAdapter {
	final AnnouncementDetailDialog dialog;

	public ImagePagerAdapter(AnnouncementDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final int getCount() {
		return this.dialog.images == null ? 0 : this.dialog.images.length();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		LinearLayout layout = new LinearLayout(this.dialog.activity);
		layout.setGravity(Gravity.CENTER);

		OnlineImageLoaderView iv = new OnlineImageLoaderView(this.dialog.activity);
		layout.addView(iv);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		iv.setLayoutParams(param);

		try {
			JSONObject jobject = this.dialog.images.getJSONObject(position);
			iv.setImageUrl(this.dialog.baseUrl
							+ "?module=ContentManager&action=getImageContent&cid="
							+ SubtitleUtils.optString(jobject, "ImageId", ""));
		} catch (JSONException e) {

		}

		((ViewPager) container).addView(layout, 0);
		return layout;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		// Removes the page from the dialog's pager, the same ViewPager that instantiateItem added
		// it to.
		this.dialog.pager.removeView((LinearLayout) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
