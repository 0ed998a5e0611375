/*
 * Holds a bare view with no bindings; the base adapters return it when a subclass creates no
 * holder, and skip binding it.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * onCreateDataItemViewHolder返回null时使用的空ViewHolder，防止crash
 */

public class LrEmptyViewHolder extends RecyclerView.ViewHolder {

    public LrEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
