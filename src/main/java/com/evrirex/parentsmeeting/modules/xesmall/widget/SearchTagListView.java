/*
 * Lays out search tags through TagListView but changes how each tag view is made. It inflates the
 * shared tag layout and applies the tag's own text color, size, paddings, background and side
 * drawables. Where the tag gives no padding, fixed defaults are used instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

public class SearchTagListView extends TagListView {

    /**
     * 8dp converted to pixels for the current screen, computed in init by every constructor.
     */
    private int dp8 = 0;

    public SearchTagListView(Context context) {
        super(context);
        init();
    }

    public SearchTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dp8 = SizeUtils.Dp2Px(getContext(), 8);
    }

    @Override
    protected void inflateTagView(Tag tag, boolean canTagViewCheck) {
        TagView child = (TagView) View.inflate(getContext(), R.layout.tag, null);
        if (tag.getTextColor() > 0)
            child.setTextColor(getResources().getColor(tag.getTextColor()));
        child.setText(tag.getTitle());
        child.setTag(tag);
        // Paddings default to 10 or 8 raw pixels, and only a positive tag value replaces them;
        // zero or negative keeps the default.
        int pl = 10;
        if (tag.getLeftPadding() > 0) {
            pl = tag.getLeftPadding();
        }
        int pr = 10;
        if (tag.getRightPadding() > 0) {
            pr = tag.getRightPadding();
        }
        int pb = 8;
        if (tag.getBottomPadding() > 0) {
            pb = tag.getBottomPadding();
        }
        int pt = 8;
        if (tag.getTopPadding() > 0) {
            pt = tag.getTopPadding();
        }
        child.setPadding(pl, pt, pr, pb);
        child.setChecked(tag.isChecked());
        if (tag.getTextSize() > 0)
            child.setTextSize(tag.getTextSize());
        child.setCheckEnable(canTagViewCheck);
        // In delete mode the right padding becomes 5dp in pixels, whatever the tag asked for.
        if (mIsDeleteMode) {
            int headerRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), headerRightPadding,
                    child.getPaddingBottom());
        }
        if (tag.getBackgroundResId() > 0) {
            child.setBackgroundResource(tag.getBackgroundResId());
        }
        // If either drawable id is set, both sides are applied in one call; a 0 id leaves that
        // side empty.
        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            child.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        }
        // Clicks go to the click handling this view inherits from TagListView.
        child.setOnClickListener(this);
        addView(child);
    }
}
