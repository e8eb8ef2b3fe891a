/*
 * Robolectric tests against the local feed set up by StartApp. They cover paging to the last page,
 * a failing page, row actions and thumbnails, the image-size setting, and the about screen. Each
 * test begins with the first page already listed.
 */
package com.renrator.bestvines;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.preference.*;
import android.view.View;
import android.widget.TextView;
import com.renrator.bestvines.activities.*;
import com.renrator.bestvines.adapters.PostViewHolder;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class AppTest extends StartApp {
    /**
     * Asserts that every given view has the expected visibility.
     */
    private static void visibility(int expected, View... views) {
        for (View view : views) {
            assertEquals(expected, view.getVisibility());
        }
    }

    /**
     * Clicks the menu item on the main activity, then builds the screen it started from that
     * intent and runs its full setup lifecycle.
     */
    private Activity open(Class<? extends Activity> screen, int menuItem) {
        shadowOf(main.get()).clickMenuItem(menuItem);
        return Robolectric.buildActivity(screen, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsPagesUntilTheLast() {
        // Passing null as the recycled view makes each call inflate a fresh row.
        PostViewHolder first = row(0, null);
        PostViewHolder last = row(1, null);
        assertEquals("by anna", first.authorView.getText().toString());
        assertEquals(403, first.imageContainer.getLayoutParams().height);
        // Only the last row shows the load-more button.
        visibility(VISIBLE, first.topMargin, last.loadMoreButton);
        visibility(GONE, first.loadMoreButton);
        last.loadMoreButton.performClick();
        // While the page task is queued, the last row shows progress instead of the button.
        visibility(VISIBLE, last.moreProgress);
        // Once the second page is read, row 2 exists and no "next" remains, so no load-more button
        // is shown.
        settle();
        assertEquals("Dog on a slide", row(2, null).titleView.getText());
        visibility(GONE, last.moreProgress, row(2, null).loadMoreButton);
    }

    @Test
    public void anUnreadablePageLeavesTheList() {
        // With the server stopped, the next page can't be read, though the first page is already
        // listed.
        feed.stop(0);
        PostViewHolder last = row(1, null);
        last.loadMoreButton.performClick();
        settle();
        assertEquals("Posts not loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getCount());
        // The button returns because setLoading(false) runs before the failure check.
        visibility(VISIBLE, last.loadMoreButton);
    }

    @Test
    public void rowActionsAndThumbnails() {
        PostViewHolder first = row(0, null);
        PostViewHolder last = row(1, null);
        // Its first post's thumbnail comes after it took the second, and is dropped.
        PostViewHolder rebound = row(1, row(0, null).image.getRootView());
        // Runs all three thumbnail tasks. The second post's image can't be read, so its rows show
        // the error image, and rebound never shows the first post's image.
        settle();
        visibility(VISIBLE, first.image, first.playImage, last.errorImage);
        visibility(GONE, first.imageProgress, last.imageProgress, rebound.image);
        last.imageContainer.performClick();
        last.shareButton.performClick();
        last.downloadButton.performClick();
        // getNextStartedActivity returns the most recent intent first, so the share chooser comes
        // out before the play intent. The download starts no activity.
        Intent share = shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Intent play = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("video/* http://localhost:8089/video2.mp4", play.getType() + " " + play.getData());
        assertEquals("Skateboard fail " + play.getData(), share.getStringExtra(Intent.EXTRA_TEXT));
        DownloadManager.Request download =
                shadowOf(main.get().getSystemService(DownloadManager.class)).getRequest(0);
        // The download request uses the same video URL as the play intent.
        assertEquals(play.getData(), shadowOf(download).getUri());
        assertEquals("Download started.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsMakeTheImagesSmall() {
        ((CheckBoxPreference) ((PreferenceActivity) open(PreferencesActivity.class, R.id.menuPreferences))
                .findPreference("preferenceQualityImages")).setChecked(false);
        // Pausing and then resuming runs onResume, whose notifyDataSetChanged makes rows re-read
        // the changed preference.
        main.pause().resume();
        settle();
        assertEquals(206, ((PostViewHolder) list.getChildAt(0).getTag()).imageContainer.getLayoutParams().width);
    }

    @Test
    public void aboutScreen() {
        Activity about = open(AboutActivity.class, R.id.menuAbout);
        String shown = ((TextView) about.findViewById(R.id.textViewAboutVersion)).getText().toString();
        // The three buttons are clicked in order and each opened URL is appended. The website
        // button and the logo both open url_website.
        for (int id : new int[] {R.id.imageButtonAboutSocialWebsite, R.id.imageButtonAboutSocialFacebook,
                R.id.imageButtonAboutAboutLogo}) {
            about.findViewById(id).performClick();
            shown += " " + shadowOf(about).getNextStartedActivity().getData();
        }
        assertEquals("Version 1.0 (1) http://www.renrator.com http://www.facebook.com/renrator "
                + "http://www.renrator.com", shown);
        about.findViewById(R.id.textViewAboutAboutCredits).performClick();
        assertEquals("Credits", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The home item finishes the about screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
