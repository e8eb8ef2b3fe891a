/*
 * Shows an alert dialog whose title is the credits string and whose message is the credits text.
 * Its OK button only closes it. The title is read through the stored context, while the dialog
 * itself is built on the activity.
 */
package com.renrator.bestvines.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.renrator.bestvines.R;

/**
 * Shows the credits dialog.
 */
class CreditsClickListener implements View.OnClickListener {
    private final Context context;
    private final Activity activity;

    CreditsClickListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // AlertDialog.Builder takes the activity rather than the context, because the dialog needs
        // an activity window to be shown in.
        new AlertDialog.Builder(activity).setTitle(context.getString(R.string.about_credits))
                .setMessage(R.string.about_credits_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
