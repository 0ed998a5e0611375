/*
 * Binds one course entity into a list row whose layout shows a badge-prefixed course name, sale
 * count, price, three optional titles and a term-count line. The adapter first asks isShowView
 * whether this item type applies, then initView caches the row's TextViews in fields, then convert
 * stores the entity in mEntity and fills each view. setCourseName and setCoursePrice read mEntity
 * and the cached views, so they only work after initView has run and convert has set the entity.
 * The name is built as a SpannableStringBuilder in which image spans act as inline badges ahead of
 * the plain course name.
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
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CourseSelectIndexSubjectPagerItem implements RItemViewInterface<CourseDetailEntity> {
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
     * courseType is only read by isLiteracyCourse, where the value 3 switches the name badge to
     * the course-type style.
     */
    public CourseSelectIndexSubjectPagerItem(Context context, int courseType) {
        this.mContext = context;
        this.courseType = courseType;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_select_synchronization;
    }

    @Override
    public boolean isShowView(CourseDetailEntity t, int position) {
        // Only entities whose live type equals 1 are claimed by this item type; others are left
        // for the adapter's other item views.
        return t.getLiveType() == 1;
    }

    public boolean isLiteracyCourse() {
        return courseType == 3;
    }

    /**
     * Each call overwrites the cached view fields, so they always refer to the holder most
     * recently initialised; convert relies on this having run for the same holder.
     */
    @Override
    public void initView(ViewHolder helper, int position) {
        tvCourseName = helper.getView(R.id.tv_item_course_synchronization_name);
        tvSecondTitle = helper.getView(R.id.tv_item_course_synchronization_second_title);
        tvBuyCount = helper.getView(R.id.tv_item_course_synchronization_appointment_original_price);
        tvDiscount = helper.getView(R.id.tv_item_course_synchronization_discount);
        tvClassCount = helper.getView(R.id.tv_item_course_synchronization_class_count);
        tvCoursePrice = helper.getView(R.id.tv_item_course_synchronization_price);
        tvThreeTitle = helper.getView(R.id.tv_item_course_synchronization_three_title);
    }

    @Override
    public void convert(ViewHolder helper, final CourseDetailEntity entity, int positon) {
        // mEntity must be assigned before the helper calls below, since setCourseName and
        // setCoursePrice read only the field, not the parameter.
        mEntity = entity;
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

    /**
     * 设置课程名称
     */
    private void setCourseName() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Exactly one of three badge styles is used: literacy courses get a single type badge,
        // otherwise a whole-year course gets one "年" badge, otherwise each term flag may add its
        // own badge.
        if (isLiteracyCourse()) {
            String typeDesc = mEntity.getTypeDesc();
            // The badge background colour and the fallback label both depend on isLiveCourse, so a
            // live course with no type description gets the "直播" text on the COLOR_F13232
            // background.
            int colorBackground = mEntity.isLiveCourse()
                    ? mContext.getResources().getColor(R.color.COLOR_F13232)
                    : mContext.getResources().getColor(R.color.COLOR_FF6E24);
            if (TextUtils.isEmpty(typeDesc)) {
                typeDesc = mEntity.isLiveCourse() ? "直播" : "录播";
            }
            Drawable term = BusinessUtils.createDrawable(typeDesc, colorBackground, mContext.getResources().getColor(R.color.white));
            VericalImageSpan span = new VericalImageSpan(term);
            // The span covers characters 0 to 2, so the drawable replaces the two placeholder
            // letters and the trailing space stays visible as a gap after the badge.
            SpannableString spa = new SpannableString("lv ");
            spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spa);
        } else if (mEntity.isTermAll()) {
            Drawable term = BusinessUtils.createTermDrawable("年");
            VericalImageSpan span = new VericalImageSpan(term);
            SpannableString spa = new SpannableString("ni ");
            spa.setSpan(span, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spa);
        } else {
            // Counts how many of the four term flags are set; for example, summer and autumn give
            // 2 and produce two badges in summer, autumn, winter, spring order, while 3 or 4 set
            // terms, or none, produce no term badges at all.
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
        Drawable subject = BusinessUtils.createSubjectDrawable(mEntity.getSubjectName());
        // The subject badge is optional; when createSubjectDrawable returns null, nothing is
        // appended for the subject.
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
        // The course name is appended without spans, so it keeps the TextView's own style after
        // the badges.
        builder.append(mEntity.getCourseName());
        tvCourseName.setText(builder);
    }

    /**
     * 加载课程价格
     */
    private void setCoursePrice() {
        // A price of exactly -1 uses INVISIBLE rather than GONE, so the price view keeps its
        // layout space while showing nothing.
        if (mEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // With a price string of "199" the text becomes "¥199"; the span over index 0 to 1
            // shrinks only the "¥" to 12dp (the true flag means dip units) and leaves the digits
            // at the view's size.
            SpannableString spanPrice = new SpannableString("¥" + mEntity.getCoursePriceStr());
            spanPrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanPrice);
            // A non-empty suffix is appended with its whole length at 12dp, matching the currency
            // sign.
            if (!TextUtils.isEmpty(mEntity.getSuffix())) {
                SpannableString spanSuffix = new SpannableString(mEntity.getSuffix());
                spanSuffix.setSpan(new AbsoluteSizeSpan(12, true), 0, spanSuffix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spanSuffix);
            }
            tvCoursePrice.setText(builder);
        }
    }
}
