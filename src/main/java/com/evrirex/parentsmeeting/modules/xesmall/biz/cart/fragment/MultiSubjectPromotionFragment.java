/*
 * Shows the multi-subject promotion list and reuses the 换购 layout and view ids. The base fragment
 * loads the courses; this class fills the main-course row and sets up the activity-info dialog.
 * Added courses are reported as one JSON object of parallel arrays. On pause it also scans the
 * loaded adapter data to report whether any course has status 5.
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
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartActivityInfoPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartCourseItemView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 多科优惠 */
public class MultiSubjectPromotionFragment extends BasePromotionCourseListFragment {
    /**
     * Main course row, filled in initData only when mMainCourseEntity is set.
     */
    private CartCourseItemView mainCourseItemView;
    private TextView repurchaseTipsTv;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as AdditionalPromotionFragment, so the view ids below must
        // match that layout.
        return inflater.inflate(R.layout.fragment_biz_cart_promotion_additional, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        mainCourseItemView = (CartCourseItemView) mView.findViewById(R.id.civ_main_course);
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        return new CartSecondListChecker(1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no main course entity, the row keeps whatever the layout shows.
        if (mMainCourseEntity != null) {
            mainCourseItemView.setCartCourseEntity(mMainCourseEntity);
        }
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
                            // The dialog is not built until activity info entities exist.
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
        // click_02_98_002
        if (XesEmptyUtils.isNotEmpty(addCourseList)) {
            try {
                JSONArray courseId = new JSONArray();
                JSONArray courseLock = new JSONArray();
                JSONArray courseType = new JSONArray();
                for (CartCourseEntity cartCourseEntity : addCourseList) {
                    courseId.put(String.valueOf(cartCourseEntity.getProductId()));
                    courseLock.put(cartCourseEntity.getStatus() == 11 ? "1" : "0");
                    // The course type is put into the array as returned, not turned into a string,
                    // unlike the id and lock values.
                    courseType.put(cartCourseEntity.getCourseType());
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("course_id", courseId);
                jsonObject.put("not_start", courseLock);
                jsonObject.put("coursetype", courseType);
                BuryUtil.click4("click_02_98_002", jsonObject.toString());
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
        // Passes the class literal, so subclasses would report under this class, unlike
        // CommonPromotionFragment, which uses getClass().
        XrsBury.onFragmentPvStart(MultiSubjectPromotionFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            String courseTest = "0";
            // course_test becomes "1" if any loaded course has status 5, and stays "0" when the
            // adapter or its data is null or empty.
            if (mPromotionCourseListAdapter != null && mPromotionCourseListAdapter.getDatas() != null) {
                for (CartCourseEntity cartCourseEntity : mPromotionCourseListAdapter.getDatas()) {
                    if (cartCourseEntity.getStatus() == 5) {
                        courseTest = "1";
                    }
                }
            }
            // A LinkedHashMap keeps the keys in the order they are inserted.
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("course_test", courseTest);
            // The fragment page view ends here whether or not any data has loaded; only an
            // exception in the scan or the report call skips it.
            XrsBury.onFragmentPvEnd(MultiSubjectPromotionFragment.class, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExamClick(int examPager) {
        // Only records the pager index for the base class to use.
        this.examPager = examPager;
    }
}
