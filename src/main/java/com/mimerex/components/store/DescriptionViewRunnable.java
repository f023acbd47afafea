/*
 * Adds the product's HTML description below the detail view as a full-width WebView with a 10 dp
 * top margin. Nothing is added when the description is empty. It creates views, so it belongs on
 * the UI thread.
 */
package com.mimerex.components.store;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.subtitle.SubtitleUtils;

final class DescriptionViewRunnable implements Runnable {
	final StoreProductDetail detail;

	DescriptionViewRunnable(final StoreProductDetail p) {
		detail = p;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void run() {
		final String description =
				SubtitleUtils.optString(detail.productData, "description", "");
		if (description != null && description.length() > 0) {
			final WebView descView = new WebView(detail.page);
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = DimenUtils.dpToPx(10, detail.page);
			descView.setLayoutParams(lp);

			// JavaScript is off and both the app cache and the HTTP cache are disabled, so the
			// description renders as static HTML.
			descView.getSettings().setJavaScriptEnabled(false);
			descView.getSettings().setAppCacheEnabled(false);
			descView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			descView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			// setLayerType exists only from Honeycomb on, hence the version check; older devices
			// keep their default layer.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				descView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			// Wrapping the text in a div with dir='rtl' makes right-to-left the base direction of
			// the description.
			final String dir = "<div dir='"
					+ "rtl"
					+ "'>" + description + "</div>";
			descView.loadDataWithBaseURL("", dir, "text/html", "UTF-8", "");

			detail.detailView.addView(descView);
		}
	}
}
