/*
 * Fills the same course row layout as the other course item, but through the AdapterItemInterface
 * calls: initViews looks up the TextViews once on the inflated row, and updateViews stores the
 * entity in mEntity and binds every field. setCourseName and setCoursePrice read mEntity and the
 * cached views, so updateViews must assign the entity before calling them. Unlike the other item,
 * this class has no live-type check and no course-type badge branch, and its subject badge is
 * built from the subject's full name.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseSelectLiteracySubjectPagerItem implements AdapterItemInterface<CourseDetailEntity> {
    /** 上下文 */
    Context mContext;
    /** 课程标题 */
    TextView tvCourseName;
    /** 购买数量 */
    TextView tvBuyCount;
    /** 中间标题 */
    TextView tvSecondTitle;
    /** 特惠价 */
    TextView tvDiscount;
    /** 分割好的班次列表 */
    TextView tvClassCount;
    /** 原价 */
    TextView tvOriginalPrice;
    /** 课程价格 */
    TextView tvCoursePrice;
    /** 第三个标题 */
    TextView tvThreeTitle;
    /** 实体类 */
    private CourseDetailEntity mEntity;
    private int courseType;

    /**
     * The constructor only stores the context and course type; no views exist until initViews
     * runs.
     */
    public CourseSelectLiteracySubjectPagerItem(Context context, int courseType) {
        this.mContext = context;
        this.courseType = courseType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_select_synchronization;
    }

    @Override
    public void initViews(View view) {
        tvCourseName = view.findViewById(R.id.tv_item_course_synchronization_name);
        tvSecondTitle = view.findViewById(R.id.tv_item_course_synchronization_second_title);
        tvBuyCount = view.findViewById(R.id.tv_item_course_synchronization_appointment_original_price);
        tvDiscount = view.findViewById(R.id.tv_item_course_synchronization_discount);
        tvClassCount = view.findViewById(R.id.tv_item_course_synchronization_class_count);
        tvCoursePrice = view.findViewById(R.id.tv_item_course_synchronization_price);
        tvThreeTitle = view.findViewById(R.id.tv_item_course_synchronization_three_title);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CourseDetailEntity obj, int position, Object payload) {
        // Set first because both helper methods read mEntity instead of taking the entity as a
        // parameter.
        mEntity = obj;
        //标题显示
        setCourseName();
        //购买数量
        if (TextUtils.isEmpty(mEntity.getSaleCount())) {
            tvBuyCount.setVisibility(View.GONE);
        } else {
            tvBuyCount.setVisibility(View.VISIBLE);
            tvBuyCount.setText(mEntity.getSaleCount());
        }
        //课程价格
        setCoursePrice();
        //中间标题
        if (TextUtils.isEmpty(mEntity.getSecondTitle())) {
            tvSecondTitle.setVisibility(View.GONE);
        } else {
            tvSecondTitle.setVisibility(View.VISIBLE);
            tvSecondTitle.setText(mEntity.getSecondTitle());
        }
        //特惠价
        if (TextUtils.isEmpty(mEntity.getDeadTime())) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setText(mEntity.getDeadTime());
            tvDiscount.setVisibility(View.VISIBLE);
        }
        //班次列表
        if (!TextUtils.isEmpty(mEntity.getTermCountDesc())) {
            tvClassCount.setText(mEntity.getTermCountDesc());
            tvClassCount.setVisibility(View.VISIBLE);
        } else {
            tvClassCount.setVisibility(View.GONE);
        }
        //第三个标题
        if (TextUtils.isEmpty(mEntity.getThreeTitle())) {
            tvThreeTitle.setVisibility(View.GONE);
        } else {
            tvThreeTitle.setVisibility(View.VISIBLE);
            tvThreeTitle.setText(mEntity.getThreeTitle());
        }
    }

    public boolean isLiteracyCourse() {
        return courseType == 3;
    }

    /**
     * 设置课程名称
     */
    private void setCourseName() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A whole-year course gets only the single "年" badge, and the per-term flags are then not
        // inspected at all.
        if (mEntity.isTermAll()) {
            Drawable term = BusinessUtils.createTermDrawable("年");
            VericalImageSpan span = new VericalImageSpan(term);
            // The image span replaces the first two placeholder characters; the third character, a
            // space, separates this badge from the next one.
            SpannableString spa = new SpannableString("ni ");
            spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spa);
        } else {
            // For example, a course flagged for winter only gives a count of 1 and one "寒" badge,
            // while three or four flagged terms, or none, add no term badges.
            int count = (mEntity.isTermSummer() ? 1 : 0) + (mEntity.isTermAutumn() ? 1 : 0)
                    + (mEntity.isTermWinter() ? 1 : 0) + (mEntity.isTermSpring() ? 1 : 0);
            if (count < 3 && count > 0) {
                if (mEntity.isTermSummer()) {
                    Drawable term = BusinessUtils.createTermDrawable("暑");
                    VericalImageSpan span = new VericalImageSpan(term);
                    SpannableString spa = new SpannableString("su ");
                    spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spa);
                }
                if (mEntity.isTermAutumn()) {
                    Drawable term = BusinessUtils.createTermDrawable("秋");
                    VericalImageSpan span = new VericalImageSpan(term);
                    SpannableString spa = new SpannableString("su ");
                    spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spa);
                }
                if (mEntity.isTermWinter()) {
                    Drawable term = BusinessUtils.createTermDrawable("寒");
                    VericalImageSpan span = new VericalImageSpan(term);
                    SpannableString spa = new SpannableString("su ");
                    spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spa);
                }
                if (mEntity.isTermSpring()) {
                    Drawable term = BusinessUtils.createTermDrawable("春");
                    VericalImageSpan span = new VericalImageSpan(term);
                    SpannableString spa = new SpannableString("ch ");
                    spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spa);
                }
            }
        }

        //绘制学科drawable
        Drawable subject = BusinessUtils.createSubjectDrawable(mEntity.getSubjectFullName());
        // When the factory returns null, no subject badge is added and the name may end up with no
        // badges at all.
        if (subject != null) {
            VericalImageSpan span = new VericalImageSpan(subject);
            SpannableString spa = new SpannableString("xk ");
            spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spa);
        }

        //前面有标签显示时 这里加个空格
        if (!TextUtils.isEmpty(builder)) {
            builder.append(" ");
        }
        builder.append(mEntity.getCourseName());
        tvCourseName.setText(builder);
    }

    /**
     * 加载课程价格
     */
    private void setCoursePrice() {
        // A price of exactly -1 hides the price with INVISIBLE, keeping its space in the row,
        // unlike the GONE used for the other fields.
        if (mEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The span from 0 to 1 covers only the "¥" prefix, so for a price string "88" the sign
            // renders at 12dp and "88" at the view's own size.
            SpannableString spanPrice = new SpannableString("¥" + mEntity.getCoursePriceStr());
            spanPrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanPrice);
            // An optional suffix after the price is shown at 12dp across its full length.
            if (!TextUtils.isEmpty(mEntity.getSuffix())) {
                SpannableString spanSuffix = new SpannableString(mEntity.getSuffix());
                spanSuffix.setSpan(new AbsoluteSizeSpan(12, true), 0, spanSuffix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spanSuffix);
            }
            tvCoursePrice.setText(builder);
        }
    }
}
