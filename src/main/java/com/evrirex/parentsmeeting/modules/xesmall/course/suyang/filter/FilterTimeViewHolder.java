/*
 * Row for a time filter module; it shows the module name above the module's options, which
 * DayAdapter lays out as wrapping chips.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.FilterListWrapper;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangFilterBean;

public class FilterTimeViewHolder extends BaseFilterViewHolder<FilterListWrapper, CartFilterView.OnItemSelectListener> {

    TextView tv_select_day;
    RecyclerView recycler_day;
    DayAdapter dayAdapter;
    private View view_line;
    private FilterListWrapper filterListWrapper;
    private SuYangFilterBean.SiftModuleDTO list;

    public FilterTimeViewHolder(View itemView, Context context) {
        super(itemView);
        tv_select_day = itemView.findViewById(R.id.tv_select_day);
        recycler_day = itemView.findViewById(R.id.recycler_day);
        view_line = itemView.findViewById(R.id.view_line);

        // Flexbox lays the chips left to right, starts a new line when one is full, and packs them
        // at the start of each line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recycler_day.setLayoutManager(flexboxLayoutManager);

        dayAdapter = new DayAdapter(context);
        recycler_day.setAdapter(dayAdapter);
    }

    @Override
    public void showBottomLine(boolean showBottomLine) {
        // The divider is hidden only for the last row, as decided by FilterAdapter.
        if (showBottomLine)
            view_line.setVisibility(View.VISIBLE);
        else
            view_line.setVisibility(View.GONE);
    }

    @Override
    public void initData(FilterListWrapper filterListWrapper) {
        this.filterListWrapper = filterListWrapper;
        list = filterListWrapper.siftModuleDTO;
        // Hands on the listener that FilterAdapter set just before this call; DayAdapter reads it
        // when a chip is tapped.
        dayAdapter.setListener(listener);
        tv_select_day.setText(list.getName());
        // setList does not redraw, so the notify call that follows is what refreshes the chips
        // after a rebind.
        dayAdapter.setList(list);
        dayAdapter.notifyDataSetChanged();
    }
}
