/*
 * Binds one class-schedule row in the cart. It shows the time range, the course name with a
 * subject badge, the plan name, an enrolled label and a clash tip, and picks the colors and
 * background from clashType. initView caches the row's views in fields, and convert then fills
 * them from one CartScheduleCourserEntity, so initView must run on a holder before convert.
 * isShowView always returns true, so every item uses this layout.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulecourse.CartScheduleCourserEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.widget.SpacingVericalImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class CartClassScheduleItem implements RItemViewInterface<CartScheduleCourserEntity> {
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvCourseName;
    private TextView tvSubName;
    private TextView tvCourseState;
    private TextView tvTag;
    private View vLine;
    private RelativeLayout rlContentLayout;
    private List<String> mProductList;
    /**
     * The selected product list is only stored here; no method in this class reads it.
     */
    public CartClassScheduleItem(List<String> selectProList) {
        this.mProductList = selectProList;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_class_shcedule;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvStartTime = holder.getConvertView().findViewById(R.id.tvStartTime);
        tvEndTime = holder.getConvertView().findViewById(R.id.tvEndTime);
        tvCourseName = holder.getConvertView().findViewById(R.id.tvCourseName);
        tvSubName = holder.getConvertView().findViewById(R.id.tvSubName);
        tvCourseState = holder.getConvertView().findViewById(R.id.tvCourseState);
        tvTag = holder.getConvertView().findViewById(R.id.tvTag);
        rlContentLayout = holder.getConvertView().findViewById(R.id.rlContentLayout);
        vLine = holder.getConvertView().findViewById(R.id.vLine);
    }

    @Override
    public void convert(ViewHolder holder, CartScheduleCourserEntity item, int position) {
        if (item == null) {
            return;
        }
        // Splitting with limit -1 keeps trailing empty parts: "08:00-09:30" gives "08:00" and
        // "09:30", and "08:00-" gives "08:00" and "". Without a hyphen, both views show the
        // unknown placeholder.
        if (!TextUtils.isEmpty(item.clashTime) && item.clashTime.contains("-")) {
            String[] time = item.clashTime.split("-", -1);
            tvStartTime.setText(time[0]);
            tvEndTime.setText(time[1]);
        } else {
            tvStartTime.setText("未知");
            tvEndTime.setText("未知");
        }

        // Both name views are reset on every path, so a recycled row cannot show a stale name when
        // clashProductInfo or planInfo is null.
        if (item.clashProductInfo != null) {
            tvCourseName.setText(getProductName(tvCourseName.getContext(), item));
            if (item.clashProductInfo.planInfo != null) {
                tvSubName.setText(item.clashProductInfo.planInfo.planName);
            } else {
                tvSubName.setText("");
            }
        } else {
            tvCourseName.setText("");
            tvSubName.setText("");
        }

        // Only status 3 shows the enrolled label. Any other status clears it.
        if (item.status == 3) {
            tvCourseState.setText("已报名");
        } else {
            tvCourseState.setText("");
        }

        tvTag.setText(item.clashTip);

        // Only clashType 0 and 1 set colors, the background and tag visibility. Any other value
        // leaves whatever styling this row's views had before.
        if (item.clashType == 1) {
            tvStartTime.setTextColor(Color.parseColor("#FFAA00"));
            tvEndTime.setTextColor(Color.parseColor("#FFAA00"));
            vLine.setBackgroundColor(Color.parseColor("#FFAA00"));
            rlContentLayout.setBackgroundResource(R.drawable.shape_mall_cart_class_schedule_conflict);
            // On the type-1 path the tag is hidden when the tip is empty, so no empty badge is
            // shown. Type 0 always hides the tag.
            tvTag.setVisibility(TextUtils.isEmpty(item.clashTip) ? View.GONE : View.VISIBLE);
        } else if (item.clashType == 0) {
            tvStartTime.setTextColor(Color.parseColor("#679EE7"));
            tvEndTime.setTextColor(Color.parseColor("#679EE7"));
            vLine.setBackgroundColor(Color.parseColor("#679EE7"));
            rlContentLayout.setBackgroundResource(R.drawable.shape_mall_cart_class_schedule_normal);
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a badge followed by the product name. The first two characters of "xk " are covered
     * by an image span drawn from the subject name, and the trailing space separates the badge
     * from the name. For example, subject "Math" and product "Algebra" give [Math badge] then "
     * Algebra".
     */
    private SpannableStringBuilder getProductName(Context context, CartScheduleCourserEntity item) {
        int iconMarginRight = XesDensityUtils.dp2px(1);
        SpannableStringBuilder productNameBuilder = new SpannableStringBuilder();
        if (item.clashProductInfo != null && !TextUtils.isEmpty(item.clashProductInfo.subjectName)) {
            Drawable drawableUserCourse = DrawUtil.createDrawable(item.clashProductInfo.subjectName, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.COLOR_E02727), ContextCompat.getColor(context, R.color.COLOR_E02727));
            // The margin is negative, converted from 1dp to pixels, and the span aligns the badge
            // to the bottom of the text line.
            SpacingVericalImageSpan spanUserCourse = new SpacingVericalImageSpan(drawableUserCourse, ImageSpan.ALIGN_BOTTOM, -iconMarginRight);
            SpannableString spannableStringUserCourse = new SpannableString("xk ");
            spannableStringUserCourse.setSpan(spanUserCourse, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            productNameBuilder.append(spannableStringUserCourse);
        }
        // With no subject name the result is just the product name with no badge.
        if (item.clashProductInfo != null) {
            productNameBuilder.append(item.clashProductInfo.productName);
        }
        return productNameBuilder;
    }

    @Override
    public boolean isShowView(CartScheduleCourserEntity item, int position) {
        return true;
    }
}
