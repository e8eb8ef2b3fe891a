/*
 * Holds the child views of one inflated post row, so that PostAdapter.getView can rebind a
 * recycled row without searching for them again. It is kept as the row view's tag. position is the
 * row it was first inflated for, and adapter is the PostAdapter that created it.
 */
package com.renrator.bestvines.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uk.co.senab.bitmapcache.CacheableImageView;

public class PostViewHolder {
    public int position;
    
    public View topMargin;
    public TextView titleView;
    public TextView authorView;
    public RelativeLayout imageContainer;
    public CacheableImageView image;
    public ImageView playImage;
    public ImageView errorImage;
    public ProgressBar imageProgress;
    public Button shareButton;
    public Button downloadButton;
    public Button loadMoreButton;
    public ProgressBar moreProgress;
    
    final PostAdapter adapter;
    
	public PostViewHolder(PostAdapter adapter) {
		this.adapter = adapter;
	}
}
