/*
 * Builds the cells of the category grid from StoreParentList.categoryJson, in one of two layouts.
 * The "simple" mode gives a row with a square thumbnail and a title. Other modes give a card with
 * a thumbnail, a title and a color marker picked by position. Sizes, fonts and layout params are
 * set only when a cell is first inflated, while image, text and background are set on every bind.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.screen.ScreenUtils;
import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.components.OnlineImageView;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As in FollowUpAdapter, the count and the items come from the JSON array, not from ArrayAdapter's
 * storage.
 */
final class StoreParentAdapter extends ArrayAdapter {
	final StoreParentList list;

	public StoreParentAdapter(final StoreParentList list) {
		super(list.page, android.R.layout.simple_list_item_1);
		this.list = list;
	}

	public final int getCount() {
		// A null category array shows an empty grid.
		return (this.list.categoryJson == null) ? 0
				: this.list.categoryJson.length();
	}

	public final View getView(final int paramInt, final View paramView,
			final ViewGroup paramViewGroup) {

		ViewGroup localLinearLayout = null;
		JSONObject localJSONObject = null;
		try {
			// On a bad entry localJSONObject stays null and each field falls back to an empty
			// string through optString.
			localJSONObject = this.list.categoryJson.getJSONObject(paramInt);
		} catch (JSONException localMessage) {
		}
		// Any mode other than exactly "simple" gets the card layout.
		if ((this.list.layoutMode.compareTo("simple") == 0)) {
			int itemHeight = this.list.itemWidth;
			// A recycled view is cast to the layout of the current mode, so the mode must not
			// change while the grid holds views.
			if (paramView != null) {
				localLinearLayout = (LinearLayout) paramView;
			} else {
				localLinearLayout = (LinearLayout) this.list.page.getLayoutInflater().inflate(LayoutIds.store_item_simple, null);
			}

			OnlineImageView localOnlineImageView =
					(OnlineImageView) localLinearLayout.findViewById(ResourceIds.iivStore);
			// The thumbnail path follows the category id: for id 12 it is baseLink followed by
			// img/c/12-0_thumb.jpg.
			String imageUrl = this.list.baseLink + "img/c/" + SubtitleUtils.optString(localJSONObject, "id", "") + "-0_thumb.jpg";
			// The second argument adds date_upd, so a category with a new update date yields a
			// different string from the old one.
			localOnlineImageView.setImageUrl(imageUrl,
					imageUrl + SubtitleUtils.optString(localJSONObject, "date_upd", ""));
			if (paramView == null) {
				int heightPx = DimenUtils.dpToPx(55, this.list.page);
				LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) localOnlineImageView
						.getLayoutParams();
				localLayoutParams.topMargin = 0;
				localLayoutParams.bottomMargin = localLayoutParams.topMargin;
				// With topMargin forced to 0, the image is an imageHeight-by-imageHeight square.
				localLayoutParams.width = (this.list.imageHeight - localLayoutParams.topMargin);
				localLayoutParams.height = localLayoutParams.width;
				localOnlineImageView.setLayoutParams(localLayoutParams);
			}
			TextView localTextView =
					(TextView) localLinearLayout.findViewById(ResourceIds.tvTitle);
			localTextView.setText(SubtitleUtils.optString(localJSONObject, "name", ""));
			// Text color, typeface and size are applied only to new cells; recycled cells keep
			// them.
			if (paramView == null) {
				localTextView.setTextColor(this.list.itemStyle.textColor);
				localTextView.setTypeface(ScreenUtils
						.getTypeface(this.list.page));
				localTextView.setTextSize(0, this.list.itemStyle.fontSize);
			}
			// Each simple cell is imageWidth by imageHeight pixels in the grid.
			if (paramView == null) {
				AbsListView.LayoutParams localLayoutParams =
						new AbsListView.LayoutParams(this.list.imageWidth, this.list.imageHeight);
				localLinearLayout.setLayoutParams(localLayoutParams);
			}
			// A configured categoryStyle wins; otherwise a default background is built with
			// marginPx on all four sides.
			localLinearLayout
					.setBackgroundDrawable((this.list.categoryStyle != null) ? this
							.list.categoryStyle
							.createDrawable(this.list.page)
							: Style.createBackground(-4539718,
									(float) 0, this.list.marginPx,
									this.list.marginPx,
									this.list.marginPx,
									this.list.marginPx));
		} else {
			int itemWidth = this.list.itemWidth;
			if (paramView != null) {
				localLinearLayout = (RelativeLayout) paramView;
			} else {
				localLinearLayout = (RelativeLayout) this.list.page.getLayoutInflater().inflate(LayoutIds.store_item, null);
			}
			OnlineImageView localOnlineImageView =
					(OnlineImageView) localLinearLayout.findViewById(ResourceIds.iivStore);
			String imageUrl = this.list.baseLink + "img/c/" + SubtitleUtils.optString(localJSONObject, "id", "") + "-0_thumb.jpg";
			localOnlineImageView.setImageUrl(imageUrl,
					imageUrl + SubtitleUtils.optString(localJSONObject, "date_upd", ""));
			// The image side is 1.1 × itemWidth minus 55 dp: for itemWidth 200 at density 2 that
			// is 220 − 110 = 110 px.
			if (paramView == null) {
				RelativeLayout.LayoutParams localLayoutParams =
						(RelativeLayout.LayoutParams) localOnlineImageView
								.getLayoutParams();
				localLayoutParams.width = ((int) (itemWidth * 1.1F - DimenUtils
						.dpToPx(55, this.list.page)));
				localLayoutParams.height = localLayoutParams.width;
				localOnlineImageView.setLayoutParams(localLayoutParams);
			}
			// Label colors repeat every four positions: position 5 uses colors[1], so colors needs
			// at least four entries.
			int labelColor = this.list.colors[paramInt % 4];
			TextView localTextView =
					(TextView) localLinearLayout.findViewById(ResourceIds.tvTitle);
			localTextView.setText(SubtitleUtils.optString(localJSONObject, "name", ""));
			// The title color switches between the label color and the fixed second color
			// according to the view state.
			localTextView.setTextColor(Style.stateColor(labelColor, -4539718));
			if (paramView == null) {
				localTextView.setTypeface(ScreenUtils
						.getTypeface(this.list.page));
				localTextView.setTextSize(0, this.list.itemStyle.fontSize);
			}
			ImageView colorView =
					(ImageView) localLinearLayout.findViewById(ResourceIds.tvColor);
			// The color marker is a round drawable in the same label color, so marker and title
			// match.
			colorView.setBackgroundDrawable(Style.createRoundDrawable(labelColor, -4539718, 0, 0, 0));
			if (paramView == null) {
				// Cards are 10% taller than wide: itemWidth 200 gives a 200 × 220 cell.
				AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(itemWidth,
						(int) (itemWidth * 1.1F));
				localLinearLayout.setLayoutParams(localLayoutParams);
			}
			localLinearLayout
					.setBackgroundDrawable((this.list.categoryStyle != null) ? this
							.list.categoryStyle
							.createDrawable(this.list.page)
							: Style.createBackground(-4539718,
									(float) 0, this.list.marginPx,
									this.list.marginPx,
									this.list.marginPx,
									this.list.marginPx));
		}
		return localLinearLayout;
	}
}
