/*
 * Shows the app's about screen. onCreate inflates the layout, turns on the action bar's up arrow
 * and then calls setupViews. setupViews writes the version text from the package manager,
 * underlines the credits text and attaches click listeners to the social buttons, the logo and the
 * credits text. Choosing the home item closes the activity.
 */
package com.renrator.bestvines.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.renrator.bestvines.R;

public class AboutActivity extends SherlockActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        // Enables the home item that onOptionsItemSelected handles by calling finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // The home item closes this screen, and every other item goes to the superclass, whose
            // return value is passed back.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void setupViews() {
        TextView textViewVersion = (TextView) findViewById(R.id.textViewAboutVersion);

        try {
            // Looks up this app's own package with flags 0, because only versionName and
            // versionCode are read.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pinfo.versionName;
            int versionNumber = pinfo.versionCode;
            // The about_version format gets the version name first and the integer version code
            // second, so its placeholders must accept a string and then an integer in that order.
            textViewVersion.setText(String.format(this.getString(R.string.about_version), versionName, versionNumber));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ImageButton imageButtonWebsite = (ImageButton) findViewById(R.id.imageButtonAboutSocialWebsite);
        ImageButton imageButtonFacebook = (ImageButton) findViewById(R.id.imageButtonAboutSocialFacebook);
        ImageButton imageButtonLogo = (ImageButton) findViewById(R.id.imageButtonAboutAboutLogo);
        TextView textViewCredits = (TextView) findViewById(R.id.textViewAboutAboutCredits);

        imageButtonWebsite.setOnClickListener(new WebsiteClickListener(this));
        imageButtonFacebook.setOnClickListener(new FacebookClickListener(this));
        imageButtonLogo.setOnClickListener(new LogoClickListener(this));

        SpannableString contentUnderlined = new SpannableString(this.getString(R.string.about_credits));

        // The span runs from 0 to the full length of the credits string, so the whole text is
        // underlined.
        contentUnderlined.setSpan(new UnderlineSpan(), 0, this.getString(R.string.about_credits).length(), 0);

        textViewCredits.setText(contentUnderlined);

        textViewCredits.setOnClickListener(new CreditsClickListener(this, this));
    }

}
