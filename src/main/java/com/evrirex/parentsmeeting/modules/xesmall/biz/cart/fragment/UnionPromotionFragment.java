/*
 * Shows the cart second-level page for a bundled-enrolment or multi-subject promotion: the main
 * course in its own item view, a tip line, and a non-paging list of extra courses that
 * BasePromotionCourseListFragment fills using the view ids returned here. initView finds the views
 * and initData fills them from the base class's mMainCourseEntity and mPromotionInfoEntity, so
 * initData depends on initView having run first. Tapping the activity-info text opens a popup of
 * the offer rules with a title chosen by mPagerType. Adding courses, page resume and page pause
 * each send a tracking event through XrsBury or BuryUtil.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartActivityInfoPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartCourseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车二级页的联报优惠
 */
public class UnionPromotionFragment extends BasePromotionCourseListFragment {
    /**
     * Single item view for the main product, filled from mMainCourseEntity in initData.
     */
    private CartCourseItemView mainCourseItemView;
    /** 再次购课提示信息 */
    private TextView repurchaseTipsTv;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain every id returned by the getters below, plus civ_main_course and
        // tv_mall_repurchase_tips used in initView.
        return inflater.inflate(R.layout.fragment_biz_cart_promotion_union, container, false);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_additional_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.srl_refresh_layout;
    }

    @Override
    protected int getActivityInfoLayoutId() {
        return R.id.tv_union_activity_info;
    }

    @Override
    protected void setActivityInfoListener() {
        // mTvActivityInfo may be null, so the listener is attached only when that view exists.
        if (mTvActivityInfo != null) {
            mTvActivityInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing until activityInfoEntities is set, so the popup never
                    // opens empty.
                    if (activityInfoEntities == null) {
                        return;
                    }

                    String courseTitle = "";
                    // Pager type 3 gets the multi-subject offer title; every other type gets the
                    // bundled-enrolment title.
                    if (mPagerType == 3) {
                        //多科优惠
                        courseTitle = "多科优惠说明";
                    } else {
                        //联报
                        courseTitle = "联报说明";
                    }
                    CartActivityInfoPager cartActivityInfoPager = new CartActivityInfoPager(mContext, activityInfoEntities);
                    cartActivityInfoPager.setCourseTitle(courseTitle);
                    cartActivityInfoPager.show(v);
                    // The click is tracked only after the popup has been shown.
                    XrsBury.clickBury(getResources().getString(R.string.click_02_37_005));
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Load-more is turned off because this page shows a single list without paging; only
        // pull-to-refresh stays on.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // With nested scrolling and focus off, the course list scrolls with its parent instead of
        // grabbing scroll or focus on its own.
        rvCourseList.setNestedScrollingEnabled(false);
        rvCourseList.setFocusable(false);
        mainCourseItemView = (CartCourseItemView) mView.findViewById(R.id.civ_main_course);
        repurchaseTipsTv = (TextView) mView.findViewById(R.id.tv_mall_repurchase_tips);
        // Default tip text, kept only when initData finds no promotion info to replace it.
        repurchaseTipsTv.setText("一起报名，享更多优惠");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //主商品
        if (mMainCourseEntity != null) {
            // A null main course leaves the item view as the layout built it.
            mainCourseItemView.setCartCourseEntity(mMainCourseEntity);
        }
        //优惠模块标题
        if (mPromotionInfoEntity != null) {
            // The server's promotion description replaces the default tip set in initView.
            repurchaseTipsTv.setText(mPromotionInfoEntity.getPromotionDesc());
        }
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        // Supplies the base class with the checker it uses for this page, built with argument 1.
        return new CartSecondListChecker(1);
    }


    @Override
    protected void onListResult(boolean isRefresh, CartSecondListEntity cartSecondListEntity) {

    }

    @Override
    protected void buryAddCourse(List<CartCourseEntity> cartAddCoursesBllList) {
        super.buryAddCourse(cartAddCoursesBllList);
        //埋点上报
        if (XesEmptyUtils.isNotEmpty(cartAddCoursesBllList)) {
            try {
                List<String> courseIds = new ArrayList<>();
                List<String> statuses = new ArrayList<>();

                // Builds two parallel lists in the same order: for courses with product ids 101
                // (status 11) and 102 (status 5), the event gets ["101","102"] and ["1","0"]. Only
                // status 11 maps to "1".
                for (CartCourseEntity courseEntity : cartAddCoursesBllList) {
                    courseIds.add(String.valueOf(courseEntity.getProductId()));
                    statuses.add(courseEntity.getStatus() == 11 ? "1" : "0");
                }
                String productId = JsonUtil.objectToJson(courseIds);
                String enable = JsonUtil.objectToJson(statuses);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_33_001),
                        productId,
                        enable);
            } catch (Exception e) {
                // A failure while building or sending the event is only logged, so adding courses
                // still goes ahead.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void updatePayTvStatus(List<CartCourseEntity> selectedCourses) {

    }

    @Override
    public void onExamClick(int examId) {
        // Stores the clicked exam id in the base class's examPager field.
        this.examPager = examId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the page-view event that onPause closes with the same string id.
        BuryUtil.pageStartBury(R.string.xesmall_pv_138, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The closing event carries isHasExamUrl() as its extra value, while the opening event
        // sent an empty string.
        BuryUtil.pageEndBury(R.string.xesmall_pv_138, isHasExamUrl());
    }
}
