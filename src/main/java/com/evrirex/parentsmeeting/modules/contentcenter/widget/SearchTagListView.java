/*
 * Builds each tag chip of a TagListView from its Tag. Text colour, padding, text size, background
 * and side icons come from the Tag when set, and otherwise fall back to fixed defaults. Each chip
 * is then added with this list as its click listener.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

public class SearchTagListView extends TagListView{

    private int dp8 = 0;

    public SearchTagListView(Context context) {
        super(context);
        init();
    }

    public SearchTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        dp8 = XesDensityUtils.dp2px(8);
    }

    /**
     * A Tag value counts as set only when it is greater than 0; zero or negative falls back to the
     * default.
     */
    @Override
    protected void inflateTagView(final Tag tag, boolean enable) {
        TagView tagView = (TagView) View.inflate(getContext(), R.layout.tag, null);
        // The Tag's text colour is a colour resource id resolved through getResources(). Without
        // one, a fixed hex colour is used.
        if (tag.getTextColor() > 0) { // 如果自定义了tag的文字颜色,则使用自定义的文字颜色
            tagView.setTextColor(getResources().getColor(tag.getTextColor()));
        } else {
            tagView.setTextColor(Color.parseColor("#333333"));
        }
        tagView.setText(tag.getTitle());
        tagView.setTag(tag);
        int leftPadding;
        int topPadding;
        int rightPadding;
        int bottomPadding;
        // The default padding is 10 raw pixels, not dp, since setPadding takes pixels; on a
        // density-3 screen that is about 3.3 dp.
        if (tag.getLeftPadding() > 0) {
            leftPadding = tag.getLeftPadding();
        } else {
            leftPadding = 10;
        }

        if (tag.getRightPadding() > 0) {
            rightPadding = tag.getRightPadding();
        } else {
            rightPadding = 10;
        }

        if (tag.getBottomPadding() > 0) {
            bottomPadding = tag.getBottomPadding();
        } else {
            bottomPadding = 10;
        }

        if (tag.getTopPadding() > 0) {
            topPadding = tag.getTopPadding();
        } else {
            topPadding = 10;
        }

        tagView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        tagView.setChecked(tag.isChecked());
        if (tag.getTextSize() > 0) {
            tagView.setTextSize(tag.getTextSize());
        }
        tagView.setCheckEnable(enable);
        // Applied after the per-tag padding, this replaces only the right padding with 5 dp, for
        // example 15 px at density 3.
        if (mIsDeleteMode) {
            int rightMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
            tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), rightMargin, tagView.getPaddingBottom());
        }
        if (tag.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }

        // A 0 id leaves that side without a drawable. The 4 dp gap is set only when at least one
        // icon exists.
        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            tagView.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        }
        // Clicks go to this list's own listener, and the Tag stored with setTag above travels with
        // the chip.
        tagView.setOnClickListener(this);
        addView(tagView);
    }

}
