/*
 * Shows a blurred popup where the user reviews course, order and cash coupons for an order being
 * confirmed. Each request sends the courses and the currently checked coupons to
 * OrderConfirmBll.getCouponList, and the returned CouponPayEntity fills the summary texts and the
 * per-course list. The checked items in that entity are then copied back into three per-type
 * lists, which are merged into totalCheckedCouponList for the next request. CouponSelectListPager
 * sub-pages report their changes through mCloseListener, which empties the lists that depend on
 * the changed type and requests again. When the popup is dismissed, the entity and selection are
 * handed to OnSelectedCouponCloseListener, but only if a refresh was started from inside the page.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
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
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：优惠券POPUP页面
 */
public class CouponPager extends CourseBlurPager {

    /**
     * Type codes passed to CouponSelectListPager and used here to choose the label, the analytics
     * name and which checked lists to rebuild: 1 is course, 2 is order, 3 is cash.
     */
    private static final int COURSE_TYPE = 1;
    private static final int ORDER_TYPE = 2;
    private static final int CASH_TYPE = 3;
    private TextView tvInstruction;
    private LinearLayoutForListView lLFLVCourseCoupon;
    private LinearLayout llOrderCouponContainer;
    private LinearLayout llCashCouponContainer;
    private TextView tvClose;
    private TextView tvUseOptimalCoupon;
    private TextView tvSelectResultDesc;
    private TextView tvConfirm;
    private TextView tvCourseCouponCount;
    private TextView tvOrderCouponCount;
    private TextView tvCashCouponCount;
    private TextView tvCourseCouponPrice;
    private TextView tvCashCouponPrice;
    private TextView tvOrderCouponPrice;

    private DataLoadView dlvPageLoadView;
    private OrderConfirmBll orderPayBll;
    private CouponPayEntity couponPayEntity;
    private DiscountDetailEntity discountDetailEntity;

    /**
     * 优惠券详情链接
     */
    private String instructionUrl;
    /**
     * 是否自动推荐优惠券
     */
    private boolean isUseRecommendCoupon;
    /**
     * 课程id子总id
     */
    private String totalCourseId;

    /**
     * 跳转到此页面的View(整体view)
     */
    private View attachView;

    /**
     * Combined selection sent with every request. The constructor replaces this initial list with
     * the caller's list object, and addTotalCheckedCouponList clears and refills that object in
     * place, so the caller and the order sub-page see the same contents.
     */
    private List<UserCheckedCouponEntity> totalCheckedCouponList = new ArrayList<>();
    /**
     * 课程优惠券
     */
    private List<UserCheckedCouponEntity> checkedCourseCouponList = new ArrayList<>();
    /**
     * 订单优惠券
     */
    private List<UserCheckedCouponEntity> checkedOrderCouponList = new ArrayList<>();
    /**
     * 现金优惠券
     */
    private List<UserCheckedCouponEntity> checkedCashCouponList = new ArrayList<>();
    /**
     * Receives the final entity and selection from the dismiss listener in show().
     */
    private OnSelectedCouponCloseListener mPageCloseListener;

    /**
     * Courses sent with every coupon request and handed to the order sub-page.
     */
    private List<OrderConfirmSingleCourseEntity> courseEntityList = new ArrayList<>();

    /**
     * Set when the recommend button is tapped or a sub-page closes. show() reports to
     * mPageCloseListener only when this is true, so opening and closing the popup without changes
     * leaves the caller's data alone.
     */
    private boolean isUpdatePageData = false;

    /**
     * Stores the inputs and starts the first request at once through initData.
     * isUseRecommendCoupon decides whether that first request asks the server for its recommended
     * coupons.
     */
    public CouponPager(Context context, String totalCourseId, View attachView, List<OrderConfirmSingleCourseEntity> courseEntityList
            , boolean isUseRecommendCoupon, List<UserCheckedCouponEntity> checkedCouponEntityList, OnSelectedCouponCloseListener pageCloseListener) {
        super(context);
        this.totalCourseId = totalCourseId;
        this.attachView = attachView;
        this.courseEntityList = courseEntityList;
        this.isUseRecommendCoupon = isUseRecommendCoupon;
        this.mPageCloseListener = pageCloseListener;
        this.totalCheckedCouponList = checkedCouponEntityList;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_coupon_list;
    }

    @Override
    protected void initViewImpl(View view) {
        // A clickable root consumes taps that land on empty parts of the page.
        view.setClickable(true);
        tvInstruction = (TextView) mView.findViewById(R.id.tv_xesmall_coupon_instruction);
        tvClose = (TextView) mView.findViewById(R.id.tv_xesmall_blur_coupon_close);
        //优惠券选中的结果返回
        tvUseOptimalCoupon = (TextView) mView.findViewById(R.id.tv_use_optimal_coupon);
        tvSelectResultDesc = (TextView) mView.findViewById(R.id.tv_selected_coupon_desc);
        tvConfirm = (TextView) mView.findViewById(R.id.tv_coupon_confirm);
        //课程
        tvCourseCouponCount = (TextView) mView.findViewById(R.id.tv_course_coupon_select_desc);
        tvCourseCouponPrice = (TextView) mView.findViewById(R.id.tv_course_coupon_select_price);
        lLFLVCourseCoupon = (LinearLayoutForListView) mView.findViewById(R.id.llflv_course_coupon_list);
        //订单
        llOrderCouponContainer = (LinearLayout) mView.findViewById(R.id.ll_xesmall_order_coupon_container);
        tvOrderCouponCount = (TextView) mView.findViewById(R.id.tv_order_coupon_select_desc);
        tvOrderCouponPrice = (TextView) mView.findViewById(R.id.tv_order_coupon_select_price);
        //现金
        llCashCouponContainer = (LinearLayout) mView.findViewById(R.id.ll_xesmall_cash_coupon_container);
        tvCashCouponCount = (TextView) mView.findViewById(R.id.tv_order_confirm_cash_coupon_select_desc);
        tvCashCouponPrice = (TextView) mView.findViewById(R.id.tv_cash_coupon_select_price);

        dlvPageLoadView = (DataLoadView) mView.findViewById(R.id.dlv_xesmall_order_confirm_page_coupon);
        // Listeners are attached only after every view above has been found, because initListener
        // dereferences all of them.
        initListener();
    }

    @Override
    public void initData() {
        // The business object must exist before requestData runs, because requestData calls it
        // directly.
        orderPayBll = new OrderConfirmBll(mContext);
        requestData(isUseRecommendCoupon, false);
    }

    /**
     * @param isInit    是否使用推荐优惠券
     * @param isTransBg 请求数据期间是否有中间透明背景，进入页面为false，刷新为true
     */
    private void requestData(final boolean isInit, boolean isTransBg) {
        // A refresh passes true and keeps the current content visible under a transparent loader.
        // The first load passes false and covers the page with a white background.
        if (isTransBg) {
            beginLoading();
        } else {
            beginLoadingWithEmptyBg();
        }
        // The request carries the course list, the recommend flag and the current combined
        // selection. The reply becomes the source of truth for which coupons are checked.
        orderPayBll.getCouponList(this.courseEntityList, isInit, totalCheckedCouponList, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                // The first callback argument is the entity. It is kept in a field because the
                // click handlers, the reset methods and the dismiss callback all read it later.
                couponPayEntity = (CouponPayEntity) objData[0];
                fillData(couponPayEntity);

                //重置优惠券集合
                resetCheckedCourseCouponList();
                resetCheckedCashCouponList();
                resetCheckedOrderCouponList();

                //重置优惠券集合-跟着返回值变化
                addTotalCheckedCouponList();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // If a page is already on screen, a failed refresh keeps it and only shows a
                // toast. With no data yet, the error view is shown instead: errStatus 2 selects
                // type 2, and any other status selects type 1.
                if (couponPayEntity != null) {
                    XesToastUtils.showToast(failMsg);
                    stopLoading();
                } else {
                    if (errStatus == 2) {
                        setLoadingError(2, isInit, failMsg);
                    } else {
                        setLoadingError(1, isInit, failMsg);
                    }
                }
            }
        });
    }

    /**
     * 根据详细获取的数据，填充页面
     */
    private void fillData(CouponPayEntity couponPayEntity) {
        // A recommended result hides the use-optimal button because the recommendation is already
        // applied. Otherwise the button shows only when at least one valid coupon exists; for
        // example, a total valid count of 0 hides it.
        if (couponPayEntity.getIsRecommend()) {
            tvSelectResultDesc.setText("已选中最优推荐优惠券,共抵扣¥" + couponPayEntity.getTotalDiscountPrice());
            tvUseOptimalCoupon.setVisibility(View.GONE);
        } else {
            tvSelectResultDesc.setText("已选中优惠券共抵扣¥" + couponPayEntity.getTotalDiscountPrice());

            if (couponPayEntity.getTotalValidCouponCount() != 0) {
                tvUseOptimalCoupon.setVisibility(View.VISIBLE);
            } else {
                tvUseOptimalCoupon.setVisibility(View.GONE);
            }
        }

        instructionUrl = couponPayEntity.getInstructionUrl();
        // Syncs the flag with the server reply, so the dismiss callback reports whether the
        // recommended set is the one applied.
        isUseRecommendCoupon = couponPayEntity.getIsRecommend();

        //课程抵扣券
        setSelectInfo(tvCourseCouponCount, COURSE_TYPE, couponPayEntity.getValidCourseCouponCount(), tvCourseCouponPrice, couponPayEntity.getSelectCourseCouponCount(), couponPayEntity.getCourseCouponReducePrice());
        List<CouponPayEntity.CourseCoupon> courseCouponList = couponPayEntity.getCourseCouponList();
        // The course adapter is set only when the reply has at least one course group. Each group
        // becomes one CourseCouponItem row.
        if (XesEmptyUtils.size(courseCouponList) > 0) {
            lLFLVCourseCoupon.setAdapter(new CommonAdapter<CouponPayEntity.CourseCoupon>(courseCouponList) {
                @Override
                public AdapterItemInterface<CouponPayEntity.CourseCoupon> getItemView(Object type) {
                    return new CourseCouponItem();
                }
            });
        }
        //订单抵扣券
        setSelectInfo(tvOrderCouponCount, ORDER_TYPE, couponPayEntity.getValidOrderCouponCount(), tvOrderCouponPrice, couponPayEntity.getSelectOrderCouponCount(), couponPayEntity.getOrderCouponReducePrice());
        //现金抵扣券
        setSelectInfo(tvCashCouponCount, CASH_TYPE, couponPayEntity.getValidCashCouponCount(), tvCashCouponPrice, couponPayEntity.getSelectCashCouponCount(), couponPayEntity.getCashCouponReducePrice());

    }

    /**
     * 设置显示文字
     */
    private void setSelectInfo(TextView tvSelectCount, int couponType, int validCouponCount, TextView tvPrice, int selectCouponCount, String discountPrice) {
        String name = getNameByType(couponType);
        String buryShowName = getBuryShowNameByType(couponType);
        // Three cases decide the texts. With 0 valid coupons the label reads "(无可用)" and the price
        // is blank. With 3 valid and 1 selected it reads "(已选1张)" and the price shows "-¥" plus
        // discountPrice. With 3 valid and 0 selected it reads "(有3张可用)" and the price is blank.
        // The exposure event is sent in every case.
        if (validCouponCount == 0) {
            tvSelectCount.setText(name + " (无可用)");
            tvPrice.setText("");
            BuryUtil.show(R.string.show_02_07_023, totalCourseId, buryShowName);
            return;
        } else if (selectCouponCount > 0) {
            tvSelectCount.setText(name + " (已选" + selectCouponCount + "张)");
            tvPrice.setText("-¥" + discountPrice);
        } else {
            tvSelectCount.setText(name + " (有" + validCouponCount + "张可用)");
            tvPrice.setText("");
        }
        //优惠券信息展示
        BuryUtil.show(R.string.show_02_07_023, totalCourseId, buryShowName);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvInstruction.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The link opens through SchemeUtils only when the reply supplied one. The click
                // event carries the comma-joined ids of the current selection.
                if (!TextUtils.isEmpty(instructionUrl)) {
                    SchemeUtils.openScheme((Activity) mContext, instructionUrl);
                    /*
                     * 点击优惠券说明
                     */
                    BuryUtil.click(R.string.click_02_07_028, totalCourseId, getTotalCouponId());
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
            }
        });
        tvClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Closing only dismisses the popup. The dismiss listener still runs, so any
                // refresh made earlier is reported to the caller.
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Confirm does not send anything itself. The selection is already held in fields,
                // and the dismiss listener built in show() delivers it.
                if (mPopup != null) {
                    mPopup.dismiss();
                }
                /*
                 * 确定 优惠券
                 */
                BuryUtil.click(R.string.click_02_07_031, getTotalCouponId());
            }
        });

        tvUseOptimalCoupon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The flag is set before the request, so the caller is told on dismiss. The
                // request turns recommendation on and uses the transparent loader; when the reply
                // comes back, fillData hides this button again.
                isUpdatePageData = true;
                requestData(true, true);
                /*
                 * 点击使用推荐优惠券
                 */
                BuryUtil.click(R.string.click_02_07_029, totalCourseId);
            }
        });

        tvCourseCouponPrice.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The expand state is stored on couponPayEntity, not on the view. A collapsed list
                // shows the expand arrow, and an open list shows the close arrow; the flag is
                // flipped after the views change.
                boolean isCourseCouponExpand = couponPayEntity.isCourseCouponExpand();
                if (isCourseCouponExpand) {
                    lLFLVCourseCoupon.setVisibility(View.GONE);
                    tvCourseCouponPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_expand, 0);

                } else {
                    lLFLVCourseCoupon.setVisibility(View.VISIBLE);
                    tvCourseCouponPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_list_arrow_close, 0);
                }
                couponPayEntity.setCourseCouponExpand(!isCourseCouponExpand);
            }
        });

        llOrderCouponContainer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Unlike the cash sub-page, the order sub-page also receives the combined
                // selection and the course list. Its close or refresh comes back through
                // mCloseListener with ORDER_TYPE.
                CouponSelectListPager couponSelectListPager = new CouponSelectListPager(mContext, ORDER_TYPE, totalCourseId, couponPayEntity.getOrderCouponList(), mCloseListener);
                couponSelectListPager.setTotalCheckedCouponList(totalCheckedCouponList);
                couponSelectListPager.setCourseEntityList(courseEntityList);
                couponSelectListPager.show(attachView);
            }
        });

        llCashCouponContainer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The cash sub-page gets only the cash coupon list from the current entity and
                // reports back with CASH_TYPE.
                CouponSelectListPager couponSelectListPager = new CouponSelectListPager(mContext, CASH_TYPE, totalCourseId, couponPayEntity.getCashCouponList(), mCloseListener);
                couponSelectListPager.show(attachView);
            }
        });
    }

    /**
     * Coupon types are tiered. A course change rebuilds the course picks from the current entity
     * and empties the order and cash picks. An order change rebuilds the order picks and empties
     * the cash picks. A cash change touches only cash. The combined list is then rebuilt, and a
     * non-recommended refresh asks the server to evaluate the new set.
     */
    CouponSelectListPager.OnSelectCouponPagerCloseListener mCloseListener = new CouponSelectListPager.OnSelectCouponPagerCloseListener() {
        @Override
        public void onSelectCouponPagerClose(int type) {
            if (type == COURSE_TYPE) {
                resetCheckedCourseCouponList();
                clearCheckedOrderCouponList();
                clearCheckedCashCouponList();
            } else if (type == ORDER_TYPE) {
                resetCheckedOrderCouponList();
                clearCheckedCashCouponList();
            } else if (type == CASH_TYPE) {
                resetCheckedCashCouponList();
            }

            addTotalCheckedCouponList();

            isUpdatePageData = true;
            requestData(false, true);
        }

        @Override
        public void onRefreshCoupon(int type) {
            // Only ORDER_TYPE rebuilds a list here: it rebuilds the order picks and empties the
            // cash picks. Any other type re-sends the existing lists unchanged.
            if (type == ORDER_TYPE) {
                resetCheckedOrderCouponList();
                clearCheckedCashCouponList();
            }
            addTotalCheckedCouponList();
            requestData(false, true);
        }
    };

    /**
     * 添加到总优惠券集合中
     */
    private void addTotalCheckedCouponList() {
        // The merge always goes in course, order, cash order. If the combined list is null, a new
        // one replaces it; otherwise it is cleared in place so shared holders of the object see
        // the change.
        if (totalCheckedCouponList == null) {
            totalCheckedCouponList = new ArrayList<>();
        } else {
            //全删，在往totalCheckedCouponList添加对应类型的优惠券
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

    /**
     * Each clear helper leaves its list non-null and empty, so the reset methods can add entries
     * without a null check.
     */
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

    /*
     * 重置课程优惠券集合
     */
    private void resetCheckedCourseCouponList() {
        // Each checked item in each course group becomes one entry holding the coupon id and that
        // group's product id. Null groups, empty groups and null items are skipped. For example,
        // two courses with one checked coupon each give two entries with different product ids.
        clearCheckedCourseCouponList();
        List<CouponPayEntity.CourseCoupon> courseCouponList = couponPayEntity.getCourseCouponList();
        if (courseCouponList != null && courseCouponList.size() > 0) {
            for (int i = 0; i < courseCouponList.size(); i++) {
                CouponPayEntity.CourseCoupon courseCoupon = courseCouponList.get(i);
                if (courseCoupon != null) {
                    List<CouponPayEntity.CouponItem> couponItems = courseCoupon.getCourseCouponList();
                    if (couponItems == null || couponItems.isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < couponItems.size(); j++) {
                        CouponPayEntity.CouponItem couponItem = couponItems.get(j);
                        if (couponItem == null) {
                            continue;
                        }
                        if (couponItem.isChecked()) {
                            UserCheckedCouponEntity checkedCouponEntity = new UserCheckedCouponEntity();
                            checkedCouponEntity.user_coupon_id = couponItem.getUserCouponId();
                            checkedCouponEntity.product_id = courseCoupon.getProductId();
                            checkedCourseCouponList.add(checkedCouponEntity);
                        }
                    }
                }
            }
        }

    }

    /**
     * 重置现金优惠券集合
     */
    private void resetCheckedCashCouponList() {
        // Only the first checked cash coupon is taken, because the loop breaks after it, so this
        // list holds at most one entry. The entry carries no product id.
        clearCheckedCashCouponList();
        int size = 0;
        List<CouponPayEntity.CouponItem> cashCouponList = couponPayEntity.getCashCouponList();
        if (cashCouponList != null) {
            size = couponPayEntity.getCashCouponList().size();
        }
        for (int j = 0; j < size; j++) {
            if (couponPayEntity.getCashCouponList().get(j) != null) {
                if (couponPayEntity.getCashCouponList().get(j).isChecked()) {
                    UserCheckedCouponEntity checkedCouponEntity = new UserCheckedCouponEntity();
                    checkedCouponEntity.user_coupon_id = couponPayEntity.getCashCouponList().get(j).getUserCouponId();
                    checkedCashCouponList.add(checkedCouponEntity);
                    break;
                }
            }

        }
    }

    /**
     * 重置订单优惠券集合
     */
    private void resetCheckedOrderCouponList() {
        // Every checked order coupon is taken, so several order entries can result. These entries
        // carry the coupon id only.
        clearCheckedOrderCouponList();
        int size = 0;
        List<CouponPayEntity.CouponItem> orderCouponList = couponPayEntity.getOrderCouponList();
        if (orderCouponList != null) {
            size = couponPayEntity.getOrderCouponList().size();
        }
        for (int j = 0; j < size; j++) {
            CouponPayEntity.CouponItem couponItem = couponPayEntity.getOrderCouponList().get(j);
            if (couponItem != null && couponItem.isChecked()) {
                UserCheckedCouponEntity checkedCouponEntity = new UserCheckedCouponEntity();
                checkedCouponEntity.user_coupon_id = couponPayEntity.getOrderCouponList().get(j).getUserCouponId();
                checkedOrderCouponList.add(checkedCouponEntity);
            }
        }
    }

    @Override
    public void show(View v) {
        // The popup is built on the activity around this page's view. Its dismiss listener is the
        // only path by which the result leaves the page.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView).setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        //在关闭回调更改主页面的数据
                        if (mPageCloseListener != null && CouponPager.this.isUpdatePageData) {
                            mPageCloseListener.onSelectedCouponClose(couponPayEntity, isUseRecommendCoupon,
                                    totalCheckedCouponList, isUpdatePageData);
                        }
                    }
                })
                .show(v);
    }

    private void beginLoading() {
        // Refresh loader: a transparent background with the loader's own backdrop keeps the
        // existing content visible underneath.
        dlvPageLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        dlvPageLoadView.setShowLoadingBackground(true);
        dlvPageLoadView.showLoadingView();
    }

    private void beginLoadingWithEmptyBg() {
        // First-load loader: a white background with no loader backdrop hides the page until data
        // arrives.
        dlvPageLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        dlvPageLoadView.setShowLoadingBackground(false);
        dlvPageLoadView.showLoadingView();
    }

    private void stopLoading() {
        dlvPageLoadView.hideLoadingView();
    }

    /**
     * @param type 1 为请求错误，其余为无可用优惠券
     */
    private void setLoadingError(int type, final boolean isFirstPage, String failMsg) {
        // Type 1 shows the request-error view, with retry set through DataLoadView's click
        // listener. Any other type shows the empty view, with retry set on its centre layout. Both
        // retries repeat the original recommend flag and use the opaque loader.
        if (type == 1) {
            dlvPageLoadView.setWebErrorTipResource(failMsg);
            dlvPageLoadView.showErrorView(1, 1);
            dlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View view) {
                    requestData(isFirstPage, false);
                }
            });
        } else {
            dlvPageLoadView.setDataIsEmptyTipResource(failMsg);
            dlvPageLoadView.showErrorView(4, 2);
            RelativeLayout rlCenterView = (RelativeLayout) dlvPageLoadView.findViewById(R.id.rl_error_center_main);
            rlCenterView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    requestData(isFirstPage, false);
                }
            });
        }
    }

    /**
     * Called from the dismiss listener with the latest entity, the recommend flag and the combined
     * selection.
     */
    public interface OnSelectedCouponCloseListener {
        void onSelectedCouponClose(CouponPayEntity couponPayEntity, boolean isRecommendCoupon,
                                   List<UserCheckedCouponEntity> totalCheckedCouponList, boolean isUpdatePageData);
    }

    /**
     * 获得总优惠号
     */
    private String getTotalCouponId() {
        // Joins the non-empty ids with commas and skips null entries or blank ids. For example,
        // entries with ids 11, none and 12 give "11,12". A null or empty list returns an empty
        // string.
        if (totalCheckedCouponList != null && totalCheckedCouponList.size() > 0) {
            int size = totalCheckedCouponList.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                if (totalCheckedCouponList.get(i) != null && !TextUtils.isEmpty(totalCheckedCouponList.get(i).user_coupon_id)) {
                    // A separator is added only after an id has already been appended.
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(totalCheckedCouponList.get(i).user_coupon_id);
                }
            }
            return builder.toString();
        }
        return "";
    }


    /**
     * 课程优惠券
     */
    public class CourseCouponItem implements AdapterItemInterface<CouponPayEntity.CourseCoupon> {

        @Override
        public int getLayoutResId() {
            return R.layout.item_course_coupon;
        }

        /**
         * courseId and list are set in updateViews and read by the click listener, so a tap opens
         * the sub-page for the entity last bound to this row.
         */
        private TextView tvCourseName;
        private TextView tvCoursePrice;
        private View vDividerLine;
        private View rootView;
        String courseId;
        private List<CouponPayEntity.CouponItem> list;

        @Override
        public void initViews(View rootView) {
            this.rootView = rootView;
            vDividerLine = rootView.findViewById(R.id.v_xesmall_course_coupon_divider_line);
            tvCourseName = (TextView) rootView.findViewById(R.id.tv_xesmall_course_coupon_name);
            tvCoursePrice = (TextView) rootView.findViewById(R.id.tv_xesmall_course_coupon_price);
        }

        @Override
        public void updateViews(CouponPayEntity.CourseCoupon entity, int position, Object objTag) {
            list = entity.getCourseCouponList();
            courseId = entity.getProductId();
            // The first row shows no divider above it.
            if (position == 0) {
                vDividerLine.setVisibility(View.GONE);
            }
            setCourseName(tvCourseName, entity.getSubjectName(), entity.getProductName());
            // The row price is the group's reduceMoney, shown with a "-¥" prefix.
            tvCoursePrice.setText("-¥" + entity.getReduceMoney());
        }

        @Override
        public void bindListener() {
            // A course row opens the sub-page with that row's product id rather than
            // totalCourseId. The sub-page is anchored at the row, and its result returns through
            // mCloseListener with COURSE_TYPE.
            rootView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    CouponSelectListPager couponSelectListPager =
                            new CouponSelectListPager(mContext, COURSE_TYPE, courseId, list, mCloseListener);
                    couponSelectListPager.show(rootView);
                }
            });
        }

        /**
         * 给课程名称设置学科
         */
        private void setCourseName(TextView tvCourseName, String courseCouponSubjectName, String courseCouponProductName) {
            // When a subject name is present, it is drawn as an outlined label drawable. That
            // drawable is attached by VericalImageSpan over the subject's own characters and
            // followed by a space and the product name. Without a subject, only the product name
            // is shown.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(courseCouponSubjectName)) {
                DrawUtil.DrawProperty p1 = DrawUtil.createDrawProperty();
                p1.setLabelAutoMeasureWidth(true);
                p1.setLabelStrokeColor(mContext.getColor(R.color.COLOR_EB002A));
                p1.setLabelBackgroundColor(mContext.getColor(R.color.COLOR_FFFFFF));
                p1.setLabelTextColor(mContext.getColor(R.color.COLOR_EB002A));
                p1.setLabelTextSize(12);
                p1.setLabelText(courseCouponSubjectName);
                p1.setLabelMeasureExtraWidth(10);
                p1.setLabelTextHeight(17);
                Drawable drawable = DrawUtil.createDrawable(p1);
                SpannableString spannableString = new SpannableString(courseCouponSubjectName);
                spannableString.setSpan(new VericalImageSpan(drawable), 0, courseCouponSubjectName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.append(spannableString);
                stringBuilder.append(" ");
            }
            stringBuilder.append(courseCouponProductName);
            tvCourseName.setText(stringBuilder);
        }
    }

    /**
     * Maps a type code to the analytics name sent with exposure events. An unknown code gives an
     * empty string.
     */
    private String getBuryShowNameByType(int type) {
        String name;
        switch (type) {
            case COURSE_TYPE:
                name = "goods";
                break;
            case ORDER_TYPE:
                name = "orders";
                break;
            case CASH_TYPE:
                name = "cash";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Maps a type code to the label prefix used in setSelectInfo. An unknown code gives an empty
     * string.
     */
    private String getNameByType(int type) {
        String name;
        switch (type) {
            case COURSE_TYPE:
                name = "课程类";
                break;
            case ORDER_TYPE:
                name = "订单类";
                break;
            case CASH_TYPE:
                name = "现金类";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }
}
