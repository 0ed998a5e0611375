/*
 * Shows a discount breakdown page split into three dimensions (course, order and coupon) from one
 * DiscountDetailEntity handed to a constructor. Each constructor stores its arguments, calls
 * fillData to show, hide and fill each dimension section, then calls initListener to wire the
 * rules link and the close button; fillData reads the views found in initViewImpl. A visible
 * section lists its kinds through KindDetailItem, and each kind lists its products through
 * DiscountDetailItem. Tapping a section or a kind toggles its nested list, and the expanded state
 * is kept on the entity. The from field selects which price text is shown and which analytics
 * events are sent, with which ids.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderConfirmBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmSingleCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

public class DiscountDetailPager extends CourseBlurPager {
    /**
     * @detail:优惠明细评价3个维度（课程，订单，优惠券），对应的3个常量id
     */
    private final static String COURSE_DIMENSION = "01";

    private static final String ORDER_DIMENSION = "02";

    private static final String COUPON_DIMENSION = "03";

    /**
     * Values for from. The course-id constructor sets from to 0, so it counts as this
     * order-confirm case. Only FROM_ORDER_DETAIL is ever tested, so any other value also takes the
     * order-confirm branches.
     */
    public static final int FROM_ORDER_CONFIRM = 0;

    public static final int FROM_ORDER_DETAIL = 1;

    private OrderConfirmBll mOrderPayBll;


    private OrderPayEntity orderPayEntity;
    /**
     * @detail: 优惠券使用情况
     */
    private List<UserCheckedCouponEntity> chooseCouponList;

    private List<OrderConfirmSingleCourseEntity> courseEntityList;

    private CouponPayEntity couponPayEntity;

    /**
     * @detail： 优惠规则ui交互对象
     */

    private TextView tvRules;
    /**
     * @detail: 优惠规则链接地址
     */
    private String ruleUrl;

    private TextView tvClose;

    private LinearLayout llCourseDiscountContainer;
    private TextView tvProductDiscountPrice;
    private LinearLayout llOrderDiscountContainer;
    private TextView tvOrderDiscountPrice;
    private LinearLayout llCouponDiscountContainer;
    private TextView tvCouponDiscountPrice;
    /**
     * @detail： 上方空余区域对象
     */
    private View vBlank;
    /**
     * @detail： 内容区域对象
     */
    private RelativeLayout rlContent;
    private LinearLayoutForListView llflvCourse;

    private LinearLayoutForListView llflvOrder;

    private LinearLayoutForListView llflvCoupon;

    private TextView tvTotalPrice;
    /**
     * Source of everything fillData shows. When it is null, fillData returns at once and the views
     * keep their layout defaults.
     */
    private DiscountDetailEntity discountDetailEntity;
    private DataLoadView dlvPageLoadView;
    private boolean isUseRecommend;

    /**
     * Order number sent with the order-detail analytics events. Only the second constructor sets
     * it, so it stays null in order-confirm mode.
     */
    private String orderNum;
    /**
     * Display mode, either FROM_ORDER_DETAIL or anything else (treated as order confirm).
     * setDimensionPrice and each bury method read it.
     */
    private int from;
    /**
     * Course id sent with the order-confirm analytics events. Only the first constructor sets it.
     */
    private String courseId;

    /**
     * Order-confirm entry. from is set to 0 and orderNum stays null, so every branch on from takes
     * its order-confirm side. fillData runs before initListener, so the section click handlers are
     * attached before the rules and close buttons are wired.
     */
    public DiscountDetailPager(Context context, DiscountDetailEntity discountDetailEntity, String courseId) {
        super(context);
        this.discountDetailEntity = discountDetailEntity;
        this.courseId = courseId;
        this.from = 0;
        fillData();
        initListener();
    }

    /**
     * Entry that takes an explicit mode. Pass FROM_ORDER_DETAIL with an order number so the
     * section prices use the string price and the detail events carry that number.
     */
    public DiscountDetailPager(Context context, DiscountDetailEntity discountDetailEntity, int from, String orderNum) {
        super(context);
        this.discountDetailEntity = discountDetailEntity;
        this.orderNum = orderNum;
        this.from = from;
        fillData();
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_order_discount_detail;
    }

    @Override
    protected void initViewImpl(View view) {
        // A clickable root consumes touch events, so taps on the page's empty parts are not
        // delivered to the views below it.
        view.setClickable(true);
        tvRules = view.findViewById(R.id.tv_xesmall_order_discount_detail_instruction);
        tvClose = view.findViewById(R.id.tv_xesmall_blur_order_discount_detail_close);
        tvTotalPrice = view.findViewById(R.id.tv_selected_coupon_total_price);
        llCourseDiscountContainer = view.findViewById(R.id.ll_xesmall_course_dimension_discount_detail);
        tvProductDiscountPrice = view.findViewById(R.id.tv_course_discount_price);
        llflvCourse = view.findViewById(R.id.llflv_course_discount_detail_list);

        llOrderDiscountContainer = view.findViewById(R.id.ll_order_dimension_discount_container);
        tvOrderDiscountPrice = view.findViewById(R.id.tv_order_discount_price);
        llflvOrder = view.findViewById(R.id.llflv_order_discount_detail);
        llCouponDiscountContainer = view.findViewById(R.id.ll_coupon_dimension_discount_container);
        tvCouponDiscountPrice = view.findViewById(R.id.tv_coupon_discount_price);
        llflvCoupon = view.findViewById(R.id.llflv_coupon_discount_detail);
        dlvPageLoadView = view.findViewById(R.id.dlv_xesmall_order_confirm_discount_detail);
        vBlank = view.findViewById(R.id.v_pre_paid_card_occupy_mask);
        rlContent = view.findViewById(R.id.rl_content);

        // Splits the screen height into fifths: the blank area on top gets one fifth and the
        // content gets four. The context must be an Activity, or this cast throws
        // ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Example: heightPixels 2341 gives 468.2, so the blank view is 468 px and the content is
        // (int) 1872.8 = 1872 px. Each value is truncated separately, so the two can sum to a
        // pixel less than the screen.
        float blankHeight = dm.heightPixels / 5.0f;
        vBlank.getLayoutParams().height = (int) blankHeight;
        rlContent.getLayoutParams().height = (int) (blankHeight * 4);

    }

    @Override
    public void initData() {

    }


    private void fillData() {
        if (discountDetailEntity == null) {
            return;
        }
        // Kept for the rules link listener, which reads it at click time.
        ruleUrl = discountDetailEntity.getRuleUrl();

        String stringTotalPrice = discountDetailEntity.getStringTotalPrice();
        tvTotalPrice.setText("总计 ：" + stringTotalPrice);

        // The three dimensions follow the same pattern. A section shows only when its kind list is
        // non-null and non-empty. Its header price goes through setDimensionPrice, its kinds bind
        // through KindDetailItem tagged with the dimension id, and its header toggles the list. A
        // missing or empty list hides both the header and the list.
        DiscountDetailEntity.DimensionDetailEntity productDetailEntity = discountDetailEntity.getProductDetailEntity();
        if (productDetailEntity != null && productDetailEntity.getKindList() != null && !productDetailEntity.getKindList().isEmpty()) {
            llCourseDiscountContainer.setVisibility(View.VISIBLE);
            setDimensionPrice(tvProductDiscountPrice, productDetailEntity.getStringPrice(), productDetailEntity.getPrice());
            if (XesEmptyUtils.size(productDetailEntity.getKindList()) > 0) {
                llflvCourse.setAdapter(new CommonAdapter<DiscountDetailEntity.KindDetailEntity>(productDetailEntity.getKindList()) {
                    @Override
                    public AdapterItemInterface<DiscountDetailEntity.KindDetailEntity> getItemView(Object type) {
                        return new KindDetailItem(COURSE_DIMENSION);
                    }

                });

                llCourseDiscountContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The expanded flag lives on the dimension entity. The toggle reads it,
                        // sets the list visibility and the arrow to the opposite state, then
                        // stores the inverse. Example: on a first tap with the flag false, the
                        // list shows with the close arrow and the flag becomes true.
                        boolean expand = productDetailEntity.isExpand();
                        if (expand) {
                            llflvCourse.setVisibility(View.GONE);
                            tvProductDiscountPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_expand, 0);

                        } else {
                            llflvCourse.setVisibility(View.VISIBLE);
                            tvProductDiscountPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_close, 0);
                        }
                        productDetailEntity.setExpand(!expand);

                        // Sends the dimension-level click event after the state change.
                        buryClickDiscountDetail(COURSE_DIMENSION);

                    }
                });
            }

        } else {
            llCourseDiscountContainer.setVisibility(View.GONE);
            llflvCourse.setVisibility(View.GONE);
        }
        // Same steps as the course section, tagged with the order dimension id.
        DiscountDetailEntity.DimensionDetailEntity orderDetailEntity = discountDetailEntity.getOrderDetailEntity();
        if (orderDetailEntity != null && orderDetailEntity.getKindList() != null && !orderDetailEntity.getKindList().isEmpty()) {
            llOrderDiscountContainer.setVisibility(View.VISIBLE);
            setDimensionPrice(tvOrderDiscountPrice, orderDetailEntity.getStringPrice(), orderDetailEntity.getPrice());
            if (XesEmptyUtils.size(orderDetailEntity.getKindList()) > 0) {
                llflvOrder.setAdapter(new CommonAdapter<DiscountDetailEntity.KindDetailEntity>(orderDetailEntity.getKindList()) {
                    @Override
                    public AdapterItemInterface<DiscountDetailEntity.KindDetailEntity> getItemView(Object type) {
                        return new KindDetailItem(ORDER_DIMENSION);
                    }
                });

                llOrderDiscountContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean expand = orderDetailEntity.isExpand();
                        if (expand) {
                            llflvOrder.setVisibility(View.GONE);
                            tvOrderDiscountPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_expand, 0);
                        } else {
                            llflvOrder.setVisibility(View.VISIBLE);
                            tvOrderDiscountPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_close, 0);
                        }
                        orderDetailEntity.setExpand(!expand);
                        buryClickDiscountDetail(ORDER_DIMENSION);


                    }
                });
            }

        } else {
            llOrderDiscountContainer.setVisibility(View.GONE);
            llflvOrder.setVisibility(View.GONE);
        }
        // Same steps for coupons, tagged with the coupon dimension id.
        DiscountDetailEntity.DimensionDetailEntity couponDetailEntity = discountDetailEntity.getCouponDetailEntity();
        if (couponDetailEntity != null && couponDetailEntity.getKindList() != null && !couponDetailEntity.getKindList().isEmpty()) {
            llCouponDiscountContainer.setVisibility(View.VISIBLE);
            setDimensionPrice(tvCouponDiscountPrice, couponDetailEntity.getStringPrice(), couponDetailEntity.getPrice());
            if (XesEmptyUtils.size(couponDetailEntity.getKindList()) > 0) {
                llflvCoupon.setAdapter(new CommonAdapter<DiscountDetailEntity.KindDetailEntity>(couponDetailEntity.getKindList()) {
                    @Override
                    public AdapterItemInterface<DiscountDetailEntity.KindDetailEntity> getItemView(Object type) {
                        return new KindDetailItem(COUPON_DIMENSION);
                    }

                });

                llCouponDiscountContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean expand = couponDetailEntity.isExpand();
                        if (expand) {
                            llflvCoupon.setVisibility(View.GONE);
                            tvCouponDiscountPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_expand, 0);

                        } else {
                            llflvCoupon.setVisibility(View.VISIBLE);
                            tvCouponDiscountPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_close, 0);

                        }
                        couponDetailEntity.setExpand(!expand);

                        buryClickDiscountDetail(COUPON_DIMENSION);

                    }
                });
            }

        } else {
            llCouponDiscountContainer.setVisibility(View.GONE);
            llflvCoupon.setVisibility(View.GONE);
        }

        // Fires the entry show event. It sends only in order-detail mode with a non-empty order
        // number, and a null entity returns above, so it sends nothing then.
        buryShowFromOrderDetail(orderNum);

    }

    @Override
    public void initListener() {
        // Keeps the listeners the base page sets up before adding this page's own.
        super.initListener();
        tvRules.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // An empty or null ruleUrl, which includes the case where the entity was null,
                // shows a toast instead of opening a scheme. The context must be an Activity for
                // the cast.
                if (!TextUtils.isEmpty(ruleUrl)) {
                    SchemeUtils.openScheme(((Activity) mContext), ruleUrl);
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
            }
        });
        tvClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // Dismisses only when the inherited popup reference is non-null.
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
    }


    /**
     * Binds one product row inside a kind: the course name with an optional subject label, and the
     * discount amount.
     */
    public class DiscountDetailItem implements AdapterItemInterface<DiscountDetailEntity.DiscountItemEntity> {

        private TextView tvName;
        private TextView tvPrice;
        private View vDividerLine;

        @Override
        public void initViews(View root) {
            tvName = root.findViewById(R.id.tv_xesmall_order_discount_detail_name);
            tvPrice = root.findViewById(R.id.tv_xesmall_order_discount_detail_price);
            vDividerLine = root.findViewById(R.id.v_xesmall_order_discount_detail_divider_line);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_xesmall_order_discount_detail;
        }

        @Override
        public void updateViews(DiscountDetailEntity.DiscountItemEntity entity, int position, Object objTag) {
            // The first row hides its divider so no line sits above the top row of the list.
            if (position == 0) {
                vDividerLine.setVisibility(View.GONE);
            }
            tvName.setText(entity.getProductName());
            // Replaces the plain name set just above with the labelled version built by
            // setCourseName.
            setCourseName(tvName, entity.getProductSubject(), entity.getProductName());

            // Makes the amount start with -¥. For example, "20" becomes "-¥20", while "-¥20" is
            // kept as is.
            String price = entity.getPrice();
            if (price != null && price.startsWith("-¥")) {
                tvPrice.setText(price);
            } else {
                tvPrice.setText("-¥" + price);
            }

        }

        @Override
        public void bindListener() {

        }
    }

    /**
     * Binds one discount kind within a dimension and nests its products beneath it. The dimension
     * id given at construction tags this item's analytics events.
     */
    public class KindDetailItem implements AdapterItemInterface<DiscountDetailEntity.KindDetailEntity> {

        private TextView tvName;
        private TextView tvPrice;
        private LinearLayoutForListView llflvKind;
        private View rootView;
        private String promotionDimension;

        public KindDetailItem(String promotionDimension) {
            this.promotionDimension = promotionDimension;
        }

        @Override
        public void initViews(View root) {
            // Kept so the whole row can act as the toggle target.
            rootView = root;
            tvName = root.findViewById(R.id.tv_xesmall_order_discount_detail_name);
            tvPrice = root.findViewById(R.id.tv_xesmall_order_discount_detail_price);
            llflvKind = root.findViewById(R.id.llflv_xesmall_order_discount_detail);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_xesmall_order_kind_discount_detail;
        }

        @Override
        public void updateViews(final DiscountDetailEntity.KindDetailEntity entity, int position, Object objTag) {
            tvName.setText(entity.getKindName());

            // Same -¥ prefixing as the product rows.
            String kindPrice = entity.getKindPrice();
            if (kindPrice != null && kindPrice.startsWith("-¥")) {
                tvPrice.setText(kindPrice);
            } else {
                tvPrice.setText("-¥" + kindPrice);
            }

            // Products bind only when the list is non-empty. Otherwise the nested list is left as
            // laid out.
            if (XesEmptyUtils.size(entity.getProductList()) > 0) {
                llflvKind.setAdapter(new CommonAdapter<DiscountDetailEntity.DiscountItemEntity>(entity.getProductList()) {
                    @Override
                    public AdapterItemInterface<DiscountDetailEntity.DiscountItemEntity> getItemView(Object type) {
                        return new DiscountDetailItem();
                    }
                });
            }
            // Toggles the nested product list. The state is stored on the kind entity, so it
            // follows the data rather than this item view.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (entity.isExpand()) {
                        llflvKind.setVisibility(View.GONE);
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_expand, 0);
                        entity.setExpand(false);
                    } else {
                        llflvKind.setVisibility(View.VISIBLE);
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_close, 0);
                        entity.setExpand(true);

                    }

                    // Click event for the kind, sent after the toggle in either direction.
                    buryClickKindDetail(promotionDimension, entity.getPromotionType());

                }
            });

            // Show event sent on every bind of this row, but only in order-confirm mode.
            buryShowFromOrderConfirm(promotionDimension, entity.getPromotionType());

        }

        @Override
        public void bindListener() {

        }
    }

    /**
     * @param tv
     * @param stringPrice
     * @param intPrice
     * @detail:根据orderconfirm/orderdetail 设置优惠
     */
    private void setDimensionPrice(TextView tv, String stringPrice, String intPrice) {
        // Order detail uses the string price and shows empty text when that price is empty. Any
        // other mode uses intPrice, which must be non-null here. Either value gets the -¥ prefix
        // unless it already starts with it; for example, "15.00" becomes "-¥15.00".
        if (from == FROM_ORDER_DETAIL) {
            if (!TextUtils.isEmpty(stringPrice)) {
                if (stringPrice.startsWith("-¥")) {
                    tv.setText(stringPrice);
                } else {
                    tv.setText("-¥" + stringPrice);
                }
            } else {
                tv.setText("");
            }
        } else {
            if (intPrice.startsWith("-¥")) {
                tv.setText(intPrice);
            } else {
                tv.setText("-¥" + intPrice);
            }
        }
    }

    private void setCourseName(TextView tv, String subjectName, String courseName) {
        // With a subject, an image span of a drawn label covers the subject characters, followed
        // by a space. For example, subject Math and name Algebra give the label image, a space,
        // then Algebra. Without a subject, only the course name is set.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(subjectName)) {

            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            // The label width follows the measured subject text plus 10 of extra width. The stroke
            // and the text share one color resource, set over a second color resource for the
            // background.
            drawProperty.setLabelAutoMeasureWidth(true);

            drawProperty.setLabelStrokeColor(mContext.getColor(R.color.COLOR_EB002A));
            drawProperty.setLabelBackgroundColor(mContext.getColor(R.color.COLOR_FFFFFF));

            drawProperty.setLabelTextColor(mContext.getColor(R.color.COLOR_EB002A));
            drawProperty.setLabelTextSize(10);
            drawProperty.setLabelText(subjectName);
            drawProperty.setLabelMeasureExtraWidth(10);
            Drawable drawable = DrawUtil.createDrawable(drawProperty);
            SpannableString spannableLabel = new SpannableString(subjectName);
            // The span covers exactly the subject text, so the label image stands in for those
            // characters. Exclusive bounds keep text inserted at either edge out of the span.
            spannableLabel.setSpan(new VericalImageSpan(drawable), 0, subjectName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringBuilder.append(spannableLabel);
            stringBuilder.append(" ");

        }
        stringBuilder.append(courseName);
        tv.setText(stringBuilder);
    }

    /**
     * @param promotionDimension
     * @detail:优惠明细大类点击埋点，订单详情/确认订单 05_09_030/02_07_033
     */
    private void buryClickDiscountDetail(String promotionDimension) {
        // Order detail sends the dimension and then the order number, while order confirm sends
        // the course id and then the dimension. The argument order differs between the two events.
        if (from == FROM_ORDER_DETAIL) {
            BuryUtil.click(R.string.click_05_09_030, promotionDimension, orderNum);
        } else {
            BuryUtil.click(R.string.click_02_07_033, courseId, promotionDimension);
        }
    }

    /**
     * @param promotionDimension 优惠维度
     * @param dimensionType
     */
    private void buryClickKindDetail(String promotionDimension, String dimensionType) {
        // In order-detail mode the dimension is not sent, only the order number and the kind's
        // promotion type.
        if (from == FROM_ORDER_DETAIL) {
            BuryUtil.click(R.string.click_05_09_031, orderNum, dimensionType);
        } else {
            BuryUtil.click(R.string.click_02_07_034, courseId, promotionDimension, dimensionType);
        }
    }

    /**
     * @param dimension
     * @param promotionType 曝光明细
     */
    private void buryShowFromOrderConfirm(String dimension, String promotionType) {
        // Sends nothing in order-detail mode.
        if (from != FROM_ORDER_DETAIL) {
            BuryUtil.show(R.string.show_02_07_025, courseId, dimension, promotionType);
        }
    }

    /**
     * @param orderNo
     * @detail: 优惠明细入口曝光，05_09_024
     */
    private void buryShowFromOrderDetail(String orderNo) {
        // Requires both order-detail mode and a non-empty order number.
        if (from == FROM_ORDER_DETAIL) {
            if (!TextUtils.isEmpty(orderNo)) {
                BuryUtil.show(R.string.show_05_09_024, orderNo);
            }
        }
    }


}
