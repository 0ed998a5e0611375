/*
 * Renders the course name and schedule row of a course introduction list and reports its show
 * event. The row is chosen for entities whose construct type is 1. initView caches the holder's
 * views in fields, and convert later fills them, so initView must run on the same holder first.
 * The parent's top margin is taken from the hasGroup and hasCoupon flags as they stand when
 * convert runs, so their setters have to be called before binding for the spacing to change.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseDescriptionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.util.SquareBracketUtil;

public class CourseDescriptionItem extends CourseInstructBaseItem {
    private Context mContext;
    private TextView tvCourseName;
    private TextView tvCourseSchedul;
    CourseDescriptionEntity mCourseDescriptionEntity;

    /**
     * Together with hasGroup this picks the top margin of rl_parent: 23dp with both group and
     * coupon, 13dp with group only, 10dp with coupon only, and 0 with neither.
     */
    private boolean hasCoupon;
    private boolean hasGroup;
    private RelativeLayout rl_parent;

    public CourseDescriptionItem(Context mContext, CourseDetailMallEntity courseDetailMallEntity) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_desc;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

        // These views live in fields rather than in the holder, so each later convert writes into
        // whatever views were found here last.
        tvCourseName = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_coursename);
        tvCourseSchedul = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_schedule);
        rl_parent = holder.getConvertView().findViewById(R.id.rl_parent);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof CourseDescriptionEntity) {
            CourseDescriptionEntity courseDescriptionEntity = (CourseDescriptionEntity) introductionItemBaseEntity;
            mCourseDescriptionEntity = courseDescriptionEntity;
            // The entity is also kept in mCourseDescriptionEntity, then the view is filled and the
            // show event is sent, one event per bind.
            setCourseBaseInfo(courseDescriptionEntity);

            // 埋点
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    /**
     * 设置课程基本信息
     */
    private void setCourseBaseInfo(final CourseDescriptionEntity entity) {
        // The text is cleared before append, so a recycled view does not keep the course name from
        // its previous bind.
        tvCourseName.setText("");
        SpannableString spannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), entity.getCourseName());
        tvCourseName.append(spannableString);
        // A null or empty course time hides the schedule line with GONE, so it also takes up no
        // space.
        if (!TextUtils.isEmpty(entity.getCourseTime())) {
            tvCourseSchedul.setVisibility(View.VISIBLE);
            tvCourseSchedul.setText(entity.getCourseTime());
        } else {
            tvCourseSchedul.setVisibility(View.GONE);
        }
        // The margin is written into the existing layout params object of rl_parent.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_parent.getLayoutParams();

        if (hasGroup) {
            if (hasCoupon) {
                layoutParams.topMargin = XesDensityUtils.dp2px(23);
            } else {
                layoutParams.topMargin = XesDensityUtils.dp2px(13);
            }
        } else {
            if (hasCoupon) {
                layoutParams.topMargin = XesDensityUtils.dp2px(10);
            } else {
                layoutParams.topMargin = XesDensityUtils.dp2px(0);
            }
        }

    }


    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }
}
