/*
 * Binds one order row of a RecyclerView list: initView looks up the row's child views and stores
 * them in fields, and convert then fills them from an OrderEntity. Because the views live in
 * fields shared by every row, initView has to run for a holder before convert fills it. convert
 * wires the click handlers, sends a show-tracking event, and then sets status, product list,
 * operation bar, price and download banner, in that order. The banner step reads the operation
 * bar's visibility, which is set in the step before it. Clicks hand off to payment, confirmation,
 * course detail, share, logistics, address-edit and app-store screens, each with a tracking call.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.AppDownUtils;
import com.evrirex.common.util.FontUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInvitePager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.express.LogisticsInformationActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderPayActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TipEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.TextSizeVerticalCenterSpan;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds no row data of its own. The view fields always point at the views of the holder most
 * recently passed to initView.
 */
public class OrderListItem implements RItemViewInterface<OrderEntity> {

    /**
     * Owner callback for address editing. If it is left null, the address button only sends its
     * tracking event.
     */
    private OrderListActivity.EditAddress editAddress;
    /**
     * Page label sent as a parameter with most of the tracking events below.
     */
    private String page;

    private ImageView ivAppDownloadHintLeftIcon;
    private ImageView ivAppDownloadHintRightIcon;
    private TextView tvAppDownloadHint;

    private TextView tvOrderAddress;
    private TextView tvOrderActionPay;
    private TextView tvOrderExpress;
    private TextView tvOrderHint;
    private TextView tvOrderPrice;
    private TextView tvOrderPrice1;
    private TextView tvOrderPrice2;
    private TextView tvOrderTailPrice;
    private TextView tvOrderStatus;
    private TextView tvOrderOvertimeReminder;
    private LinearLayoutForListView lvCourse;
    private Space spOrderSpace;

    private View vOrderOpMain;
    private View vPriceMain;
    private TextView tvCourseListExpand;
    private View llCourseListExpand;
    private LinearLayout llOrderOvertimeReminder;
    private LinearLayout llAppDownloadHint;
    private OnExpandOrderListener mOnExpandOrderListener;
    /**
     * Integer.MIN_VALUE marks "not captured yet". setOrderInfo replaces it with the price block's
     * top margin from the layout the first time it runs.
     */
    private int priceTopMargin = Integer.MIN_VALUE;

    public void setEditAddress(OrderListActivity.EditAddress editAddress) {
        this.editAddress = editAddress;
    }

    public OrderListItem(String page) {
        this.page = page;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_list;
    }

    @Override
    public boolean isShowView(OrderEntity item, int position) {
        // Returns true for every non-null entity, so this binder accepts all items. instanceof
        // yields false only for null.
        return item instanceof OrderEntity;
    }

    public void setOnClickExpand(OnExpandOrderListener mOnExpandOrderListener) {
        this.mOnExpandOrderListener = mOnExpandOrderListener;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // Recycled rows keep their old layout params, so the top margin is written in both
        // branches. Only the first row gets the extra 4dp gap.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = XesDensityUtils.dp2px(4);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = XesDensityUtils.dp2px(0);
            holder.itemView.setLayoutParams(layoutParams);
        }
        tvOrderStatus = (TextView) holder.getView(R.id.tv_item_order_list_order_status);
        tvOrderOvertimeReminder = (TextView) holder.getView(R.id.tv_order_overtime_reminder);
        llOrderOvertimeReminder = (LinearLayout) holder.getView(R.id.ll_order_overtime_reminder);

        lvCourse = (LinearLayoutForListView) holder.getView(R.id.lv_item_order_list_course_list);
        // The nested product list has clicking, focus, pressed and enabled state all switched off.
        lvCourse.setClickable(false);
        lvCourse.setFocusable(false);
        lvCourse.setPressed(false);
        lvCourse.setEnabled(false);
        vPriceMain = holder.getView(R.id.ll_item_order_list_price);
        tvOrderPrice = (TextView) holder.getView(R.id.tv_item_order_list_price);
        tvOrderPrice1 = (TextView) holder.getView(R.id.tv_item_order_list_price_1);
        tvOrderPrice2 = (TextView) holder.getView(R.id.tv_item_order_list_price_2);
        tvOrderTailPrice = (TextView) holder.getView(R.id.tv_order_unpay_price);
        vOrderOpMain = holder.getView(R.id.rl_item_order_list_operation_main);
        tvOrderExpress = (TextView) holder.getView(R.id.tv_item_order_list_operation);
        tvOrderAddress = (TextView) holder.getView(R.id.tv_item_order_list_order_details);
        tvOrderActionPay = (TextView) holder.getView(R.id.tv_order_list_detail_immediate_payment);
        tvCourseListExpand = (TextView) holder.getView(R.id.tv_order_course_list_expand);
        llCourseListExpand = holder.getView(R.id.ll_tv_order_course_list_expand);

        llAppDownloadHint = (LinearLayout) holder.getView(R.id.ll_app_download_hint);
        ivAppDownloadHintLeftIcon = (ImageView) holder.getView(R.id.iv_app_download_hint_left_icon);
        ivAppDownloadHintRightIcon = (ImageView) holder.getView(R.id.iv_app_download_hint_right_icon);
        tvAppDownloadHint = (TextView) holder.getView(R.id.tv_app_download_hint);
        spOrderSpace = (Space) holder.getView(R.id.sp_order_space);
    }

    /**
     * 事件绑定
     *
     * @param mOrderEntity
     */
    public void bindListener(final OrderEntity mOrderEntity, final ViewHolder holder) {
        // Listeners are set again on every convert, so each anonymous handler captures the entity
        // and holder of the current binding.
        final Context mContext = holder.itemView.getContext();

        //立即支付
        tvOrderActionPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branches are tested in this order and only the first match runs, so an order
                // flagged for several operations gets the earliest one.
                if (mOrderEntity.isOpPayEarnest() || mOrderEntity.isOpPayNow()) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.personal_1309006));
                    OrderPayActivity.openOrderPayActivity(mContext, mOrderEntity.getOrderNum());
                } else if (mOrderEntity.isOpPayTailAble()) {
                    //支付尾款
                    String requestCourseIds = OrderPayEntity.getRequestCourseIds(mOrderEntity.getProductInfos());
                    // Index 1 of getUmsParam is the comma-joined product id list, which is empty
                    // when the first product is a card.
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_08_006),
                            mOrderEntity.getOrderNum(), getUmsParam(mOrderEntity)[1]);

                    // Takes the course ids built just above plus the order number, so the
                    // confirmation screen can settle the remaining balance of this order.
                    OrderConfirmActivity.openOrderConfirmActivity(mContext, requestCourseIds, 100,
                            mOrderEntity.getOrderNum(), "courselist");
                } else if (mOrderEntity.isOpReOpenGroupOn() || mOrderEntity.isOpReSub()) {
                    //再次购买或重开团
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_08_005),
                            page, mOrderEntity.getOrderNum(),
                            getUmsParam(mOrderEntity)[0], getUmsParam(mOrderEntity)[1], getUmsParam(mOrderEntity)[2]);
                    // Both targets read the same operation params. The browser path casts the
                    // context to Activity, so the row must be inflated with an Activity context.
                    if (mOrderEntity.isTimesCard()) {
                        OtherModuleEnter.startBrowser((Activity) mContext, mOrderEntity.getOperationParams());
                    } else {
                        CourseDetailMallActivity.intentTo(mContext, mOrderEntity.getOperationParams(), "",
                                "", null);
                    }
                } else if (mOrderEntity.isOpInviteFriends()) {
                    //邀请好友
                    if (XesPermission.checkPermission(mContext, new PermissionCallback() {
                        @Override
                        public void onGuarantee(String permission, int position) {
                            // Runs when the permission is granted through the callback, and issues
                            // the same poster request as the direct path below.
                            CourseDetailGrouponInvitePager.requestSharePoster(null,
                                    mOrderEntity.isOpenGroupon(), mOrderEntity.getOrderNum(),
                                    (Activity) mContext, false);
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onFinish() {
                        }
                    }, new int[]{205})) {
                        // Reached when checkPermission returns true. The poster request then runs
                        // at once instead of waiting for onGuarantee.
                        CourseDetailGrouponInvitePager.requestSharePoster(null,
                                mOrderEntity.isOpenGroupon(), mOrderEntity.getOrderNum(),
                                (Activity) mContext, false);
                    }
                } else if (mOrderEntity.isOpReDownloadApp()) {
                    //跳转到应用商店
                    HashMap<String, String> map = new HashMap<>();
                    // Tracking timestamp in the device's default locale and time zone, formatted
                    // as year-month-day hours:minutes:seconds.
                    Date date = new Date(System.currentTimeMillis());
                    map.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date));
                    map.put("user_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                    XrsBury.clickBury4id("click_oplwUavM", map);
                    AppDownUtils.openDownloadChannel(mContext, mOrderEntity.getAppStore(),
                            mOrderEntity.getOfficialWeb());
                }

            }
        });
        //编辑地址
        tvOrderAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking event fires before the permission check, so it is recorded even
                // when editing is refused.
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_08_004),
                        page, mOrderEntity.getOrderNum(),
                        getUmsParam(mOrderEntity)[0], getUmsParam(mOrderEntity)[1], getUmsParam(mOrderEntity)[2]);
                if (mOrderEntity.isCanModifyAddr()) {

                    if (editAddress != null) {
                        editAddress.onEdit(mOrderEntity.getSendId(), mOrderEntity.getOrderNum());
                    }
                } else {
                    XesToastUtils.showToast(mContext, "无法修改地址");
                }
            }
        });
        //物流信息
        tvOrderExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_08_003),
                        page, mOrderEntity.getOrderNum(),
                        getUmsParam(mOrderEntity)[0], getUmsParam(mOrderEntity)[1], getUmsParam(mOrderEntity)[2]);
                // The button is only visible when isSeeExpress is true (see setOperation), so the
                // toast branch covers a stale or re-bound row.
                if (mOrderEntity.isSeeExpress()) {
                    LogisticsInformationActivity.start(mContext, mOrderEntity.getOrderNum());
                } else {
                    XesToastUtils.showToast(mContext, "没有物流信息");
                }

            }
        });

        //展开课程列表
        tvCourseListExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing and expanding are left to the owner. Non-expandable orders are
                // ignored, and the position passed on is the holder's adapter position at click
                // time, not the one from binding.
                if (mOrderEntity == null) {
                    return;
                }
                if (!mOrderEntity.expandable()) {
                    return;
                }
                if (mOnExpandOrderListener != null) {
                    mOnExpandOrderListener.onExpandOrder(holder.getAdapterPosition());
                }
            }
        });

        //点击下载横幅唤起APP
        llAppDownloadHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setAppDownloadHint makes the banner clickable only when the app is installed,
                // and the same check is repeated here at click time.
                if (AppDownUtils.isAppInstalled(mContext, mOrderEntity.getSchema())) {
                    AppDownUtils.openInstalledApp(mContext, mOrderEntity.getSchema());
                }
            }
        });

    }

    /**
     * 绑定订单数据
     *
     * @param holder
     * @param orderEntity
     * @param position
     */
    @Override
    public void convert(ViewHolder holder, OrderEntity orderEntity, int position) {
        // Listeners are attached first. setOperation must then run before setAppDownloadHint,
        // because the banner spacing depends on the operation bar's visibility.
        bindListener(orderEntity, holder);

        XrsBury.showBury(holder.itemView.getContext().getResources().getString(R.string.me_show_05_08_001),
                page, orderEntity.getOrderNum(),
                getUmsParam(orderEntity)[0], getUmsParam(orderEntity)[1], getUmsParam(orderEntity)[2]);

        setOrderInfo(orderEntity, holder);
        setProducts(orderEntity, holder);
        setOperation(orderEntity, holder);
        setPrice(orderEntity, holder);
        setAppDownloadHint(holder, orderEntity);
    }

    private void setOrderInfo(OrderEntity mOrderEntity, ViewHolder holder) {
        Context context = holder.itemView.getContext();
        //订单当前状态
        int orderSatus = mOrderEntity.getOrderStatus();
        tvOrderStatus.setText(mOrderEntity.getStatusDes());
        // Status text and colour are reset to the description and dark grey on every bind, so
        // recycled rows drop a previous red highlight.
        tvOrderStatus.setTextColor(context.getResources().getColor(R.color.COLOR_333333));

        llOrderOvertimeReminder.setVisibility(View.GONE);
        // Status values below 3 show the fixed 15-minute cancellation reminder and a red status.
        // Value 6 may swap in the presale tail-time hint, and 303 only turns the status red.
        if (orderSatus < 3) {
            //订单未支付时显示超时提醒
            llOrderOvertimeReminder.setVisibility(View.VISIBLE);
            tvOrderOvertimeReminder.setText("未支付订单15分钟后取消");
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.COLOR_F93834));
        } else if (orderSatus == 6) {
            //部分支付（预售）
            OrderEntity.PresaleOrderInfo presaleOrderInfo = mOrderEntity.getPresaleOrderInfo();
            // The hint replaces the status text only when presale info exists, its stage is 2 and
            // its tail-time status is 1 or 2.
            if (presaleOrderInfo != null && presaleOrderInfo.getStage() == 2 && (presaleOrderInfo.getTailTimeStatus()
                    == 1 || presaleOrderInfo.getTailTimeStatus() == 2)) {
                tvOrderStatus.setText(presaleOrderInfo.getTailTimeHint());
                tvOrderStatus.setTextColor(context.getResources().getColor(R.color.COLOR_F93834));
            }
        } else if (orderSatus == 303) {
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.COLOR_F93834));
        }

        // Checked after the status-based colouring, so these show-status values force red whatever
        // branch ran above.
        if (mOrderEntity.getOrderShowStatus() == 21 || mOrderEntity.getOrderShowStatus() == 22
                || mOrderEntity.getOrderShowStatus() == 26) {

            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.COLOR_F93834));
        }
        // Starts true and is cleared by any product whose type is not 106. An empty product list
        // therefore counts as a card order and removes the price margin.
        boolean isCardOrder = true;
        for (OrderProductEntity orderProduct : mOrderEntity.getProductInfos()) {
            if (orderProduct.getProductType() != 106) {
                isCardOrder = false;
            }
        }
        ViewGroup.LayoutParams layoutParams = vPriceMain.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // The margin is captured once, from the first row bound, and reused so card rows can
            // set it to 0 while other rows get the layout value back.
            if (priceTopMargin == Integer.MIN_VALUE) {
                priceTopMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
            }
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = isCardOrder ? 0 : priceTopMargin;
            vPriceMain.setLayoutParams(layoutParams);
        }

    }

    private void setProducts(final OrderEntity mOrderEntity, ViewHolder holder) {
        final Context mContext = holder.itemView.getContext();

        // The product list is only rebuilt when it has at least one entry.
        int size = XesEmptyUtils.size(mOrderEntity.getProductInfos());
        if (size > 0) {
            // A collapsed order shows at most three products. For example, 5 products collapsed
            // gives count 3, and expanded gives 5.
            final int count;
            if (mOrderEntity.isExpanded()) {
                count = size;
            } else {
                count = Math.min(size, 3);
            }
            // getCount is overridden with the capped count, so the adapter renders only the first
            // count entries of the full list it holds.
            CommonAdapter orderListCourseMuteItemCommonAdapter = new CommonAdapter(
                    mOrderEntity.getProductInfos()) {
                @Override
                public AdapterItemInterface getItemView(Object type) {
                    return new OrderListCourseMuteItem(mContext, false, false);
                }

                @Override
                public int getCount() {
                    return count;
                }
            };
            lvCourse.setAdapter(orderListCourseMuteItemCommonAdapter);
            // The expand row appears only when there are more than three products. With 5 products
            // collapsed the label reads the remaining count, 5 - 3 = 2.
            if (size > 3) {
                llCourseListExpand.setVisibility(View.VISIBLE);
                if (mOrderEntity.isExpanded()) {
                    tvCourseListExpand.setText("收起");
                    tvCourseListExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                            .ic_order_list_arrow_close, 0);
                } else {
                    tvCourseListExpand.setText("余" + (size - 3) + "项");
                    tvCourseListExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                            .ic_order_list_arrow_expand, 0);
                }
            } else {
                llCourseListExpand.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Produces "label ¥amount" with separate spans for the label, the currency sign and the
     * amount. For label "定金待支付:" (6 chars) and amount "99", the text has length 10, and the spans
     * cover 0–6, 6–8 and 8–10.
     */
    private SpannableStringBuilder formatPrice(Context mContext, String strPrice, String amt) {
        // The leading space and the yen sign are the two characters the span offsets below skip
        // with the +2.
        String fmtPrice = " ¥" + amt;
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(strPrice + fmtPrice);
        // Grey-black colour over the whole string. The TextView colour set later by setPrice does
        // not override this span.
        spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color
                .COLOR_333333)), 0, spannableStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Bold covers the space, the sign and the amount, from the end of the label to the end of
        // the string.
        spannableStr.setSpan(new StyleSpan(Typeface.BOLD), strPrice.length(), spannableStr.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        // Span over only the amount digits, from after the space and sign to the end, built with
        // the same colour and the value 17.
        spannableStr.setSpan(new TextSizeVerticalCenterSpan(mContext, ContextCompat.getColor(mContext, R.color
                .COLOR_333333), 17), strPrice.length() + 2, spannableStr.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        // Scales only the space and sign (two chars) to 0.7 of the text size.
        spannableStr.setSpan(new RelativeSizeSpan((float) 0.7), strPrice.length(), strPrice.length() + 2, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label part is fixed at 12dp; the true flag makes the size density-independent.
        spannableStr.setSpan(new AbsoluteSizeSpan(12, true), 0, strPrice.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }

    /**
     * All price views are hidden first, so when neither branch applies (not presale and no order
     * price) the row shows no price.
     */
    private void setPrice(OrderEntity mOrderEntity, ViewHolder holder) {
        // The presale branch picks these two colours per payment state: black marks the amount
        // that can be paid now, grey marks one that is settled or no longer payable.
        int orderPriceColor;
        int orderTailPriceColor;

        Context context = holder.itemView.getContext();
        final int grayColor = context.getResources().getColor(R.color.COLOR_ADB4BE);
        final int blackColor = context.getResources().getColor(R.color.COLOR_333333);
        /// 预售价格
        tvOrderPrice.setVisibility(View.GONE);
        // Recycled rows may show presale or normal price views from an earlier bind, so all four
        // are hidden before a branch shows its own set.
        tvOrderTailPrice.setVisibility(View.GONE);
        tvOrderPrice1.setVisibility(View.GONE);
        tvOrderPrice2.setVisibility(View.GONE);
        String earnestStr, tailStr;
        OrderEntity.PresaleOrderInfo presaleOrderInfo = mOrderEntity.getPresaleOrderInfo();
        if (mOrderEntity.isOrderTypePreSale() && presaleOrderInfo != null) {
            // 如果为预售订单显示新样式
            earnestStr = presaleOrderInfo.getEarnestPrice();
            tailStr = presaleOrderInfo.getTailPrice();

            // Awaiting payment: deposit black, balance grey. When the order is cancelled the
            // deposit turns grey too, which leaves both amounts grey.
            if (mOrderEntity.isPayWait() || mOrderEntity.isPayCancel()) {
                // 未付款
                orderPriceColor = blackColor;
                orderTailPriceColor = grayColor;

                tvOrderPrice.setText(formatPrice(context, "定金待支付:", earnestStr));
                tvOrderTailPrice.setText(formatPrice(context, "尾款待支付:", tailStr));
                if (mOrderEntity.isPayCancel()) {
                    orderPriceColor = grayColor;
                } else {
                    tvOrderTailPrice.setText(formatPrice(context, "尾款待支付:", tailStr));
                }
            } else if (mOrderEntity.isPaidSuccess()) {
                // 支付完成
                orderPriceColor = grayColor;
                // Both parts paid, so both lines use the paid labels and grey.
                orderTailPriceColor = grayColor;

                tvOrderPrice.setText(formatPrice(context, "定金已支付:", earnestStr));
                tvOrderTailPrice.setText(formatPrice(context, "尾款已支付:", tailStr));
            } else if (mOrderEntity.isPaidEarnestSuccess()) {
                // 定金支付成功
                orderPriceColor = grayColor;
                // Deposit paid and balance still due, so only the balance line is black.
                orderTailPriceColor = blackColor;
                tvOrderPrice.setText(formatPrice(context, "定金已支付:", earnestStr));
                tvOrderTailPrice.setText(formatPrice(context, "尾款待支付:", tailStr));
            } else if (mOrderEntity.isPayTailCancel()) {
                //定金已支付，超过尾款支付时间无法支付尾款
                orderPriceColor = grayColor;
                // Deposit paid but the balance can no longer be paid. Both lines are grey and the
                // balance keeps its unpaid label.
                orderTailPriceColor = grayColor;
                tvOrderPrice.setText(formatPrice(context, "定金已支付:", earnestStr));
                tvOrderTailPrice.setText(formatPrice(context, "尾款待支付:", tailStr));
            } else {
                // Any other presale state falls back to unpaid labels in grey.
                orderPriceColor = grayColor;
                orderTailPriceColor = grayColor;
                tvOrderPrice.setText(formatPrice(context, "定金待支付:", earnestStr));
                tvOrderTailPrice.setText(formatPrice(context, "尾款待支付:", tailStr));
            }

            tvOrderPrice.setTextColor(orderPriceColor);
            tvOrderTailPrice.setTextColor(orderTailPriceColor);

            tvOrderPrice.setVisibility(View.VISIBLE);
            tvOrderTailPrice.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(mOrderEntity.getOrderPrice())) {
            // 普通订单普通样式
            String strPrice = "共" + XesEmptyUtils.size(mOrderEntity.getProductInfos()) + "项，实付款:";

            // The label is chosen by matching the status description text. Those two descriptions
            // get the amount-due wording; all others get the amount-paid wording.
            if ("已取消".equals(mOrderEntity.getStatusDes()) || "待支付".equals(mOrderEntity.getStatusDes())) {
                strPrice = "共" + XesEmptyUtils.size(mOrderEntity.getProductInfos()) + "项，应付款:";
            }

            // Only the label and the amount view get text here. The middle view receives just its
            // typeface and visibility.
            tvOrderPrice.setTextColor(blackColor);
            tvOrderPrice.setText(strPrice);
            tvOrderPrice2.setText(mOrderEntity.getOrderPrice());

            tvOrderPrice1.setTypeface(FontUtil.getDinMedium());
            tvOrderPrice2.setTypeface(FontUtil.getDinBold());
            tvOrderPrice.setVisibility(View.VISIBLE);
            tvOrderPrice1.setVisibility(View.VISIBLE);
            tvOrderPrice2.setVisibility(View.VISIBLE);
        }
    }

    //下载 banner 应用
    private void setAppDownloadHint(ViewHolder holder, OrderEntity orderEntity) {
        Context context = holder.itemView.getContext();
        // Installation is checked before the early return, though only the banner path below uses
        // the result.
        boolean appInstalled = AppDownUtils.isAppInstalled(context, orderEntity.getSchema());

        // The banner appears only for orders whose operation is re-download app.
        if (!orderEntity.isOpReDownloadApp()) {
            llAppDownloadHint.setVisibility(View.GONE);
            return;
        }
        llAppDownloadHint.setVisibility(View.VISIBLE);
        // A clickable banner matches the click handler, which only opens the app when it is
        // installed.
        llAppDownloadHint.setClickable(appInstalled);
        TipEntity tipEntity = getFirstValidTipInfo(orderEntity);
        // Without tip data the banner stays visible but keeps the style, icons and text it had
        // before.
        if (tipEntity == null) {
            return;
        }
        applyBackgroundStyle(tipEntity);
        configureIcons(context, tipEntity, appInstalled);
        setTipText(tipEntity.getTextInfo());
        //动态修改横幅与商品底部的间距
        ViewGroup.LayoutParams layoutParams = spOrderSpace.getLayoutParams();
        // The spacer is 16dp when the operation bar shows and 12dp when it is gone. INVISIBLE
        // leaves the height from the previous bind.
        if (vOrderOpMain.getVisibility() == View.VISIBLE) {
            layoutParams.height = XesDensityUtils.dp2px(16);
        } else if (vOrderOpMain.getVisibility() == View.GONE) {
            layoutParams.height = XesDensityUtils.dp2px(12);
        }
        spOrderSpace.setLayoutParams(layoutParams);
    }

    private TipEntity getFirstValidTipInfo(OrderEntity orderEntity) {
        List<TipEntity> tipInfos = orderEntity.getTipInfoList();
        // Only the first tip entry is used; a null or empty list yields null.
        return XesEmptyUtils.isEmpty(tipInfos) ? null : tipInfos.get(0);
    }

    private void applyBackgroundStyle(TipEntity tipEntity) {
        // An empty colour leaves the banner's current background in place.
        if (TextUtils.isEmpty(tipEntity.getBgColor())) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(12));
        // Color.parseColor throws IllegalArgumentException on a malformed string. The catch then
        // paints the fixed fallback colour with the same 12dp corners.
        try {
            gradientDrawable.setColor(Color.parseColor(tipEntity.getBgColor()));
        } catch (Exception e) {
            //解析失败使用兜底颜色
            gradientDrawable.setColor(Color.parseColor("#FFF8E0"));
        }
        llAppDownloadHint.setBackground(gradientDrawable);
    }

    private void configureIcons(Context context, TipEntity tipEntity, boolean isInstalled) {
        setIcon(context, ivAppDownloadHintLeftIcon, tipEntity.getLeftIcon(), R.drawable
                .xesmall_app_download_banner_left_icon);
        // The right-hand icon is shown only when the app is installed, matching the banner being
        // clickable only then.
        if (isInstalled) {
            ivAppDownloadHintRightIcon.setVisibility(View.VISIBLE);
            setIcon(context, ivAppDownloadHintRightIcon, tipEntity.getRightIcon(), R
                    .drawable.xesmall_app_download_banner_right_icon);
        } else {
            ivAppDownloadHintRightIcon.setVisibility(View.GONE);
        }
    }

    private void setIcon(Context context, ImageView imageView, String url, int
            defaultResIcon) {
        // Skips loading for a null context or a finishing Activity. An empty URL also returns,
        // which leaves whatever image the view already had.
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The default drawable serves both as the placeholder during loading and as the image on
        // error.
        ImageLoader.with(context).placeHolder(defaultResIcon).error(defaultResIcon).load(url).into(imageView);
    }

    private void setTipText(TipEntity.TextInfo textInfo) {
        // Missing text leaves the banner's previous text untouched.
        if (textInfo == null || TextUtils.isEmpty(textInfo.getText())) {
            return;
        }
        tvAppDownloadHint.setText(textInfo.getText());
        applyTextHighlight(textInfo);
    }

    private void applyTextHighlight(TipEntity.TextInfo textInfo) {
        TipEntity.StyleInfo styleInfo = textInfo.getStyleInfo();
        if (styleInfo == null || styleInfo.getTextHighlightRange() == null) {
            return;
        }
        try {
            String text = textInfo.getText();
            TipEntity.TextHighlightRange range = styleInfo.getTextHighlightRange();
            // Range bounds arrive as strings. A non-numeric value throws NumberFormatException,
            // which the outer catch swallows, leaving the plain text set by setTipText.
            int start = Integer.parseInt(range.getStartIndex());
            int end = Integer.parseInt(range.getEndIndex());
            // End is exclusive. For text of length 10, start "2" and end "5" highlight chars 2–4,
            // while end "11" or start equal to end are rejected.
            if (start < 0 || end <= start || end > text.length()) {
                return;
            }
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold is always applied to the range. A colour is added only when one is given, and
            // an unparsable one falls back to a fixed orange.
            if (!TextUtils.isEmpty(styleInfo.getTextColor())) {
                try {
                    int tColor = Color.parseColor(styleInfo.getTextColor());
                    ss.setSpan(new ForegroundColorSpan(tColor), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ignored) {
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8C00")),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvAppDownloadHint.setText(ss);
        } catch (NumberFormatException ignored) {
        }
    }

    private void setOperation(OrderEntity mOrderEntity, ViewHolder holder) {
        Context context = holder.itemView.getContext();

        // The bar starts hidden on every bind. The pay button, address and express sections below
        // each switch it back on.
        vOrderOpMain.setVisibility(View.GONE);
        //操作显示或关闭
        if (mOrderEntity.isOperationShow() && mOrderEntity.isOpClickAble()) {
            // The main action button shows only when the operation is both shown and clickable.
            // Its text comes from the order.
            tvOrderActionPay.setVisibility(View.VISIBLE);
            tvOrderActionPay.setText(mOrderEntity.getOperationText());
            tvOrderActionPay.setEnabled(true);
            // A server colour gets a 20dp rounded background. A missing or unparsable colour uses
            // the bundled 20dp drawable instead.
            if (mOrderEntity.getPromotionBtnColor() != null) {
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(mOrderEntity.getPromotionBtnColor()));
                    gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(20));
                    tvOrderActionPay.setBackground(gradientDrawable);
                } catch (Exception e) {
                    tvOrderActionPay.setBackgroundResource(R.drawable.shape_corners_20dp_e02727);
                }
            } else {
                tvOrderActionPay.setBackgroundResource(R.drawable.shape_corners_20dp_e02727);
            }
            vOrderOpMain.setVisibility(View.VISIBLE);

            //已安装APP时隐藏操作栏
            if (mOrderEntity.isOpReDownloadApp()) {
                // Hides the bar for installed-app orders, but the address and express checks below
                // can make it visible again.
                if (AppDownUtils.isAppInstalled(context, mOrderEntity.getSchema())) {
                    vOrderOpMain.setVisibility(View.GONE);
                }
            }
        } else {
            tvOrderActionPay.setVisibility(View.GONE);
        }

        if (mOrderEntity.isOpPayTailUnable() || mOrderEntity.isOpPayTailAble()) {
            if (mOrderEntity.isOpPayTailUnable()) {
                mOrderEntity.getTailPayStartTime();
                mOrderEntity.getTailPayEndTime();
            } else {
                String endDate = mOrderEntity.getTailPayEndTime();
            }
        }

        // Either of these buttons forces the operation bar visible, even after the pay-button
        // logic hid it.
        if (mOrderEntity.isCanModifyAddr()) {
            tvOrderAddress.setVisibility(View.VISIBLE);
            vOrderOpMain.setVisibility(View.VISIBLE);
        } else {
            tvOrderAddress.setVisibility(View.GONE);
        }

        if (mOrderEntity.isSeeExpress()) {
            tvOrderExpress.setVisibility(View.VISIBLE);
            vOrderOpMain.setVisibility(View.VISIBLE);
        } else {
            tvOrderExpress.setVisibility(View.GONE);
        }

    }

    private String[] getUmsParam(OrderEntity mOrderEntity) {
        // Returns {type, courseIds, cardIds}. An empty product list yields three empty strings.
        String[] params = new String[3];
        StringBuilder type = new StringBuilder();
        StringBuilder courseIds = new StringBuilder();
        StringBuilder cardIds = new StringBuilder();
        if (XesEmptyUtils.isNotEmpty(mOrderEntity.getProductInfos())) {
            // Only the first product decides the type, so a mixed order is classed by its first
            // entry. For products with ids 11 and 12 and a first type other than 230, the result
            // is {"course", "11,12", ""}.
            if (mOrderEntity.getProductInfos().get(0).getProductType() == 230) {
                type.append("card");
                for (int i = 0; i < mOrderEntity.getProductInfos().size(); i++) {
                    if (i != 0) {
                        cardIds.append(",");
                    }
                    cardIds.append(mOrderEntity.getProductInfos().get(i).getProductId());
                }
            } else {
                type.append("course");
                for (int i = 0; i < mOrderEntity.getProductInfos().size(); i++) {
                    if (i != 0) {
                        courseIds.append(",");
                    }
                    courseIds.append(mOrderEntity.getProductInfos().get(i).getProductId());
                }
            }
        }
        // Exactly one of the id strings is filled; the other stays empty.
        params[0] = type.toString();
        params[1] = courseIds.toString();
        params[2] = cardIds.toString();
        return params;
    }

    public interface OnExpandOrderListener {
        /**
         * Gets the row's adapter position read at click time. The owner decides how to toggle and
         * refresh the row.
         */
        void onExpandOrder(int adapterPosition);
    }
}
