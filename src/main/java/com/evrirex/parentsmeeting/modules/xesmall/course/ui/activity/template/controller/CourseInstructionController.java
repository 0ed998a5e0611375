/*
 * Renders a course introduction section as a vertical RecyclerView whose rows are drawn by
 * delegates, and shows or restores a group background above it. The factory passes in the course
 * detail entity, onCreateView inflates the layout and records the inflated visibility of the group
 * background and the top margin of the background view, and onBindData uses those recorded values.
 * onCreateView must therefore run before onBindData. The first bind builds the adapter and
 * registers its delegates, later binds only swap the list, and every bind sets the background from
 * the price and coupon entries.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangServiceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.PriceIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.ActivityItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CouponItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseDescriptionItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.DeclarationItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.DiscountPriceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.GroupCopyItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.GroupingItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.OperationItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.PriceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.RepurchaseItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.TryStudyItem;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

/**
 * Describe：课程介绍模板
 */
public class CourseInstructionController extends TemplateController<CourseIntroductionEntity> {

	private RecyclerView recyclerView;
	RCommonAdapter<IntroductionItemBaseEntity> rCommonAdapter;
	private List<IntroductionItemBaseEntity> list;
	/**
	 * Screen width minus 24dp, set once in the constructor; on a 1080px screen at density 3 this
	 * is 1080 - 72 = 1008px.
	 */
	private final int imgWidth;
	private View ivGroupBg;
	private View view_bg;
	/**
	 * Visibility of the group background as inflated, captured in onCreateView so a non-group bind
	 * can put it back.
	 */
	private int ivGroupBgVisibility;
	/**
	 * Top margin of the background view as inflated, restored when the bound list has no group
	 * price entry.
	 */
	private int viewBgTopMargin;
	private CourseDetailMallEntity courseDetailMallEntity;

	/**
	 * Builds the controller from the context and course detail entity only; the fragment and
	 * lifecycle owner are ignored.
	 */
	public static Factory FACTORY = new Factory<CourseInstructionController>() {
		@Override
		public CourseInstructionController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycleOwner) {
			return new CourseInstructionController(context, courseDetailMallEntity);
		}
	};

	@Override
	public void onDestory() {
		super.onDestory();
	}

	public CourseInstructionController(Context context,CourseDetailMallEntity courseDetailMallEntity) {
		super(context);
		this.courseDetailMallEntity = courseDetailMallEntity;
		imgWidth = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(24);
	}

	@Override
	public View onCreateView(Context context, ViewGroup viewGroup) {
		View view = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_instruction, viewGroup, false);
		recyclerView = view.findViewById(R.id.rv_course_detail_controller_instruction);

		ivGroupBg = view.findViewById(R.id.iv_group_bg);
		view_bg = view.findViewById(R.id.view_bg);
		ivGroupBgVisibility = ivGroupBg.getVisibility();
		viewBgTopMargin = ((ViewGroup.MarginLayoutParams) view_bg.getLayoutParams()).topMargin;

		setControllerRootView(view);
		return view;
	}

	@Override
	public int getControllerId() {
		return 803;
	}

	@Override
	public void onBindData(View view, CourseIntroductionEntity courseIntroductionEntity, int i) {
		// Replaced on every bind; the adapter receives it below either at construction or through
		// updateData.
		list = courseIntroductionEntity.getItemList();

		int groupId;
		// Falls back to -1 when the course detail has no course message, so GroupCopyItem always
		// receives an int.
		if (courseDetailMallEntity.getCourseMsg() != null) {
			groupId = courseDetailMallEntity.getCourseMsg().getGroupId();
		} else {
			groupId = -1;
		}
		// The adapter and its delegates are created only on the first bind, so the group and
		// coupon flags on CourseDescriptionItem reflect the first list and are not recomputed on
		// later binds.
		if (rCommonAdapter == null) {

			rCommonAdapter = new RCommonAdapter<>(mContext, list);

			CourseDescriptionItem courseDescriptionItem = new CourseDescriptionItem(mContext, courseDetailMallEntity);
			//判断是否需要支持拼课或优惠券
			for (int i1 = 0; i1 < list.size(); i1++) {
				IntroductionItemBaseEntity introductionItemBaseEntity = list.get(i1);
				// Construct type 2 entries are cast to PriceIntroductionEntity; an entry of that
				// type with another class would throw ClassCastException.
				if (introductionItemBaseEntity.getConstructType() == 2) {
					PriceIntroductionEntity priceIntroductionEntity = (PriceIntroductionEntity) introductionItemBaseEntity;
					// Any one group price entry is enough to set hasGroup, and nothing here clears
					// it again.
					if (priceIntroductionEntity.isGroup()) {
						//需要支持拼课
						courseDescriptionItem.setHasGroup(true);
					}
				} else if (introductionItemBaseEntity.getConstructType() == 5) {
					// 有优惠券
					courseDescriptionItem.setHasCoupon(true);
				}
			}
			// All delegates are registered before the adapter is attached, so RCommonAdapter can
			// match every row's view type on the first layout.
			rCommonAdapter.addItemViewDelegate(courseDescriptionItem);
			rCommonAdapter.addItemViewDelegate(new PriceItem(mContext));
			rCommonAdapter.addItemViewDelegate(new DiscountPriceItem(mContext));
			rCommonAdapter.addItemViewDelegate(new GroupingItem(mContext, courseDetailMallEntity));
			rCommonAdapter.addItemViewDelegate(new CouponItem(mContext, courseDetailMallEntity));
			rCommonAdapter.addItemViewDelegate(new TryStudyItem(mContext, courseDetailMallEntity));
			rCommonAdapter.addItemViewDelegate(new RepurchaseItem(mContext, courseDetailMallEntity));
			rCommonAdapter.addItemViewDelegate(new SuYangServiceItem(mContext));
			GroupCopyItem groupCopyItem = new GroupCopyItem(mContext, groupId);
			rCommonAdapter.addItemViewDelegate(groupCopyItem);
			rCommonAdapter.addItemViewDelegate(new ActivityItem(mContext));

			rCommonAdapter.addItemViewDelegate(new DeclarationItem(mContext));
			rCommonAdapter.addItemViewDelegate(new OperationItem(mContext));

			recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			recyclerView.setAdapter(rCommonAdapter);
		}else {
			// Later binds keep the existing delegates and feed the new list to the same adapter.
			rCommonAdapter.updateData(list);
		}

		boolean isGroup = false;
		boolean isCoupon = false;
		// Unlike the loop above, isGroup takes the value of the last type 2 entry. For example, a
		// group entry followed by a non-group one gives false here but hasGroup true above.
		for (int i1 = 0; i1 < list.size(); i1++) {
			IntroductionItemBaseEntity introductionItemBaseEntity = list.get(i1);
			if (introductionItemBaseEntity.getConstructType() == 2) {
				PriceIntroductionEntity priceIntroductionEntity = (PriceIntroductionEntity) introductionItemBaseEntity;
				isGroup = priceIntroductionEntity.isGroup();
			}
			if (introductionItemBaseEntity.getConstructType() == 5) {
				isCoupon = true;
			}
		}
		// With no group, the background view and its margin return to their inflated state.
		if (isGroup) {
			ivGroupBg.setVisibility(View.VISIBLE);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view_bg.getLayoutParams();
			// The margin is 81dp when a coupon entry exists, otherwise 54dp; at density 3 that is
			// 243px or 162px.
			layoutParams.topMargin = isCoupon ? XesDensityUtils.dp2px(81) : XesDensityUtils.dp2px(54);
		} else {
			ivGroupBg.setVisibility(ivGroupBgVisibility);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view_bg.getLayoutParams();
			layoutParams.topMargin = viewBgTopMargin;
			view_bg.setLayoutParams(layoutParams);
		}
	}
}
