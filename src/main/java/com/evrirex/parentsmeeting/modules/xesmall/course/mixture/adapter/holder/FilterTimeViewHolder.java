/*
 * Binds one day or time filter group. A title shows the group name, and the options are laid out
 * in rows that wrap. The holder builds its day adapter once and, on each bind, gives it the base
 * holder's listener and the new group, then refreshes it. It keeps the latest wrapper and group in
 * fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureDayAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.FilterListWrapperEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.MixtureCartFilterView;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter.BaseFilterViewHolder;

public class FilterTimeViewHolder extends BaseFilterViewHolder<FilterListWrapperEntity, MixtureCartFilterView.OnItemSelectListener> {

    private MixtureDayAdapter dayAdapter;
    /**
     * Wrapper from the most recent initData call; it is null until the first bind.
     */
    private FilterListWrapperEntity filterListWrapper;
    /**
     * Option group taken from the wrapper's siftModuleDTO on each bind and passed to the day
     * adapter.
     */
    private MixtureFilterBean.SiftModuleDTO list;
    private View view_line;
    TextView tv_select_day;
    RecyclerView recycler_day;

    public FilterTimeViewHolder(View view, Context context) {
        super(view);
        tv_select_day = view.findViewById(R.id.tv_select_day);
        recycler_day = view.findViewById(R.id.recycler_day);
        view_line = view.findViewById(R.id.view_line);
        // A row direction with WRAP and FLEX_START puts options left to right and moves them onto
        // a new line when the width runs out, with rows aligned to the start.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        recycler_day.setLayoutManager(manager);
        dayAdapter = new MixtureDayAdapter(context);
        recycler_day.setAdapter(dayAdapter);
    }

    @Override
    public void showBottomLine(boolean isShowLine) {
        if (isShowLine) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(FilterListWrapperEntity filterListWrapper) {
        this.filterListWrapper = filterListWrapper;
        this.list = filterListWrapper.siftModuleDTO;
        // The listener is set before the data and the refresh, so the redrawn items use the
        // current callback.
        dayAdapter.setListener(listener);
        tv_select_day.setText(list.getName());
        dayAdapter.setList(list);
        dayAdapter.notifyDataSetChanged();
    }

}
