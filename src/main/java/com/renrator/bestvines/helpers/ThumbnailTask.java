/*
 * Fetches a post's image in the background and shows it in a row's views. The constructor tags the
 * row's image view with the post. onPostExecute updates the row only while that tag is still the
 * same post, so a row rebound to another post ignores a late result. Every task shares one static
 * BitmapLruCache, keyed by image URL, which the first task creates. When the task finishes, the
 * progress view is hidden and either the image and play icon or the error image is shown.
 */
package com.renrator.bestvines.helpers;

import android.os.AsyncTask;
import android.view.View;

import com.renrator.bestvines.adapters.PostViewHolder;
import com.renrator.bestvines.models.Post;

import java.io.IOException;
import java.net.URL;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

/**
 * Loads a post's thumbnail through the memory cache into its row, unless the row took another post.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, CacheableBitmapDrawable> {
    /**
     * The cache is static, so one cache is shared by every task and every row.
     */
    private static BitmapLruCache cache;
    private final PostViewHolder holder;
    private final Post post;

    public ThumbnailTask(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
        // The tag is set on the caller's thread before any background work. A later task for the
        // same view overwrites it.
        holder.image.setTag(post);

        // Only the first task builds the cache, from its row's context, using the builder's
        // defaults.
        if (cache == null) {
            cache = new BitmapLruCache.Builder(holder.image.getContext()).build();
        }
    }

    @Override
    protected CacheableBitmapDrawable doInBackground(Void... params) {
        CacheableBitmapDrawable drawable = cache.get(post.getImage());

        try {
            // A cache hit skips the network. On a miss, the URL's stream is stored under the URL.
            // An IOException yields null, which shows the error image.
            return drawable != null ? drawable : cache.put(post.getImage(), new URL(post.getImage()).openStream());
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(CacheableBitmapDrawable drawable) {
        // This is an identity check, so even an equal-looking Post object counts as a different
        // post.
        if (holder.image.getTag() != post) {
            return;
        }

        holder.imageProgress.setVisibility(View.GONE);

        if (drawable == null) {
            holder.errorImage.setVisibility(View.VISIBLE);
        } else {
            holder.image.setImageDrawable(drawable);
            holder.image.setVisibility(View.VISIBLE);
            holder.playImage.setVisibility(View.VISIBLE);
        }
    }
}
