/*
 * Opens a URL string resource through an ACTION_VIEW intent when its view is clicked. Without an
 * id, it uses url_website.
 */
package com.renrator.bestvines.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renrator.bestvines.R;

/**
 * Opens the maker's website, or another URL string, in the browser.
 */
class WebsiteClickListener implements View.OnClickListener {
    private final Activity activity;
    /**
     * This is a string resource id, not the URL itself. It is resolved on each click.
     */
    private final int url;

    WebsiteClickListener(Activity activity) {
        this(activity, R.string.url_website);
    }

    WebsiteClickListener(Activity activity, int url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The URL is read from resources on every click and parsed into the intent's data.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(url))));
    }
}
