/*
 * Row for a teacher filter module; it shows the module name and a horizontal list of the module's
 * options through TeacherSelectAdapter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.FilterListWrapper;

public class FilterTeacherViewHolder extends BaseFilterViewHolder<FilterListWrapper,CartFilterView.OnItemSelectListener> {
   private TextView tv_select_teacher;
   private RecyclerView recycler_teacher;
   private View view_line;
   /**
    * Created once per holder and reused; each bind swaps in the new module and listener, then
    * redraws.
    */
   private final TeacherSelectAdapter teacherAdapter;

    public FilterTeacherViewHolder(View itemView, Context context) {
        super(itemView);
        tv_select_teacher =itemView.findViewById(R.id.tv_select_teacher);
        recycler_teacher =itemView.findViewById(R.id.recycler_teacher);
        view_line =itemView.findViewById(R.id.view_line);
        // Horizontal and not reversed, so the options scroll sideways from the start.
        recycler_teacher.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        teacherAdapter = new TeacherSelectAdapter(context);
        recycler_teacher.setAdapter(teacherAdapter);
    }

    @Override
    public void showBottomLine(boolean showBottomLine) {
        // FilterAdapter passes false only for the last row, which hides the divider there.
        if (showBottomLine)
            view_line.setVisibility(View.VISIBLE);
        else
            view_line.setVisibility(View.GONE);
    }

    @Override
    public void initData(FilterListWrapper filterListWrapper) {
        tv_select_teacher.setText(filterListWrapper.siftModuleDTO.getName());
        teacherAdapter.setmData(filterListWrapper.siftModuleDTO);
        // The listener must already be set on this holder; FilterAdapter sets it just before
        // calling initData.
        teacherAdapter.setListener(listener);
        teacherAdapter.notifyDataSetChanged();
    }
}
