/*
 * Passes a tap on a post's share button to the adapter listener's onShareClick, with the position
 * stored when the row was bound.
 */
package com.renrator.bestvines.adapters;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	private final int position;
	final PostAdapter adapter;
	
	ShareClickListener(PostAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onShareClick(position);
	}
}
