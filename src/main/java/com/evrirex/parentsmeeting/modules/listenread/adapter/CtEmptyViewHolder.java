/*
 * Placeholder ViewHolder around any view, used when a subclass creates no holder.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class CtEmptyViewHolder extends RecyclerView.ViewHolder {
    public CtEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
