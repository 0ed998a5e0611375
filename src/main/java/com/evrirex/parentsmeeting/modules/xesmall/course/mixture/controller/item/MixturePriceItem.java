/*
 * Shows the current price row for construct type 2. The constructor loads a typeface from the
 * app's assets once per instance. setPrice applies it to the price TextView cached by initView
 * each time a MixturePriceIntroductionEntity is bound. A ready-made price text from the entity
 * wins over the raw price; without one, the price is drawn with a smaller currency sign.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePriceIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

public class MixturePriceItem extends CourseInstructBaseItem {
    /**
     * Loaded once in the constructor, so later binds reuse it instead of reading the font file
     * each time.
     */
    private final Typeface xesTypeface;
    private TextView tvCurrentPrice;

    public MixturePriceItem(Context context) {
        xesTypeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mixture_detail_instruction_price;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 2;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCurrentPrice = holder.getConvertView().findViewById(R.id.currentPrice);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof MixturePriceIntroductionEntity) {
            MixturePriceIntroductionEntity introductionEntity = (MixturePriceIntroductionEntity) introductionItemBaseEntity;
            setPrice(introductionEntity);
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    private void setPrice(MixturePriceIntroductionEntity priceIntroductionEntity) {
        if (priceIntroductionEntity == null) {
            return;
        }
        String resale = priceIntroductionEntity.getResale();
        String resaleText = priceIntroductionEntity.getResaleText();
        tvCurrentPrice.setTypeface(xesTypeface);
        // Any non-empty resaleText is shown as it is, and resale is then ignored.
        if (!TextUtils.isEmpty(resaleText)) {
            tvCurrentPrice.setText(resaleText);
        } else {
            SpannableString spannableString = new SpannableString("¥" + resale);
            // The span covers index 0 to 1, which is the yen sign only. For a resale of "99" the
            // text is "¥99", with the sign at 70% of the size of the digits.
            spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrentPrice.setText(spannableString);
        }
    }
}
