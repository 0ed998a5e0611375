/*
 * Header row for a comment list, showing a title and a formatted comment count on a fixed
 * light-gray background. The layout it inflates depends on isNotTop, which only the boolean
 * constructor can set. The XML and single-argument constructors leave it false and use the in-top
 * layout.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CommentUtil;

public class CommentTitleView extends FrameLayout {

    private TextView tvCommentTitle;
    private TextView tvCommentNum;

    private LinearLayout llCommentSort;

    private Context context;

    private boolean isNotTop = false;

    /**
     * isNotTop must be stored before initView runs, because initView reads it to choose the
     * layout.
     */
    public CommentTitleView(Context context, boolean isNotTop) {
        super(context, null);
        this.context = context;
        this.isNotTop = isNotTop;
        initView();
    }

    public CommentTitleView(Context context) {
        this(context, null);
    }

    public CommentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(context,
                isNotTop ? R.layout.view_comment_title_community : R.layout.view_comment_title_community_in_top, this);

        tvCommentTitle = view.findViewById(R.id.tv_comment_title);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);

        llCommentSort = view.findViewById(R.id.ll_comment_sort);

        setBackgroundColor(Color.parseColor("#F7F7F8"));
    }

    /**
     * Writes the fixed title text on each call as well as the formatted count.
     */
    public void setCommentNum(int number) {
        tvCommentTitle.setText("评论");
        tvCommentNum.setText(CommentUtil.setPraiseFormat(number));
    }
}
