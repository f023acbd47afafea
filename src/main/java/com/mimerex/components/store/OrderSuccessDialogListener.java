/*
 * Closes the order-success dialog when its action is chosen.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class OrderSuccessDialogListener implements DialogCallback {
    final OrderSuccessRunnable owner;
    
    OrderSuccessDialogListener(final OrderSuccessRunnable orderSuccessRunnable) {
        this.owner = orderSuccessRunnable;
    }
    
    public final void onDialogAction(final Dialog dialog) {
        dialog.dismiss();
    }
}
