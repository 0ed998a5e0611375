/*
 * Shows the user's coupons for one payment context in a popup list and lets the user pick them. It
 * writes the choice back to the caller's list only when the choice is confirmed. The constructor
 * copies the input into currentList, or makes a one-item placeholder, and the RecyclerView adapter
 * draws type-1 items as an empty state and all other items as coupon cards. Clicks toggle checks
 * on currentList and record ids in selectCouponSets; order coupons allow many checks and refetch
 * the list on each click, while other types allow one check. On dismiss, if an item was clicked
 * and Confirm was pressed, the ids are copied onto inputList and the close listener fires.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderConfirmBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmSingleCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 众多已领取优惠劵列表
 */
public class CouponSelectListPager extends BasePager {

    /*** 单课程支付下可用优惠券 */
    public static final int COURSE_TYPE = 1;

    /*** 订单支付下项目优惠卷 */
    public static final int ORDER_TYPE = 2;

    /*** 单课程支付下可用现金券 */
    public static final int CASH_TYPE = 3;

    private RelativeLayout rlContent;
    private RecyclerView rvCoupon;
    private TextView tvBack;
    private TextView tvConfirm; //确认按钮
    private DataLoadView dlvPageLoadView;

    private int couponType = COURSE_TYPE;// 1：课程优惠券；2： 项目优惠券；3：现金券
    /**
     * The adapter was built with this list; requestData changes it in place with clear and addAll,
     * so reassigning it after initData would leave the adapter on the old list.
     */
    private List<CouponPayEntity.CouponItem> currentList = new ArrayList<>(); //当前列表数据
    private String courseId;
    /**
     * Kept as the caller's own instance; only updateOriginCouponList changes its checked flags, so
     * the caller sees new selections only after a confirmed close.
     */
    private List<CouponPayEntity.CouponItem> inputList; // 外部传入的原始优惠券列表

    private Set<String> selectCouponSets = new HashSet<>(); //记录用户当前选中的 user_coupon_id
    /**
     * Both flags must be true when the popup is dismissed for the selection to reach inputList;
     * the dismiss listener resets both to false afterwards.
     */
    private boolean isItemOnClick = false; //用户是否点击过优惠券item
    private boolean isConfirmChangeData = false; //用户是否点击确认按钮

    private OrderConfirmBll orderPayBll;
    private List<OrderConfirmSingleCourseEntity> courseEntityList = new ArrayList<>();
    private List<UserCheckedCouponEntity> totalCheckedCouponList; //用户之前选中的所有优惠券,包含课程优惠券、项目优惠券、现金券，接口请求需要使用

    private OnSelectCouponPagerCloseListener onSelectCouponPagerCloseListener;
    private PopupWindow mPopup;

    private RCommonAdapter adapter;

    /**
     * currentList is built before initData creates the adapter. selectCouponSets already exists
     * here because field initialisers run before this body, so filterData can add checked ids to
     * it. initData and initListener use the views found in initView, so those must be set by this
     * point.
     */
    public CouponSelectListPager(Context context, int couponType, String courseId, List<CouponPayEntity.CouponItem> list, OnSelectCouponPagerCloseListener onSelectCouponPagerCloseListener) {
        super(context);
        this.couponType = couponType;
        this.courseId = courseId;
        this.inputList = list;
        this.currentList = filterData(inputList);
        this.onSelectCouponPagerCloseListener = onSelectCouponPagerCloseListener;
        initData();
        initListener();
    }

    public List<OrderConfirmSingleCourseEntity> getCourseEntityList() {
        return courseEntityList;
    }

    public void setCourseEntityList(List<OrderConfirmSingleCourseEntity> courseEntityList) {
        this.courseEntityList = courseEntityList;
    }

    public List<UserCheckedCouponEntity> getTotalCheckedCouponList() {
        return totalCheckedCouponList;
    }

    /**
     * Appends rather than replaces: a null argument is ignored, the first non-null call creates
     * the list, and passing the same entries twice keeps both copies.
     */
    public void setTotalCheckedCouponList(List<UserCheckedCouponEntity> totalCheckedCouponList) {
        if (totalCheckedCouponList != null) {
            if (this.totalCheckedCouponList == null) {
                this.totalCheckedCouponList = new ArrayList<>();
            }
            this.totalCheckedCouponList.addAll(totalCheckedCouponList);
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_select_coupon_list, null);
        rlContent = view.findViewById(R.id.rl_xesmall_confirm_select_coupon);
        rvCoupon = view.findViewById(R.id.rv_xesmall_coupon_list);
        tvBack = view.findViewById(R.id.tv_xesmall_coupon_back);
        tvConfirm = view.findViewById(R.id.tv_xesmall_order_select_coupon_confirm);
        dlvPageLoadView = (DataLoadView) view.findViewById(R.id.dlv_order_confirm_page_select_coupon);
        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
        // The content takes four fifths of the height from getScreenHeight, using integer
        // division; for example 2272 px gives 9088 / 5 = 1817 px.
        layoutParams.height = getScreenHeight(mContext) * 4 / 5;
        rlContent.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Three cases: a null or empty list yields one type-1 placeholder, which CouponEmptyItem draws
     * as the empty state. A list whose first entry is null or already a type-1 placeholder is
     * returned as the same instance, with no copying. Any other list yields clone() results of its
     * non-null items, and the ids of the checked ones are added to selectCouponSets.
     */
    private List<CouponPayEntity.CouponItem> filterData(List<CouponPayEntity.CouponItem> list) {
        List<CouponPayEntity.CouponItem> checkedCouponList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            checkedCouponList = new ArrayList<>();
            CouponPayEntity.CouponItem item = new CouponPayEntity.CouponItem();
            item.setType(1);
            checkedCouponList.add(item); //添加一个空数据，防止arrayList为空
            return checkedCouponList;
        } else if ((list.get(0) == null) || (list.get(0) != null && list.get(0).getType() == 1)) { //第一个数据已经是空数据
            checkedCouponList = list;
            return checkedCouponList;
        }
        for (int i = 0; i < list.size(); i++) {
            CouponPayEntity.CouponItem item = list.get(i);
            if (item == null) {
                continue;
            }
            if (item.isChecked()) { //记录选中优惠券的user_coupon_id
                selectCouponSets.add(item.getUserCouponId());
            }
            // Toggles in this pager are made on these clone() results; inputList flags change only
            // in updateOriginCouponList.
            CouponPayEntity.CouponItem item1 = item.clone(); //注意深拷贝
            checkedCouponList.add(item1);
        }
        return checkedCouponList;
    }

    @Override
    public void initData() {
        // The adapter holds currentList by reference. CouponItem takes items whose type is not 1
        // and CouponEmptyItem takes type 1, so each item matches exactly one delegate.
        adapter = new RCommonAdapter(mContext, currentList);
        adapter.addItemViewDelegate(new CouponItem(onCouponItemClickListener));
        adapter.addItemViewDelegate(new CouponEmptyItem());
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoupon.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        //返回按钮
        tvBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // Back clears isItemOnClick before dismissing, so the dismiss listener skips the
                // write-back even if items were toggled.
                if (mPopup != null) {
                    isItemOnClick = false;
                    mPopup.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new OnUnDoubleClickListener() {//确认按钮点击事件
            @Override
            public void onUnDoubleClick(View view) {
                // Set before dismiss so the dismiss listener can see it; if no item was clicked,
                // confirming still leads to no write-back.
                isConfirmChangeData = true;
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
    }

    public void show(View anchor) {

        try {
            // A new PopupWindow is made on each call and stored in mPopup, which hide() and the
            // Back and Confirm buttons dismiss.
            mPopup = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Below Android N the MATCH_PARENT height is replaced with the absolute screen height
            // from XesScreenUtils.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                int screenHeight = XesScreenUtils.getScreenHeight();
                mPopup.setHeight(screenHeight);
            }

            mPopup.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(false);
            mPopup.setAnimationStyle(R.style.anim_slide_from_out_right);
            mPopup.showAsDropDown(anchor);

            mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Write-back and the close callback need a listener, at least one item click,
                    // and Confirm. Back, hide() or any other dismissal only resets the two flags.
                    if (onSelectCouponPagerCloseListener != null && isItemOnClick && isConfirmChangeData) {
                        updateOriginCouponList();
                        onSelectCouponPagerCloseListener.onSelectCouponPagerClose(couponType);
                    }
                    isItemOnClick = false;
                    isConfirmChangeData = false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Marks each non-null item of inputList checked exactly when its non-empty user_coupon_id is
     * in selectCouponSets, and unchecks every other item. Nothing changes when inputList is null,
     * empty, or starts with a null or placeholder item.
     */
    private void updateOriginCouponList() {
        if (isFirstItemNotEmpty(inputList)) {
            for (int i = 0; i < inputList.size(); i++) {
                CouponPayEntity.CouponItem item = inputList.get(i);
                if (item == null) {
                    continue;
                }
                String userCouponId = item.getUserCouponId();
                if (!TextUtils.isEmpty(userCouponId) && selectCouponSets.contains(userCouponId)) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
        }
    }

    private boolean isFirstItemNotEmpty(List<CouponPayEntity.CouponItem> list) {
        // True only for a non-empty list whose first entry is non-null and is not the type-1
        // placeholder.
        return list != null && list.size() > 0 && list.get(0) != null && list.get(0).getType() != 1;
    }

    private void beginLoading() {
        // Loading view with a transparent background and the loading background on;
        // beginLoadingWithEmptyBg shows it on white with that background off.
        dlvPageLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        dlvPageLoadView.setShowLoadingBackground(true);
        dlvPageLoadView.showLoadingView();
    }

    private void beginLoadingWithEmptyBg() {
        dlvPageLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        dlvPageLoadView.setShowLoadingBackground(false);
        dlvPageLoadView.showLoadingView();
    }

    private void stopLoading() {
        dlvPageLoadView.hideLoadingView();
    }

    // loadState: 1 网络错误，其他为数据为空
    private void setLoadingError(int loadState, final boolean isUsingRecommendCoupon, String errorMsg) {
        // loadState 1 shows the network-error view, with retry set on the DataLoadView click
        // listener. Any other value shows the empty-data view, with retry set on its
        // rl_error_center_main child. Both retries call requestData again.
        if (loadState == 1) {
            dlvPageLoadView.setWebErrorTipResource(errorMsg);
            dlvPageLoadView.showErrorView(1, 1);
            dlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    requestData();
                }
            });
        } else {
            dlvPageLoadView.setDataIsEmptyTipResource(errorMsg);
            dlvPageLoadView.showErrorView(4, 2);
            dlvPageLoadView.findViewById(R.id.rl_error_center_main).setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    requestData();
                }
            });
        }
    }

    //用当前列表中的优惠券重新请求优惠券列表，数据需要重新排列更新
    private void requestData() {
        // The request sends order_coupons, a JSON array of the user_coupon_id of every item in
        // currentList, together with courseEntityList and totalCheckedCouponList. For example, two
        // items with ids x and y give {"order_coupons":["x","y"]}.
        beginLoading();
        if (orderPayBll == null) {
            orderPayBll = new OrderConfirmBll(mContext);
        }
        JSONObject couponParms = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (CouponPayEntity.CouponItem couponItem : currentList) {
                jsonArray.put(couponItem.getUserCouponId());
            }
            couponParms.put("order_coupons", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderPayBll.getCouponSelectList(courseEntityList, false, totalCheckedCouponList, couponParms.toString(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                // Replaces the contents of currentList in place, so the adapter's reference stays
                // valid. A null getOrderCouponList leaves the list empty.
                CouponPayEntity couponPayEntity = (CouponPayEntity) objData[0];
                if (currentList != null && couponPayEntity != null) {
                    currentList.clear();
                    if (couponPayEntity.getOrderCouponList() != null) {
                        currentList.addAll(couponPayEntity.getOrderCouponList());
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // errStatus 2 maps to the empty-data view; every other status maps to the
                // network-error view. Both views offer retry.
                if (errStatus == 2) {
                    setLoadingError(2, false, failMsg);
                } else {
                    setLoadingError(1, false, failMsg);
                }
            }
        });
    }

    // 可见区域高度加上其顶部偏移
    private int getScreenHeight(Context context) {
        // XesScreenUtils height is the fallback, and it is kept if context is not an Activity and
        // the cast throws. Otherwise the result is the visible frame's height plus its top offset;
        // for example, a frame from 72 to 2272 gives 2200 + 72 = 2272. Both rects come from the
        // same call, so contentTop equals outRect.top.
        int screenHeight = XesScreenUtils.getScreenHeight();
        try {
            Rect outRect1 = new Rect();
            Activity curActivity = (Activity) context;
            curActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
            int contentTop = outRect1.top;
            Rect outRect = new Rect();
            curActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            screenHeight = outRect.height() + contentTop;
        } catch (Exception e) {
        }
        return screenHeight;
    }

    public void hide() {
        // Dismisses only a popup that is showing. isConfirmChangeData is false here, so this never
        // writes the selection back.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    /**
     * Row delegate for real coupons. Its view fields are shared by every row it binds: initView
     * assigns them from one holder and convert writes through them, so both must run for the same
     * holder in that order.
     */
    class CouponItem implements RItemViewInterface<CouponPayEntity.CouponItem> {

        private TextView tvMonetSybol;
        private TextView tvCouponPrice;
        private TextView tvPromotionHint;
        private TextView tvCouponName;
        private TextView tvValidTime;
        private TextView tvValidReason;
        private ImageView ivChecked;
        private View leftContainer;
        OnCouponItemClickListener listener;

        public CouponItem(OnCouponItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_select_coupon;
        }

        @Override
        public boolean isShowView(CouponPayEntity.CouponItem item, int position) {
            return item.getType() != 1;
        }

        @Override
        public void convert(ViewHolder holder, CouponPayEntity.CouponItem couponItem, final int position) {
            // discountType 2 shows the value plus "折" without the money symbol, and shrinks the
            // tail to 0.625 size. For "8.5折", dotIndex is 1, so ".5折" shrinks. For "8折" there is
            // no dot, so only the last character shrinks. A dot at index 0 also falls to the
            // last-character case.
            if (couponItem.getDiscountType() == 2) {//折扣
                tvMonetSybol.setVisibility(View.GONE);
                String discountValue = couponItem.getDiscountValue() + "折";
                int dotIndex = discountValue.indexOf(".");
                SpannableString spannableString = new SpannableString(discountValue);
                if (dotIndex > 0) {
                    spannableString.setSpan(new RelativeSizeSpan(0.625f), dotIndex, discountValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new RelativeSizeSpan(0.625f), discountValue.length() - 1, discountValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvCouponPrice.setText(spannableString);
            } else {
                tvMonetSybol.setVisibility(View.VISIBLE);
                // Any other discount type shows the money symbol and the raw discount value.
                tvCouponPrice.setText(couponItem.getDiscountValue());
            }

            tvPromotionHint.setText(couponItem.getThresholdText());
            tvValidTime.setText(couponItem.getValidStartTime() + "至\n" + couponItem.getValidEndTime());
            boolean isEnable = couponItem.isValid();
            // A valid coupon always has an empty reason, so its reason line is hidden. An invalid
            // one gets the disabled background and a grey name, hides its check box, and shows its
            // invalid reason.
            String invalidReason = isEnable ? "" : couponItem.getInvalidReason();
            if (isEnable) {
                leftContainer.setBackground(mContext.getDrawable(R.drawable.ic_xesmall_order_select_coupon_left_enable));
                tvCouponName.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
                ivChecked.setVisibility(View.VISIBLE);
            } else {
                leftContainer.setBackground(mContext.getDrawable(R.drawable.ic_xesmall_order_select_coupon_left_disable));
                tvCouponName.setTextColor(mContext.getResources().getColor(R.color.COLOR_878E9A));
                ivChecked.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(invalidReason)) {
                tvValidReason.setVisibility(View.GONE);
            } else {
                tvValidReason.setText(invalidReason);
                tvValidReason.setVisibility(View.VISIBLE);
            }
            setCourseName(tvCouponName, couponItem.getCategoryDesc(), couponItem.getCouponName(), isEnable);

            // A click on a valid row sends the bound position to the listener. A click on an
            // invalid row only toasts the reason. A valid row with no listener also falls to the
            // toast branch, with an empty reason.
            holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (isEnable && listener != null) {
                        listener.onClickCouponItem(position);
                    } else {
                        XesToastUtils.showToast(invalidReason);
                    }
                }
            });

            ivChecked.setBackgroundResource(couponItem.isChecked() ? R.drawable.xesmall_order_pay_cb_icon_selected : R.drawable.xesmall_order_pay_cb_icon_normal);

            // Reports an exposure each time a row is bound, so rebinding after
            // notifyDataSetChanged reports it again. The type label comes from
            // getBuryShowNameByType.
            BuryUtil.show(R.string.show_02_07_024, courseId, getBuryShowNameByType(couponType), couponItem.getUserCouponId());
        }

        /**
         * A non-empty tag is drawn by DrawUtil as a bordered label, red when enabled and grey when
         * disabled. The label is laid over the tag's characters with an image span, then a space
         * and the name follow. An empty tag leaves just the name.
         */
        private void setCourseName(TextView tv, String tag, String source, boolean isEnable) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(tag)) {
                DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
                drawProperty.setLabelAutoMeasureWidth(true);
                if (isEnable) {
                    drawProperty.setLabelStrokeColor(mContext.getColor(R.color.COLOR_EB002A));
                    drawProperty.setLabelTextColor(mContext.getColor(R.color.COLOR_EB002A));
                } else {
                    drawProperty.setLabelStrokeColor(mContext.getColor(R.color.COLOR_9EA4AF));
                    drawProperty.setLabelTextColor(mContext.getColor(R.color.COLOR_9EA4AF));
                }
                drawProperty.setLabelBackgroundColor(mContext.getColor(R.color.COLOR_FFFFFF));
                drawProperty.setLabelTextSize(10);
                drawProperty.setLabelText(tag);
                drawProperty.setLabelMeasureExtraWidth(10);
                drawProperty.setLabelTextHeight(14);
                Drawable drawable = DrawUtil.createDrawable(drawProperty);
                SpannableString labelSpanStr = new SpannableString(tag);// 用ImageSpan替换特殊的关键词
                VericalImageSpan imgspan = new VericalImageSpan(drawable);
                labelSpanStr.setSpan(imgspan, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(labelSpanStr);
                spannableStringBuilder.append(" ");
            }
            spannableStringBuilder.append(source);
            tv.setText(spannableStringBuilder);
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            leftContainer = holder.getConvertView().findViewById(R.id.rl_xesmall_left_price_container);
            tvMonetSybol = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_order_confirm_money_symbol);
            tvCouponPrice = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_select_coupon_price);
            tvPromotionHint = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_coupon_promotion_hint);
            tvCouponName = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_select_coupon_name);
            tvValidTime = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_coupon_valid_time);
            tvValidReason = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_coupon_invalid_reason);
            ivChecked = holder.getConvertView().findViewById(R.id.iv_xesmall_coupon_check);
        }
    }

    /**
     * Delegate for type-1 placeholder items; it only inflates the empty-state layout and binds no
     * data.
     */
    class CouponEmptyItem implements RItemViewInterface<CouponPayEntity.CouponItem> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_order_confirm_select_coupon_empty;
        }

        @Override
        public boolean isShowView(CouponPayEntity.CouponItem item, int position) {
            return item.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, CouponPayEntity.CouponItem couponItem, final int position) {
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }
    }

    public interface OnSelectCouponPagerCloseListener {
        /**
         * Called from the dismiss listener after updateOriginCouponList, with this pager's
         * couponType.
         */
        void onSelectCouponPagerClose(int couponType);

        void onRefreshCoupon(int couponType);
    }

    public interface OnCouponItemClickListener {
        void onClickCouponItem(int position);
    }

    OnCouponItemClickListener onCouponItemClickListener = new OnCouponItemClickListener() {
        @Override
        public void onClickCouponItem(int position) {
            // Positions outside currentList are ignored.
            if (position >= 0 && position < currentList.size()) {
                isItemOnClick = true;
                CouponPayEntity.CouponItem couponItem = currentList.get(position);
                boolean currentSelectChecked = couponItem.isChecked();
                // couponType 2 is ORDER_TYPE, the only multi-select mode. For other types every
                // item and the id set are cleared first, so clicking a checked item leaves nothing
                // checked and clicking another moves the check. With A checked, clicking B leaves
                // only B checked and selectCouponSets = {B}.
                if (couponType != 2) {//非项目优惠券为单选框,先把所有的选中状态置为false
                    int size = currentList.size();
                    for (int i = 0; i < size; i++) {
                        currentList.get(i).setChecked(false);
                    }
                    selectCouponSets.clear(); // 单选所以集合里只会记录当前选中的user_coupon_id
                }
                String userCouponId = couponItem.getUserCouponId();
                if (!currentSelectChecked) { //当前优惠券勾选中
                    selectCouponSets.add(userCouponId);
                } else {
                    selectCouponSets.remove(userCouponId);
                }

                couponItem.setChecked(!currentSelectChecked); //当前数据选中状态取反

                adapter.notifyDataSetChanged();

                //项目优惠券点击后，自动请求优惠券列表数据
                if (couponType == ORDER_TYPE) {
                    // Mirrors the toggle into totalCheckedCouponList: a deselect removes the first
                    // entry with the same id and a select appends a new entry. requestData then
                    // refetches the list with the updated totals.
                    if (totalCheckedCouponList == null) {
                        totalCheckedCouponList = new ArrayList<>();
                    }
                    if (currentSelectChecked) {//项目优惠券已选中
                        Iterator<UserCheckedCouponEntity> iterator = totalCheckedCouponList.iterator();
                        while (iterator.hasNext()) {
                            UserCheckedCouponEntity checkedCouponEntity = iterator.next();
                            if (checkedCouponEntity.user_coupon_id.equals(userCouponId)) {
                                iterator.remove();
                                break;
                            }
                        }
                    } else {
                        UserCheckedCouponEntity checkedCouponEntity = new UserCheckedCouponEntity();
                        checkedCouponEntity.user_coupon_id = userCouponId;
                        totalCheckedCouponList.add(checkedCouponEntity);
                    }
                    requestData();
                }

                //item 点击事件
                BuryUtil.click(R.string.click_02_07_030, couponItem.getUserCouponId(), courseId, currentSelectChecked ? 1 : 0);
            }
        }
    };

    /**
     * Maps couponType to the exposure label; any unknown type gives an empty string.
     */
    private String getBuryShowNameByType(int couponType) {
        switch (couponType) {
            case CASH_TYPE:
                return "cash";
            case ORDER_TYPE:
                return "orders";
            case COURSE_TYPE:
                return "goods";
            default:
                return "";
        }
    }
}
