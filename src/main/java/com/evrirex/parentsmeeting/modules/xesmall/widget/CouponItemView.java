/*
 * Shows a course's coupon row, with a title and one red label per named coupon, and opens a coupon
 * list when tapped. The owner calls onBind with a CourseDetailEntity. onBind stores the entity and
 * course id, hides the row when the entity or its coupon module is missing, fills the title and
 * labels, and reports a show event. A tap goes through LoginClickListener to showCouponListPager,
 * which reads the same stored entity to build a CouponListPager and report a click event. A tap
 * before any bind that supplies a course id does nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CouponListPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponModuleEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;

import java.util.List;

/**
 * @description：优惠券选择条目
 */
public class CouponItemView extends LinearLayout {

    private TextView tvCouponTitle;
    private LinearLayout couponLabel;
    private View view;

    private Context context;
    private String courseId;
    /**
     * Last entity passed to onBind, possibly null. showCouponListPager, getBizType and both
     * tracking calls read it.
     */
    private CourseDetailEntity courseDetailEntity;

    public CouponItemView(Context context) {
        this(context, null);
    }

    public CouponItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout under this LinearLayout and returns
        // this view itself, so the click listener below covers the whole row.
        view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_item_view, this, true);
        tvCouponTitle = view.findViewById(R.id.tv_xesmall_detail_coupon_title);
        couponLabel = view.findViewById(R.id.ll_xesmall_detail_coupon_label);

        view.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                showCouponListPager();
            }
        });
    }

    public void showCouponListPager() {
        // There is nothing to open until onBind has supplied a non-empty course id.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        String grand = courseDetailEntity == null ? "" : courseDetailEntity.getGradeId();
        // getSubjectId() is joined with an empty string to turn it into text. With no entity,
        // grade and subject are both empty strings.
        String subjectId = courseDetailEntity == null ? "" : courseDetailEntity.getSubjectId() + "";
        // The pager is constructed here and not kept in a field.
        new CouponListPager(context, courseId, grand, subjectId, getBizType());
        CouponModuleEntity couponModule = courseDetailEntity == null ? null : courseDetailEntity.getCouponModule();
        // The click event carries the grade, subject, course id and the coupon ids joined by
        // underscores.
        XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_047), grand, subjectId,
                courseId, getCouponIds(couponModule));
    }

    public void onBind(CourseDetailEntity courseDetail) {
        // Stored before the null check, so later taps and getBizType see the cleared entity.
        this.courseDetailEntity = courseDetail;
        if (courseDetail == null) {
            this.setVisibility(GONE);
            return;
        }
        courseId = courseDetail.getCourseID();
        CouponModuleEntity couponModule = courseDetail.getCouponModule();
        // A course without a coupon module shows no row at all.
        if (couponModule == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        String title = couponModule.getTitle();
        tvCouponTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        setCouponLabel(couponModule);

        XrsBury.showBury(getResources().getString(R.string.course_show_02_03_037), courseId, getCouponIds(couponModule), getBizType());
    }

    private void setCouponLabel(CouponModuleEntity couponModule) {
        // Cleared first, so binding again replaces the labels instead of adding to them.
        couponLabel.removeAllViews();
        List<CouponListEntity> list = couponModule.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        for (CouponListEntity couponItemEntity : list) {
            String title = couponItemEntity.getTitle();
            // A coupon without a title gets no label, but its id is still counted by getCouponIds.
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            TextView tvLabel = new TextView(this.context);
            tvLabel.setBackgroundResource(R.drawable.xesmall_details_youhuiquan_img);
            tvLabel.setTextColor(this.context.getResources().getColor(R.color.COLOR_E02727));
            // setTextSize with a plain float uses sp units.
            tvLabel.setTextSize(10);
            tvLabel.setPadding(XesDensityUtils.dp2px(6), 0, XesDensityUtils.dp2px(6), 0);
            tvLabel.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Checking the child count rather than the loop index puts the 12dp gap only between
            // labels that were actually added. For example, if the first coupon has no title, the
            // second one still sits flush left.
            if (couponLabel.getChildCount() > 0) {
                params.setMargins(XesDensityUtils.dp2px(12), 0, 0, 0);
            }
            tvLabel.setLayoutParams(params);
            tvLabel.setText(title);

            couponLabel.addView(tvLabel);
        }
    }

    /**
     * Joins the ids of all non-null coupons with underscores, so ids 11 and 22 give "11_22". A
     * missing module or an empty list gives an empty string.
     */
    private String getCouponIds(CouponModuleEntity couponModule) {
        if (couponModule == null) {
            return "";
        }
        List<CouponListEntity> couponList = couponModule.getList();
        if (couponList == null || couponList.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < couponList.size(); i++) {
            CouponListEntity couponEntity = couponList.get(i);
            if (couponEntity == null) {
                continue;
            }
            // A separator is written only once the builder already holds text, so the result never
            // starts with an underscore.
            if (!TextUtils.isEmpty(sb)) {
                sb.append("_");
            }
            sb.append(couponEntity.getId());
        }
        return String.valueOf(sb);
    }

    /**
     * Converts the stored entity's business course type to a name through CourseTypeConvert. With
     * no entity it passes an empty string.
     */
    private String getBizType() {
        String courseType = courseDetailEntity != null ? courseDetailEntity.getBizCourseType() + "" : "";
        return CourseTypeConvert.getCourseTypeNameByCourseType(courseType);
    }
}
