/*
 * Shows a JSON feed as a list, loading it one page at a time in the background. onCreate registers
 * the activity with VineUtils, binds PostAdapter over the shared posts list and fetches the page
 * at feed_url. onLoadMore fetches nextPage the same way. Each PageTask appends the page's "posts"
 * array, resolves its "next" link into nextPage and tells the adapter whether more pages remain.
 * The row callbacks play, share or download the post at the given adapter position.
 */
package com.renrator.bestvines.activities;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.renrator.bestvines.R;
import com.renrator.bestvines.adapters.PostActionListener;
import com.renrator.bestvines.adapters.PostAdapter;
import com.renrator.bestvines.helpers.VineUtils;
import com.renrator.bestvines.models.Post;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Lists the feed's posts page by page and handles their row actions.
 */
public class MainActivity extends SherlockListActivity implements PostActionListener {

    /**
     * The adapter reads this same list, so posts appended here show up after notifyDataSetChanged.
     */
    private final ArrayList<Post> posts = new ArrayList<Post>();
    private PostAdapter adapter;
    /**
     * Holds the URL of the page to fetch next, and is the base that relative "next" links resolve
     * against. It becomes null once a page has no "next" key.
     */
    private String nextPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createScaledLayoutParams reads the display density from this activity, so it has to be
        // registered before rows are sized.
        VineUtils.setMainActivity(this);

        adapter = new PostAdapter(this, posts);
        adapter.setListener(this);
        setListAdapter(adapter);

        nextPage = getString(R.string.feed_url);
        new PageTask().execute(nextPage);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds the rows to the image size set in PreferencesActivity.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuAbout) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (item.getItemId() == R.id.menuPreferences) {
            startActivity(new Intent(this, PreferencesActivity.class));
        } else {
            // Menu items this screen doesn't handle fall through to the superclass, and its result
            // is returned.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void onPostClick(int position) {
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(adapter.getPost(position).getVideo()), "video/*"));
    }

    public void onShareClick(int position) {
        Post post = adapter.getPost(position);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, post.getTitle() + " " + post.getVideo());
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
    }

    public void onDownloadClick(int position) {
        // The file goes to the public Downloads folder under the URL's last path segment, e.g.
        // video2.mp4 for .../video2.mp4.
        Uri uri = Uri.parse(adapter.getPost(position).getVideo());
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(uri)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment()));
        Toast.makeText(this, R.string.download_started, Toast.LENGTH_SHORT).show();
    }

    public void onLoadMore() {
        // Swaps the load-more button for the progress bar until onPostExecute calls
        // setLoading(false).
        VineUtils.setLoading(true);
        new PageTask().execute(nextPage);
    }

    /**
     * Reads a page; one that can't be read leaves the list as it was.
     */
    private class PageTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... urls) {
            try {
                // The "\\A" delimiter only matches the start of input, so next() returns the whole
                // stream as one token. Any failure here gives null: network, JSON parsing or an
                // empty stream.
                return new JSONObject(new Scanner(new URL(urls[0]).openStream(), "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject page) {
            // This runs before the error check, so the load-more button comes back even when the
            // page fails.
            VineUtils.setLoading(false);
            // A null page, or one with no "posts" array, leaves posts and nextPage unchanged, so
            // load more retries the same URL.
            JSONArray items = page == null ? null : page.optJSONArray("posts");

            if (items == null) {
                Toast.makeText(MainActivity.this, R.string.feed_error, Toast.LENGTH_SHORT).show();
                return;
            }

            for (int i = 0; i < items.length(); i++) {
                posts.add(new Post(items.optJSONObject(i)));
            }

            nextPage = page.has("next") ? URI.create(nextPage).resolve(page.optString("next")).toString() : null;
            adapter.setAllLoaded(nextPage == null);
            adapter.notifyDataSetChanged();
        }
    }
}
