/*
 * Shows a blurred bottom popup listing an order's discounts: a total with a leading minus sign,
 * then one row per discount kind, and each row expands to list per-product discounts. The
 * constructor stores the entity, caller context and listener, then fillData fills the total and
 * builds the list, and initListener wires the close button. show creates the popup window, and its
 * dismiss callback reaches the caller through DiscountPagerListener. The from value picks which
 * show and click tracking events fire, with order-detail and order-confirm variants.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单优惠明细弹窗
 *
 */
public class ConfirmDiscountDetailPager extends CourseBlurPager {
    private TextView tvClose;
    private TextView tvTotalPrice;
    private RecyclerView recyclerView;

    /**
     * Values for from. Only FROM_ORDER_DETAIL is tested, so any other value takes the
     * order-confirm tracking path.
     */
    public static final int FROM_ORDER_CONFIRM = 0;
    public static final int FROM_ORDER_DETAIL = 1;

    /**
     * Backing list for the RecyclerView adapter. Coupon kinds are added first, then order kinds,
     * and it is filled once in fillData.
     */
    List<DiscountDetailEntity.KindDetailEntity> mList = new ArrayList<>();
    private DiscountDetailEntity discountDetailEntity;
    private DiscountPagerListener discountPagerListener;
    private ConstraintLayout rlContent;
    private View vBlank;
    /**
     * Read by the order-detail tracking calls. Both the show event and the kind click event pass
     * it as an argument.
     */
    private String orderNum;
    private String courseId;
    private int from;

    /**
     * fillData and initListener use views that are assigned in initViewImpl, so they are called
     * only after super(context) returns, not before.
     */
    public ConfirmDiscountDetailPager(Context context, DiscountDetailEntity discountDetailEntity,
                                      String courseId, int from, DiscountPagerListener listener) {
        super(context);
        this.discountDetailEntity = discountDetailEntity;
        this.courseId = courseId;
        this.from = from;
        this.discountPagerListener = listener;
        fillData();
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_confirm_discount_detail_pager;
    }

    @Override
    protected void initViewImpl(View view) {
        // The layout is split by screen height: with heightPixels of 2000, unit is 400, so the
        // blank mask gets 400px and the content gets 1600px. The cast at the metrics lookup means
        // mContext must be an Activity.
        view.setClickable(true);
        tvClose = view.findViewById(R.id.tv_xesmall_blur_order_discount_detail_close);
        tvTotalPrice = view.findViewById(R.id.tv_selected_coupon_total_price);
        recyclerView = view.findViewById(R.id.recyclerView);
        vBlank = view.findViewById(R.id.v_pre_paid_card_occupy_mask);
        rlContent = view.findViewById(R.id.rl_content);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // top fifth of the screen stays blank, the content takes the rest
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float unit = displayMetrics.heightPixels / 5f;
        vBlank.getLayoutParams().height = (int) unit;
        rlContent.getLayoutParams().height = (int) (4f * unit);
    }

    /**
     * Nothing is loaded here because the constructor binds all data through fillData.
     */
    @Override
    public void initData() {

    }

    @Override
    public void show(View v) {
        // Every call builds a new window and replaces mPopup. The close button dismisses through
        // mPopup, so it has no effect until show has run.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setAlphaColor(mContext.getColor(R.color.COLOR_B3000000))
                .setContentView(mView)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The dismiss listener is the only place the caller's onDismiss is
                        // invoked, whether the close button or the popup itself dismissed it.
                        if (discountPagerListener != null) {
                            discountPagerListener.onDismiss();
                        }
                    }
                }).show(v);
    }


    private void fillData() {
        // A null entity returns early, which leaves the total text unset and the list without an
        // adapter.
        if (discountDetailEntity == null) {
            return;
        }
        String stringTotalPrice = discountDetailEntity.getStringTotalPrice();
        // The total always reads as a deduction: "¥30" becomes "-¥30", while "-¥30" and an empty
        // string are kept as they are.
        if (!TextUtils.isEmpty(stringTotalPrice) && !stringTotalPrice.startsWith("-")) {
            stringTotalPrice = "-" + stringTotalPrice;
        }
        tvTotalPrice.setText(stringTotalPrice);

        DiscountDetailEntity.DimensionDetailEntity couponDetailEntity = discountDetailEntity.getCouponDetailEntity();
        // A dimension that is null or has an empty kind list adds nothing. The other dimension
        // still fills the list.
        if (couponDetailEntity != null && couponDetailEntity.getKindList() != null && couponDetailEntity.getKindList().size() > 0) {
            mList.addAll(couponDetailEntity.getKindList());
        }

        DiscountDetailEntity.DimensionDetailEntity orderDetailEntity = discountDetailEntity.getOrderDetailEntity();
        if (orderDetailEntity != null && orderDetailEntity.getKindList() != null && orderDetailEntity.getKindList().size() > 0) {
            mList.addAll(orderDetailEntity.getKindList());
        }
        RCommonAdapter rCommonAdapter = new RCommonAdapter(mContext, mList);
        rCommonAdapter.addItemViewDelegate(new KindDetailItem());
        recyclerView.setAdapter(rCommonAdapter);
        // Fires the order-detail exposure event once per pager. The method itself filters on from
        // and orderNum.
        buryShowFromOrderDetail(orderNum);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Uses the double-click guard listener, so fast repeated taps on close are filtered by
        // that listener.
        tvClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
    }

    /**
     * 课程名称处理
     */
    private void setCourseName(TextView tvCourseName, String subjectText, String courseName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(subjectText)) {
            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            drawProperty.setLabelAutoMeasureWidth(true);
            drawProperty.setLabelStrokeColor(mContext.getColor(R.color.COLOR_E4A970));
            drawProperty.setLabelBackgroundColor(mContext.getColor(R.color.COLOR_FFFFFF));
            drawProperty.setLabelTextColor(mContext.getColor(R.color.COLOR_C07D3C));
            drawProperty.setLabelTextSize(11);
            drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(4f));
            drawProperty.setLabelText(subjectText);
            drawProperty.setLabelMeasureExtraWidth(10);
            Drawable drawable = DrawUtil.createDrawable(drawProperty);
            SpannableString spannableString = new SpannableString(subjectText);
            spannableString.setSpan(new VericalImageSpan(drawable), 0, subjectText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(courseName);
        tvCourseName.setText(spannableStringBuilder);
    }

    /**
     * 点击事件(05_09_030; 02_07_033)
     */
    private void buryClickDiscountDetail(String promotionIds) {
        if (from == FROM_ORDER_DETAIL) {
            BuryUtil.click(R.string.click_05_09_030, promotionIds, orderNum);
        } else {
            BuryUtil.click(R.string.click_02_07_033, courseId, promotionIds);
        }
    }

    /**
     * 点击事件(05_09_031; 02_07_034)
     */
    private void buryClickKindDetail(String promotionIds, String promotionType) {
        if (from == FROM_ORDER_DETAIL) {
            BuryUtil.click(R.string.click_05_09_031, orderNum, promotionType);
        } else {
            BuryUtil.click(R.string.click_02_07_034, courseId, promotionIds, promotionType);
        }
    }

    /**
     * 曝光事件(02_07_025)
     */
    private void buryShowFromOrderConfirm(String promotionIds, String promotionType) {
        // Runs once for every kind row bind on the order-confirm path. Because rows are rebound on
        // scroll, a row can report more than once.
        if (from != FROM_ORDER_DETAIL) {
            BuryUtil.show(R.string.show_02_07_025, courseId, promotionIds, promotionType);
        }
    }

    /**
     * 曝光事件(05_09_024)
     */
    private void buryShowFromOrderDetail(String orderNum) {
        // Fires only when the pager came from order detail and orderNum is non-empty. Otherwise it
        // does nothing.
        if (from == FROM_ORDER_DETAIL && !TextUtils.isEmpty(orderNum)) {
            BuryUtil.show(R.string.show_05_09_024, orderNum);
        }
    }

    /**
     * Row delegate for one discount kind, with a name, a price and a nested product list. Its view
     * fields hold whatever the last initView call looked up.
     */
    public class KindDetailItem implements RItemViewInterface<DiscountDetailEntity.KindDetailEntity> {

        private TextView tvName;
        private TextView tvPrice;
        private LinearLayoutForListView llflvKind;

        @Override
        public int getItemLayoutId() {
            return R.layout.mall_order_kind_discount_item;
        }

        @Override
        public void initView(ViewHolder holder, final int position) {
            tvName = holder.getConvertView().findViewById(R.id.tv_xesmall_order_discount_detail_name);
            tvPrice = holder.getConvertView().findViewById(R.id.tv_xesmall_order_discount_detail_price);
            llflvKind = holder.getConvertView().findViewById(R.id.llflv_xesmall_order_discount_detail);
        }

        @Override
        public void convert(final ViewHolder holder, final DiscountDetailEntity.KindDetailEntity entity, int position) {
            tvName.setText(entity.getKindName());
            String kindPrice = entity.getKindPrice();
            // The price shows as a deduction: "20" becomes "-¥20", and a value that already starts
            // with "-¥" is kept unchanged.
            if (kindPrice != null && kindPrice.startsWith("-¥")) {
                tvPrice.setText(kindPrice);
            } else {
                tvPrice.setText("-¥" + kindPrice);
            }

            // A nested adapter over the products is set when the kind has products. Kinds without
            // products get their inner list cleared.
            if (XesEmptyUtils.size(entity.getProductList()) > 0) {
                ((LinearLayoutForListView) holder.getConvertView().findViewById(R.id.llflv_xesmall_order_discount_detail))
                        .setAdapter(new CommonAdapter<DiscountDetailEntity.DiscountItemEntity>(entity.getProductList()) {
                            @Override
                            public AdapterItemInterface<DiscountDetailEntity.DiscountItemEntity> getItemView(Object type) {
                                return new DiscountDetailItem();
                            }
                        });
            } else {
                llflvKind.removeAllViews();
            }

            // Expansion state lives on the entity, not the view. A recycled row rebinding a
            // different kind therefore shows that kind's own visibility and arrow.
            holder.setVisible(R.id.llflv_xesmall_order_discount_detail, entity.isExpand());
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, entity.isExpand()
                    ? R.drawable.mall_icon_confirm_coupon_up : R.drawable.mall_icon_confirm_coupon_down, 0);

            // The name and price views both toggle the row, so tapping either one expands or
            // collapses it.
            holder.setOnClickListener(R.id.tv_xesmall_order_discount_detail_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickExpand(entity, holder);
                }
            });
            holder.setOnClickListener(R.id.tv_xesmall_order_discount_detail_price, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickExpand(entity, holder);
                }
            });

            // Reports the kind exposure with an empty promotion id on each bind. It is effective
            // only on the order-confirm path.
            buryShowFromOrderConfirm("", entity.getPromotionType());
        }

        /**
         * Reads the price view from the clicked holder and not from the delegate's field, so the
         * arrow changes on the tapped row. The list visibility, the arrow and entity.isExpand are
         * flipped together so that they stay in step.
         */
        private void onClickExpand(DiscountDetailEntity.KindDetailEntity entity, ViewHolder holder) {
            TextView tvPrice = holder.getConvertView().findViewById(R.id.tv_xesmall_order_discount_detail_price);
            if (entity.isExpand()) {
                holder.setVisible(R.id.llflv_xesmall_order_discount_detail, false);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mall_icon_confirm_coupon_down, 0);
                entity.setExpand(false);
            } else {
                holder.setVisible(R.id.llflv_xesmall_order_discount_detail, true);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mall_icon_confirm_coupon_up, 0);
                entity.setExpand(true);
            }
            // The empty promotion id is passed on as is. On the order-detail path the event
            // carries orderNum and the type instead.
            buryClickKindDetail("", entity.getPromotionType());
        }

        @Override
        public boolean isShowView(DiscountDetailEntity.KindDetailEntity item, int position) {
            return true;
        }
    }

    /**
     * Row for one product inside an expanded kind. It is created by the nested CommonAdapter
     * through getItemView.
     */
    public class DiscountDetailItem implements AdapterItemInterface<DiscountDetailEntity.DiscountItemEntity> {

        private TextView tvName;
        private TextView tvPrice;
        private TextView tv_tag;

        @Override
        public void initViews(View root) {
            tvName = root.findViewById(R.id.tv_xesmall_order_discount_detail_name);
            tvPrice = root.findViewById(R.id.tv_xesmall_order_discount_detail_price);
            tv_tag = root.findViewById(R.id.tv_tag);

        }

        @Override
        public void bindListener() {

        }

        @Override
        public int getLayoutResId() {
            return R.layout.mall_discount_detail_item;
        }

        @Override
        public void updateViews(DiscountDetailEntity.DiscountItemEntity entity, int position, Object objTag) {
            // The product name is passed through SquareBracketUtil to build a spannable, using the
            // application context rather than the pager's.
            SpannableString spannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication
                    .getContext(), entity.getProductName());
            tvName.setText(spannableString);
            // The tag is set to GONE when the subject is empty, so a reused row never keeps the
            // previous product's tag.
            if (!TextUtils.isEmpty(entity.getProductSubject())) {
                tv_tag.setText(entity.getProductSubject());
                tv_tag.setVisibility(View.VISIBLE);
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            String price = entity.getPrice();
            // Same deduction formatting as the kind price: a value without "-¥" gets that prefix,
            // and "15" becomes "-¥15".
            if (price != null && price.startsWith("-¥")) {
                tvPrice.setText(price);
            } else {
                tvPrice.setText("-¥" + price);
            }
        }
    }

    /**
     * Callback from the popup's dismiss listener, which lets the caller react after the window
     * closes.
     */
    public interface DiscountPagerListener {
        void onDismiss();
    }
}
