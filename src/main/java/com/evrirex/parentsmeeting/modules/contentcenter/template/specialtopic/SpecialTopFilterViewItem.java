/*
 * Tab view for the special-topic tab strip: it supplies its own layout and restyles the inherited
 * itemBtn and tvBottomRed when selection changes.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.widget.FilterViewItem;

public class SpecialTopFilterViewItem extends FilterViewItem {

    public SpecialTopFilterViewItem(Context context) {
        super(context);
    }

    public SpecialTopFilterViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialTopFilterViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_special_topic_filter_view_item;
    }

    /**
     * Selected tabs get dark bold text and a visible tvBottomRed. Unselected tabs get light normal
     * text and an INVISIBLE tvBottomRed, which still keeps its space, so the tab height stays the
     * same in both states.
     */
    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            itemBtn.setTextColor(getResources().getColor(com.evrirex.ui.component.R.color.COLOR_333333));
            itemBtn.setTypeface(null, Typeface.BOLD);
            tvBottomRed.setVisibility(View.VISIBLE);
        }else {
            tvBottomRed.setVisibility(View.INVISIBLE);
            itemBtn.setTextColor(getResources().getColor(com.evrirex.ui.component.R.color.COLOR_999999));
            itemBtn.setTypeface(null, Typeface.NORMAL);
        }
    }
}
