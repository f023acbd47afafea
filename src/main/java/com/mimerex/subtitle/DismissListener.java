/*
 * Dialog callback that closes whatever dialog it is handed; the login prompt builds it with a
 * reference back to itself.
 */
package com.mimerex.subtitle;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class DismissListener implements DialogCallback
{
    final LoginPromptRunnable loginPrompt;

    DismissListener(LoginPromptRunnable loginPromptRunnable)
    {
        loginPrompt = loginPromptRunnable;
    }

    @Override
    public final void onDialogAction(Dialog dialog)
    {
        dialog.dismiss();
    }
}
