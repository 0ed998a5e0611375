/*
 * A TagListView that builds each tag's view, keeps the created views in viewList, and tracks one
 * selected index. It highlights that index with setPosSelect and restores its normal look with
 * resetView. Clicks on tags go to the superclass's handler.
 */
package com.evrirex.parentsmeeting.module.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;

public class CaptureCommitTagList extends TagListView {
    private ArrayList<TagView> viewList = new ArrayList<>();
    /**
     * -1 means no tag is selected.
     */
    private int selectPosition = -1;


    public CaptureCommitTagList(Context context) {
        super(context);
    }

    public CaptureCommitTagList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureCommitTagList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateTagView(final Tag tag, boolean isDelete) {
        TagView tagView = (TagView) View.inflate(getContext(), R.layout.tag, null);
        tagView.setTextColor(Color.parseColor("#000000"));
        tagView.setText(tag.getTitle());
        tagView.setTag(tag);
        // Horizontal padding defaults to 10 px when the tag gives 0 or less; vertical padding is
        // fixed at 14 px.
        int lp = 10;
        if (tag.getLeftPadding() > 0) {
            lp = tag.getLeftPadding();
        }
        int rp = 10;
        if (tag.getRightPadding() > 0) {
            rp = tag.getRightPadding();
        }
        tagView.setPadding(lp, 14, rp, 14);
        tagView.setChecked(tag.isChecked());
        if (tag.getTextSize() > 0) {
            tagView.setTextSize(tag.getTextSize());
        }
        tagView.setCheckEnable(isDelete);
        // 删除模式，增加右边距
        if (mIsDeleteMode) {
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources()
                    .getDisplayMetrics());
            tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), right, tagView.getPaddingBottom());
        }
        tagView.setBackgroundResource(tag.getBackgroundResId());
        tagView.setOnClickListener(this);
        // viewList and the children grow together here, which the index lookups below depend on.
        viewList.add(tagView);
        addView(tagView);
    }

    public void resetView() {
        // The bound check uses viewList.size(), but the lookup uses getChildAt, so it relies on
        // each child having been added through inflateTagView in order. selectPosition is left
        // unchanged.
        if (selectPosition != -1 && selectPosition < viewList.size()) {
            TagView tagView = (TagView) getChildAt(selectPosition);
            tagView.setTextColor(Color.parseColor("#000000"));
            tagView.setBackgroundResource(com.evrirex.parentsmeeting.module.browser.R.drawable.bg_1a878e9a_20);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * The earlier selection is not un-highlighted here; resetView must run first for only one tag
     * to look selected.
     */
    public void setPosSelect(int position) {
        if (position != -1 && position < viewList.size()) {
            setSelectPosition(position);
            TagView tagView = (TagView) getChildAt(position);
            tagView.setBackgroundResource(com.evrirex.parentsmeeting.module.browser.R.drawable.bg_1af93834_20);
            tagView.setTextColor(Color.parseColor("#F93834"));
        }
    }

    /**
     * Stores the index only, with no repaint.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
