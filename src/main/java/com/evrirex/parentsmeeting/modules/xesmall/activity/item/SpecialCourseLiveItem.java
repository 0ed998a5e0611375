/*
 * Binds one course entity into a live-course list row. initViews looks up every child view once,
 * and updateViews fills them on each bind from the entity kept in mCourseHotEntity, which
 * setTeacherData and setCoursePrice then read. Every sale-state branch sets the visibility of all
 * the views it touches, so state left by an earlier bind of the same row does not carry over.
 * updateViews also writes back to the entity, turning a negative remaining count into "0".
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.List;

public class SpecialCourseLiveItem implements AdapterItemInterface<CourseMallEntity> {

    Activity mActivity;
    TextView tvCourseGroupname;
    TextView tvCourseName;
    TextView tvCoursePrice;
    ImageView ivMainTeacherImg;
    ImageView ivTutorTeacherImg;
    TextView tvHotMainTeacherName;
    TextView tvHotCoachName;
    TextView tvCourseHotPlaces;
    TextView tvStopReportDay;
    ImageView ivLimitIcon;
    /**
     * Entity of the current bind. updateViews assigns it first, before calling setTeacherData,
     * because that helper reads it rather than taking a parameter.
     */
    CourseMallEntity mCourseHotEntity;
    TextView tvLimitHint;
    TextView tvCoachTeacherHint; // 辅导老师文字提示
    ImageView ivCourseFull;     // 满员报名icon
    TextView  tvSecondTitle;    // 基于/围绕学习目标
    TextView  tvOriginalPrice;  // 原价

    public SpecialCourseLiveItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_specialcourse_list_live;
    }

    @Override
    public void initViews(View view) {
        tvCourseGroupname = (TextView)view.findViewById(R.id.tv_special_course_live_groupname);
        tvCourseName = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_course_name);
        tvCoursePrice = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_course_price);
        ivMainTeacherImg = (ImageView) view.findViewById(R.id.civ_item_course_mall_list_live_main_teacher_head_img);
        ivTutorTeacherImg = (ImageView) view.findViewById(R.id.civ_item_course_mall_list_live_tutor_teacher_head_img);
        tvHotMainTeacherName = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_main_teacher_name);
        tvHotCoachName = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_tutor_teacher_name);
        tvCourseHotPlaces = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_course_places);
        tvStopReportDay = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_course_stop_time);
        ivLimitIcon = (ImageView) view.findViewById(R.id.iv_item_course_mall_list_live_course_limit_date);
        tvLimitHint = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_course_limit_date_hint);
        tvCoachTeacherHint = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_tutor_teacher_name_hint);
        ivCourseFull = (ImageView) view.findViewById(R.id.iv_item_course_mall_list_live_course_full_report);
        tvSecondTitle = (TextView) view.findViewById(R.id.tv_item_course_mall_list_live_student_goal);
        tvOriginalPrice = (TextView)view.findViewById(R.id.tv_item_special_course_list_live_course_original_price);
    }

    @Override
    public void updateViews(CourseMallEntity mHotEntity, int position, Object object) {
        mCourseHotEntity = mHotEntity;
        tvCourseGroupname.setText(mCourseHotEntity.getGroupName());
        setTeacherData();
        tvCourseName.setText(mCourseHotEntity.getCourseName());
        // A null or empty second title uses GONE, so the line takes no space in the row.
        if (TextUtils.isEmpty(mCourseHotEntity.getSecondTitle())) {
            tvSecondTitle.setVisibility(View.GONE);
        }
        else {
            tvSecondTitle.setVisibility(View.VISIBLE);
            tvSecondTitle.setText(mCourseHotEntity.getSecondTitle());
        }
        //课程价格
        if (mCourseHotEntity.getCoursePrice() == -1) {
            // A price of -1 means there is no price to show. INVISIBLE, unlike the GONE used
            // elsewhere, still reserves the view's space.
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            // The size span covers index 0 to 1, which is only the "¥" sign, and draws it at 12dp
            // (the true flag selects dip units). For "¥99", only "¥" is drawn smaller and the
            // digits keep the TextView's size.
            SpannableString priceString = new SpannableString("¥"+mCourseHotEntity.getCoursePriceStr());
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            priceString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCoursePrice.setText(priceString);
        }

        // 课程特殊处理(满报, 限时抢购)
        if ("1".equals(mCourseHotEntity.getIsFull())) {                // 满报
            // isFull "1" is checked before the sale status, so a full course never shows the
            // limited-sale hint, even when its status is "2".
            ivCourseFull.setVisibility(View.VISIBLE);      // 满报icon
            tvHotCoachName.setVisibility(View.GONE);       // 辅导老师姓名隐藏
            tvCourseHotPlaces.setVisibility(View.GONE);    // 剩余人数隐藏
            ivTutorTeacherImg.setVisibility(View.GONE);    // 辅导老师头像隐藏
            tvCoachTeacherHint.setVisibility(View.GONE);   // 辅导老师说明隐藏
            ivLimitIcon.setVisibility(View.GONE);          // 限时抢购icon隐藏
            tvLimitHint.setVisibility(View.GONE);          // 限时抢购隐藏
        }
        else if ("2".equals(mCourseHotEntity.getCourseSaleStatus())) {         // 限时抢购
            // In the limited-sale branch the hint replaces the tutor details; remainPeople "5"
            // reads "限时抢购 仅剩5人". The clamp further down has not run yet, so this text uses the
            // value as received.
            tvHotCoachName.setVisibility(View.GONE);
            tvCourseHotPlaces.setVisibility(View.GONE);
            ivTutorTeacherImg.setVisibility(View.GONE);
            tvCoachTeacherHint.setVisibility(View.GONE);   // 辅导老师说明隐藏
            ivLimitIcon.setVisibility(View.VISIBLE);
            tvLimitHint.setVisibility(View.VISIBLE);
            tvLimitHint.setText(("限时抢购 仅剩" + mCourseHotEntity.getRemainPeople() + "人"));  // 仅剩*人
            ivCourseFull.setVisibility(View.GONE);
        }
        else {
            // Normal state: this shows again every view the two branches above may hide, and hides
            // both special icons.
            ivLimitIcon.setVisibility(View.GONE);
            tvLimitHint.setVisibility(View.GONE);
            tvHotCoachName.setVisibility(View.VISIBLE);
            tvCourseHotPlaces.setVisibility(View.VISIBLE);
            ivTutorTeacherImg.setVisibility(View.VISIBLE);
            tvCoachTeacherHint.setVisibility(View.VISIBLE);
            ivCourseFull.setVisibility(View.GONE);
        }

        //剩余名额
        if (!TextUtils.isEmpty(mCourseHotEntity.getRemainPeople())) {
            // The count must parse as an int. A negative value is rewritten to "0" on the entity
            // itself, so "-2" makes the row read "剩余0人". An empty or null value skips this check.
            if (Integer.parseInt(mCourseHotEntity.getRemainPeople()) < 0) {
                mCourseHotEntity.setRemainPeople("0");
            }
        }
        tvCourseHotPlaces.setText("剩余" + mCourseHotEntity.getRemainPeople() + "人");

        //截报时间
        if (TextUtils.isEmpty(mCourseHotEntity.getDeadTime())) {
            // With no deadline text, the whole view is hidden.
            tvStopReportDay.setVisibility(View.GONE);
        } else {

            String numboutStr = "";
            // Every run of digits in the deadline is collected and joined in order into
            // numboutStr.
            List<String> matches = RegexUtils.getMatches("(\\d+)", mCourseHotEntity.getDeadTime());
            if (matches != null && matches.size() > 0) {
                for (String st : matches) {
                    numboutStr += st;
                }
            }
            // 多段数字拼接后可能在原文中找不到,此时不做高亮
            if (TextUtils.isEmpty(numboutStr) || mCourseHotEntity.getDeadTime().indexOf(numboutStr) < 0) {
                tvStopReportDay.setText(mCourseHotEntity.getDeadTime());
            } else {
                // The joined digits are coloured from their first occurrence. For "剩3天", "3" sits
                // at index 1, so the span runs from 1 to 2.
                SpannableString ss = new SpannableString(mCourseHotEntity.getDeadTime());
                ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.COLOR_FF4343)),
                        mCourseHotEntity.getDeadTime().indexOf(numboutStr),
                        mCourseHotEntity.getDeadTime().indexOf(numboutStr) + numboutStr.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvStopReportDay.setText(ss);
            }
            tvStopReportDay.setVisibility(View.VISIBLE);
        }
        // This runs on every bind, including when the selling price is hidden.
        setCoursePrice(mCourseHotEntity);
    }


    /**
     * Strikes through the original price only when it is positive and above the selling price. A
     * price of 99 with an original of 199 shows "¥199" with a line through it. An original of 0,
     * or one equal to the price, hides the view with GONE.
     */
    private void setCoursePrice(CourseMallEntity dataItem) {
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        SpannableString originalPriceStr = new SpannableString("¥"
                + String.valueOf(dataItem.getCourseOrignPrice()));// 原价
        if (dataItem.getCourseOrignPrice() > 0
                && dataItem.getCoursePrice() < dataItem.getCourseOrignPrice()) {
            originalPriceStr.setSpan(new StrikethroughSpan(), 0,
                    originalPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.append(originalPriceStr);
            tvOriginalPrice.setText(contentBuilder);
            tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {
    }

    /**
     * Only the first teacher of each list is shown. An empty list clears that name and shows the
     * default avatar.
     */
    private void setTeacherData() {

        // isEmpty is called on both lists directly, so the entity must supply non-null lists.
        ArrayList<CourseMallTeacherEntity> mainTeacherList = mCourseHotEntity.getLstMainTeacher();

        if (!mainTeacherList.isEmpty()) {
            tvHotMainTeacherName.setText(mainTeacherList.get(0).getTeacherName());

            // The placeholder and error images are the same default avatar, so a slow or failed
            // load looks the same as an empty list.
            ImageLoader.with(mActivity)
                    .load(mainTeacherList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(ivMainTeacherImg);
        } else {
            tvHotMainTeacherName.setText("");
            ivMainTeacherImg.setImageResource(R.drawable.ic_default_head_square);
        }
        // This only fills the coach's name and avatar. Whether they are visible is decided
        // afterwards by the sale-state branches in updateViews.
        ArrayList<CourseMallTeacherEntity> coachTeacherList = mCourseHotEntity.getLstCoachTeacher();
        if (!coachTeacherList.isEmpty()) {
            tvHotCoachName.setText(coachTeacherList.get(0).getTeacherName());

            ImageLoader.with(mActivity)
                    .load(coachTeacherList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(ivTutorTeacherImg);
        } else {
            tvHotCoachName.setText("");
            ivTutorTeacherImg.setImageResource(R.drawable.ic_default_head_square);
        }
    }
}
