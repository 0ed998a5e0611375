package com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;

/**
 * 说明：建档课详情页评论区页面状态切换ViewHolder
 */
public class CtLiteracyDetailCommentPageStateViewHolder extends RecyclerView.ViewHolder {
    /**
     * 获取视图结构：弱网重试
     */
    public View retryView;


    /**
     * findViewById returns null if the item layout has no view with this id, so retryView must be
     * checked before use.
     */
    public CtLiteracyDetailCommentPageStateViewHolder(@NonNull View itemView) {
        super(itemView);
        retryView = itemView.findViewById(R.id.ct_ctcommon_btn_error_retry);
    }
}
