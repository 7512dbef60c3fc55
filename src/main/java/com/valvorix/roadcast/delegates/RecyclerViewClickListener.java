package com.valvorix.roadcast.delegates;

import android.view.View;

/**
 * Receives the clicked view of a list row and that row's position.
 */
public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, int position);
}
