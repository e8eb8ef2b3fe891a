package com.renrator.bestvines.activities;

import android.app.Activity;

/**
 * The logo leads to the maker's website.
 */
class LogoClickListener extends WebsiteClickListener {
    LogoClickListener(Activity activity) {
        super(activity);
    }
}
