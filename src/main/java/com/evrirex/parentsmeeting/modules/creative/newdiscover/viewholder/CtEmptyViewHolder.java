/*
 * Wraps a plain row view as a RecyclerView holder and turns off recycling, so the list never
 * reuses it for another position.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CtEmptyViewHolder extends RecyclerView.ViewHolder {

    public CtEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
        this.setIsRecyclable(false);
    }
}
