/*
 * A filter option view that inflates its layout into itself and exposes the button text view, so
 * callers can set its text and switch its selected look. All three constructors lead into the
 * three-argument one, so initView runs once per instance.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class FilterViewTeacherItem extends RelativeLayout {

    public TextView itemBtn;
    private View mView;

    public FilterViewTeacherItem(Context context) {
        this(context, null);
    }

    public FilterViewTeacherItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterViewTeacherItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_content_good_teacher_item_view, this);
        itemBtn = mView.findViewById(R.id.tv_study_center_selected_btn);
    }

    /**
     * Only swaps the button's text colour and background between two resource sets. super is not
     * called, so the view's own isSelected state is left unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            itemBtn.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
            itemBtn.setBackground(getResources().getDrawable(R.drawable.shape_rc_f93834_20dp));
        } else {
            itemBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));
            itemBtn.setBackground(getResources().getDrawable(R.drawable.bg_corners_16dp_ffffff));
        }
    }

    public void initData(String text){
        itemBtn.setText(text);
    }

    /**
     * Works the same as initData but returns this so the call can be chained.
     */
    public FilterViewTeacherItem setData(String text) {
        itemBtn.setText(text);
        return this;
    }
}
