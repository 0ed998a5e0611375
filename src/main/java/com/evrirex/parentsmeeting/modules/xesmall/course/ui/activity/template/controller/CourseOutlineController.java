/*
 * Shows a course outline section: a header title and subtitle, an outline page built from the
 * unit, and a footer "more" link. onCreateView caches the views, and onBindData fills the header,
 * rebuilds a CourseDetailUnitPager into the frame, sets up the footer link, and reports the
 * display through buryShow. The footer click opens the outline activity with the unit's course id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.SuYangDetailOutlineActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.page.CourseDetailUnitPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.UnitEntity;

public class CourseOutlineController extends TemplateController<UnitEntity> {

	private TextView tv_title;
	private TextView tv_sub_title;
	private FrameLayout outlineParent;
	private TextView tv_more;
	/**
	 * Context captured in the constructor, used to build the outline pager and to launch the
	 * outline activity from the footer click.
	 */
	private Context mContext;

	public static Factory FACTORY = new Factory<CourseOutlineController>() {
		@Override
		public CourseOutlineController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycleOwner) {
			return new CourseOutlineController(context);
		}
	};

	public CourseOutlineController(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View onCreateView(Context context, ViewGroup viewGroup) {
		View view = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_outline, viewGroup, false);
		tv_title = view.findViewById(R.id.tv_title);
		tv_sub_title = view.findViewById(R.id.tv_sub_title);
		outlineParent = view.findViewById(R.id.fl_outline_parent);
		tv_more = view.findViewById(R.id.tv_item_course_detail_bottom_load_more);
		setControllerRootView(view);
		return view;
	}

	@Override
	public int getControllerId() {
		return 806;
	}


	@Override
	public void onBindData(View view, final UnitEntity unit, int i) {
		TemplateEntity.HeaderMsg headerMsg = unit.getHeaderMsg();
		// With no header message, the title views keep whatever text and visibility they already
		// had.
		if (headerMsg != null) {
			if (!TextUtils.isEmpty(headerMsg.getTitle())) {
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText(headerMsg.getTitle());
			}else {
				tv_title.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(headerMsg.getSubTitle())) {
				tv_sub_title.setVisibility(View.VISIBLE);
				tv_sub_title.setText(headerMsg.getSubTitle());
			}else {
				tv_sub_title.setVisibility(View.GONE);
			}
		}
		// Clears the frame first so that rebinding replaces the previous pager instead of stacking
		// a second one.
		outlineParent.removeAllViews();
		CourseDetailUnitPager courseDetailUnitPager = new CourseDetailUnitPager(mContext, unit);
		outlineParent.addView(courseDetailUnitPager.getRootView());


		TemplateEntity.FooterMsg footerMsg = unit.getFooterMsg();
		// Text visibility depends only on the footer title, while the click below depends only on
		// the jump message, so the two are decided separately.
		if (footerMsg != null && !TextUtils.isEmpty(footerMsg.getTitle())) {
			tv_more.setVisibility(View.VISIBLE);
			tv_more.setText(footerMsg.getTitle());
		} else {
			tv_more.setVisibility(View.GONE);
		}
		if (footerMsg != null && footerMsg.getJumpMsg() != null) {
			tv_more.setOnClickListener(new OnUnDoubleClickListener() {
				@Override
				public void onUnDoubleClick(View v) {
					if (unit != null) {
						// The click uses the unit captured at bind time, not whatever is bound
						// later.
						SuYangDetailOutlineActivity.intentTo(mContext, unit.suYangCourseId, true, 200);
					}
				}
			});
		} else {
			// Clears the listener left by an earlier bind whose footer had a jump message.
			tv_more.setOnClickListener(null);
		}

		// Reports the display of this unit after the views are filled.
		buryShow(unit);
	}
}
