/*
 * Base class for the tests. It is also runnable as a test that prints each row's title and author.
 * Before each test it serves the feed on feed_url's port, routes AsyncTask work to one background
 * thread, builds MainActivity through setup and settles so the first page is listed. After each
 * test it stops the server.
 */
package com.renrator.bestvines;

import android.view.View;
import android.widget.ListView;
import com.renrator.bestvines.activities.MainActivity;
import com.renrator.bestvines.adapters.PostViewHolder;
import com.sun.net.httpserver.HttpServer;
import feedserver.FeedServer;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Starts the app on the feed stand-in and prints its rows; the tests start here too. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * A single thread runs tasks in order, so waiting on an empty task waits for every task queued
     * before it.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    HttpServer feed;
    ActivityController<MainActivity> main;
    ListView list;

    @Before
    public void launch() throws Exception {
        feed = FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        // Sends AsyncTask background work to BACKGROUND so that settle can wait on it.
        ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        list = main.get().getListView();
    }

    /** Runs the background tasks, then what they hand to the UI thread. */
    static void settle() {
        // Each round lets work queued by the previous round's UI callbacks run, such as thumbnail
        // tasks started when rows bind. Chains longer than three rounds stay pending.
        for (int i = 0; i < 3; i++) {
            CompletableFuture.runAsync(() -> { }, BACKGROUND).join();
            ShadowLooper.idleMainLooper();
        }
    }

    PostViewHolder row(int position, View recycled) {
        // getView builds or rebinds the row. Its tag is the row's PostViewHolder.
        return (PostViewHolder) list.getAdapter().getView(position, recycled, list).getTag();
    }

    @After
    public void stopFeed() {
        feed.stop(0);
    }

    @Test
    public void start() {
        for (int i = 0; i < list.getCount(); i++) {
            PostViewHolder row = row(i, null);
            System.out.println(row.titleView.getText() + " " + row.authorView.getText());
        }
    }
}
