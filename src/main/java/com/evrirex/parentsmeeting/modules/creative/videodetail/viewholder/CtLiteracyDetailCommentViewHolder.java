package com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyItemCommentListBinding;

/**
 * 说明：建档课-评论list-ViewHolder
 */
public class CtLiteracyDetailCommentViewHolder extends RecyclerView.ViewHolder {
    public CtLiteracyItemCommentListBinding binding;

    public CtLiteracyDetailCommentViewHolder(@NonNull ViewDataBinding itemView) {
        super(itemView.getRoot());
        // The binding passed in must be a CtLiteracyItemCommentListBinding. Any other binding
        // throws ClassCastException here.
        binding = (CtLiteracyItemCommentListBinding) itemView;
    }
}
