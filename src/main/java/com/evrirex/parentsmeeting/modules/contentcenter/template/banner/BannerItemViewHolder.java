/*
 * Bare RecyclerView holder that wraps the given item view and adds no fields or behavior.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerItemViewHolder extends RecyclerView.ViewHolder {
    public BannerItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
