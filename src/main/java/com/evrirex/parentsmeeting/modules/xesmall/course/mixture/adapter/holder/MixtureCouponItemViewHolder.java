/*
 * Binds one coupon card. For the face value it builds a styled price string with a smaller
 * discount character or currency symbol, loaded from a bundled font and drawn in fake bold. It
 * fills the condition, validity and title texts and shows either a claim button or a claimed icon
 * based on status. Taps on the button go to the OnCouponClickListener given to the constructor.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.OnCouponClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;

public class MixtureCouponItemViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final OnCouponClickListener listener;
    /**
     * The font is loaded from assets once per holder in the constructor and reused on every bind.
     */
    private final Typeface xesTypeface;
    private ImageView iv_left_bg;
    private TextView price;
    private TextView condition;
    private ImageView iv_right_bg;
    private TextView title;
    private TextView tv_subtitle;
    private ImageView iv_got;
    private TextView tv_take;
    private TextView categoryNameText;

    public MixtureCouponItemViewHolder(View view, Context context, OnCouponClickListener listener) {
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
        categoryNameText = view.findViewById(R.id.categoryNameText);
        Typeface xesTypeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        this.xesTypeface = xesTypeface;
    }

    public void initData(final CouponListEntity couponListEntity) {

        // A null entity returns without touching any view, so the card keeps whatever it showed
        // before.
        if (couponListEntity != null) {
            String moneyIcon = couponListEntity.getMoneyIcon();
            String faceText = couponListEntity.getFaceText();
            if (!TextUtils.isEmpty(faceText)) {
                if (TextUtils.isEmpty(moneyIcon)) {//打折的优惠券'折'字体变小
                    // Only a trailing discount character is shrunk. For example "8折" has length 2,
                    // so the 0.43 span covers index 1 to 2 and the "8" keeps full size.
                    if (faceText.endsWith("折")) {
                        SpannableString spannableString = new SpannableString(faceText);
                        RelativeSizeSpan span = new RelativeSizeSpan(0.43f);
                        spannableString.setSpan(span, faceText.length() - 1, faceText.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        price.setText(spannableString);
                    } else {
                        price.setText(faceText);
                    }
                } else {//不打折的优惠券设置'￥'符号变小
                    // The symbol is prefixed and shrunk. For example, with a one-character symbol
                    // and "50", the 0.6 span covers index 0 to 1 of the three-character string.
                    String str = moneyIcon + faceText;
                    SpannableString spannableString = new SpannableString(str);
                    RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
                    spannableString.setSpan(span, 0, moneyIcon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    price.setText(spannableString);
                }
            } else {
                price.setText("");
            }
            // Font and fake bold are applied on every bind, including when the price is empty.
            price.setTypeface(xesTypeface);
            TextPaint tp = price.getPaint();
            tp.setFakeBoldText(true);
            String reduceText = couponListEntity.getReduceText();
            // Each text field maps null or empty to "", so a recycled card never shows the
            // previous coupon's text.
            condition.setText(TextUtils.isEmpty(reduceText) ? "" : reduceText);
            String couponName = couponListEntity.getName();
            String validDate = couponListEntity.getValidDate();
            tv_subtitle.setText(TextUtils.isEmpty(validDate) ? "" : validDate);
            tv_subtitle.setTypeface(xesTypeface);

            // Status 2 shows the claimed icon in place of the claim button.
            if (couponListEntity.getStatus() == 2) {//领取状态
                tv_take.setVisibility(View.GONE);
                iv_got.setVisibility(View.VISIBLE);
            } else {
                tv_take.setVisibility(View.VISIBLE);
                iv_got.setVisibility(View.GONE);
                String buttonText = couponListEntity.getButtonText();
                tv_take.setText(TextUtils.isEmpty(buttonText) ? "" : buttonText);
            }
            // With a category name, the label is shown and the title's first line is indented by
            // 43dp, while its later lines start at the left edge.
            if (!TextUtils.isEmpty(couponListEntity.getCategory_name())) {
                categoryNameText.setText(couponListEntity.getCategory_name());
                categoryNameText.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(TextUtils.isEmpty(couponName) ? "" : couponName);
                // INCLUSIVE_EXCLUSIVE with a span over the whole string makes the indent apply to
                // the full title.
                spannableString.setSpan(new LeadingMarginSpan.Standard(XesDensityUtils.dp2px(43), 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                title.setText(spannableString);
            } else {
                categoryNameText.setVisibility(View.GONE);
                title.setText(couponName);
            }

            // The status is checked again on tap, so a coupon that is already claimed or a missing
            // listener makes the tap a no-op.
            tv_take.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    //status = 2 领取状态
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

}
