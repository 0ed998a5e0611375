/*
 * Shows the 换购 course list on top of BasePromotionCourseListFragment. It inflates its own layout,
 * gives the base class the ids of the list, refresh and activity-info views, and fills a
 * main-course row once data is initialised. Course adds and page visits are reported through
 * BuryUtil and XrsBury. The click handler and the reporting code match
 * MultiSubjectPromotionFragment, so a change to one usually belongs in both.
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

/** 换购 */
public class AdditionalPromotionFragment extends BasePromotionCourseListFragment {
    /**
     * Row for the main course, found in initView and filled in initData only when
     * mMainCourseEntity is set.
     */
    private CartCourseItemView mainCourseItemView;
    private TextView repurchaseTipsTv;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so that the fragment framework, not this call, attaches the view
        // to the container.
        return inflater.inflate(R.layout.fragment_biz_cart_promotion_additional, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        mainCourseItemView = (CartCourseItemView) mView.findViewById(R.id.civ_main_course);
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        // This fragment uses mode 1, as the common and multi-subject lists do; the reduction list
        // uses 2.
        return new CartSecondListChecker(1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When there is no main course entity, the row keeps whatever the inflated layout shows.
        if (mMainCourseEntity != null) {
            mainCourseItemView.setCartCourseEntity(mMainCourseEntity);
        }
        // initFilter runs only after the base initData has finished.
        initFilter();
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
        return R.id.tv_additional_activity_info;
    }

    @Override
    protected void setActivityInfoListener() {
        if (mTvActivityInfo != null) {
            mTvActivityInfo.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks before the activity info has arrived do nothing, and no
                            // dialog is built.
                            if (activityInfoEntities == null) {
                                return;
                            }
                            // 页面类型 3 为多科优惠
                            String courseTitle = mPagerType == 3 ? "多科优惠说明" : "换购说明";
                            CartActivityInfoPager cartActivityInfoPager =
                                    new CartActivityInfoPager(mContext, activityInfoEntities);
                            cartActivityInfoPager.setCourseTitle(courseTitle);
                            cartActivityInfoPager.show(v);
                            XrsBury.clickBury(getResources().getString(R.string.click_02_34_006));
                        }
                    });
        }
    }

    @Override
    protected void buryAddCourse(List<CartCourseEntity> addCourseList) {
        super.buryAddCourse(addCourseList);
        if (XesEmptyUtils.isNotEmpty(addCourseList)) {
            try {
                List<String> courseId = new ArrayList<>();
                List<String> courseLock = new ArrayList<>();
                for (CartCourseEntity cartCourseEntity : addCourseList) {
                    courseId.add(String.valueOf(cartCourseEntity.getProductId()));
                    courseLock.add(cartCourseEntity.getStatus() == 11 ? "1" : "0");
                }
                String courseIdsJson = JsonUtil.objectToJson(courseId);
                String courseLocksJson = JsonUtil.objectToJson(courseLock);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_34_001),
                        courseIdsJson, courseLocksJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onListResult(boolean isRefresh, CartSecondListEntity cartSecondListEntity) {}

    @Override
    protected void updatePayTvStatus(List<CartCourseEntity> cartCourseEntityList) {}

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing the pv_139 page; onPause ends the same key, so the two must stay paired.
        BuryUtil.pageStartBury(R.string.xesmall_pv_139, "");
    }

    /** 此处有捷径考试，需加上此方法 */
    @Override
    public void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.xesmall_pv_139, isHasExamUrl());
    }

    @Override
    public void onExamClick(int examPager) {
        // Only records the pager index; the base class reads examPager.
        this.examPager = examPager;
    }
}
