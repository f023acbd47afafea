/*
 * Opens the shop's "acceptLicense" link from the login page when clicked; if the setting is
 * absent, an empty string is passed.
 */
package com.mimerex.components.store;

import android.view.View;

import com.welrivo.utils.links.LinkUtils;
import com.mimerex.subtitle.SubtitleUtils;

final class LicenseAcceptListener implements View.OnClickListener {
	final StoreLogin login;

	LicenseAcceptListener(final StoreLogin login) {
		this.login = login;
	}

	public final void onClick(final View paramView) {
		LinkUtils.openLink(SubtitleUtils.optString(
				this.login.shopSettings, "acceptLicense", ""),
				this.login.page);
	}
}
