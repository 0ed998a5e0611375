/*
 * Binds one times-card entity to an order row. Flags set beforehand through chained setters decide
 * which parts show: the price, the original price, a returned marker, a welfare strip and a
 * give-away line. updateViews stores the entity in a field, and the welfare-strip click handler
 * from bindListener reads that field to open a welfare popup and send two show events. A click
 * therefore works only after a bind. Each flag starts false and fromType starts at 0 unless a
 * setter changes it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseCardWelfarePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.NumCardInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

public class OrderTimesCardItem implements AdapterItemInterface<NumCardInfoEntity> {

    /**
     * fromType value that puts the returned marker close to the corner and is the only case that
     * shows the give-away line.
     */
    public static final int TYPE_FROM_ORDER_LIST = 1;
    private Context context;

    /**
     * Entity from the latest updateViews call. The welfare click handler reads it, so it is null
     * until the first bind.
     */
    private NumCardInfoEntity numCardInfoEntity;

    private boolean showWelfare;
    private boolean showPrice;
    private boolean showOriginPrice;
    private boolean showAction;
    private boolean showReturn;
    private int fromType;
    /**
     * Passed as is to the welfare show event. It stays null unless the constructor that takes an
     * order number is used.
     */
    private String orderNum;

    /**
     * Same as passing showWelfare false.
     */
    public OrderTimesCardItem(Context context) {
        this(context, false);
    }

    public OrderTimesCardItem(Context context, String orderNum) {
        this(context, false);
        this.orderNum = orderNum;
    }

    public OrderTimesCardItem(Context context, boolean showWelfare) {
        this.context = context;
        this.showWelfare = showWelfare;
    }

    /**
     * Setters return this so flags can be chained while building the item. They take effect on the
     * next updateViews call.
     */
    public OrderTimesCardItem setShowWelfare(boolean showWelfare) {
        this.showWelfare = showWelfare;
        return this;
    }

    public boolean isShowWelfare() {
        return showWelfare;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public OrderTimesCardItem setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
        return this;
    }

    public boolean isShowOriginPrice() {
        return showOriginPrice;
    }

    public int getFromType() {
        return fromType;
    }

    public OrderTimesCardItem setFromType(int fromType) {
        this.fromType = fromType;
        return this;
    }

    public OrderTimesCardItem setShowOriginPrice(boolean showOriginPrice) {
        this.showOriginPrice = showOriginPrice;
        return this;
    }


    public boolean isShowAction() {
        return showAction;
    }

    public OrderTimesCardItem setShowAction(boolean showAction) {
        this.showAction = showAction;
        return this;
    }

    public boolean isShowReturn() {
        return showReturn;
    }

    public OrderTimesCardItem setShowReturn(boolean showReturn) {
        this.showReturn = showReturn;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_times_card;
    }

    @Override
    public void initViews(View convertView) {
        tvName = convertView.findViewById(R.id.tv_num_card_item_name);
        tvSubTitle = convertView.findViewById(R.id.tv_num_card_item_sub_title);
        tvPrice = convertView.findViewById(R.id.tv_num_card_item_price);
        tvOriginalPrice = convertView.findViewById(R.id.tv_num_card_item_original_price);
        vPriceMain = convertView.findViewById(R.id.ll_num_card_item_price_main);
        llWelfareMain = convertView.findViewById(R.id.ll_num_card_item_welfare);
        llWelfareList = convertView.findViewById(R.id.ll_num_card_item_welfare_list);
        ivWelfareArrow = convertView.findViewById(R.id.iv_num_card_item_welfare_arrow);
        vLine = convertView.findViewById(R.id.v_num_card_item_line);
        vReturn = convertView.findViewById(R.id.iv_num_card_item_has_return);

        tvGiveAwayTip = convertView.findViewById(R.id.tv_order_product_giveaway_tip);
        tvGiveAway = convertView.findViewById(R.id.tv_order_product_giveaway);
    }

    @Override
    public void bindListener() {
        llWelfareMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with a null service list does nothing, so no popup opens and no event is
                // sent.
                if (numCardInfoEntity.getServiceEntities() != null) {
                    // The cast requires the item to have been built with an Activity context.
                    CourseCardWelfarePager pager = new CourseCardWelfarePager((Activity) context, numCardInfoEntity.getServiceEntities());
                    pager.show(v);
                    XrsBury.showBury(context.getResources().getString(R.string.me_show_05_09_001), orderNum, "card", "", numCardInfoEntity.getProductId());
                    buryShowWelfarePop();
                }
            }
        });
    }

    @Override
    public void updateViews(NumCardInfoEntity item, int position, Object object) {
        numCardInfoEntity = item;
        tvName.setText(item.getName());
        tvSubTitle.setText(item.getSubTitle());
        // Hidden first and shown again if either price line is shown, so the block disappears only
        // when both lines are hidden.
        vPriceMain.setVisibility(View.GONE);
        if (showPrice) {
            // The price text gets a ¥ prefix, and the span shrinks only that sign at index 0 to
            // 70% size.
            SpannableString ss1 = new SpannableString("¥" + item.getPrice());
            ss1.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
            tvPrice.setText(ss1);
            tvPrice.setVisibility(View.VISIBLE);
            vPriceMain.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        if (showOriginPrice) {
            // Shown only when higher than the current price. For example, original 199 with price
            // 99 shows ¥199, while 99 against 99 hides the line.
            if (item.getOriginalPrice() > item.getPrice()) {
                SpannableString ss1 = new SpannableString("¥" + item.getOriginalPrice());
                ss1.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
                tvOriginalPrice.setText(ss1);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                vPriceMain.setVisibility(View.VISIBLE);
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
        // Needs both the flag and the entity's returned state. Otherwise the marker is hidden.
        if (showReturn && numCardInfoEntity.hasReturned()) {
            vReturn.setVisibility(View.VISIBLE);
            // The cast assumes the marker sits in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vReturn.getLayoutParams();
            // Base margin of 5dp in pixels. The order list uses top 0 and right 5dp; other screens
            // use four times the base, 20dp, for both.
            int margin = SizeUtils.Dp2Px(context, 5F);
            if (fromType == TYPE_FROM_ORDER_LIST) {
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = margin;
            } else {
                layoutParams.topMargin = margin * 4;
                layoutParams.rightMargin = margin * 4;
            }
            // Setting the params back is what applies the changed margins.
            vReturn.setLayoutParams(layoutParams);
        } else {
            vReturn.setVisibility(View.GONE);
        }
        List<CourseServiceEntity> serviceEntities = item.getServiceEntities();
        if (showWelfare) {
            // Cleared on each bind so a recycled row keeps no welfare views from an earlier
            // entity. With the list empty, the check below adds exactly one view.
            llWelfareList.removeAllViews();
            //至少赠送一项展示
            if (serviceEntities != null && serviceEntities.size() > 0) {
                vLine.setVisibility(View.VISIBLE);
                llWelfareMain.setVisibility(View.VISIBLE);
                if (llWelfareList.getChildCount() < 1) {
                    // Only the first service is listed in the row. The full list is passed to the
                    // popup on click.
                    CourseServiceEntity serviceEntity = serviceEntities.get(0);
                    llWelfareList.addView(getWelfareView(serviceEntity.getServiceName(), serviceEntity.getStatus()));
                }
            } else {
                vLine.setVisibility(View.GONE);
                llWelfareMain.setVisibility(View.GONE);
            }
        } else {
            vLine.setVisibility(View.GONE);
            llWelfareMain.setVisibility(View.GONE);
        }

        //只在订单列表展示赠送内容
        if (fromType == TYPE_FROM_ORDER_LIST && serviceEntities != null && serviceEntities.size() > 0) {
            tvGiveAwayTip.setVisibility(View.VISIBLE);
            tvGiveAway.setVisibility(View.VISIBLE);
            tvGiveAway.setText(serviceEntities.get(0).getServiceName());
        } else {
            tvGiveAwayTip.setVisibility(View.GONE);
            tvGiveAway.setVisibility(View.GONE);
        }
    }


    /**
     * 福利视图
     */
    private View getWelfareView(String welfareStr, String welfareStatus) {
        // Inflated without a parent, so the caller adds it to the welfare list itself.
        View welfareView = View.inflate(context,
                R.layout.layout_order_course_item_detail_welfare, null);
        TextView tvWelfareName = welfareView.findViewById(R.id.tv_order_course_item_welfare_name);
        TextView tvWelfareStatus = welfareView.findViewById(R.id.tv_order_course_item_welfare_status);
        tvWelfareName.setText(welfareStr);
        tvWelfareStatus.setVisibility(View.VISIBLE);
        tvWelfareStatus.setText(welfareStatus);
        return welfareView;
    }

    private LinearLayout llWelfareMain;
    private LinearLayout llWelfareList;
    private ImageView ivWelfareArrow;
    private TextView tvName;
    private TextView tvSubTitle;
    private TextView tvPrice;
    private TextView tvOriginalPrice;
    private View vPriceMain;
    private View vReturn;

    private View vLine;
    private TextView tvGiveAwayTip;
    private TextView tvGiveAway;

    /**
     * 埋点-展示福利页
     */
    private void buryShowWelfarePop() {
        // Sends the welfare-popup show event tagged card with the product id. It runs right after
        // the XrsBury event in the click handler.
        BuryUtil.show(R.string.xesmall_show_02_07_001, "card", "", numCardInfoEntity.getProductId(), "","");
    }

}
