/*
 * Renders the header row above the course-time choices, using the same layout as
 * EnglishCourseSelectItem. Each bind shows fixed grey column titles for time/date and course name,
 * hides the checkbox, and sets a 40dp height and a grey background. The entity passed in is not
 * read.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.CourseActivateDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.EnglishCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class EnglishCourseEmptySelectItem implements AdapterItemInterface<EnglishCourseEntity.EnglishCourseSelect> {
    Context context;
    CourseActivateDialog dialog;
    View root;
    CheckBox cbCourseTime;
    TextView tvCourseTimeTitle;
    TextView tvCourseTimeMon;

    public EnglishCourseEmptySelectItem(Context context, CourseActivateDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_course_select_time;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        cbCourseTime = root.findViewById(R.id.cb_study_center_english_select_course_time);
        tvCourseTimeTitle = root.findViewById(R.id.tv_study_center_english_select_course_time_title);
        tvCourseTimeMon = root.findViewById(R.id.tv_study_center_english_select_course_time_mon);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(EnglishCourseEntity.EnglishCourseSelect entity, int position, Object objTag) {
        // Height is 40dp in pixels, e.g. density 3.0 gives 120px. Layout params are reassigned
        // only when the height differs, so repeat binds skip a relayout. Relies on root already
        // having layout params.
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        int height = (int) (40 * XesScreenUtils.getScreenDensity());
        if (layoutParams.height != height) {
            layoutParams.height = height;
            root.setLayoutParams(layoutParams);
        }
        root.setBackgroundResource(R.color.COLOR_F9F9F9);
        // INVISIBLE rather than GONE keeps the checkbox's space, so the titles sit where the texts
        // of the selectable rows do.
        cbCourseTime.setVisibility(View.INVISIBLE);
        // An empty listener makes the row clickable but has a tap do nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvCourseTimeTitle.setText("时间/日期");
        tvCourseTimeMon.setText("课程名称");
        tvCourseTimeTitle.setTextColor(UIUtil.getColor(R.color.COLOR_666666));
        tvCourseTimeMon.setTextColor(UIUtil.getColor(R.color.COLOR_666666));
    }
}
