/*
 * Renders one coupon row in a list and sends click and show tracking events for it. The
 * constructor loads the two status drawables once and picks the tracking page name. initViews and
 * bindListener attach to the inflated row, and each updateViews stores the bound CouponEntity that
 * both click listeners read. Price, threshold and expiry texts are shown or hidden by whether
 * their values are empty. Colours and the status icon follow the used and out-of-date flags, and a
 * click opens the course tab only when both flags are true.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.CouponEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * <p/>
 * 现金劵Item
 */

public class CashCouponItem implements AdapterItemInterface<CouponEntity> {

    TextView tvCouponPrice, tvCouponCode, tvExpireDate, tvConponName, tvOperationText;
    ImageView ivCouponStatus;
    RelativeLayout rlCouponItemMain;

    /**
     * Tracking page name: "all" by default, "available" when the constructor gets page type "1".
     */
    private String pageName = "all";

    /**
     * Set on each updateViews; the click listeners read it, so they act on the entity last bound
     * to this row.
     */
    CouponEntity mCouponEntity;

    Context mContext;

    Drawable outDateDraw;//已过期
    Drawable usedDraw;//已使用


    public CashCouponItem(Context context, String pageType) {
        mContext = context;
        if ("1".equals(pageType)) {
            pageName = "available";
        }
        outDateDraw = context.getResources().getDrawable(R.drawable.personals_list_yiguoqi_icon_normal);
        usedDraw = context.getResources().getDrawable(R.drawable.personals_list_yishiyong_icon_normal);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cash_coupon;
    }

    @Override
    public void initViews(View root) {
        tvCouponPrice = (TextView) root.findViewById(R.id.tv_item_cash_price);
        tvCouponCode = (TextView) root.findViewById(R.id.tv_item_cash_tip);
        tvExpireDate = (TextView) root.findViewById(R.id.tv_item_cash_expire_date);
        tvConponName = (TextView) root.findViewById(R.id.tv_item_cash_name);
        tvOperationText = (TextView) root.findViewById(R.id.tv_item_cash_operation_text);
        ivCouponStatus = (ImageView) root.findViewById(R.id.iv_item_cash_coupon_status);
        rlCouponItemMain = (RelativeLayout)root.findViewById(R.id.rl_item_cash_coupon_title);
    }

    @Override
    public void bindListener() {
        rlCouponItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the title click with the page name, the coupon id, and "general" when
                // the coupon type is "255", otherwise "category".
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_21_003), pageName, mCouponEntity.getRealCouponId(), "255".equals(mCouponEntity.getType())?"general":"category");
                couponOnEvent();
            }
        });

        tvOperationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_21_004), pageName, mCouponEntity.getRealCouponId(), "255".equals(mCouponEntity.getType())?"general":"category");
                couponOnEvent();
            }
        });
    }

    private void couponOnEvent() {
        //立即使用
        if (mCouponEntity.isOutDateFlag() && mCouponEntity.isUsedFlag()) {
            MainEnter.gotoHomeSelectCourseTab(mContext);
        }
    }

    @Override
    public void updateViews(CouponEntity couponEntity, int pos, Object objTag) {
        mCouponEntity = couponEntity;
        // Runs on every bind, so a row bound again reports another show event.
        XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_21_001), couponEntity.getRealCouponId());
        if (TextUtils.isEmpty(mCouponEntity.getCouponName())) {
            tvConponName.setVisibility(View.GONE);
        } else {
            tvConponName.setVisibility(View.VISIBLE);
            tvConponName.setText(mCouponEntity.getCouponName());
        }

        // Hides the price when there is no discount and the price is empty or "0"; a discount
        // alone is enough to show it.
        if (TextUtils.isEmpty(mCouponEntity.getDiscount()) &&
                (TextUtils.isEmpty(mCouponEntity.getCouponPrice()) || "0".equals(mCouponEntity.getCouponPrice()))) {
            tvCouponPrice.setVisibility(View.GONE);
        } else {
            SpannableString ss;
            // Falls back to the cash form whenever the discount is empty, even if the reduce type
            // is not REDUCE_TYPE_NUMBER. For price "50" the text is "¥50" with only the "¥" at
            // 16dp.
            if (mCouponEntity.getReduceType() == CouponEntity.REDUCE_TYPE_NUMBER || TextUtils.isEmpty(mCouponEntity.getDiscount())) {
                //现金券,带￥符号
                ss = new SpannableString("¥" + couponEntity.getCouponPrice());
                ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                ss = new SpannableString(mCouponEntity.getDiscount() + "折");
                // Enlarges only the last character; discount "8.5" gives "8.5折" with "折" at 16dp.
                ss.setSpan(new AbsoluteSizeSpan(16, true), ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvCouponPrice.setVisibility(View.VISIBLE);
            tvCouponPrice.setText(ss);
        }

        if (TextUtils.isEmpty(mCouponEntity.getPriceLimitTip()) || "0".equals(mCouponEntity.getPriceLimitTip())) {
            // INVISIBLE rather than GONE, so the threshold line keeps its space; threshold "100"
            // would read "满100可用".
            tvCouponCode.setVisibility(View.INVISIBLE);
        } else {
            tvCouponCode.setVisibility(View.VISIBLE);
            tvCouponCode.setText("满" + couponEntity.getPriceLimitTip() + "可用");
        }

        if (!TextUtils.isEmpty(couponEntity.getExpireDate())) {
            tvExpireDate.setVisibility(View.VISIBLE);
            tvExpireDate.setText(couponEntity.getExpireDate() + " 到期");
        } else {
            tvExpireDate.setVisibility(View.GONE);
        }

        // Both flags true draws the row in the active colours; any other combination greys every
        // text.
        if (couponEntity.isOutDateFlag() && couponEntity.isUsedFlag()) {
            tvCouponPrice.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            tvConponName.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            tvExpireDate.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvCouponCode.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvOperationText.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
        } else {
            tvCouponPrice.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvConponName.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvExpireDate.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvCouponCode.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvOperationText.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
        }
        ivCouponStatus.setVisibility(View.VISIBLE);
        // The used check comes first, so a coupon that is both used and out of date shows the used
        // icon; the icon is hidden only when both flags are true.
        if (!couponEntity.isUsedFlag()) {
            ivCouponStatus.setBackgroundDrawable(usedDraw);
        } else if (!couponEntity.isOutDateFlag()) {
            ivCouponStatus.setBackgroundDrawable(outDateDraw);
        } else {
            ivCouponStatus.setVisibility(View.GONE);
        }


    }
}
