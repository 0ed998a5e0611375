/*
 * Binds one coupon card in the nested coupon list of the order-confirmation screen. initData lays
 * out the card from a CouponItem: spacing by its place in the list, the amount or discount with a
 * smaller unit part, the expiry line, and colours and visibility that depend on validity and group
 * type. setCourseName builds the title with an optional drawn label. Taps on a valid coupon go to
 * the shared OnCouponClickListener, and every bind also reports a show event through BuryUtil.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;

import java.util.List;

public class ConfirmCouponSubViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_left_bg;
    private TextView tvPrice;
    private TextView condition;
    private ImageView iv_right_bg;
    private TextView title;
    private TextView tv_subtitle;
    private final Context context;
    private final CouponSubAdapter.OnCouponClickListener listener;
    private ImageView ivChecked;
    private TextView tvValidReason;
    private Group group_invalid;
    private ConstraintLayout cl_content;
    private final String courseId;
    private TextView tv_discount_str;


    public ConfirmCouponSubViewHolder(View view, Context context, CouponSubAdapter.OnCouponClickListener listener, String courseId) {
        super(view);
        this.context = context;
        this.listener = listener;
        iv_left_bg = view.findViewById(R.id.iv_left_bg);
        tvPrice = view.findViewById(R.id.price);
        condition = view.findViewById(R.id.condition);
        iv_right_bg = view.findViewById(R.id.iv_right_bg);
        title = view.findViewById(R.id.title);
        tv_subtitle = view.findViewById(R.id.tv_subtitle);
        ivChecked = view.findViewById(R.id.iv_select);
        tvValidReason = view.findViewById(R.id.tv_invalid_des);
        group_invalid = view.findViewById(R.id.group_invalid);
        cl_content = view.findViewById(R.id.cl_content);
        tv_discount_str = view.findViewById(R.id.tv_discount_str);
        this.courseId = courseId;
    }

    /**
     * type is the group type from the outer list, and only 3 and 2 are told apart here. position
     * and data serve only to detect the last card.
     */
    public void initData(final CouponPayEntity.CouponItem couponItem, final int type, int position, List<CouponPayEntity.CouponItem> data) {

        //改变上下margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cl_content.getLayoutParams();
        // The last card gets no bottom margin and every other card gets 8dp. In a list of three,
        // positions 0 and 1 get 8dp and position 2 gets 0.
        if (position == data.size() - 1) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = XesDensityUtils.dp2px(8f);
        }
        //设置折扣值以及折字
        if (couponItem.getDiscountType() == 2) {
            //折扣
            String discountStr = couponItem.getDiscountValue();
            // Everything from the decimal point on is drawn at 62.5% size. For 8.5 the dot is at
            // index 1, so .5 shrinks and 8 stays full size. A value with no dot (index -1) or one
            // that starts with a dot (index 0) is not scaled.
            int dotIndex = discountStr.indexOf(".");
            SpannableString ss = new SpannableString(discountStr);
            if (dotIndex >0){
                ss.setSpan(new RelativeSizeSpan(0.625f),dotIndex, discountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvPrice.setText(ss);
            tv_discount_str.setText("折");
        } else {
            // Amount coupons get a currency sign in front of the value, and only that first
            // character is shrunk to 60%. The suffix is cleared so a recycled card does not keep
            // the discount suffix.
            SpannableString ss = new SpannableString("¥" + couponItem.getDiscountValue());
            ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ss);
            tv_discount_str.setText("");
        }

        condition.setText(couponItem.getThresholdText());
        String endTime = couponItem.getValidEndTime();
        // Every dash in the end time becomes a dot, so a-b-c reads a.b.c. An empty value is left
        // as it is.
        if (!TextUtils.isEmpty(endTime))
            endTime = endTime.replace("-", ".");
        tv_subtitle.setText("有效期至：" + endTime);
        boolean valid = couponItem.isValid();
        String invalidReason = valid ? "" : couponItem.getInvalidReason();
        if (valid) {
            // Valid coupons get a background chosen by type: type 3 uses one image and every other
            // type uses another. The check icon and expiry line stay visible.
            if (type == 3) {
                iv_left_bg.setImageResource(R.drawable.mall_icon_coupon_bg_orange);
            } else {
                iv_left_bg.setImageResource(R.drawable.mall_icon_coupon_bg_red);
            }
            title.setTextColor(context.getResources().getColor(R.color.COLOR_2E2D2D));
            ivChecked.setVisibility(View.VISIBLE);
            group_invalid.setVisibility(View.GONE);
            tv_subtitle.setVisibility(View.VISIBLE);
        } else {
            // Invalid coupons switch to the invalid background and the grey title and hide the
            // check icon and expiry line. The reason row appears only when a reason text exists.
            iv_left_bg.setImageResource(R.drawable.mall_icon_coupon_invalid);
            title.setTextColor(context.getResources().getColor(R.color.COLOR_ADADAD));
            ivChecked.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(invalidReason)) {
                tvValidReason.setText(invalidReason);
                group_invalid.setVisibility(View.VISIBLE);
            } else {
                group_invalid.setVisibility(View.GONE);
            }
            tv_subtitle.setVisibility(View.GONE);
        }
        setCourseName(title, couponItem.getCategoryDesc(), couponItem.getCouponName(), valid, type);
        //处理点击选择事件
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A tap selects only a valid coupon that has a listener. The listener gets the
                // coupon and its group type, and the check icon toggles at once. In any other case
                // the reason text is shown as a toast.
                if (valid && listener != null) {
                    listener.onCouponClick(couponItem, type);
                    ivChecked.setSelected(!ivChecked.isSelected());
                }else{
                    XesToastUtils.showToast(invalidReason);
                }
            }
        });
        // Runs on every bind, so each rebind replaces any local toggle with the model's isChecked
        // value.
        ivChecked.setSelected(couponItem.isChecked());
        // Reports an exposure each time the card is bound, with the course id, the type name and
        // the user coupon id.
        BuryUtil.show(R.string.show_02_07_024,courseId,getBuryShowNameByType(type),couponItem.getUserCouponId());
    }

    /**
     * Builds the title from an optional label followed by the coupon name. A non-empty subjectName
     * is drawn into a rounded, outlined drawable coloured by validity and type, laid over the
     * subject text as an image span, and followed by a space. With no subject, the title is the
     * name alone.
     */
    private void setCourseName(TextView tv, String subjectName, String courseName, boolean valid, int type) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(subjectName)) {
            DrawUtil.DrawProperty createDrawProperty = DrawUtil.createDrawProperty();
            createDrawProperty.setLabelAutoMeasureWidth(true);
            if (valid) {
                if (type == 3) {
                    createDrawProperty.setLabelStrokeColor(context.getColor(R.color.COLOR_FF8E00));
                    createDrawProperty.setLabelTextColor(context.getColor(R.color.COLOR_FF8E00));
                } else {
                    createDrawProperty.setLabelStrokeColor(context.getColor(R.color.COLOR_FC9B99));
                    createDrawProperty.setLabelTextColor(context.getColor(R.color.COLOR_F93834));
                }

            } else {
                createDrawProperty.setLabelStrokeColor(context.getColor(R.color.COLOR_ADADAD));
                createDrawProperty.setLabelTextColor(context.getColor(R.color.COLOR_ADADAD));
            }

            createDrawProperty.setLabelBackgroundColor(context.getColor(R.color.COLOR_FFFFFF));
            createDrawProperty.setLabelTextSize(10);
            createDrawProperty.setLabelText(subjectName);
            createDrawProperty.setLabelMeasureExtraWidth(10);
            createDrawProperty.setLabelTextHeight(16);
            createDrawProperty.setLabelStrokeWidth(1);
            createDrawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(4f));
            Drawable createDrawable = DrawUtil.createDrawable(createDrawProperty);

            SpannableString spannableString = new SpannableString(subjectName);
            VericalImageSpan vericalImageSpan = new VericalImageSpan(createDrawable);
            spannableString.setSpan(vericalImageSpan, 0, subjectName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            builder.append(" ");
        }
        builder.append(courseName);
        tv.setText(builder);
    }

    /**
     * Maps the group type to the name sent with the show event: 2 gives orders, 3 gives cash, and
     * any other type gives an empty string.
     */
    private String getBuryShowNameByType(int type){
        String result = "";
        switch (type) {
            case 2:
                result = "orders";
                break;
            case 3:
                result = "cash";
                break;
        }
        return result;
    }
}
