/*
 * Binds one coupon entity to its row. It fills in the price text with a scaled currency sign or
 * discount suffix, the condition, name and validity lines, and either an action button or a taken
 * marker. Taps on the action button go to the OnCouponClickListener passed in by CouponAdapter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;

/**
 * 优惠券item布局
 */
public class CouponItemViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final CouponAdapter.OnCouponClickListener listener;
    private ImageView iv_left_bg;
    private TextView price;
    private TextView condition;
    private ImageView iv_right_bg;
    private TextView title;
    private TextView tv_subtitle;
    private ImageView iv_got;
    private TextView tv_take;
    /**
     * Loaded from assets once per holder and applied to the price and validity lines on each bind.
     */
    private final Typeface xesTypeface;

    public CouponItemViewHolder(View view, Context context, CouponAdapter.OnCouponClickListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        iv_left_bg = view.findViewById(R.id.iv_left_bg);
        price = view.findViewById(R.id.price);
        condition = view.findViewById(R.id.condition);
        iv_right_bg = view.findViewById(R.id.iv_right_bg);
        title = view.findViewById(R.id.title);
        tv_subtitle = view.findViewById(R.id.tv_subtitle);
        iv_got = view.findViewById(R.id.iv_got);
        tv_take = view.findViewById(R.id.tv_take);
        xesTypeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
    }

    public void initData(CouponListEntity couponListEntity) {
        if (couponListEntity == null) {
            return;
        }
        String moneyIcon = couponListEntity.getMoneyIcon();
        String faceText = couponListEntity.getFaceText();
        // Empty face text clears the price, so a reused row does not keep the previous coupon's
        // amount.
        if (TextUtils.isEmpty(faceText)) {
            price.setText("");
        } else {
            if (TextUtils.isEmpty(moneyIcon)) {
                //没有金额符号
                if (faceText.endsWith("折")) {
                    SpannableString spannableString = new SpannableString(faceText);
                    spannableString.setSpan(new RelativeSizeSpan(0.43f), faceText.length() - 1, faceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    price.setText(spannableString);
                } else {
                    price.setText(faceText);
                }
            } else {
                // With a money sign, the sign goes before the face text and is shrunk to 60%; for
                // "¥" + "100" only the first character renders smaller.
                SpannableString spannableString = new SpannableString(moneyIcon + faceText);
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, moneyIcon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                price.setText(spannableString);
            }
        }
        price.setTypeface(xesTypeface);
        price.getPaint().setFakeBoldText(true);

        // Each text field falls back to an empty string, so a recycled row does not show text from
        // an earlier coupon.
        String reduceText = couponListEntity.getReduceText();
        condition.setText(TextUtils.isEmpty(reduceText) ? "" : reduceText);
        String name = couponListEntity.getName();
        title.setText(TextUtils.isEmpty(name) ? "" : name);
        String validDate = couponListEntity.getValidDate();
        tv_subtitle.setText(TextUtils.isEmpty(validDate) ? "" : validDate);
        tv_subtitle.setTypeface(xesTypeface);
        // Status 2 hides the action button and shows the taken icon; every other status shows the
        // button with its text.
        if (couponListEntity.getStatus() == 2) {
            tv_take.setVisibility(View.GONE);
            iv_got.setVisibility(View.VISIBLE);
        } else {
            tv_take.setVisibility(View.VISIBLE);
            iv_got.setVisibility(View.GONE);
            String buttonText = couponListEntity.getButtonText();
            tv_take.setText(TextUtils.isEmpty(buttonText) ? "" : buttonText);
        }
        // The listener is set again on each bind so it captures the coupon now bound, not one from
        // an earlier use of the row.
        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponListEntity == null) {
                    return;
                }
                // A status-2 coupon never reaches the click callback.
                if (couponListEntity.getStatus() == 2) {
                    return;
                }
                if (listener != null) {
                    listener.onCouponClick(couponListEntity);
                }
            }
        });
    }
}
