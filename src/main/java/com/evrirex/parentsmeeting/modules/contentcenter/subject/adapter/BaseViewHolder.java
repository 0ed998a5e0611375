/*
 * A plain RecyclerView holder with no state of its own, used as the common holder type for
 * PopularTeacherAdapter's rows.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
