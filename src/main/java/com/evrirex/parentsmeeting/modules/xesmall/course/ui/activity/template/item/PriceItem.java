/*
 * Renders the price line for introduction entries whose construct type is 2, switching between two
 * layouts. For a group course, convert shows the group price, the tag and the single-price text
 * and hides the regular price row. Otherwise it does the reverse and fills the regular price
 * through setPrice. Both paths apply the DIN-Medium typeface loaded once from assets in the
 * constructor. The view fields come from initView, which must run on the holder before convert.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.util.PriceUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.PriceIntroductionEntity;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 价格
 */
public class PriceItem extends CourseInstructBaseItem {

    private TextView tvCurrentPrice;
    /**
     * A single typeface instance serves every bind of this item, in both the group and the regular
     * branch.
     */
    private final Typeface xesTypeface;
    private LinearLayout ll_price;
    private TextView tv_group_price;
    private TextView tv_group_tag;
    private TextView tv_single_price;


    public PriceItem(Context mContext) {
        xesTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Medium.otf");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_price;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 2;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCurrentPrice = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_bottom_current_price);
        ll_price = holder.getConvertView().findViewById(R.id.ll_price);
        tv_group_price = holder.getConvertView().findViewById(R.id.tv_group_price);
        tv_group_tag = holder.getConvertView().findViewById(R.id.tv_group_tag);
        tv_single_price = holder.getConvertView().findViewById(R.id.tv_single_price);


    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof PriceIntroductionEntity) {
            PriceIntroductionEntity priceIntroductionEntity = (PriceIntroductionEntity) introductionItemBaseEntity;
            // Every bind sets all four visibilities, so a recycled holder never keeps views shown
            // from the other mode.
            if (priceIntroductionEntity.isGroup()) {//是拼团课
                tv_group_price.setVisibility(View.VISIBLE);
                tv_group_tag.setVisibility(View.VISIBLE);
                tv_single_price.setVisibility(View.VISIBLE);
                ll_price.setVisibility(View.GONE);
                tv_group_price.setTypeface(xesTypeface);
                // The integer group price is turned into a string and handed to PriceUtil, with
                // the ¥ symbol as a separate argument.
                PriceUtil.setPrice(tv_group_price, "¥", String.valueOf(priceIntroductionEntity.getGroupPrice()));
                // Example: original text T and resale 299 give T：¥299, using a full-width colon.
                tv_single_price.setText(priceIntroductionEntity.getOriginalText() + "：¥" + priceIntroductionEntity.getResale());

            } else {
                tv_group_price.setVisibility(View.GONE);
                tv_group_tag.setVisibility(View.GONE);
                tv_single_price.setVisibility(View.GONE);
                ll_price.setVisibility(View.VISIBLE);
                setPrice(priceIntroductionEntity);
            }
        }
    }

    private void setPrice(PriceIntroductionEntity priceIntroductionEntity) {
        if (priceIntroductionEntity == null) {
            return;
        }
        // Priority: a non-empty resaleText is shown verbatim; failing that, a positive group
        // price; failing that, the resale value, even when it is zero.
        int resale = priceIntroductionEntity.getResale();
        int groupPrice = priceIntroductionEntity.getGroupPrice();
        String resaleText = priceIntroductionEntity.getResaleText();
        tvCurrentPrice.setTypeface(xesTypeface);
        if (!TextUtils.isEmpty(resaleText)) {
            tvCurrentPrice.setText(resaleText);
        } else if (groupPrice > 0) {//拼团价
            // Example: groupPrice 99 gives ¥99. The span covers only index 0, so just the ¥
            // renders at 70% size.
            SpannableString spannableString = new SpannableString("¥" + groupPrice);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
            spannableString.setSpan(relativeSizeSpan, 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrentPrice.setText(spannableString);
        } else {//售价
            // Reached when groupPrice is zero or negative, so a resale of 0 shows ¥0.
            SpannableString spannableString = new SpannableString("¥" + resale);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
            spannableString.setSpan(relativeSizeSpan, 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrentPrice.setText(spannableString);
        }

        StringBuilder promotion = new StringBuilder();
        if (!TextUtils.isEmpty(priceIntroductionEntity.getReminderTime())) {//促销
            promotion.append(priceIntroductionEntity.getReminderTime());
        }
        String numDesc = priceIntroductionEntity.getNumDesc(); //数量
        if (!TextUtils.isEmpty(numDesc)) {
            if (!TextUtils.isEmpty(promotion)) {
                promotion.append("·");
            }
            promotion.append(numDesc);
        }
    }
}
