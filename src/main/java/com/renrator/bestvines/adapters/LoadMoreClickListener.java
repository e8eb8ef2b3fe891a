/*
 * Passes a tap on the load-more button to the adapter listener's onLoadMore, which takes no
 * position.
 */
package com.renrator.bestvines.adapters;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	
	 LoadMoreClickListener(PostAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onLoadMore();
	}
}
