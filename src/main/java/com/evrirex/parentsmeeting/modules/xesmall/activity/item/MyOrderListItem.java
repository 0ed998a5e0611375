/*
 * Binds one order to a reused order-list row. updateViews stores the order, then fills in the
 * status, product list, action buttons and price. The click listeners are set once in bindListener
 * and read the stored order when clicked. setOperation hides the operation line and area, and
 * whichever action or price is visible shows them again, so setPrice must run after it. The
 * product list's expansion state is kept on the order itself, so it survives rebinding, and the
 * analytics calls share the type and id strings built by getUmsParam.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.LogisticsInformationActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderPayActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInvitePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.OrderListPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class MyOrderListItem implements AdapterItemInterface<OrderEntity> {

    private LinearLayoutForListView lvCourse;
    private TextView tvOrderStatus;
    /**
     * Holds the order currently bound. Every listener reads this field, so a click acts on the
     * most recently bound order.
     */
    private OrderEntity mOrderEntity;
    private TextView tvOrderPrice;
    private TextView tvOrderAddress;
    private TextView tvOrderExpress;
    private TextView tvOrderActionPay;
    private View vOrderOpLine;
    private View vPriceMain;
    private View vOrderOpMain;
    private TextView tvOrderHint;
    private TextView tvOrderTips;
    private TextView tvOrderTailPrice;
    private Activity mActivity;
    /**
     * This callback is optional. When it is null, a click on the address only records analytics.
     */
    private OrderListActivity.EditAddress editAddress;
    private TextView tvCourseListExpand;
    private View llCourseListExpand;
    /**
     * The source passed to the constructor, sent as the page value with analytics.
     */
    private String page;

    public OrderListActivity.EditAddress getEditAddress() {
        return editAddress;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MyOrderListItem setEditAddress(OrderListActivity.EditAddress editAddress) {
        this.editAddress = editAddress;
        return this;
    }

    public MyOrderListItem(Activity context, OrderListPager.CancelOrderInterface cancelOrderInterface, String source) {
        this.mActivity = context;
        this.page = source;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_list;
    }

    @Override
    public void initViews(View view) {
        tvOrderHint = view.findViewById(R.id.tv_item_order_list_order_hint);
        tvOrderStatus = view.findViewById(R.id.tv_item_order_list_order_status);
        lvCourse = view.findViewById(R.id.lv_item_order_list_course_list);
        lvCourse.setClickable(false);
        lvCourse.setFocusable(false);
        lvCourse.setPressed(false);
        lvCourse.setEnabled(false);
        vPriceMain = view.findViewById(R.id.ll_item_order_list_price);
        tvOrderPrice = view.findViewById(R.id.tv_item_order_list_price);
        tvOrderTailPrice = view.findViewById(R.id.tv_order_unpay_price);
        vOrderOpLine = view.findViewById(R.id.v_item_order_list_operation_line);
        vOrderOpMain = view.findViewById(R.id.rl_item_order_list_operation_main);
        tvOrderExpress = view.findViewById(R.id.tv_item_order_list_operation);
        tvOrderAddress = view.findViewById(R.id.tv_item_order_list_order_details);
        tvOrderActionPay = view.findViewById(R.id.tv_order_list_detail_immediate_payment);
        tvOrderTips = view.findViewById(R.id.tv_item_order_tips);
        tvCourseListExpand = view.findViewById(R.id.tv_order_course_list_expand);
        llCourseListExpand = view.findViewById(R.id.ll_tv_order_course_list_expand);
    }

    @Override
    public void bindListener() {
        // The pay button's action comes from the first flag that matches, in this order. Pay
        // earnest or pay now opens payment for the order number. A payable tail opens order
        // confirmation with the products' id parameter. Reopen group or resubscribe opens a
        // browser for times cards and course detail otherwise, both with the operation params.
        // Invite friends requests a share poster.
        tvOrderActionPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderEntity.isOpPayEarnest() || mOrderEntity.isOpPayNow()) {
                    UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().getString(R.string.personal_1309006));
                    OrderPayActivity.openOrderPayActivity(mActivity, mOrderEntity.getOrderNum());
                } else if (mOrderEntity.isOpPayTailAble()) {
                    String param = OrderPayEntity.getRequestCourseIds(mOrderEntity.getProductInfos());
                    // Index 1 of getUmsParam is the course id string, which is empty when the
                    // first product marks the order as a card order.
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.me_click_05_08_006), mOrderEntity.getOrderNum(), getUmsParam()[1]);
                    OrderConfirmActivity.openOrderConfirmActivity(mActivity, param,
                            100, mOrderEntity.getOrderNum(), "courselist");
                } else if (mOrderEntity.isOpReOpenGroupOn() || mOrderEntity.isOpReSub()) {
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.me_click_05_08_005), page, mOrderEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                    if (mOrderEntity.isTimesCard()) {
                        OtherModuleEnter.startBrowser(mActivity, mOrderEntity.getOperationParams());
                    } else {
                        CourseDetailMallActivity.intentTo(mActivity, mOrderEntity.getOperationParams(), "", "", null);
                    }
                } else if (mOrderEntity.isOpInviteFriends()) {
                    CourseDetailGrouponInvitePager.requestSharePoster(null, mOrderEntity.isOpenGroupon(), mOrderEntity.getOrderNum(), mActivity, false);
                }

            }
        });
        tvOrderAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.me_click_05_08_004), page, mOrderEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
                // Analytics is recorded before the check, so it fires even when the address cannot
                // be changed and only a toast is shown.
                if (mOrderEntity.isCanModifyAddr()) {
                    if (editAddress != null) {
                        editAddress.onEdit(mOrderEntity.getSendId(), mOrderEntity.getOrderNum());
                    }
                } else {
                    XESToastUtils.showToast(mActivity, "无法修改地址");
                }
            }
        });
        tvOrderExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mActivity.getResources().getString(R.string.me_click_05_08_003), page, mOrderEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);

                // Logistics open only when the order allows viewing express info; otherwise a
                // toast is shown.
                if (mOrderEntity.isSeeExpress()) {
                    LogisticsInformationActivity.start(mActivity,
                            mOrderEntity.getOrderNum());
                } else {
                    XESToastUtils.showToast(mActivity, "没有物流信息");
                }
            }
        });
        tvCourseListExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks before any order is bound and on orders that cannot expand.
                // Flipping the flag on the order and rebuilding the product list redraws both the
                // rows and the expand label.
                if (mOrderEntity == null) {
                    return;
                }
                if (!mOrderEntity.expandable()) {
                    return;
                }
                if (mOrderEntity.isExpanded()) {
                    mOrderEntity.setExpanded(false);
                } else {
                    mOrderEntity.setExpanded(true);
                }
                setProducts(mOrderEntity);
            }
        });
    }

    @Override
    public void updateViews(OrderEntity orderEntity, int position, Object object) {
        // The order is stored first because every setter and getUmsParam read mOrderEntity rather
        // than the parameter.
        this.mOrderEntity = orderEntity;
        XrsBury.showBury(mActivity.getResources().getString(R.string.me_show_05_08_001), page, orderEntity.getOrderNum(), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2]);
        setOrderInfo(orderEntity);
        setProducts(orderEntity);
        // setOperation hides the operation line and setPrice may show it again. Swapping the two
        // calls would let setOperation hide the line under a visible price.
        setOperation();
        setPrice();
    }

    /**
     * 订单详情
     */
    private void setOrderInfo(OrderEntity orderEntity) {
        // The hint uses INVISIBLE rather than GONE, so its space stays reserved even when it is
        // empty.
        if (!TextUtils.isEmpty(mOrderEntity.getOrderHint())) {
            tvOrderHint.setText(mOrderEntity.getOrderHint());
            tvOrderHint.setVisibility(View.VISIBLE);
        } else {
            tvOrderHint.setVisibility(View.INVISIBLE);
        }
        int orderStatus = orderEntity.getOrderStatus();
        // The default text and colour are reset on every bind, because a reused view may still
        // carry the highlight colour from a previous order.
        tvOrderStatus.setText(orderEntity.getStatusDes());
        tvOrderStatus.setTextColor(mActivity.getResources().getColor(R.color.COLOR_212831));
        // A status below 3 replaces the text with a fixed message in the highlight colour. Status
        // 6 shows the presale tail-time hint only when presale info exists, its stage is 2 and its
        // tail time status is 1 or 2. Otherwise the default text stays.
        if (orderStatus < 3) {
            tvOrderStatus.setText("未支付订单15分钟后取消");
            tvOrderStatus.setTextColor(mActivity.getResources().getColor(R.color.COLOR_F13232));
        } else if (orderStatus == 6) {
            OrderEntity.PresaleOrderInfo presaleOrderInfo = mOrderEntity.getPresaleOrderInfo();
            if (presaleOrderInfo != null && presaleOrderInfo.getStage() == 2 && (presaleOrderInfo.getTailTimeStatus() == 1 || presaleOrderInfo.getTailTimeStatus() == 2)) {
                tvOrderStatus.setText(presaleOrderInfo.getTailTimeHint());
                tvOrderStatus.setTextColor(mActivity.getResources().getColor(R.color.COLOR_F13232));
            }
        }
    }


    private void setProducts(OrderEntity orderEntity) {
        // A collapsed order shows at most three products. Five products collapsed give a count of
        // 3 and a remaining label of 5-3=2; expanded, they show all five and the collapse label. A
        // size of zero skips every update here.
        final int size = ListUtil.size(orderEntity.getProductInfos());
        if (size > 0) {
            int count;
            if (mOrderEntity.isExpanded()) {
                count = size;
            } else {
                count = Math.min(size, 3);
            }
            // The adapter holds the full list, but getCount limits the rows drawn to count. Each
            // row item also receives the full size.
            CommonAdapter<OrderProductEntity> adapter = new CommonAdapter<OrderProductEntity>(orderEntity.getProductInfos()) {
                @Override
                public AdapterItemInterface<OrderProductEntity> getItemView(Object type) {
                    return new OrderListCourseNewItem(mActivity, size);
                }

                @Override
                public int getCount() {
                    return count;
                }
            };
            lvCourse.setAdapter(adapter);
            // The expand row appears only above three products, because with three or fewer
            // nothing is hidden.
            if (size > 3) {
                llCourseListExpand.setVisibility(View.VISIBLE);
                if (mOrderEntity.isExpanded()) {
                    tvCourseListExpand.setText("收起");
                    tvCourseListExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_close, 0);
                } else {
                    tvCourseListExpand.setText("余" + (size - 3) + "项");
                    tvCourseListExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_expand, 0);
                }
            } else {
                llCourseListExpand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bolds only the price part. For a 6-character prefix and the price "¥99", the joined text is
     * 9 characters long and the span covers characters 6 to 9.
     */
    private SpannableString priceBoldSpannable(String priceText, String price) {
        String all = priceText + price;
        SpannableString spannableString = new SpannableString(all);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, priceText.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setPrice() {
        // colorBlank marks the amount the user currently has to pay, and colorDe marks every other
        // amount. For example, while the earnest is awaited, the tail uses colorDe.
        int colorDe = mActivity.getResources().getColor(R.color.COLOR_ADB4BE);
        int colorBlank = mActivity.getResources().getColor(R.color.COLOR_212831);
        int colorEarnest = colorBlank;
        int colorTail = colorBlank;

        // Both price views start hidden so a reused row drops the previous order's prices. Only
        // the presale branch shows the tail view.
        tvOrderPrice.setVisibility(View.GONE);
        tvOrderTailPrice.setVisibility(View.GONE);
        OrderEntity.PresaleOrderInfo presaleOrderInfo = mOrderEntity.getPresaleOrderInfo();
        // The presale layout needs both the presale flag and presale info. If either is missing,
        // the plain price path runs instead.
        if (mOrderEntity.isOrderTypePreSale() && presaleOrderInfo != null) {
            String priceEarnest = presaleOrderInfo.getEarnestPrice();
            String priceTail = presaleOrderInfo.getTailPrice();


            // This branch covers an order waiting for payment or cancelled before it, where the
            // earnest is the first amount due. A cancelled order switches the earnest to colorDe
            // and leaves the tail text plain. A waiting order bolds the tail amount.
            if (mOrderEntity.isPayWait() || mOrderEntity.isPayCancel()) {
                colorEarnest = colorBlank;
                colorTail = colorDe;
                tvOrderPrice.setText("定金待支付：¥" + priceEarnest);
                tvOrderTailPrice.setText("尾款待支付：¥" + priceTail);
                if (mOrderEntity.isPayCancel()) {
                    colorEarnest = colorDe;
                    tvOrderTailPrice.setText("尾款待支付：¥" + priceTail);
                } else {
                    tvOrderTailPrice.setText(priceBoldSpannable("尾款待支付：¥", priceTail));
                }
            } else {
                // Full payment puts both amounts in colorDe. A paid earnest leaves the tail in
                // colorBlank and bold as the amount due. Any other state uses colorDe for both,
                // and the earnest is labelled paid only when the tail payment was cancelled.
                if (mOrderEntity.isPaidSuccess()) {
                    colorEarnest = colorDe;
                    colorTail = colorDe;
                    tvOrderPrice.setText("定金已支付：¥" + priceEarnest);
                    tvOrderTailPrice.setText("尾款已支付：¥" + priceTail);
                } else if (mOrderEntity.isPaidEarnestSuccess()) {
                    colorEarnest = colorDe;
                    colorTail = colorBlank;
                    tvOrderPrice.setText("定金已支付：¥" + priceEarnest);
                    tvOrderTailPrice.setText(priceBoldSpannable("尾款待支付：¥", priceTail));
                } else {
                    colorEarnest = colorDe;
                    colorTail = colorDe;
                    if (mOrderEntity.isPayTailCancel()) {
                        tvOrderPrice.setText("定金已支付：¥" + priceEarnest);
                        tvOrderTailPrice.setText("尾款待支付：¥" + priceTail);
                    } else {
                        tvOrderPrice.setText("定金待支付：¥" + priceEarnest);
                        tvOrderTailPrice.setText("尾款待支付：¥" + priceTail);
                    }
                }
            }
            tvOrderPrice.setTextColor(colorEarnest);
            tvOrderTailPrice.setTextColor(colorTail);
            tvOrderPrice.setVisibility(View.VISIBLE);
            tvOrderTailPrice.setVisibility(View.VISIBLE);
            vOrderOpLine.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(mOrderEntity.getOrderPrice())) {
            String baseText = "共" + ListUtil.size(mOrderEntity.getProductInfos()) + "项，实付款： ";
            if ("已取消".equals(mOrderEntity.getStatusDes()) || "待支付".equals(mOrderEntity.getStatusDes())) {
                baseText = "共" + ListUtil.size(mOrderEntity.getProductInfos()) + "项，应付款： ";
            }

            tvOrderPrice.setTextColor(colorBlank);
            // The ¥ sign is inside the bold span here, unlike the presale texts, where it ends the
            // plain prefix.
            tvOrderPrice.setText(priceBoldSpannable(baseText, "¥" + mOrderEntity.getOrderPrice()));
            tvOrderPrice.setVisibility(View.VISIBLE);
            vOrderOpLine.setVisibility(View.VISIBLE);
        }
    }

    private void setOperation() {
        // Each visible action below (the button, the address or the express link) turns the line
        // and area back on. They therefore show when at least one action does.
        vOrderOpLine.setVisibility(View.GONE);
        vOrderOpMain.setVisibility(View.GONE);
        if (mOrderEntity.isOperationShow()) {
            tvOrderActionPay.setVisibility(View.VISIBLE);
            int bg = R.drawable.cs_btn_red_28dp;
            int color = mActivity.getResources().getColor(R.color.white);

            // A non-clickable operation keeps the button visible but disabled, with the alternate
            // background and text colour.
            if (!mOrderEntity.isOpClickAble()) {
                bg = R.drawable.shape_corners_2_dbdbdb;
                color = mActivity.getResources().getColor(R.color.COLOR_999999);
            }

            tvOrderActionPay.setText(mOrderEntity.getOperationText());
            tvOrderActionPay.setEnabled(mOrderEntity.isOpClickAble());
            tvOrderActionPay.setTextColor(color);
            tvOrderActionPay.setBackgroundResource(bg);
            vOrderOpLine.setVisibility(View.VISIBLE);
            vOrderOpMain.setVisibility(View.VISIBLE);
        } else {
            tvOrderActionPay.setVisibility(View.GONE);
        }

        // When the tail is flagged unable, the tips show the start-end window, and this branch
        // wins if both flags are set. When the tail is payable, they show only the end time. The
        // tips are hidden otherwise.
        if (mOrderEntity.isOpPayTailUnable() || mOrderEntity.isOpPayTailAble()) {
            String hint;
            if (mOrderEntity.isOpPayTailUnable()) {
                hint = "支付时间：" + mOrderEntity.getTailPayStartTime() + "-" + mOrderEntity.getTailPayEndTime();
            } else {
                hint = mOrderEntity.getTailPayEndTime() + "结束尾款支付";
            }
            tvOrderTips.setText(hint);
            tvOrderTips.setVisibility(View.VISIBLE);
        } else {
            tvOrderTips.setVisibility(View.GONE);
        }


        if (mOrderEntity.isCanModifyAddr()) {
            tvOrderAddress.setVisibility(View.VISIBLE);
            vOrderOpLine.setVisibility(View.VISIBLE);
            vOrderOpMain.setVisibility(View.VISIBLE);
        } else {
            tvOrderAddress.setVisibility(View.GONE);
        }
        if (mOrderEntity.isSeeExpress()) {
            tvOrderExpress.setVisibility(View.VISIBLE);
            vOrderOpLine.setVisibility(View.VISIBLE);
            vOrderOpMain.setVisibility(View.VISIBLE);
        } else {
            tvOrderExpress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the type, the course ids and the card ids, in that order. The type depends on the
     * first product alone: product type 230 puts every product id into the card string, and any
     * other type puts them into the course string. For example, products 11 and 12 of another type
     * give "course", "11,12" and "". An empty list gives three empty strings.
     */
    private String[] getUmsParam() {
        String[] str = new String[3];

        StringBuilder typeBuilder = new StringBuilder();
        StringBuilder courseIdsBuilder = new StringBuilder();
        StringBuilder cardIdsBuilder = new StringBuilder();

        if (ListUtil.isNotEmpty(mOrderEntity.getProductInfos())) {
            if (mOrderEntity.getProductInfos().get(0).getProductType() == 230) {
                typeBuilder.append("card");

                for (int i = 0; i < mOrderEntity.getProductInfos().size(); i++) {
                    // A comma goes before every id except the first, so there is no trailing
                    // separator.
                    if (i != 0) {
                        cardIdsBuilder.append(",");
                    }
                    cardIdsBuilder.append(mOrderEntity.getProductInfos().get(i).getProductId());
                }
            } else {
                typeBuilder.append("course");

                for (int i = 0; i < mOrderEntity.getProductInfos().size(); i++) {
                    if (i != 0) {
                        courseIdsBuilder.append(",");
                    }
                    courseIdsBuilder.append(mOrderEntity.getProductInfos().get(i).getProductId());
                }
            }
        }
        str[0] = typeBuilder.toString();
        str[1] = courseIdsBuilder.toString();
        str[2] = cardIdsBuilder.toString();
        return str;
    }
}
