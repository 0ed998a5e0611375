/*
 * Shows the current price and a short course description line for price entries, which are
 * construct type 2 and of class PriceIntroductionEntity. The constructor loads a font from the app
 * assets once, and every bind applies it to the price view. The price text is the server's resale
 * text when present; otherwise it is the integer resale value with a smaller currency sign in
 * front. The description joins the reminder time and the count description, and its view is hidden
 * when both are empty.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.PriceIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

public class SuYangPriceItem extends CourseInstructBaseItem {

    private final Typeface xesTypeface;

    public SuYangPriceItem(Context context) {
        // The font is loaded once per item instance rather than on every bind.
        xesTypeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
    }

    /**
     * 当前价格
     */
    private TextView tvCurrentPrice;
    /**
     * 课程数量描述
     */
    private TextView tvCourseNumber;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_price;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 2;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCurrentPrice = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_bottom_current_price);
        tvCourseNumber = holder.getConvertView().findViewById(R.id.tv_course_details_course_number);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        // For any other entity type the views keep whatever they showed before.
        if (introductionItemBaseEntity instanceof PriceIntroductionEntity) {

            setPrice((PriceIntroductionEntity)introductionItemBaseEntity);
        }
    }

    /**
     * 设置现价以及课程数量描述
     * @param priceIntroductionEntity 数据项
     */
    private void setPrice(PriceIntroductionEntity priceIntroductionEntity) {
        if (priceIntroductionEntity == null) {
            return;
        }
        int currentPrice = priceIntroductionEntity.getResale();
        String resaleText = priceIntroductionEntity.getResaleText();

        tvCurrentPrice.setTypeface(xesTypeface);
        // Non-empty resale text takes precedence over the numeric price.
        if (!TextUtils.isEmpty(resaleText)) {
            tvCurrentPrice.setText(resaleText);
        } else {
            // Example: resale 199 gives ¥199, and the span over index 0 to 1 shrinks only the ¥
            // sign to 70% of the text size.
            SpannableString currentPriceSpan = new SpannableString("¥" + currentPrice);
            currentPriceSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrentPrice.setText(currentPriceSpan);
        }

        StringBuilder descriptionBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(priceIntroductionEntity.getReminderTime())) {
            descriptionBuilder.append(priceIntroductionEntity.getReminderTime());
        }

        String numDesc = priceIntroductionEntity.getNumDesc();
        if (!TextUtils.isEmpty(numDesc)) {
            // The dot separator is added only when both parts exist: reminder time A and count B
            // give A·B, while B alone gives B.
            if (!TextUtils.isEmpty(descriptionBuilder)) {
                descriptionBuilder.append("·");
            }
            descriptionBuilder.append(numDesc);
        }
        // With neither part present the view is hidden. It is set back to VISIBLE explicitly
        // because a reused row may have been hidden by an earlier bind.
        if (TextUtils.isEmpty(descriptionBuilder)) {
            tvCourseNumber.setVisibility(View.GONE);
        } else {
            tvCourseNumber.setVisibility(View.VISIBLE);
            tvCourseNumber.setText(descriptionBuilder);
        }
    }
}
