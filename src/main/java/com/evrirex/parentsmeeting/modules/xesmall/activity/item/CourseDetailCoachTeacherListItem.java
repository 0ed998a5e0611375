/*
 * Renders one coach-teacher entry in a RecyclerView list of teachers; isShowView claims the
 * entries whose type is 7 or 4. initView resizes the item's card and caches its child views in
 * fields, and convert then writes into those cached views. The adapter therefore has to call
 * initView before convert for the same holder. For home-tutor courses that have a description, a
 * click notifies the optional OnTeacherClickListener, opens the description as a URL through the
 * Browser module route and records an analytics event. Every click, whatever the branch, is then
 * reported to the Sensors Data click tracker.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CircleImageView;

public class CourseDetailCoachTeacherListItem implements RItemViewInterface<CourseMallTeacherEntity> {
	private Context mContext;
	private CircleImageView civCoachTeacherHead;
	private TextView tvCoachTeacherName;
	private TextView tvCoachTeacherTip;
	private TextView tvCoachSurplus;
	private ImageView ivArrow;          //点击箭头

	public CourseDetailCoachTeacherListItem(Context context) {
		this.mContext = context;
	}

	public OnTeacherClickListener getOnTeacherClickListener() {
		return onTeacherClickListener;
	}

	public void setOnTeacherClickListener(OnTeacherClickListener onTeacherClickListener) {
		this.onTeacherClickListener = onTeacherClickListener;
	}

	/**
	 * Optional; onClick checks it for null before using it.
	 */
	private OnTeacherClickListener onTeacherClickListener;

	@Override
	public int getItemLayoutId() {
		return R.layout.item_coursedetail_teacher_coach;
	}

	@Override
	public boolean isShowView(CourseMallTeacherEntity item, int position) {
		// Entries of any other type are left for other item views in the same adapter.
		return item.getType() == 7 || item.getType() == 4;
	}

	@Override
	public void initView(ViewHolder holder, int position) {
		//为了动态修改卡片大小
		View convertView = holder.getConvertView();
		// The cast assumes the item sits directly in a RecyclerView; any other parent's
		// LayoutParams would throw a ClassCastException here.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) convertView.getLayoutParams();
		int otherTeacherWith = ScreenUtils.getScreenWidth()-SizeUtils.Dp2Px(mContext,30f+1f);
		// Positions 0 to 2 are the screen width minus 11dp, with a 20dp left margin. Later
		// positions are the screen width minus 31dp with no left margin. Every item gets an 8dp
		// right margin.
		params.width = (position<3)? ScreenUtils.getScreenWidth()-SizeUtils.Dp2Px(mContext,11f):otherTeacherWith;
		params.rightMargin = SizeUtils.Dp2Px(mContext,8f);
		params.leftMargin = (position<3)?SizeUtils.Dp2Px(mContext,20f):0;
		convertView.setLayoutParams(params);

		civCoachTeacherHead = holder.getConvertView().findViewById(R.id.civ_xesmall_detail_teacher_coach_headimg);
		tvCoachTeacherName = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_coach_name);
		tvCoachTeacherTip = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_coach_tip);
		tvCoachSurplus = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_coach_surplus);
		ivArrow = holder.getConvertView().findViewById(R.id.iv_xesmall_detail_teacher_coach_arrows);
	}

	@Override
	public void convert(ViewHolder holder, final CourseMallTeacherEntity entity, int position) {
		//加载辅导老师的头像
		ImageLoader.with(ContextManager.getApplication())
				.load(entity.getTeacherImg())
				.placeHolder(R.drawable.bg_head_teacher_china)
				.error(R.drawable.bg_head_teacher_china)
				.into(civCoachTeacherHead);
		//家教课程使用家教课程的老师名称
		String teacherName;
		if (entity.isExcTeacherCourse()){
			teacherName = mContext.getString(R.string.xesmall_exc_teacher_course_teacher_name);
		}else {
			teacherName = entity.getTeacherName();
		}

		tvCoachTeacherName.setText(teacherName);
		// Hidden first so that a reused view does not keep a previous entry's surplus text; it is
		// shown again below only for non-home-tutor entries with a surplus value.
		tvCoachSurplus.setVisibility(View.GONE);

		// The arrow appears under the same condition that onClick uses to open the description, so
		// it marks exactly the items whose tap does something.
		if (entity.isExcTeacherCourse() && !TextUtils.isEmpty(entity.getDescription())){
			ivArrow.setVisibility(View.VISIBLE);
		}else {
			ivArrow.setVisibility(View.GONE);
		}

		if (entity.isExcTeacherCourse()){
			//家教课程显示家教课程的老师说明
			tvCoachTeacherTip.setText(mContext.getString(R.string.xesmall_exc_teacher_course_teacher_description));
		}else {
			//否则有剩余名额时显示剩余名额
			if (!TextUtils.isEmpty(entity.getSurplusPerson())) {
				tvCoachSurplus.setVisibility(View.VISIBLE);
				tvCoachSurplus.setText(entity.getSurplusPerson());
			}
		}

		// A new listener is installed on every bind; it captures this call's final entity, so a
		// reused view always acts on its current entry.
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (!TextUtils.isEmpty(entity.getDescription()) && entity.isExcTeacherCourse()){
					//告知自己的父布局
					if (onTeacherClickListener!=null){
						onTeacherClickListener.onClick(entity);
					}

					//家教课程跳转到h5页面，显示家教老师介绍
					Bundle bundle = new Bundle();
					// The description is passed as the page URL, together with the isToken flag
					// and the courseDetail source tag.
					bundle.putString("url", entity.getDescription());
					bundle.putBoolean("isToken", true);
					bundle.putString("whichActivity", "courseDetail");
					EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
					UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003029), entity.getTeacherId(), entity.getCourseId());
				}
				// This call runs for every click, whether or not the branch above opened a page.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
