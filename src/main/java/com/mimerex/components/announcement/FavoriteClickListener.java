/*
 * Toggles the shown announcement's favorite state through FavoriteHelper and reports the result:
 * true shows the added message, false the removed one.
 */
package com.mimerex.components.announcement;

import android.view.View;

import com.mimerex.StringIds;

final class FavoriteClickListener implements View.OnClickListener {
	final AnnouncementDetailDialog dialog;

	FavoriteClickListener(AnnouncementDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (FavoriteHelper.toggleFavorite(this.dialog.details, this.dialog.activity))
			this.dialog.activity.showMessage(this.dialog.activity
					.getString(StringIds.add_to_favorite_success));
		else {
			this.dialog.activity.showMessage(this.dialog.activity
					.getString(StringIds.delete_favorite_success));
		}
	}

}
