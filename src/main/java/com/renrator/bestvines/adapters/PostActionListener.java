/*
 * Callbacks that PostAdapter's row click listeners invoke, with a row position for each post
 * action.
 */
package com.renrator.bestvines.adapters;

public interface PostActionListener {
	public void onPostClick(int position);
	
	public void onShareClick(int position);
	
	public void onDownloadClick(int position);
	
	public void onLoadMore();
}
