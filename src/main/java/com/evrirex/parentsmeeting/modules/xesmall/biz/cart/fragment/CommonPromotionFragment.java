/*
 * Shows the 公共 course list as a single, non-paging list inside BasePromotionCourseListFragment.
 * Instead of the base class's request it uses its own list request, and adds go through
 * addToCart2. Page visits are reported twice: a pv_138 start/end pair through BuryUtil, and a
 * fragment page view through XrsBury that ends with an abnormal flag.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 公共课程列表 */
public class CommonPromotionFragment extends BasePromotionCourseListFragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart_promotion_common, container, false);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_common_course_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.srl_refresh_layout;
    }

    @Override
    protected int getActivityInfoLayoutId() {
        return R.id.tv_cart_common_course_activity;
    }

    /**
     * The empty body leaves the activity-info view without a click handler on this page.
     */
    @Override
    protected void setActivityInfoListener() {}

    @Override
    protected void doRealNetRequest() {
        // Overrides the base request: it always asks for the sub common list with the shared
        // request params and the base courseListCallBack, and passes null as the second argument.
        mCartSecondPagerBll.getCourseSubCommonList(mCourseListRequestParams, null, courseListCallBack);
    }

    @Override
    public void initView() {
        super.initView();
        // Load-more is switched off, so only refresh reloads the list; that is why no paging is
        // expected here.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The list does not take part in nested scrolling and cannot take focus, so scrolling and
        // focus stay with the views around it.
        rvCourseList.setNestedScrollingEnabled(false);
        rvCourseList.setFocusable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void addToCart(int position, CartCourseEntity cartCourseEntity) {
        // Every add from this list goes through addToCart2 instead of the base addToCart logic.
        addToCart2(position, cartCourseEntity);
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        return new CartSecondListChecker(1);
    }

    @Override
    protected void onListResult(boolean isRefresh, CartSecondListEntity cartSecondListEntity) {}

    @Override
    protected void updatePayTvStatus(List<CartCourseEntity> cartCourseEntityList) {}

    @Override
    protected void buryAddCourse(List<CartCourseEntity> addCourseList) {
        super.buryAddCourse(addCourseList);
        // click_02_33_001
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
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_33_001),
                        courseIdsJson, courseLocksJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both page-view systems are started here, and both are closed in onPause.
        BuryUtil.pageStartBury(R.string.xesmall_pv_138, "");
        XrsBury.onFragmentPvStart(getClass());
    }

    /** 此处有捷径考试，需加上此方法 */
    @Override
    public void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.xesmall_pv_138, isHasExamUrl());
        try {
            JSONObject params = new JSONObject();
            // isAbnormal is sent as 1 or 0 in a JSON string. A JSONException skips only the
            // XrsBury end call, after pageEndBury has already run.
            params.put("is_abnormal", isAbnormal ? 1 : 0);
            XrsBury.onFragmentPvEnd(getClass(), params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExamClick(int examPager) {
        this.examPager = examPager;
    }
}
