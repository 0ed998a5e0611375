/*
 * List variant of the filter popup: it supplies the popup layout and the id of the filter view
 * inside it, which the base constructor reads before it builds the popup window.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class CustomLinearFilterPop extends CustomBaseFilterPop {

    public CustomLinearFilterPop(@NonNull Context context) {
        this(context, null);
    }

    public CustomLinearFilterPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLinearFilterPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getListResId() {
        // Must name a view in the layout below that is a BaseFilterView, since the base class
        // assigns the lookup to that type.
        return R.id.linear_course_view;
    }

    @Override
    protected int getFilterPopupLayout() {
        return R.layout.view_pop_filter_list;
    }
}
