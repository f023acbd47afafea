/*
 * Forwards the pay click to pay on the preview's parent, not on the preview itself.
 */
package com.mimerex.components.store;

import android.view.View;

final class PayPreviewPayListener implements View.OnClickListener {
	final StorePayPreview preview;

	PayPreviewPayListener(final StorePayPreview storePayPreview) {
		this.preview = storePayPreview;
	}

	public final void onClick(final View paramView) {
		this.preview.parent.pay();
	}
}
