/*
 * A filter item that inflates its own layout, finds the text button inside it and restyles it when
 * its selection changes. Selected items get white text, a heavier glyph stroke and one rounded
 * background. Unselected items get a brown text color, a lighter stroke and another background.
 * The mView and itemBtn fields it fills belong to FilterViewItem.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evrirex.ui.component.R;

public class TextFilterViewItem extends FilterViewItem {

    public TextFilterViewItem(Context context) {
        super(context);
    }

    public TextFilterViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextFilterViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_filter_hot_list_item;
    }

    @Override
    public void initView() {
        // Inflating with this as root attaches the layout's views as children of this item and
        // returns this item.
        mView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        itemBtn = (TextView) mView.findViewById(R.id.tv_study_center_selected_btn);
    }

    @Override
    public void setSelected(boolean selected) {
        // With FILL_AND_STROKE, the stroke width thickens the glyphs, so 1.2f reads as bolder than
        // the 1.0f used when unselected.
        if (selected) {
            itemBtn.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
            itemBtn.getPaint().setStrokeWidth(1.2f);
            itemBtn.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            // Context.getDrawable needs API level 21 or higher.
            setBackground(getContext().getDrawable(R.drawable.bg_corners_12_a56438));
        } else {
            itemBtn.setTextColor(Color.parseColor("#AB7E60"));
            itemBtn.getPaint().setStrokeWidth(1.0f);
            itemBtn.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            setBackground(getContext().getDrawable(R.drawable.bg_corners_12_fff4ed));
        }
    }
}
