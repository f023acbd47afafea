/*
 * Forwards the confirm click of the payment preview to onConfirmClicked.
 */
package com.mimerex.components.store;

import android.view.View;

final class PayPreviewConfirmListener implements View.OnClickListener {
    final StorePayPreview preview;
    
    PayPreviewConfirmListener(final StorePayPreview storePayPreview) {
        this.preview = storePayPreview;
    }
    
    public final void onClick(final View paramView) {
        this.preview.onConfirmClicked();
    }
}
