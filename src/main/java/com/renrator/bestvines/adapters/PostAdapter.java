/*
 * Binds a list of Post objects to list rows. getView inflates a row or reuses one, keeps its child
 * views in a PostViewHolder, fills in title and author, sizes the image area from a preference and
 * starts a ThumbnailTask. It then puts the image area back to a placeholder state and shows the
 * load-more button on the last row until setAllLoaded(true) is called. Each bind gives the row's
 * controls new click listeners that carry its position and call the PostActionListener set through
 * setListener, so setListener must be called before any click.
 */
package com.renrator.bestvines.adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrator.bestvines.R;
import com.renrator.bestvines.models.Post;
import com.renrator.bestvines.helpers.ThumbnailTask;
import com.renrator.bestvines.helpers.VineUtils;

import java.util.ArrayList;

public class PostAdapter extends BaseAdapter {

    /**
     * Untyped list whose elements getPost casts to Post; when it is null, getCount reports zero
     * rows.
     */
    private final ArrayList items;
    private final Context context;
	PostActionListener listener;
	
	/**
	 * Stays false until setAllLoaded(true) is called, and while it is false the last row shows the
	 * load-more button.
	 */
	private boolean allLoaded = false;
	
	/**
	 * Goes through getPost, so a position at or past the end returns null instead of throwing.
	 */
	@Override
	public Object getItem(int position) {
		return getPost(position);
	}

	public PostAdapter(Context context, final ArrayList items) {
        this.items = items;
        this.context = context;
	}

    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    public Post getPost(int position) {
    	// Only the upper bound is checked: with 3 items, position 3 returns null, while positions
    	// 0 to 2 return the cast element.
    	if (position >= items.size()) {
    		return null;
    	}
    	
    	return (Post) items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PostViewHolder postViewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.post, viewGroup, false);

            postViewHolder = new PostViewHolder(this);
            // Set only when a row is first inflated; later binds of a recycled view leave it
            // unchanged.
            postViewHolder.position = position;
            postViewHolder.topMargin = view.findViewById(R.id.viewPostTopMargin);
            postViewHolder.titleView = view.findViewById(R.id.textViewPostTitle);
            postViewHolder.authorView = view.findViewById(R.id.textViewPostAuthor);
            postViewHolder.imageContainer = view.findViewById(R.id.linearLayoutPostImage);
            postViewHolder.image = view.findViewById(R.id.imageViewPostImage);
            postViewHolder.playImage = view.findViewById(R.id.imageViewPostPlay);
            postViewHolder.errorImage = view.findViewById(R.id.imageViewPostError);
            postViewHolder.imageProgress = view.findViewById(R.id.progressBarPostImage);
            postViewHolder.shareButton = view.findViewById(R.id.buttonPostShare);
            postViewHolder.downloadButton = view.findViewById(R.id.buttonPostDownload);
            postViewHolder.loadMoreButton = view.findViewById(R.id.buttonPostLoadMore);
            postViewHolder.moreProgress = view.findViewById(R.id.progressBarPostMore);
            view.setTag(postViewHolder);
        } else {
            postViewHolder = (PostViewHolder) view.getTag();
        }
        
        Post post = getPost(position);
        
        if (post != null) {
	        postViewHolder.titleView.setText(post.getTitle());
	        postViewHolder.authorView.setText(String.format(context.getString(R.string.post_author), post.getAuthor()));
	
	        // The preference defaults to true when it has never been set, so high-quality images
	        // are the default.
	        boolean qualityImages = PreferenceManager
	                .getDefaultSharedPreferences(
	                		VineUtils.getMainActivity().getBaseContext()).getBoolean("preferenceQualityImages", true);
	        
	        int width;
	        
	        // The chosen size, 403 or 206, is passed as both width and height, so the image area
	        // is square.
	        if (qualityImages) {
	        	width = 403;
	        } else {
	        	width = 206;
	        }
	        
	        postViewHolder.imageContainer.setLayoutParams(VineUtils.createScaledLayoutParams(width, width));
	        new ThumbnailTask(postViewHolder, post).execute();
        }

        // Resets the row to a placeholder state after the thumbnail task is started: silver
        // background, no image, play and error icons hidden, spinner shown.
        postViewHolder.imageContainer.setBackgroundDrawable(null);
        postViewHolder.imageContainer.setBackgroundResource(R.color.color_silver);
        
        postViewHolder.image.setImageDrawable(null);
        postViewHolder.image.setVisibility(View.GONE);
        postViewHolder.playImage.setVisibility(View.GONE);
        postViewHolder.errorImage.setVisibility(View.GONE);
        postViewHolder.imageProgress.setVisibility(View.VISIBLE);
        
        // Only the first row shows the top spacer.
        if (position == 0) {
        	postViewHolder.topMargin.setVisibility(View.VISIBLE);
        } else {
        	postViewHolder.topMargin.setVisibility(View.GONE);
        }
        
        // With 10 items, only position 9 shows load-more, and only while allLoaded is false.
        if (position == (getCount() - 1) && !allLoaded) {
        	postViewHolder.loadMoreButton.setVisibility(View.VISIBLE);
        	VineUtils.setButton(postViewHolder.loadMoreButton);
        	
        	VineUtils.setProgressBar(postViewHolder.moreProgress);
        } else {
        	postViewHolder.loadMoreButton.setVisibility(View.GONE);
        }
	
        // New listeners are made on every bind, so a recycled view reports the position it is now
        // showing rather than the one it was inflated for.
        postViewHolder.playImage.setOnClickListener(new PlayClickListener(this, position));
        postViewHolder.imageContainer.setOnClickListener(new ImageClickListener(this, position));
        postViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        postViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));
        postViewHolder.loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));

        return view;
    }
    
    @Override
    public boolean isEnabled(int position) {
    	// Returning false for every position makes no row selectable as a whole, so all input goes
    	// through the per-view listeners.
    	return false;
    }
    
    /**
     * Stored in a package-visible field that the click listener classes read when a click happens.
     */
    public void setListener(PostActionListener listener) {
    	this.listener = listener;
    }
    
    public void setAllLoaded(boolean allLoaded) {
    	this.allLoaded = allLoaded;
    }

}
