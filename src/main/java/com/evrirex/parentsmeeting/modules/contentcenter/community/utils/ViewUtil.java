package com.evrirex.parentsmeeting.modules.contentcenter.community.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;

/**
 * Measures views of the comment list away from the screen.
 */
public class ViewUtil {

    /**
     * Height in px of a comment's row as the comment list shows it: the comment text, at most two
     * replies inline and the "view all" row when there are more than two replies, measured at the
     * screen width.
     */
    public static int getCommentViewHeight(Context context, CommentListEntity.CommentEntity comment) {
        if (context == null || comment == null) {
            return 0;
        }
        View item = LayoutInflater.from(context).inflate(R.layout.item_community_comment, null, false);
        TextView contentTv = item.findViewById(R.id.tv_comment_content);
        if (contentTv != null) {
            contentTv.setText(buildContent(comment));
        }
        LinearLayout replyLayout = item.findViewById(R.id.ll_comment_replay);
        if (replyLayout != null) {
            replyLayout.removeAllViews();
            if (comment.getReplies() != null) {
                for (int i = 0; i < comment.getReplies().size() && i < 2; i++) {
                    View child = View.inflate(context, R.layout.item_community_comment_children, null);
                    TextView childText = child.findViewById(R.id.tv_comment_children);
                    if (childText != null) {
                        childText.setText(buildContent(comment.getReplies().get(i)));
                    }
                    replyLayout.addView(child);
                }
            }
            if (comment.getReplyTotal() > 2) {
                View more = View.inflate(context, R.layout.item_community_comment_children_more, null);
                TextView moreCount = more.findViewById(R.id.tv_comment_children_more_count);
                if (moreCount != null) {
                    moreCount.setText("查看全部" + comment.getReplyTotal() + "条回复");
                }
                replyLayout.addView(more);
            }
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    private static SpannableStringBuilder buildContent(CommentListEntity.CommentEntity comment) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(CommentUtil.setReplyEachOther(comment.getToUserInfo()));
        if (comment.getContent() != null) {
            builder.append(comment.getContent());
        }
        return builder;
    }
}
