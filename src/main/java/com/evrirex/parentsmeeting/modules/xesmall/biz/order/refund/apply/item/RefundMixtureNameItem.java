/*
 * Shows a returned product's name, optionally preceded by its tag drawn as a rounded badge image.
 * The context-only constructor inflates the layout into this frame and finds the text view;
 * setItemData then builds one spannable from the tag and the name and sets it on that view.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductReturnInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.util.SquareBracketUtil;
import com.evrirex.ui.widget.CenterAlignImageSpan;

/**
 * 类介绍: 混合名称条目
 */
public class RefundMixtureNameItem extends FrameLayout {
    /**
     * Found during inflation in initView and written by setItemData.
     */
    private TextView tvProductName;

    public RefundMixtureNameItem(@NonNull Context context) {
        super(context);
        initView();
    }

    public RefundMixtureNameItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //初始化UI
    private void initView() {
        // Inflating with this as the root attaches the layout to the frame, so convertView is this
        // view and findViewById searches the inflated children.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_refund_mixture_name_layout, this);
        tvProductName = convertView.findViewById(R.id.tvProductName);
    }

    public void setItemData(ProductReturnInfoEntity.ReturnListEntity itemData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String productTag = itemData.getProductTag();
        if (!TextUtils.isEmpty(productTag)) {
            // These are color resource ids, not resolved colors; they are passed to
            // DrawUtil.create as they are.
            int bgColor = R.color.COLOR_FF8E00;
            int txtColor = R.color.COLOR_FFFFFF;
            int radius = 4;
            // Tablets get a badge padding of 5; other devices get 2.
            int padding = DeviceUtils.isTablet(getContext()) ? 5 : 2;
            Drawable drawable = DrawUtil.create(productTag, bgColor, txtColor, radius, padding);
            CenterAlignImageSpan spanImg = new CenterAlignImageSpan(drawable);
            SpannableString txtTag = new SpannableString(productTag);
            // The span covers the whole tag text, so the badge replaces those characters; no
            // separator is appended before the name.
            txtTag.setSpan(spanImg, 0, productTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(txtTag);
        }
        String productName = itemData.getProductName();
        if (!TextUtils.isEmpty(productName)) {
            // The name goes through SquareBracketUtil using the application context rather than
            // this view's context.
            CharSequence square = SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), productName);
            builder.append(square);
        }
        // If both tag and name are empty, the empty builder is set, which clears any earlier text.
        tvProductName.setText(builder);
    }
}
