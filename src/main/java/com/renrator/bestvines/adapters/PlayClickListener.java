/*
 * Passes a tap on the play overlay to onPostClick with the bound position, so it acts the same as
 * a tap on the image.
 */
package com.renrator.bestvines.adapters;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	private final int position;
	final PostAdapter adapter;
	
	PlayClickListener(PostAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onPostClick(position);
	}
}
