/*
 * Renders a static divider section in the course detail template. The factory creates each
 * controller from the context alone, and onCreateView inflates the divider layout and registers it
 * as the controller's root view. onBindData does nothing, so the divider looks the same whatever
 * entity is bound.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

/**
 * 素养--课程标签统一化
 * 课详-分割线-控制器
 */
public class SuYangDividerLineController extends TemplateController {
    /**
     * Ignores the entity, fragment and lifecycle owner; every call returns a new divider
     * controller.
     */
    public static Factory FACTORY = new Factory<SuYangDividerLineController>() {

        @Override
        public SuYangDividerLineController get(Context context, CourseDetailMallEntity entity,
                Fragment fragment, LifecycleOwner lifecycleOwner) {
            return new SuYangDividerLineController(context);
        }
    };

    public SuYangDividerLineController(Context context) {
        super(context);
    }

    @Override
    public int getControllerId() {
        // Fixed id 809, distinct from the description controller's 808.
        return 809;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_divider_line,
                parent, false);
        // Registers the inflated layout as the root view before returning it, as the description
        // controller also does.
        setControllerRootView(inflate);
        return inflate;
    }

    @Override
    public void onBindData(View itemView, TemplateEntity data, int pos) {

    }
}
