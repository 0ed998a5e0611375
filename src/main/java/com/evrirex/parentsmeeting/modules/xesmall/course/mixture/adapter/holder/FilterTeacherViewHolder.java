/*
 * Binds one teacher filter group. It shows the group name in a title and the group's options in a
 * horizontal list whose adapter is built once per holder and refilled on each bind. The selection
 * listener from the base holder is handed to that inner adapter, so picks made in the nested list
 * reach the filter view's callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTeacherAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.FilterListWrapperEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.MixtureCartFilterView;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter.BaseFilterViewHolder;

public class FilterTeacherViewHolder extends BaseFilterViewHolder<FilterListWrapperEntity, MixtureCartFilterView.OnItemSelectListener> {
    private TextView tv_select_teacher;
    private RecyclerView recycler_teacher;
    private View view_line;
    private final MixtureTeacherAdapter teacherAdapter;

    public FilterTeacherViewHolder(View itemView, Context context) {
        super(itemView);
        tv_select_teacher = itemView.findViewById(R.id.tv_select_teacher);
        recycler_teacher = itemView.findViewById(R.id.recycler_teacher);
        view_line = itemView.findViewById(R.id.view_line);

        // A horizontal layout, not reversed, so the teacher options scroll sideways within one
        // row.
        recycler_teacher.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        teacherAdapter = new MixtureTeacherAdapter(context);
        recycler_teacher.setAdapter(teacherAdapter);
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
        tv_select_teacher.setText(filterListWrapper.siftModuleDTO.getName());
        teacherAdapter.setmData(filterListWrapper.siftModuleDTO);
        teacherAdapter.setListener(listener);
        teacherAdapter.notifyDataSetChanged();
    }
}
