/*
 * Passes a tap on a post's image area to the adapter listener's onPostClick, with the position
 * stored when the row was bound.
 */
package com.renrator.bestvines.adapters;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	private final int position;
	final PostAdapter adapter;
	
	ImageClickListener(PostAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onPostClick(position);
	}
}
