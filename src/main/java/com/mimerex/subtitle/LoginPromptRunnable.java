/*
 * Shows a message dialog saying the user is not logged in. checkLogin posts it with runOnUiThread,
 * so it runs on the UI thread, and the dialog's callback only dismisses it.
 */
package com.mimerex.subtitle;

import android.app.Activity;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.mimerex.StringIds;

final class LoginPromptRunnable implements Runnable
{
    private final Activity activity;

    LoginPromptRunnable(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MessageDialog dialog = new MessageDialog(activity, activity.getString(StringIds.msg_notlogined), "", new DismissListener(this));

        dialog.show();
    }
}
