/*
 * Passes the url_facebook string id to WebsiteClickListener, which opens that URL through a view
 * intent.
 */
package com.renrator.bestvines.activities;

import android.app.Activity;

import com.renrator.bestvines.R;

/**
 * Opens the maker's Facebook page.
 */
class FacebookClickListener extends WebsiteClickListener {
    FacebookClickListener(Activity activity) {
        super(activity, R.string.url_facebook);
    }
}
