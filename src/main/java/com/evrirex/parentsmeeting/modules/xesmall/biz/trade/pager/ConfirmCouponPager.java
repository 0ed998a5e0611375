/*
 * Shows a blurred popup where the user picks cash and order coupons for an order. Each change is
 * re-priced by a server call, and the result goes back through OnSelectedCouponCloseListener when
 * the popup closes. The constructor stores the courses and the caller's picked-coupon list, then
 * starts the first request. Each success refreshes the summary text, builds or merges the per-type
 * wrapper list shown by ConfirmCouponAdapter, and rebuilds the picked lists from the items'
 * checked flags. A click toggles flags locally, rebuilds the picked lists and requests again with
 * them. A failure after an earlier success puts back the flags from the last successful snapshot.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade.pager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.bean.CouponWrapper;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.adapter.ConfirmCouponAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.adapter.CouponSubAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderConfirmBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmSingleCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmCouponPager extends CourseBlurPager {

    // 课程优惠卷
    public static final int COURSE_TYPE = 1;
    // 订单优惠卷
    public static final int ORDER_TYPE = 2;
    // 现金优惠卷
    public static final int CASH_TYPE = 3;

    private OnSelectedCouponCloseListener mPageCloseListener;
    /**
     * Latest successful response; null until the first success, and onDataFail uses that null
     * check to choose between rolling back the picks and showing a full-page error.
     */
    private CouponPayEntity couponPayEntity;
    private TextView tvInstruction, tvUseOptimalCoupon;
    private ImageView tvClose;
    private RecyclerView recyclerCoupon;
    private ConstraintLayout cl_content;
    private OrderConfirmBll orderPayBll;
    private String instructionUrl;
    private DiscountDetailEntity discountDetailEntity;
    private TextView tvConfirm;
    private LinearLayout llSelectedCouponDes;
    private View attachView;
    /**
     * Sent with every tracking event and handed to the adapter.
     */
    private String totalCourseId;
    /**
     * 底部 已选中优惠卷描述
     */
    private TextView tvSelectResultDesc;
    private ConfirmCouponAdapter mAdapter;
    /**
     * Starts as the constructor argument and is overwritten by fillData from every successful
     * response, so it is what the close listener receives.
     */
    private boolean isUseRecommendCoupon;

    /**
     * After the constructor this is the caller's own list object, and addTotalCheckedCouponList
     * clears and refills it in place, so the caller sees every change even before the popup
     * closes.
     */
    private List<UserCheckedCouponEntity> totalCheckedCouponList = new ArrayList<>();
    // The selection from the last successful response.
    private List<UserCheckedCouponEntity> lastCheckedCouponList = new ArrayList<>();
    /**
     * Per-type picked lists, each rebuilt from the checked flags in couponPayEntity and merged
     * into totalCheckedCouponList; nothing in this class adds to the course list.
     */
    private List<UserCheckedCouponEntity> checkedCourseCouponList = new ArrayList<>();
    private List<UserCheckedCouponEntity> checkedOrderCouponList = new ArrayList<>();
    private List<UserCheckedCouponEntity> checkedCashCouponList = new ArrayList<>();
    /**
     * Sent unchanged with every coupon request.
     */
    private List<OrderConfirmSingleCourseEntity> courseEntityList = new ArrayList<>();
    /**
     * 页面数据是否需要更新
     */
    private boolean isUpdatePageData = false;
    private DataLoadView dlvPageLoadView;
    /**
     * Built once from the first response that has coupons; later responses only swap matching
     * items into these wrapper lists, so the sections and their order stay fixed.
     */
    private List<CouponWrapper> mData = new ArrayList<>();

    /**
     * Runs initData, and so the first request, before returning; that request touches
     * dlvPageLoadView and mAdapter, so the views must already be bound by then.
     */
    public ConfirmCouponPager(Context context, String totalCourseOpenId, View attachView, List<OrderConfirmSingleCourseEntity> entityList,
                              boolean isUseRecommenCoupon, List<UserCheckedCouponEntity> totalCheckedCouponList, OnSelectedCouponCloseListener closeListener) {
        super(context);
        this.totalCourseId = totalCourseOpenId;
        this.attachView = attachView;
        this.courseEntityList = entityList;
        this.isUseRecommendCoupon = isUseRecommenCoupon;
        this.mPageCloseListener = closeListener;
        this.totalCheckedCouponList = totalCheckedCouponList;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_confirm_coupon_page;
    }

    @Override
    protected void initViewImpl(View mainView) {
        // A clickable view consumes touches, so taps on empty parts of the page do not fall
        // through to views behind it.
        mainView.setClickable(true);
        cl_content = mView.findViewById(R.id.cl_content);
        tvInstruction = mView.findViewById(R.id.tv_xesmall_coupon_instruction);
        tvClose = mView.findViewById(R.id.tv_xesmall_blur_coupon_close);
        tvUseOptimalCoupon = mView.findViewById(R.id.tv_use_optimal_coupon);
        tvSelectResultDesc = mView.findViewById(R.id.tv_selected_coupon_desc);
        recyclerCoupon = mView.findViewById(R.id.recycler_coupon);
        llSelectedCouponDes = mView.findViewById(R.id.ll_xesmall_order_selected_coupon);
        tvConfirm = mView.findViewById(R.id.tv_coupon_confirm);
        dlvPageLoadView = mView.findViewById(R.id.dlv_xesmall_order_confirm_page_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        recyclerCoupon.setLayoutManager(layoutManager);
        // Order coupons toggle on their own, so several can be picked, while cash coupons go
        // through checkItem, which allows at most one. A click of any other type changes no flag
        // but still marks the page changed and re-requests over a transparent loading background.
        mAdapter = new ConfirmCouponAdapter(mContext, new CouponSubAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponPayEntity.CouponItem couponItem, int couponType) {
                if (couponType == ORDER_TYPE) {
                    couponItem.setChecked(!couponItem.isChecked());
                    resetCheckedOrderCouponList();
                } else if (couponType == CASH_TYPE) {
                    checkItem(couponPayEntity.getCashCouponList(), couponItem);
                    resetCheckedCashCouponList();
                }
                addTotalCheckedCouponList();
                isUpdatePageData = true;
                requestData(false, true);
            }
        }, totalCourseId, new ConfirmCouponAdapter.OnCouponExpandListener() {
            @Override
            public void onExpand(CouponWrapper wrapper, int position) {
                // Flips only this section's expanded flag and redraws just that row, with no
                // server call.
                wrapper.isExpand = !wrapper.isExpand;
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerCoupon.setAdapter(mAdapter);
        initListener();
        // Integer math multiplies first: a 2000 px screen gives 2000 * 4 / 5 = 1600 px.
        cl_content.getLayoutParams().height = XesScreenUtils.getScreenHeight() * 4 / 5;
    }

    /**
     * Single-choice toggle for one list. For [A, B, C] with A picked, clicking B leaves only B
     * picked; clicking B again leaves none picked.
     */
    private void checkItem(List<CouponPayEntity.CouponItem> dataList, CouponPayEntity.CouponItem couponItem) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Clicking the picked coupon just unpicks it and leaves the others as they are.
        if (couponItem.isChecked()){
            couponItem.setChecked(false);
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Compared by identity, so couponItem must be the very object held in dataList; an
            // equal copy would uncheck every item.
            if (dataList.get(i) == couponItem) {
                dataList.get(i).setChecked(true);
            } else {
                dataList.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void show(View view) {
        // The dismiss listener is the only place the close listener is called, so the close
        // button, the confirm button and any other dismissal all report the same way.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setAlphaColor(mContext.getColor(R.color.COLOR_B3000000))//主要设置透明度
                .setContentView(mView)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mPageCloseListener != null) {
                            mPageCloseListener.onDismiss();
                            // The selection is reported only if a coupon click or the
                            // optimal-coupon button ran during this popup's life; a popup that was
                            // just opened and closed reports onDismiss alone.
                            if (isUpdatePageData) {
                                mPageCloseListener.onSelectedCouponClose(couponPayEntity, isUseRecommendCoupon, totalCheckedCouponList, isUpdatePageData);
                            }
                        }
                    }
                })
                .show(view);
    }

    @Override
    public void initData() {
        orderPayBll = new OrderConfirmBll(mContext);
        // The first load uses the flag passed to the constructor and the white loading background,
        // which covers the page while it is still empty.
        requestData(isUseRecommendCoupon, false);
    }

    private void beginLoading() {
        // Transparent variant, used for reloads after a change in selection, so the loaded list
        // stays behind the loading indicator.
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

    /**
     * Type 1 shows the network-style error view with the whole load view as the retry target; any
     * other type shows the empty-style view with only its centre area as the target. Both retries
     * reload with the recommend flag given here and the white background.
     */
    private void setLoadingError(int errorType, final boolean isUseRecommendCoupon, String msg) {
        if (errorType == 1) {
            dlvPageLoadView.setWebErrorTipResource(msg);
            dlvPageLoadView.showErrorView(1, 1);
            dlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    requestData(isUseRecommendCoupon, false);
                }
            });
        } else {
            dlvPageLoadView.setBackGroundColor(R.color.COLOR_F7F7F8);
            dlvPageLoadView.setDataIsEmptyTipResource(msg);
            dlvPageLoadView.showErrorView(4, 2);
            RelativeLayout rlErrorMain = dlvPageLoadView.findViewById(R.id.rl_error_center_main);
            rlErrorMain.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    requestData(isUseRecommendCoupon, false);
                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name, so the request and any retry use the value
     * passed here, not the one fillData later stores.
     */
    private void requestData(final boolean isUseRecommendCoupon, boolean isTransBg) {
        if (isTransBg) {
            beginLoading();
        } else {
            beginLoadingWithEmptyBg();
        }
        // Sends the current picks, and the response's checked flags become the new truth for what
        // is picked.
        orderPayBll.getCouponList(courseEntityList, isUseRecommendCoupon, totalCheckedCouponList, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                couponPayEntity = (CouponPayEntity) objData[0];
                fillData(couponPayEntity);
                List<CouponPayEntity.CouponItem> cashCoupons = couponPayEntity.getCashCouponList();
                List<CouponPayEntity.CouponItem> orderCoupons = couponPayEntity.getOrderCouponList();
                // The cash section is added before the order section, and a type with no coupons
                // gets no section.
                if (mData == null || mData.size() == 0) {
                    if (cashCoupons != null && cashCoupons.size() > 0) {
                        CouponWrapper couponWrapper = new CouponWrapper();
                        couponWrapper.type = CASH_TYPE;
                        couponWrapper.list = cashCoupons;
                        mData.add(couponWrapper);
                    }
                    if (orderCoupons != null && orderCoupons.size() > 0) {
                        CouponWrapper couponWrapper = new CouponWrapper();
                        couponWrapper.type = ORDER_TYPE;
                        couponWrapper.list = orderCoupons;
                        mData.add(couponWrapper);
                    }
                    mAdapter.setData(mData);
                } else {
                    // Merge by user coupon ID: each returned item replaces any entry with the same
                    // ID. An item the old list lacks is not added, and an old item absent from the
                    // response keeps its old object.
                    for (int i = 0; i < mData.size(); i++) {
                        CouponWrapper couponWrapper = mData.get(i);
                        List<CouponPayEntity.CouponItem> list = couponWrapper.list;
                        if (couponWrapper.type == CASH_TYPE) {
                            if (list != null && cashCoupons != null) {
                                for (int k = 0; k < cashCoupons.size(); k++) {
                                    CouponPayEntity.CouponItem cashItem = cashCoupons.get(k);
                                    // 更新
                                    for (int h = 0; h < list.size(); h++) {
                                        if (list.get(h).getUserCouponId().equals(cashItem.getUserCouponId())) {
                                            list.set(h, cashItem);
                                        }
                                    }
                                }
                            }

                        } else if (couponWrapper.type == ORDER_TYPE) {
                            if (list != null && orderCoupons != null) {
                                for (int k = 0; k < orderCoupons.size(); k++) {
                                    CouponPayEntity.CouponItem cashItem = orderCoupons.get(k);
                                    // 更新
                                    for (int h = 0; h < list.size(); h++) {
                                        if (list.get(h).getUserCouponId().equals(cashItem.getUserCouponId())) {
                                            list.set(h, cashItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Checked after the build or merge, so a response with no coupons of either type
                // on the first load shows the empty view and hides the selected-coupon summary.
                if (mData == null || mData.size() == 0) {
                    setLoadingError(2, isUseRecommendCoupon, "无可用优惠券");
                    llSelectedCouponDes.setVisibility(View.GONE);
                } else {
                    llSelectedCouponDes.setVisibility(View.VISIBLE);
                }

                // Cash and order lists must be rebuilt before they are merged into the total, and
                // the snapshot is taken last so it holds exactly this response's picks.
                resetCheckedCashCouponList();
                resetCheckedOrderCouponList();
                addTotalCheckedCouponList();
                // A copy is needed because totalCheckedCouponList is cleared and refilled in place
                // on the next click, which would otherwise change the snapshot too.
                lastCheckedCouponList = new ArrayList<>(totalCheckedCouponList);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // If a response has already loaded, a failure keeps the current list on screen,
                // puts back the picks of the last successful response and shows a toast. Before
                // the first success, errStatus 2 shows the empty-style
                // view and any other status shows the error view with retry.
                if (couponPayEntity != null) {
                    // The click already flipped flags locally, so they are reset from the snapshot
                    // before the picked lists are rebuilt and redrawn.
                    restoreCheckedCoupons(couponPayEntity.getCashCouponList());
                    restoreCheckedCoupons(couponPayEntity.getOrderCouponList());
                    resetCheckedCashCouponList();
                    resetCheckedOrderCouponList();
                    addTotalCheckedCouponList();
                    mAdapter.notifyDataSetChanged();
                    XesToastUtils.showToast(failMsg);
                    stopLoading();
                } else {
                    if (errStatus == 2) {
                        setLoadingError(2, isUseRecommendCoupon, failMsg);
                    } else {
                        setLoadingError(1, isUseRecommendCoupon, failMsg);
                    }

                }
            }
        });
    }

    /**
     * Sets the summary, for example "已选中优惠券共抵扣¥30" when the response total is 30. The
     * optimal-coupon button shows only when the response is not already the recommended set and at
     * least one valid coupon exists.
     */
    private void fillData(CouponPayEntity couponPayEntity) {
        if (couponPayEntity.getIsRecommend()) {
            tvSelectResultDesc.setText("已选中最优推荐优惠券,共抵扣" + "¥" + couponPayEntity.getTotalDiscountPrice());
            tvUseOptimalCoupon.setVisibility(View.GONE);
        } else {
            tvSelectResultDesc.setText("已选中优惠券共抵扣" + "¥" + couponPayEntity.getTotalDiscountPrice());
            if (couponPayEntity.getTotalValidCouponCount() == 0) {
                tvUseOptimalCoupon.setVisibility(View.GONE);
            } else {
                tvUseOptimalCoupon.setVisibility(View.VISIBLE);
            }
        }
        // Stored for the instruction link; an empty value makes that link show a toast instead of
        // opening.
        instructionUrl = couponPayEntity.getInstructionUrl();
        isUseRecommendCoupon = couponPayEntity.getIsRecommend();
    }

    /**
     * 设置选择信息
     *
     * @param title        标题，显示优惠券类型和数量
     * @param type         优惠券类型
     * @param validNum     可用张数
     * @param detail       详情的价格
     * @param chooseNumber 已选张数
     * @param price        抵扣金额
     */
    private void setSelectInfo(TextView title, int type, int validNum, TextView detail, int chooseNumber, String price) {
        String couponType = getNameByType(type);
        String buryShowCouponType = getBuryShowNameByType(type);
        // With no valid coupons the title reads, for example, "订单类 (无可用)", the price is cleared
        // and the pick count is ignored.
        if (validNum == 0) {
            title.setText(couponType + " (无可用)");
            detail.setText("");
            BuryUtil.show(R.string.show_02_07_023, totalCourseId, buryShowCouponType);
            return;
        }
        // For three valid coupons: one picked at price "20" gives "(已选1张)" and "-¥20", and none
        // picked gives "(有3张可用)" with an empty price. Both paths record the same show event as the
        // no-valid case.
        if (chooseNumber > 0) {
            title.setText(couponType + " (已选" + chooseNumber + "张)");
            detail.setText("-¥" + price);
        } else {
            title.setText(couponType + " (有" + validNum + "张可用)");
            detail.setText("");
        }
        BuryUtil.show(R.string.show_02_07_023, totalCourseId, buryShowCouponType);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvInstruction.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The URL comes from the last successful response, so before the first success
                // this always takes the toast branch.
                if (!TextUtils.isEmpty(instructionUrl)) {
                    SchemeUtils.openScheme((Activity) mContext, instructionUrl);
                    BuryUtil.click(R.string.click_02_07_028, totalCourseId, getTotalCouponId());
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
            }
        });

        tvClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
        // closeListener 在 dismiss 回调中通知
        tvConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }

                // The dismiss above runs first, so the close listener may already have read the
                // picks; the tracked IDs are the same list the popup reported.
                BuryUtil.click(R.string.click_02_07_031, getTotalCouponId());
            }
        });

        tvUseOptimalCoupon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Forces a request with the recommend flag on, letting the server choose the
                // picks; the popup reports the result when it closes.
                isUpdatePageData = true;
                requestData(true, true);
                BuryUtil.click(R.string.click_02_07_029, totalCourseId);
            }
        });

    }

    /**
     * 已选优惠券id，逗号分隔
     */
    private String getTotalCouponId() {
        // Joins non-empty IDs with commas, skipping null entries and empty IDs: "11", null, "" and
        // "12" give "11,12". A null or empty list gives "".
        if (totalCheckedCouponList != null && totalCheckedCouponList.size() > 0) {
            int size = totalCheckedCouponList.size();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                if (totalCheckedCouponList.get(i) != null && !TextUtils.isEmpty(totalCheckedCouponList.get(i).user_coupon_id)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(totalCheckedCouponList.get(i).user_coupon_id);
                }
            }
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * 把各类已选中的优惠券汇总到全局列表
     */
    private void addTotalCheckedCouponList() {
        // The total is rebuilt from scratch in the order course, order, cash, so it never keeps
        // picks that are no longer checked.
        if (totalCheckedCouponList == null) {
            totalCheckedCouponList = new ArrayList<>();
        } else {
            totalCheckedCouponList.clear();
        }
        if (checkedCourseCouponList != null && checkedCourseCouponList.size() > 0) {
            totalCheckedCouponList.addAll(checkedCourseCouponList);
        }
        if (checkedOrderCouponList != null && checkedOrderCouponList.size() > 0) {
            totalCheckedCouponList.addAll(checkedOrderCouponList);
        }
        if (checkedCashCouponList != null && checkedCashCouponList.size() > 0) {
            totalCheckedCouponList.addAll(checkedCashCouponList);
        }
    }

    private void clearCheckedCourseCouponList() {
        if (checkedCourseCouponList == null) {
            checkedCourseCouponList = new ArrayList<>();
        } else {
            checkedCourseCouponList.clear();
        }
    }

    private void clearCheckedCashCouponList() {
        if (checkedCashCouponList == null) {
            checkedCashCouponList = new ArrayList<>();
        } else {
            checkedCashCouponList.clear();
        }
    }

    private void clearCheckedOrderCouponList() {
        if (checkedOrderCouponList == null) {
            checkedOrderCouponList = new ArrayList<>();
        } else {
            checkedOrderCouponList.clear();
        }
    }

    /**
     * Stops at the first checked cash coupon, matching the single-choice rule in checkItem. Needs
     * couponPayEntity to be non-null, which holds once a response has loaded.
     */
    private void resetCheckedCashCouponList() {
        clearCheckedCashCouponList();
        int checkedCashCouponCount = couponPayEntity.getCashCouponList() != null ? couponPayEntity.getCashCouponList().size() : 0;
        for (int i = 0; i < checkedCashCouponCount; i++) {
            if (couponPayEntity.getCashCouponList().get(i) != null && couponPayEntity.getCashCouponList().get(i).isChecked()) {
                UserCheckedCouponEntity cashCouponEntity = new UserCheckedCouponEntity();
                cashCouponEntity.user_coupon_id = couponPayEntity.getCashCouponList().get(i).getUserCouponId();
                checkedCashCouponList.add(cashCouponEntity);
                break;
            }
        }
    }

    /**
     * Unlike the cash list, every checked order coupon is collected, since order coupons allow
     * several picks.
     */
    private void resetCheckedOrderCouponList() {
        clearCheckedOrderCouponList();
        int checkedOrderCouponCount = couponPayEntity.getOrderCouponList() != null ? couponPayEntity.getOrderCouponList().size() : 0;
        for (int i = 0; i < checkedOrderCouponCount; i++) {
            CouponPayEntity.CouponItem couponItem = couponPayEntity.getOrderCouponList().get(i);
            if (couponItem != null && couponItem.isChecked()) {
                UserCheckedCouponEntity cashCouponEntity = new UserCheckedCouponEntity();
                cashCouponEntity.user_coupon_id = couponPayEntity.getOrderCouponList().get(i).getUserCouponId();
                checkedOrderCouponList.add(cashCouponEntity);
            }
        }
    }

    /**
     * Each item is checked exactly when its ID is in the last successful snapshot, so picks made
     * by a failed request's click are undone. An empty snapshot unchecks everything.
     */
    private void restoreCheckedCoupons(List<CouponPayEntity.CouponItem> items) {
        if (items == null) {
            return;
        }
        for (CouponPayEntity.CouponItem item : items) {
            if (item == null) {
                continue;
            }
            boolean checked = false;
            for (UserCheckedCouponEntity entity : lastCheckedCouponList) {
                if (entity != null && TextUtils.equals(entity.user_coupon_id, item.getUserCouponId())) {
                    checked = true;
                    break;
                }
            }
            item.setChecked(checked);
        }
    }


    /**
     * Tracking label per coupon type; an unknown type gives an empty label.
     */
    private String getBuryShowNameByType(int type) {
        String couponType;
        switch (type) {
            case COURSE_TYPE:
                couponType = "goods";
                break;
            case ORDER_TYPE:
                couponType = "orders";
                break;
            case CASH_TYPE:
                couponType = "cash";
                break;
            default:
                couponType = "";
                break;
        }
        return couponType;
    }

    /**
     * COURSE_TYPE has no case here, so it falls to the default and gets an empty label, like any
     * unknown type.
     */
    private String getNameByType(int type) {
        String couponType;
        switch (type) {
            case ORDER_TYPE:
                couponType = "订单类";
                break;
            case CASH_TYPE:
                couponType = "现金类";
                break;
            default:
                couponType = "";
                break;
        }
        return couponType;
    }

    /**
     * onDismiss is called on every dismissal, and onSelectedCouponClose only after it and only
     * when the selection may have changed. The latter receives the latest response, its recommend
     * flag and the same total list object passed to the constructor.
     */
    public interface OnSelectedCouponCloseListener {
        void onDismiss();

        /**
         * @param isUpdatePageData 是不是需要返回上一层更新
         */
        void onSelectedCouponClose(CouponPayEntity couponPayEntity, boolean isUseRecommend, List<UserCheckedCouponEntity> totalCheckedCouponList, boolean isUpdatePageData);
    }
}
