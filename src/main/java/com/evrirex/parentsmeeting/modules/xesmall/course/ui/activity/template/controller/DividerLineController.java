/*
 * Inflates a static divider layout; it has no data to bind and identifies itself with id 809.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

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

public class DividerLineController extends TemplateController {

	public static Factory FACTORY = new Factory<DividerLineController>() {
		@Override
		public DividerLineController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycleOwner) {
			return new DividerLineController(context);
		}
	};

	public DividerLineController(Context context) {
		super(context);
	}

	@Override
	public View onCreateView(Context context, ViewGroup viewGroup) {
		View view = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_divider_line, viewGroup, false);
		setControllerRootView(view);
		return view;
	}

	/**
	 * Does nothing because the divider layout carries no data.
	 */
	@Override
	public void onBindData(View view, TemplateEntity templateEntity, int i) {

	}

	@Override
	public int getControllerId() {
		return 809;
	}
}
