/*
 * Renders one order product as an adapter item: either a single course card, or a header with
 * price and one nested card per child entry for multiple-purchase entries. It also wires the
 * refund, change-course and go-study buttons. The constructor fixes display flags, initViews finds
 * the views and may bind a root click, and bindListener attaches the button handlers. updateViews
 * stores the bound entity and rebuilds the child cards; every handler reads that stored entity and
 * the scheme field when tapped, so they act on whatever was bound last. getUmsParam separately
 * builds tracking values from the order detail passed to the second constructor.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.PriceUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.RefundApplyMuteActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.RefundMuteSuccessActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderRefundBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.RefundFailedTips;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListCourseMuteItem implements AdapterItemInterface<OrderProductEntity> {
    /**
     * Handlers cast this context to Activity to start activities and add overlays, so refund,
     * change-course and study actions need an Activity instance here.
     */
    private Context activity;
    private LinearLayout llView, llParent;
    private TextView tvHeader; //多次购买时课程的名称
    private ImageView ivStatus;
    private TextView tvPrice;
    private LinearLayout llTools;
    private TextView tvReturn, tvChangeCourse,tvGoStudy;
    private ConstraintLayout clItemOrderListProductMute;
    /**
     * Passed unchanged to every child card built in updateViews.
     */
    private boolean showRight;
    /**
     * Only the second constructor sets this; items built with the first constructor always hide
     * the toolbar.
     */
    private boolean showTools = false;
    private OrderProductEntity courseDetailEntity;
    /**
     * Only the first constructor sets this; the second leaves it true, so the root click is bound.
     */
    private boolean bindClick = true;
    /**
     * Replaced with the product card href on each updateViews; the root click parses it at tap
     * time.
     */
    private String scheme = "";
    /**
     * Set only by the second constructor; with the first it stays null and is sent as null in
     * intents and tracking.
     */
    private String orderNum;
    private OrderDetailEntity orderDetailEntity;
    private boolean showPrice;
    private boolean setBg=false;


    /**
     * Leaves orderDetailEntity null, so getUmsParam returns an array of four nulls for items built
     * this way.
     */
    public OrderListCourseMuteItem(Context activity, boolean showRight,
                                   boolean bindClick) {
        this.activity = activity;
        this.showRight = showRight;
        this.bindClick = bindClick;
    }


    /**
     * orderDetailEntity must be non-null because its order number is read immediately.
     */
    public OrderListCourseMuteItem(Context activity, boolean showOpration,
                                   boolean showOriginalCost,
                                   boolean showRight,
                                   boolean setBg,
                                   OrderDetailEntity orderDetailEntity) {
        this.activity = activity;
        this.showTools = showOpration;
        this.orderDetailEntity=orderDetailEntity;
        this.orderNum=orderDetailEntity.getOrderNum();
        this.showPrice = showOriginalCost;
        this.showRight = showRight;
        this.setBg=setBg;
    }



    @Override
    public int getLayoutResId() {
        return R.layout.item_order_list_product_mute;
    }

    @Override
    public void initViews(final View root) {
        llView = root.findViewById(R.id.ll_item_order_list_product_mute_list);
        llParent=root.findViewById(R.id.parent);
        tvHeader = root.findViewById(R.id.tv_item_order_list_product_mute_name);
        llTools = root.findViewById(R.id.ll_item_order_detail_operate);
        tvPrice = root.findViewById(R.id.tv_item_order_list_product_mute_price);
        ivStatus = root.findViewById(R.id.iv_item_order_list_product_mute_status);
        clItemOrderListProductMute = root.findViewById(R.id.cl_item_order_list_product_mute_header);
        tvReturn = root.findViewById(R.id.tv_item_order_list_course_return);
        tvChangeCourse = root.findViewById(R.id.tv_item_order_list_course_change_course);
        tvGoStudy=root.findViewById(R.id.tv_item_order_list_course_go_study);
        // The listener reads the scheme field when tapped, not when bound, so a recycled row jumps
        // to the entity bound most recently.
        if (bindClick) {
            root.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    JumpBll jumpBll = JumpBll.getInstance(root.getContext());
                    jumpBll.startMoudle(Uri.parse(scheme));
                }
            });
        }
        // When setBg is false the parent keeps the background from the layout.
        if(setBg){
            llParent.setBackground(root.getContext().getDrawable(R.drawable.bg_corners_12_ffffff));
        }
    }

    @Override
    public void bindListener() {
        //更换课程
        tvChangeCourse.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                checkIsCanChange();
            }
        });
        // Collects the non-empty orderProductId of every non-null child entry. For example,
        // children with ids "a", null and "" give ["a"]. The list then goes either to the refund
        // check or to the refund-success page.
        tvReturn.setOnClickListener(view -> {
            if (courseDetailEntity == null)
                return;
            List<OrderProductEntity> list = courseDetailEntity.getList();
            ArrayList<String> idlist = new ArrayList<>();
            if (XesEmptyUtils.isNotEmpty(list)) {
                for (int index = 0; index < list.size(); index++) {
                    OrderProductEntity entity = list.get(index);
                    if (entity != null) {
                        String orderProductId = list.get(index).getOrderProductId();
                        if (!TextUtils.isEmpty(orderProductId)) {
                            idlist.add(orderProductId);
                        }
                    }

                }
            }

            // Status 1 is the case updateViews labels "退款"; any other value is labelled "已退款", so
            // the tap opens the result page instead.
            if (courseDetailEntity.getReturnStatus() == 1) {
                checkIsCanReturn(idlist);
                // The click is tracked right after the asynchronous refund check starts, whatever
                // that check returns.
                Map<String, Object> map = new HashMap<>();
                map.put("ordernumberid", orderNum);
                map.put("commodity_type","301");
                map.put("commodity_id", courseDetailEntity.getProductId() );
                XrsBury.clickBury4id("click_lRsqyh1i", GSONUtil.GsonString(map));
            } else {
                // 退款成功跳转页面
                Intent intent = new Intent();
                intent.putStringArrayListExtra("orderDetailIds", idlist);
                intent.putExtra("orderNum", orderNum);
                // Type 2 is sent only on this path; the refund-apply path in checkIsCanReturn
                // sends no type.
                intent.putExtra("type", 2);
                intent.setClass(activity, RefundMuteSuccessActivity.class);
                ((Activity) activity).startActivityForResult(intent, 10);
            }
        });

        // 去学习
        tvGoStudy.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                if(courseDetailEntity!=null){
                    String studyCenterScheme = courseDetailEntity.getStudyCenterScheme();
                    // The study-center scheme is passed to StartPath exactly as the entity returns
                    // it.
                    StartPath.start((Activity) activity, studyCenterScheme);
                }
            }
        });
    }


    /**
     * Asks OrderRefundBll for refund info on the given ids. If the result carries a non-empty
     * reason, a full-screen RefundFailedTips overlay shows the reason and tips. Otherwise the
     * refund-apply page opens with the ids and order number. Only the success callback is
     * overridden here.
     */
    private void checkIsCanReturn(ArrayList<String> ids) {
        if (courseDetailEntity != null) {
            // 查询退款信息，不可退时提示原因，否则跳转到退款页面
            OrderRefundBll refundBll = new OrderRefundBll(activity);
            DataLoadEntity dataLoadEntity = new DataLoadEntity(activity);
            refundBll.getRefundInfo(orderNum, ids, dataLoadEntity, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // Assumes the first callback value is a RefundInfoEntity.
                    RefundInfoEntity entity = (RefundInfoEntity) objData[0];
                    if (!TextUtils.isEmpty(entity.getReason())) {
                        // The empty lambda means closing the tips triggers nothing further in this
                        // item.
                        RefundFailedTips tips = new RefundFailedTips(activity, entity.getReason(), entity.getTips(), () -> {
                        });
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        ((Activity) activity).addContentView(tips, layoutParams);
                    } else {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("orderDetailIds", ids);
                        intent.putExtra("orderNum", orderNum);
                        intent.setClass(activity, RefundApplyMuteActivity.class);
                        ((Activity) activity).startActivityForResult(intent, 10);
                    }
                }
            });
        }
    }

    /**
     * 埋点并跳转到换课页面
     */
    private void checkIsCanChange() {
        if (courseDetailEntity != null) {
            XrsBury.clickBury(activity.getResources().getString(R.string.mall_click_05_09_011),
                    orderNum, "course", courseDetailEntity.getProductId() + "", "");
            StartPath.start((Activity) activity, courseDetailEntity.getChangeHref());
        }
    }

    @Override
    public void updateViews(OrderProductEntity courseDetailEntity, int pos, Object objTag) {
        // Stored before the null check, so binding null leaves every handler with a null entity
        // and they do nothing.
        this.courseDetailEntity = courseDetailEntity;
        if (courseDetailEntity == null)
            return;
        scheme = courseDetailEntity.getProductCardHref();
        //是否显示底部工具栏
        if (showTools) {
            // Counts the visible buttons so the toolbar shows only when at least one is visible.
            // For example, return and study allowed but change not gives index 2, and the toolbar
            // is shown.
            int index = 0;
            if (courseDetailEntity.isCanReturn()) {
                if (courseDetailEntity.getReturnStatus() == 1) {
                    // Return status 1 shows "退款"; every other status shows "已退款".
                    tvReturn.setText("退款");
                } else {
                    tvReturn.setText("已退款");
                }
                tvReturn.setVisibility(View.VISIBLE);
                index++;
            } else
                tvReturn.setVisibility(View.GONE);

            if (courseDetailEntity.isCanChange()) {
                showTools = true;
                tvChangeCourse.setVisibility(View.VISIBLE);
                index++;
            } else {
                tvChangeCourse.setVisibility(View.GONE);
            }
            if (courseDetailEntity.isCanStudyCenter()) {
                showTools = true;
                tvGoStudy.setVisibility(View.VISIBLE);
                index++;
            } else {
                tvGoStudy.setVisibility(View.GONE);
            }
            if (index > 0) {
                llTools.setVisibility(View.VISIBLE);
            } else {
                llTools.setVisibility(View.GONE);
            }
        } else
            llTools.setVisibility(View.GONE);

        courseDetailEntity.getProductStatus();
        //全部商品已退款时置灰展示
        boolean isBuyAgain;
        // When every product is refunded, the row shows the refunded stamp and isBuyAgain switches
        // the text to grey.
        boolean allOrderStatus = courseDetailEntity.getAllProductStatus();
        if(allOrderStatus){
            ivStatus.setImageResource(R.drawable.icon_order_already_refund);
            ivStatus.setVisibility(View.VISIBLE);
            isBuyAgain = true;
        }else{
            ivStatus.setVisibility(View.GONE);
            isBuyAgain = false;
        }
        // Single-purchase entries hide the stamp even when all products are refunded.
        if (courseDetailEntity.getIsList() == 0) {
            ivStatus.setVisibility(View.GONE);
        }
        // Rows are reused across binds, so old child cards must be removed or they would pile up.
        llView.removeAllViews();
        if (courseDetailEntity.getIsList() == 0) {
            //非多次购买的数据，使用单个课程卡片展示
            tvHeader.setVisibility(View.GONE);
            clItemOrderListProductMute.setVisibility(View.GONE);
            // A fresh child view is built on every bind; the entity itself is shown as the single
            // card.
            OrderListCourseNewItem item = new OrderListCourseNewItem(activity, showRight);
            item.updateViews(courseDetailEntity, pos, objTag);
            llView.addView(item);

        } else {
            //多次购买动态展示子集item卡片，多次购买卡片头展示
            clItemOrderListProductMute.setVisibility(View.VISIBLE);
            tvHeader.setVisibility(View.VISIBLE);
            if (isBuyAgain) {
                tvHeader.setTextColor(Color.parseColor("#ffadadad"));
                tvPrice.setTextColor(Color.parseColor("#ffadadad"));
            } else {
                tvHeader.setTextColor(Color.parseColor("#333333"));
                tvPrice.setTextColor(Color.parseColor("#ff333333"));
            }
            tvHeader.setText(courseDetailEntity.getProductName());
            // PriceUtil fills the price. A 1.2px stroke with FILL_AND_STROKE thickens the glyphs
            // into a bold look, and invalidate redraws the text with the changed paint.
            if (showPrice) {
                PriceUtil.setPrice(tvPrice, "¥", courseDetailEntity.getPromPrice(), 2);
                TextPaint tp = tvPrice.getPaint();
                tp.setStrokeWidth(1.2f);
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
                tvPrice.invalidate();
            }

            //添加课程item布局
            if (courseDetailEntity.getList() != null) {
                for (int index = 0; index < courseDetailEntity.getList().size(); index++) {
                    // Checks run in order. The mix-gift flag 1 wins first, then product type 105;
                    // everything else uses the titled card. An entry that is both a gift and type
                    // 105 therefore gets the gift card.
                    if (courseDetailEntity.getList().get(index).getIsMixGift() == 1) {
                        OrderListCourseGiveawayItem item = new OrderListCourseGiveawayItem(activity, showRight, isBuyAgain,
                                courseDetailEntity.getList().get(index), allOrderStatus);
                        llView.addView(item);
                    } else if(courseDetailEntity.getList().get(index).getProductType() == 105){
                        OrderListCourseMuteProd item = new OrderListCourseMuteProd(activity,showRight,isBuyAgain,courseDetailEntity.getList().get(index),allOrderStatus);
                        llView.addView(item);
                    }else {
                        OrderListCourseNewOnTitleItem item = new OrderListCourseNewOnTitleItem(activity, showRight, allOrderStatus);
                        // showRight is passed in the slot after the entity, and orderNum goes to
                        // the child.
                        item.updateViews(courseDetailEntity.getList().get(index), showRight, objTag, orderNum);
                        llView.addView(item);
                    }
                }
            }
        }
    }

    /**
     * Returns {orderNum, type, courseIds, cardIds}. Only the first product's type decides the
     * type: 230 gives "card" and fills index 3, anything else gives "course" and fills index 2.
     * For example, products 11 and 12 of a non-230 type give {orderNum, "course", "11,12", ""}. An
     * empty product list leaves the last three values as empty strings.
     */
    public String[] getUmsParam() {
        String[] umsParams = new String[4];
        if (orderDetailEntity == null) {
            return umsParams;
        }
        umsParams[0] = orderNum;
        StringBuilder pro_type = new StringBuilder();
        StringBuilder pro_id = new StringBuilder();
        StringBuilder card_id = new StringBuilder();
        if (XesEmptyUtils.isNotEmpty(orderDetailEntity.getProductInfoList())) {
            if (orderDetailEntity.getProductInfoList().get(0).getProductType() == 230) {
                pro_type.append("card");
                for (int i = 0; i < orderDetailEntity.getProductInfoList().size(); i++) {
                    // A comma goes before every id except the first, so the result is a plain
                    // comma-separated list.
                    if (i != 0) {
                        card_id.append(",");
                    }
                    card_id.append(orderDetailEntity.getProductInfoList().get(i).getProductId());
                }
            } else {
                pro_type.append("course");
                for (int i = 0; i < orderDetailEntity.getProductInfoList().size(); i++) {
                    if (i != 0) {
                        pro_id.append(",");
                    }
                    pro_id.append(orderDetailEntity.getProductInfoList().get(i).getProductId());
                }

            }
        }
        umsParams[1] = pro_type.toString();
        umsParams[2] = pro_id.toString();
        umsParams[3] = card_id.toString();
        return umsParams;
    }

}
