/*
 * Holds static references shared by the activity and the list rows: the main activity, plus the
 * load-more button and progress bar. Since all fields are static, the most recent setter call
 * wins. setLoading swaps those two views, and createScaledLayoutParams turns dp sizes into pixels
 * using the activity's density.
 */
package com.renrator.bestvines.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * State shared by the main activity and the post rows.
 */
public class VineUtils {
    private static Activity mainActivity;
    private static Button button;
    private static ProgressBar progressBar;

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    /**
     * Width and height are in dp. Each is multiplied by the density and truncated, so 206 at
     * density 1.5 gives 309. This throws NullPointerException if setMainActivity hasn't been
     * called.
     */
    public static LinearLayout.LayoutParams createScaledLayoutParams(int width, int height) {
        float density = mainActivity.getResources().getDisplayMetrics().density;
        return new LinearLayout.LayoutParams((int) (width * density), (int) (height * density));
    }

    public static void setButton(Button loadMoreButton) {
        button = loadMoreButton;
    }

    public static void setProgressBar(ProgressBar moreProgressBar) {
        progressBar = moreProgressBar;
    }

    public static void setLoading(boolean loading) {
        // Nothing happens until setButton is called. Only the button is null-checked, so the
        // progress bar is assumed set along with it.
        if (button != null) {
            button.setVisibility(loading ? View.GONE : View.VISIBLE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
