/*
 * Renders one product row of an order detail list and wires its after-sale actions (refund, cancel
 * refund, change, reselect, go to study center, refund status page). Through the adapter item
 * interface, initViews looks up the row's views, bindListener attaches click handlers once, and
 * updateViews is called per entity to store it in courseDetailEntity and show either a coupon card
 * or a course card. The click handlers read courseDetailEntity when clicked, so they always act on
 * the entity most recently bound. Refund decisions go back to the host through IOrderOpListener,
 * and most clicks also send a tracking event tagged with the order number.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.item;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.FontUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.DropCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseCardNewWelfarePager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailKindPage;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.RefundMuteSuccessActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.util.SquareBracketUtil;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情中商品列表条目
 */
public class OrderListDetailProductItem implements AdapterItemInterface<OrderProductEntity> {

    /**
     * Root of the row; clicking anywhere on it goes through retrySelectCourse to open the product.
     */
    private View mRootView;

    private Activity mActivity;

    private RelativeLayout rlCourse;

    private TextView tvCourseName;

    private LinearLayout llWelfareContent;

    private TextView tvFuliIcon;

    private TextView tvCoursePrice;

    private TextView tvCoursePriceSymbol;

    private TextView tvTime;

    private TextView tvTimeNoEntity;

    private LinearLayout llWelfareList;

    private ImageView ivOrderCourseArrow;

    private ImageView ivHasReturnNew;

    private ImageView ivHasReturnGoodNew;

    private TextView tvTeacher;
    //换课
    private TextView tvChangeCourse;
    //退课
    private TextView tvReturnCourse;
    //退课状态
    private TextView tvReturnCheckCourse;
    //重新选课
    private TextView tvReSelectCourse;
    //物料退款
    private TextView tvMaterialExit;
    //底部操作区域
    private View vOperateLayout;

    private View vDividerLine;

    private TextView tvHasChanged;

    //去学习中心
    private TextView tvGoStudy;

    /**
     * Entity bound by the latest updateViews call; every click handler reads it, so it must be set
     * before the first click.
     */
    private OrderProductEntity courseDetailEntity;

    /**
     * Whole order this row belongs to; getUmsParam builds its tracking fields from the order's
     * product list, and retrySelectCourse checks its order type.
     */
    private OrderDetailEntity mOrderDetailEntity;

    /**
     * Cached from the order in the constructor and passed to almost every tracking call and refund
     * screen.
     */
    private String orderNum;
    private OrderChooseServiceEntity orderChooseServiceEntity;
    private ConstraintLayout detailCsl;
    private ConstraintLayout expandCouponLayout;
    private TextView tvCouponOrignValue;
    private TextView tvDiscountValue;
    private TextView tvThreshold;
    private TextView tvCount;
    private TextView tvProductName;
    private TextView tvValiddesc;
    private DataLoadEntity dataLoadEntity;
    private ImageView ivRightIcon;
    private ImageView ivProductPic;
    private CardView cvProductPic;

    //回调
    private IOrderOpListener orderOpListener;

    public IOrderOpListener getOrderOpListener() {
        return orderOpListener;
    }

    /**
     * The material-refund handler calls this listener without a null check, so it has to be set
     * before that button can be clicked; the other handlers skip the call when it is null.
     */
    public void setOrderOpListener(IOrderOpListener orderOpListener) {
        this.orderOpListener = orderOpListener;
    }


    /**
     * The order number is read at once, so orderDetailEntity must not be null here.
     */
    public OrderListDetailProductItem(Activity activity, OrderDetailEntity orderDetailEntity) {
        this.mActivity = activity;
        mOrderDetailEntity = orderDetailEntity;
        orderNum = orderDetailEntity.getOrderNum();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_order_list_detail;
    }

    /**
     * Casts are unchecked, so each id must resolve to the matching widget type in
     * item_course_order_list_detail.
     */
    @Override
    public void initViews(View rootView) {
        mRootView = rootView;
        rlCourse = (RelativeLayout) mRootView.findViewById(R.id.rl_course);
        tvCourseName = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_name1);
        llWelfareContent = (LinearLayout) mRootView.findViewById(R.id.rl_item_order_list_course_service_content);
        tvFuliIcon = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_service_fuli);
        tvCoursePrice = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_price);
        tvCoursePriceSymbol = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_price_symbol);
        tvTime = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_time);
        tvTimeNoEntity = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_time_no_entity);
        llWelfareList = (LinearLayout) mRootView.findViewById(R.id.ll_course_item_welfare_list);
        ivOrderCourseArrow = (ImageView) mRootView.findViewById(R.id.iv_order_course_item_welfare_arrow);
        ivHasReturnNew = (ImageView) mRootView.findViewById(R.id.iv_order_course_item_has_return_new);
        ivHasReturnGoodNew = (ImageView) mRootView.findViewById(R.id.iv_order_course_item_has_return_good_new);
        tvTeacher = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_teacher_count);
        tvChangeCourse = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_change_course);
        tvReturnCourse = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_return);
        tvReturnCheckCourse = mRootView.findViewById(R.id.tv_item_order_list_course_return_check);
        tvReSelectCourse = (TextView) mRootView.findViewById(R.id.tv_item_order_list_course_reselect);
        vOperateLayout = mRootView.findViewById(R.id.ll_item_order_detail_operate);
        vDividerLine = mRootView.findViewById(R.id.view_divider_course_order_list_detail_xesmal);
        tvHasChanged = mRootView.findViewById(R.id.tv_item_order_list_course_changed);
        tvGoStudy = mRootView.findViewById(R.id.tv_item_order_list_course_go_study);
        detailCsl = mRootView.findViewById(R.id.csl_item_order_list_course_time);
        expandCouponLayout = mRootView.findViewById(R.id.csl_expand_coupon);
        // These coupon widgets are looked up inside expandCouponLayout rather than the root, so
        // they belong to the coupon card that showCoupon fills.
        tvCouponOrignValue = expandCouponLayout.findViewById(R.id.tv_coupon_orign_value);
        tvThreshold = expandCouponLayout.findViewById(R.id.tv_threshold);
        tvDiscountValue = expandCouponLayout.findViewById(R.id.tv_coupon_discount);
        tvCount = expandCouponLayout.findViewById(R.id.tv_count);
        tvProductName = expandCouponLayout.findViewById(R.id.tv_product_name);
        tvValiddesc = expandCouponLayout.findViewById(R.id.tv_validdesc);
        tvMaterialExit = mRootView.findViewById(R.id.tv_item_order_list_material_exit);
        ivRightIcon = mRootView.findViewById(R.id.iv_item_order_list_course_right_icon);
        ivProductPic = mRootView.findViewById(R.id.iv_product_pic);
        cvProductPic = mRootView.findViewById(R.id.cv_product_pic);
    }

    /**
     * Handlers are attached once per view, but they read courseDetailEntity when clicked, so a
     * recycled row acts on its newly bound product.
     */
    @Override
    public void bindListener() {
        // 物料退款
        tvMaterialExit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The host gets the order product id first, then a click event is recorded with
                // the order number, the fixed commodity type "302" and the product id as JSON.
                orderOpListener.onRefund(courseDetailEntity.getOrderProductId());
                String productId = String.valueOf(courseDetailEntity.getProductId());
                Map<String, String> map = new HashMap<>();
                map.put("ordernumberid", orderNum);
                map.put("commodity_type", "302");
                map.put("commodity_id", productId);
                XrsBury.clickBury4id("click_lRsqyh1i", GSONUtil.GsonString(map));


            }
        });

        // The welfare popup opens only when the entity carries buy-gift details; without them a
        // tap does nothing.
        llWelfareContent.setOnClickListener(v -> {
            if (courseDetailEntity.getBuyGiftDetail() != null) {
                CourseCardNewWelfarePager courseCardNewWelfarePager = new CourseCardNewWelfarePager(mActivity, courseDetailEntity.getBuyGiftDetail());
                courseCardNewWelfarePager.show(v);
                // 埋点-购买福利展示
                XrsBury.showBury(mActivity.getResources().getString(R.string.me_show_05_09_001),
                        getUmsParam()[0], getUmsParam()[1], getUmsParam()[2], getUmsParam()[3]);
            }
        });

        tvChangeCourse.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                checkIsCanChange();
            }
        });

        // Three outcomes, tested in order: a pending refund can be cancelled through a confirm
        // dialog; product type 100 asks the host to run a refund check; any other type opens
        // DropCourseActivity.
        tvReturnCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The cancel path wins even for type 100, because enableReturnCancel is tested
                // first.
                if (courseDetailEntity.enableReturnCancel()) {
                    final String stuProductId = String.valueOf(courseDetailEntity.getStuProductId());
                    final String productId = getUmsParam()[2];
                    final String productType = String.valueOf(courseDetailEntity.getProductType());
                    String productMsg = courseDetailEntity.getRefundProductMsg();
                    BuryUtil.click(R.string.me_click_05_09_020, orderNum, CourseTypeConvert.getProductTypeNameByProductType(productType), productId, productId, productMsg);
                    // Both dialog buttons log the same event, told apart by the last value
                    // ("cancel" or "define"); only the confirm button calls cancelRefund.
                    ConfirmAlertDialog dialog = new ConfirmAlertDialog(mActivity, (Application) BaseApplication.getContext(), false, 1);
                    dialog.setCancelShowText("取消");
                    dialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BuryUtil.click(R.string.me_click_05_09_021, orderNum, CourseTypeConvert.getProductTypeNameByProductType(productType),
                                    productId, productId, "cancel");
                        }
                    });
                    dialog.setVerifyShowText("确定").setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BuryUtil.click(R.string.me_click_05_09_021, orderNum, CourseTypeConvert.getProductTypeNameByProductType(productType),
                                    productId, productId, "define");
                            if (orderOpListener != null) {
                                orderOpListener.cancelRefund(stuProductId, productType);
                            }
                        }
                    });
                    // For a product that is part of a combination, the prompt warns that
                    // cancelling also cancels the refund of every other course in that
                    // combination.
                    dialog.initInfo(courseDetailEntity.isRefundProductTypeCompose() ?
                            "该课程为组合课程，取消退课后该组合其他课程也会全部取消退课" : "确定取消退课吗");
                    dialog.showDialog();
                } else if (courseDetailEntity.getProductType() == 100) {// 商品类型100：走退款校验
                    String productId = String.valueOf(courseDetailEntity.getProductId());
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.me_click_05_09_005),
                            orderNum, getUmsParam()[1], getUmsParam()[2], getUmsParam()[3]);
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.mall_click_05_14_003),
                            orderNum, productId);
                    Map<String, String> map = new HashMap<>();
                    map.put("ordernumberid", orderNum);
                    map.put("commodity_type", "300");
                    map.put("commodity_id", productId);
                    XrsBury.clickBury4id("click_lRsqyh1i", GSONUtil.GsonString(map));
                    if (orderOpListener != null) {
                        // Arguments are the student product id, the product id, the order product
                        // id and the raw product type, the first two turned into strings.
                        orderOpListener.checkRefund(String.valueOf(courseDetailEntity.getStuProductId()),
                                String.valueOf(courseDetailEntity.getProductId()),
                                courseDetailEntity.getOrderProductId(),
                                courseDetailEntity.getProductType());
                    }
                } else {
                    // The student product id is passed as a string, along with the product type
                    // and order number.
                    DropCourseActivity.openDropCourseActivity(mActivity, String.valueOf(courseDetailEntity.getStuProductId()),
                            courseDetailEntity.getProductType(), orderNum);
                }
            }
        });


        // Opens the refund status screen for this row; the tracking event depends on whether the
        // status is 3 (under review) or any other.
        tvReturnCheckCourse.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                int productStatus = courseDetailEntity.getProductStatus();
                String productId = courseDetailEntity.getProductId() + "";
                Intent intent = getIntent(productStatus);
                // Request code 10 lets the hosting activity tell this result apart in
                // onActivityResult.
                mActivity.startActivityForResult(intent, 10);
                if (productStatus == 3) {//退课审核中
                    BuryUtil.click(R.string.click_05_09_032, orderNum, productId);
                } else {
                    BuryUtil.click(R.string.click_05_09_033, orderNum, productId);
                }
            }
        });

        // Type 230 opens the product's own href in the in-app browser. Any other type opens the
        // home screen on its course-selection tab and closes this page. Both paths then log the
        // order number and product id.
        tvReSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailEntity.getProductType() == 230) {
                    OtherModuleEnter.startBrowser((Activity) v.getContext(), courseDetailEntity.getProductHref());
                } else {
                    // HomeActivity is reached by reflection: openHomeActivity(Context, String) is
                    // called with this activity and the value of its static TAB_TAG_SEL_COURSE
                    // field.
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity", "openHomeActivity", new Class<?>[]{
                                    Context.class, String.class},
                            new Object[]{
                                    mActivity, ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_SEL_COURSE")});
                    // Finishing removes the order detail page so that going back does not return
                    // to it after the jump.
                    mActivity.finish();
                }
                BuryUtil.click(R.string.xesmall_click_05_09_014, mOrderDetailEntity.getOrderNum(), courseDetailEntity.getProductId());
            }
        });

        // Opens the scheme supplied by the entity for its study center; the button is shown only
        // when isCanStudyCenter is true.
        tvGoStudy.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                StartPath.start(mActivity, courseDetailEntity.getStudyCenterScheme());
            }
        });

        // The whole row and the product picture (below) share the same action, so either tap opens
        // the product.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retrySelectCourse();
            }
        });



        cvProductPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retrySelectCourse();
            }
        });
    }

    /**
     * Builds the RefundMuteSuccessActivity intent for this single order product. The "type" extra
     * maps status 1 to 2 and every other status to 1; e.g. status 3 gives type 1, status 1 gives
     * type 2. The product id travels as a one-element list under "orderDetailIds".
     */
    private Intent getIntent(int productStatus) {
        int type = productStatus == 1 ? 2 : 1;
        ArrayList<String> orderDetailIds = new ArrayList<>();
        orderDetailIds.add(courseDetailEntity.getOrderProductId());
        Intent intent = new Intent();
        intent.setClass(mActivity, RefundMuteSuccessActivity.class);
        intent.putExtra("type", type);
        intent.putStringArrayListExtra("orderDetailIds", orderDetailIds);
        intent.putExtra("orderNum", orderNum);
        return intent;
    }

    /**
     * 重新选择课程
     */
    private void retrySelectCourse() {
        // Orders of type "13" do nothing on row or picture taps, and no click event is logged for
        // them.
        if (TextUtils.equals("13", mOrderDetailEntity.getOrderType())) {
            return;
        }
        // A non-empty product card href wins and is routed through JumpBll; otherwise the mall
        // course detail page opens with the product id, this activity's simple name as the source
        // and the course batch id.
        if (!TextUtils.isEmpty(courseDetailEntity.getProductCardHref())) {
            JumpBll.getInstance(mActivity).startMoudle(Uri.parse(courseDetailEntity.getProductCardHref()));
        } else {
            CourseDetailMallActivity.intentTo(mActivity, courseDetailEntity.getProductId() + "", "", "",
                    OrderListDetailActivity.class.getSimpleName(), courseDetailEntity.getCourseBatchId());
        }
        BuryUtil.click(R.string.xesmall_click_05_09_015, mOrderDetailEntity.getOrderNum(), courseDetailEntity.getProductId());
    }

    /**
     * 判断是否可以换课
     */
    private void checkIsCanChange() {
        // Logs the click and opens the entity's change href. No eligibility test is made here; the
        // button only shows when isCanChange is true.
        XrsBury.clickBury(mActivity.getResources().getString(R.string.mall_click_05_09_011),
                orderNum, "course", courseDetailEntity.getProductId() + "", "");
        StartPath.start(mActivity, courseDetailEntity.getChangeHref());
    }

    /**
     * Switches between two layouts: an entity with an expand coupon shows only the coupon card,
     * any other entity shows only the course card.
     */
    @Override
    public void updateViews(final OrderProductEntity entity, int position, Object objTag) {
        this.courseDetailEntity = entity;
        if (entity.getExpandCoupon() != null) {
            showCoupon(entity);
            rlCourse.setVisibility(View.GONE);
            expandCouponLayout.setVisibility(View.VISIBLE);

        } else {
            showCourse(entity);
            rlCourse.setVisibility(View.VISIBLE);
            expandCouponLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Fills the coupon card from the entity's expand coupon: the price with a yuan prefix, its
     * threshold, discount and validity text, plus the product name.
     */
    private void showCoupon(OrderProductEntity entity) {
        tvCouponOrignValue.setText(String.format("¥%s", entity.getPromPrice()));
        tvThreshold.setText(entity.getExpandCoupon().threshold);
        tvProductName.setText(entity.getProductName());
        int count = entity.getProductNum();

        if (count > 1) {
            tvCount.setText(String.format("x%d张", count));
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        tvDiscountValue.setText(entity.getExpandCoupon().discount);
        tvValiddesc.setText(entity.getExpandCoupon().validTimeDesc);
    }

    /**
     * Product type 105 drives the physical-goods layout: picture, right arrow, kind list and
     * half-refund badge.
     */
    private boolean isEntityObject(OrderProductEntity entity) {
        return 105 == entity.getProductType();
    }

    /**
     * Product type 106 only gets extra bottom padding on the course name.
     */
    private boolean isVipObject(OrderProductEntity entity) {
        return 106 == entity.getProductType();
    }

    /**
     * Builds the course card. It sets the detail line (the kind list for type 105, the show name
     * otherwise), the price, the teachers and the status badge, then the gift row, the name tags
     * and the action buttons, which depend on the flags of the entity.
     */
    private void showCourse(final OrderProductEntity entity) {
        if (isEntityObject(entity)) {
            detailCsl.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTimeNoEntity.setVisibility(View.GONE);
            StringBuilder stringBuilder = new StringBuilder();
            // Kind names are joined with commas and the last comma is trimmed; e.g. kinds "Book"
            // and "Pen" give "Book,Pen,", then "Book,Pen". An empty list stays "".
            for (OrderKindsEntity kindsEntity : entity.getEntityList()) {
                stringBuilder.append(kindsEntity.getName()).append(",");
            }
            String text = stringBuilder.toString();
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
            tvTime.setText(text);
            ivRightIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(ivProductPic.getContext()).load(entity.getProductImg()).error(R.drawable.shape_corners_12_f3f3f4)
                    .scaleType(ImageView.ScaleType.CENTER_CROP).into(ivProductPic);
            cvProductPic.setVisibility(View.VISIBLE);
            // Set only for type 105 rows. The handler re-checks the type, so a recycled row whose
            // listener remains does nothing for other types.
            detailCsl.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (isEntityObject(entity)) {
                        // The show name is split on the full-width comma "，", and each piece
                        // becomes one item; the popup total counts these items.
                        String[] words = entity.getShowName().split("，");
                        List<CourseServiceItemEntity> list = new ArrayList<>();
                        for (String word : words) {
                            list.add(new CourseServiceItemEntity(word));
                        }
                        OrderListDetailKindPage courseCardServicePager =
                                new OrderListDetailKindPage(tvTime.getContext(), list);
                        courseCardServicePager.setCourseTitle("实物明细");
                        courseCardServicePager.setTvServiceTotal("共" + list.size() + "件");
                        courseCardServicePager.show(v);
                    }
                }
            });


        } else {
            // For non-105 types the detail area shows only when a show name exists, and hides
            // wholly otherwise.
            ivRightIcon.setVisibility(View.GONE);
            cvProductPic.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.getShowName())) {
                tvTimeNoEntity.setVisibility(View.VISIBLE);
                tvTimeNoEntity.setText(entity.getShowName());
                detailCsl.setVisibility(View.VISIBLE);
            } else {
                tvTimeNoEntity.setVisibility(View.GONE);
                detailCsl.setVisibility(View.GONE);
            }
        }
        // The price and the yuan sign are shown in separate views with different DIN weights.
        tvCoursePrice.setVisibility(View.VISIBLE);
        tvCoursePriceSymbol.setVisibility(View.VISIBLE);
        tvCoursePrice.setText(entity.getPromPrice());
        tvCoursePrice.setTypeface(FontUtil.getDinBold());
        tvCoursePriceSymbol.setText("¥");
        tvCoursePriceSymbol.setTypeface(FontUtil.getDinMedium());
        setTeacher(entity);
        // Set for statuses 1 and 4, and later used to grey the gift row and the name tags.
        boolean isDropCourseMoney = false;
        // Status codes come from the entity; 1, 3 and 4 also restyle text, and the default hides
        // both the status button and the badge.
        switch (entity.getProductStatus()) {
            case 1://已退课
                ivHasReturnNew.setImageResource(R.drawable.icon_order_already_drop_course);
                ivHasReturnNew.setVisibility(View.VISIBLE);
                tvReturnCheckCourse.setText("已退课");
                tvReturnCheckCourse.setVisibility(View.VISIBLE);
                tvReturnCheckCourse.setTextColor(getColor(R.color.COLOR_333333));
                tvReturnCheckCourse.setBackgroundResource(R.drawable.shape_corners_16dp_solid_e6999999);
                tvCourseName.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvTime.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvCoursePrice.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvCoursePriceSymbol.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvTimeNoEntity.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvTeacher.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvFuliIcon.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvFuliIcon.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_adadad);
                setOrderCourseGray(true);
                isDropCourseMoney = true;
                break;
            case 2://已转课
                ivHasReturnNew.setImageResource(R.drawable.icon_transferred_course);
                ivHasReturnNew.setVisibility(View.VISIBLE);
                break;
            case 3://退课审核中
                ivHasReturnNew.setImageResource(R.drawable.icon_order_audit_course);
                ivHasReturnNew.setVisibility(View.VISIBLE);
                tvReturnCheckCourse.setVisibility(View.VISIBLE);
                tvReturnCheckCourse.setText("退课审核中");
                tvReturnCheckCourse.setTextColor(getColor(R.color.COLOR_858C96));
                tvReturnCheckCourse.setBackgroundResource(R.drawable.shape_corners_14dp_solid_ffffff_stroke_858c96_1dp);
                break;
            case 4://已退款
                // A type 105 product uses the half-refund badge and desaturates its picture; other
                // types show the full refund badge.
                if (isEntityObject(entity)) {
                    ivHasReturnGoodNew.setImageResource(R.drawable.icon_order_already_refund_half);
                    ivHasReturnGoodNew.setVisibility(View.VISIBLE);
                    ivHasReturnNew.setVisibility(View.GONE);
                    setImageGray(true);
                } else {
                    ivHasReturnNew.setImageResource(R.drawable.icon_order_already_refund);
                    ivHasReturnNew.setVisibility(View.VISIBLE);
                    ivHasReturnGoodNew.setVisibility(View.GONE);
                    tvTeacher.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));

                }
                setOrderCourseGray(true);
                tvCourseName.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvTime.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvCoursePrice.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvCoursePriceSymbol.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvTimeNoEntity.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvFuliIcon.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ADADAD));
                tvFuliIcon.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_adadad);
                isDropCourseMoney = true;

                break;
            case 5://已抵现
                ivHasReturnNew.setImageResource(R.drawable.icon_order_already_rebates);
                ivHasReturnNew.setVisibility(View.VISIBLE);
                break;
            // Only the default case hides tvReturnCheckCourse; statuses 2, 4 and 5 leave its
            // visibility as it was.
            default:
                tvReturnCheckCourse.setVisibility(View.GONE);
                ivHasReturnNew.setVisibility(View.GONE);
                break;
        }
        //购买福利
        if (XesEmptyUtils.size(entity.getGiveAwayInfos()) > 0) {
            StringBuilder tv = new StringBuilder();
            for (int i = 0; i < XesEmptyUtils.size(entity.getGiveAwayInfos()); i++) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity giftEntity = entity.getGiveAwayInfos().get(i);
                tv.append(giftEntity.getProductName() + " X " + giftEntity.getProductNum());
                if (i < entity.getGiveAwayInfos().size() - 1) {
                    tv.append(" · ");
                }
            }
            llWelfareList.removeAllViews();
            llWelfareList.addView(getWelfareView(tv.toString(), entity.getWelfareDesc(), isDropCourseMoney));
            llWelfareContent.setVisibility(View.VISIBLE);
        } else {
            llWelfareContent.setVisibility(View.GONE);
        }
        // Run after the switch so the name tags take grey when the product was refunded or
        // dropped.
        setProductName(entity, isDropCourseMoney);
        // Type 105 never shows the refund button. Otherwise refund takes priority over cancel
        // refund, and each uses its own text and colours.
        if (isEntityObject(entity)) {
            tvReturnCourse.setVisibility(View.GONE);
        } else if (entity.enableReturnRefund()) {//是否可以退课
            tvReturnCourse.setVisibility(View.VISIBLE);
            tvReturnCourse.setText("退课");
            tvReturnCourse.setTextColor(getColor(R.color.COLOR_333333));
            tvReturnCourse.setBackgroundResource(R.drawable.shape_corners_16dp_solid_e6999999);
        } else if (entity.enableReturnCancel()) {//是否可以取消退课
            tvReturnCourse.setText("取消退课");
            tvReturnCourse.setVisibility(View.VISIBLE);
            tvReturnCourse.setTextColor(getColor(R.color.COLOR_FFFFFF));
            tvReturnCourse.setBackgroundResource(R.drawable.shape_corners_20_solid_e02727);
        } else {
            tvReturnCourse.setVisibility(View.GONE);
        }

        boolean showMaterialManager = false;
        // The material-refund button needs a refund action with a non-empty name, which becomes
        // its label.
        if (entity.getRefundAction() != null && !TextUtils.isEmpty(entity.getRefundAction().getName())) {
            tvMaterialExit.setVisibility(View.VISIBLE);
            tvMaterialExit.setText(entity.getRefundAction().getName());
            showMaterialManager = true;
        } else {
            tvMaterialExit.setVisibility(View.GONE);
            showMaterialManager = false;
        }

        tvChangeCourse.setVisibility(entity.isCanChange() ? View.VISIBLE : View.GONE);
        // reSub 1 or 2 shows the reselect button; 2 labels it "re-buy" (重新购买) and 1 "reselect"
        // (重新选课).
        boolean isSelect = entity.getReSub() == 1 || entity.getReSub() == 2;

        tvReSelectCourse.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        if (entity.getReSub() == 2) {
            tvReSelectCourse.setText("重新购买");
        } else {
            tvReSelectCourse.setText("重新选课");
        }

        boolean changed = entity.getProductStatus() == 2;
        // The action area shows when any action flag is set or the product status is 2.
        boolean showOperate = entity.isCanChange() || entity.isCanReturn() ||
                isSelect || changed || entity.isCanStudyCenter();
        vOperateLayout.setVisibility(showOperate ? View.VISIBLE : View.GONE);

        if (!showMaterialManager && !showOperate) {
            vDividerLine.setVisibility(View.GONE);
        } else {
            vDividerLine.setVisibility(View.GONE);
        }
        if (changed) {
            tvHasChanged.setText("课程已调换");
            tvHasChanged.setVisibility(View.GONE);
            tvHasChanged.setTextColor(getColor(R.color.COLOR_E02727));
        } else {
            tvHasChanged.setVisibility(View.GONE);
        }
        boolean isGoStudyCenter = entity.isCanStudyCenter();
        tvGoStudy.setVisibility(isGoStudyCenter ? View.VISIBLE : View.GONE);
        // Extra 40dp bottom padding is added only for type 106 and is never removed in this
        // method.
        if (isVipObject(entity)) {
            tvCourseName.setPadding(0, 0, 0, XesDensityUtils.dp2px(40));
        }
    }

    /**
     * Saturation 0 turns the product picture grayscale; passing false removes the filter.
     */
    private void setImageGray(boolean isDropCourseMoney) {
        if (isDropCourseMoney) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            ivProductPic.setColorFilter(cf);
        } else {
            ivProductPic.setColorFilter(null);
        }
    }

    /**
     * Picks the arrow drawable from the flag; the callers shown pass true.
     */
    private void setOrderCourseGray(boolean isDropCourseMoney) {
        if (isDropCourseMoney) {
            ivOrderCourseArrow.setBackgroundResource(R.drawable.iv_address_edit_arrow_course_order);
        } else {
            ivOrderCourseArrow.setBackgroundResource(R.drawable.iv_address_edit_arrow_course_order_gray);
        }
    }

    /**
     * Returns {order number, target type, course ids, card ids}, or four nulls when there is no
     * order. The first product's type picks the branch, and all product ids go into one list; e.g.
     * first type 230 with ids 11 and 12 gives "card", "", "11,12". Any other first type fills the
     * course ids instead.
     */
    public String[] getUmsParam() {
        String[] params = new String[4];
        if (mOrderDetailEntity == null) {
            return params;
        }
        params[0] = orderNum;

        StringBuilder targetType = new StringBuilder();
        StringBuilder courseIds = new StringBuilder();
        StringBuilder cardIds = new StringBuilder();

        if (XesEmptyUtils.isNotEmpty(mOrderDetailEntity.getProductInfoList())) {
            if (mOrderDetailEntity.getProductInfoList().get(0).getProductType() == 230) {
                targetType.append("card");
                for (int i = 0; i < mOrderDetailEntity.getProductInfoList().size(); i++) {
                    if (i != 0) {
                        cardIds.append(",");
                    }
                    cardIds.append(mOrderDetailEntity.getProductInfoList().get(i).getProductId());
                }
            } else {
                targetType.append("course");
                for (int i = 0; i < mOrderDetailEntity.getProductInfoList().size(); i++) {
                    if (i != 0) {
                        courseIds.append(",");
                    }
                    courseIds.append(mOrderDetailEntity.getProductInfoList().get(i).getProductId());
                }
            }
        }
        params[1] = targetType.toString();
        params[2] = courseIds.toString();
        params[3] = cardIds.toString();
        return params;
    }

    /**
     * 设置老师的名称及个数
     */

    private void setTeacher(OrderProductEntity entity) {
        List<CourseMallTeacherEntity> teacherNames = entity.getTeacherInfos();
        List<CourseMallTeacherEntity> foreignTeacherNames = entity.getForeignTeacher();
        // Tablet style is chosen only when both the teacher and the foreign-teacher lists are
        // non-empty, and is passed to SubjectUtil.subName for each name.
        boolean isTabletStyle = XesEmptyUtils.isNotEmpty(teacherNames) && XesEmptyUtils.isNotEmpty(foreignTeacherNames);

        StringBuffer buffer = new StringBuffer();
        if (teacherNames != null && XesEmptyUtils.size(teacherNames) > 0) {
            buffer.append("授课:");
            buffer.append(SubjectUtil.subName(teacherNames.get(0).getTeacherName(), isTabletStyle));
            if (teacherNames.size() > 1) {
                buffer.append("等");
            }
        }
        if (foreignTeacherNames != null && XesEmptyUtils.size(foreignTeacherNames) > 0) {
            // Four spaces separate the two parts; e.g. several teachers and one foreign teacher
            // give "授课:<first name>等    外教:<name>".
            if (buffer.length() > 0) {
                buffer.append("    ");
            }
            CourseMallTeacherEntity foreignTeacher = foreignTeacherNames.get(0);
            buffer.append("外教:");
            buffer.append(SubjectUtil.subName(foreignTeacher.getTeacherName(), isTabletStyle));
            if (foreignTeacherNames.size() > 1) {
                buffer.append("等");
            }
        }
        // The view hides when both lists are null or empty, so no empty label remains.
        if (XesEmptyUtils.size(teacherNames) > 0 || XesEmptyUtils.size(foreignTeacherNames) > 0) {
            tvTeacher.setText(buffer);
            tvTeacher.setVisibility(View.VISIBLE);
        } else {
            tvTeacher.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the course title: an optional product tag pill, an optional subject pill, then the
     * product name with its brackets styled. The pills turn grey when the product was refunded or
     * dropped.
     */
    private void setProductName(OrderProductEntity entity, boolean isDropCourseMoney) {
        SpannableStringBuilder mProductNameBuilder = new SpannableStringBuilder();
        String productTag = entity.getProductTag();

        if (!TextUtils.isEmpty(productTag)) {
            // Pill padding is 5 on tablets and 2 on phones.
            int contentPadding = DeviceUtils.isTablet(mActivity) ? 5 : 2;
            Drawable tagBuildDrawable = DrawUtil.create(productTag, isDropCourseMoney ? R.color.COLOR_ADADAD : R.color.COLOR_FF8E00, R.color.COLOR_FFFFFF, 4, contentPadding);
            CenterAlignImageSpan alignImageSpan = new CenterAlignImageSpan(tagBuildDrawable);
            SpannableString contentString = new SpannableString(productTag);
            // The image span covers the whole tag text, so the drawn pill replaces those
            // characters; the trailing space keeps the next part off it.
            contentString.setSpan(alignImageSpan, 0, productTag.length(), 1);
            mProductNameBuilder.append(contentString);
            mProductNameBuilder.append(" ");
        }

        String subjectName = entity.getSubjectName();
        if (!TextUtils.isEmpty(subjectName)) {
            int contentPadding = DeviceUtils.isTablet(mActivity) ? 5 : 2;
            Drawable drawable = DrawUtil.create(entity.getSubjectName(), isDropCourseMoney ? R.color.COLOR_ADADAD : R.color.COLOR_E4A970, R.color.COLOR_FFFFFF, 4, contentPadding);
            CenterAlignImageSpan alignImageSpan = new CenterAlignImageSpan(drawable);
            SpannableString subjectString = new SpannableString(subjectName);
            subjectString.setSpan(alignImageSpan, 0, subjectName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProductNameBuilder.append(subjectString);
            mProductNameBuilder.append(" ");
        }

        if (!TextUtils.isEmpty(entity.getProductName())) {
            // The name is not appended when empty, so the title can consist of the pills alone.
            mProductNameBuilder.append(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), entity.getProductName()));
        }
        tvCourseName.setText(mProductNameBuilder);
    }

    /**
     * Inflates one gift row. The gift text is set in the name view and the welfare description in
     * the status view, which is hidden.
     */
    private View getWelfareView(String name, String welfareDesc, boolean isDropCourseMoney) {
        View welfareView = View.inflate(mActivity, R.layout.layout_order_course_item_detail_welfare, null);
        TextView tv_name = (TextView) welfareView.findViewById(R.id.tv_order_course_item_welfare_name);
        TextView tv_status = (TextView) welfareView.findViewById(R.id.tv_order_course_item_welfare_status);
        tv_name.setText(name);
        tv_status.setVisibility(View.GONE);
        tv_status.setText(welfareDesc);
        if (isDropCourseMoney) {
            tv_name.setTextColor(getColor(R.color.COLOR_ADADAD));
            tv_status.setTextColor(getColor(R.color.COLOR_ADADAD));
        }
        return welfareView;
    }

    /**
     * Resolves a colour resource through the activity's resources.
     */
    int getColor(int colorResId) {
        return mActivity.getResources().getColor(colorResId);
    }

    /**
     * Changes the alpha of the given activity's window, not of this row's views.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);
    }

    //订单详情操作回调
    public interface IOrderOpListener {

        /**
         * Callbacks the host implements. checkRefund gets the student product id, product id,
         * order product id and product type; cancelRefund gets the student product id and type as
         * strings; onRefund gets the order product id for a material refund.
         */
        void checkRefund(String stuCouId, String productId, String orderProductId, int productType);

        void cancelRefund(String stuCouId, String productType);

        void onRefund(String orderProductId);
    }

}
