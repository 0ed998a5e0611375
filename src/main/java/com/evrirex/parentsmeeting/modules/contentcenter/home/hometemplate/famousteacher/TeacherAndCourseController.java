/*
 * Plugs the teacher-and-course section into the template framework. onCreateView inflates the
 * section layout, then hands the carousel its auto-play flag and lifecycle owner. onBindData binds
 * the entity, shows the header title only when it is non-empty, and records whether there is more
 * than one item, which getAutoPlayType reports. The host's resume and pause calls are forwarded to
 * the carousel, and FACTORY builds instances with a lifecycle owner.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class TeacherAndCourseController extends TemplateController<TeacherAndCourseSectionEntity> {
    private HomeTeacherAndCourseView teacherCourseView;
    /**
     * Stays null when the single-argument constructor is used, and is passed to the view as is.
     */
    private LifecycleOwner lifecycleOwner = null;

    public TeacherAndCourseController(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }

    public TeacherAndCourseController(Context context) {
        super(context);
    }

    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }

    private TextView tvColumnTitle;

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_center_template_home_teacher_course, null, false);
        teacherCourseView = (HomeTeacherAndCourseView) inflate.findViewById(R.id.cc_home_controller_teacher_course_view);
        // Copies the controller's auto-play flag at creation. setEnableAutoPlay keeps it in sync
        // afterwards.
        teacherCourseView.setAutoLoopEnable(isEnableAutoPlay());
        tvColumnTitle = (TextView) inflate.findViewById(R.id.tv_column_title);
        teacherCourseView.setLifecycleOwner(lifecycleOwner);

        return inflate;
    }

    private boolean isLoop = false;

    @Override
    public void onBindData(View view, TeacherAndCourseSectionEntity columnNormalEntity, int position) {
        if (columnNormalEntity != null && XesEmptyUtils.isNotEmpty(columnNormalEntity.getItemList())) {
            // Updated only for a non-empty list, so binding a null or empty entity keeps the
            // previous value.
            isLoop = columnNormalEntity.getItemList().size() > 1;
        }
        teacherCourseView.bindData(columnNormalEntity);
        if (columnNormalEntity != null && columnNormalEntity.getHeaderMsg() != null && !TextUtils.isEmpty(columnNormalEntity.getHeaderMsg().getTitle())) {
            tvColumnTitle.setText(columnNormalEntity.getHeaderMsg().getTitle());
            tvColumnTitle.setVisibility(View.VISIBLE);
        } else {
            tvColumnTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(TeacherAndCourseSectionEntity teacherAndCourseSectionEntity, int position, int pageStatus) {
        super.onViewAttachedToWindow(teacherAndCourseSectionEntity, position, pageStatus);

    }

    @Override
    public int getAutoPlayType() {
        // Returns 3 when the last non-empty bind had more than one item, and 1 otherwise.
        return isLoop ? 3 : 1;
    }

    public static TemplateController.Factory FACTORY = new TemplateController.Factory<TeacherAndCourseController>() {
        @Override
        public TeacherAndCourseController get(Context context, LifecycleOwner lifecycleOwner) {
            return new TeacherAndCourseController(context, lifecycleOwner);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Resume starts the carousel only when auto-play is enabled. Pause always stops it.
        if (teacherCourseView != null && isEnableAutoPlay()) {
            teacherCourseView.onResume();
        }
    }

    @Override
    public void setEnableAutoPlay(boolean enableAutoPlay) {
        super.setEnableAutoPlay(enableAutoPlay);
        // Uses teacherCourseView without a null check, so this must be called after onCreateView.
        teacherCourseView.setAutoLoopEnable(isEnableAutoPlay());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (teacherCourseView != null) {
            teacherCourseView.onPause();
        }
    }
}
