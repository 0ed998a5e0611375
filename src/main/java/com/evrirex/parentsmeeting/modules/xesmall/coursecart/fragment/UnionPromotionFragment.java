/*
 * Shows the joint-enrollment promotion page of the course cart on top of
 * BasePromotionCourseListFragment, with a main-course row above the course list. It hands the base
 * class its view ids and checker, turns off load-more along with the list's nested scrolling and
 * focus, and keeps its tips line at a fixed default until promotion info replaces it. Like the
 * other promotion pages, it swaps the add-to-cart buttons when the selection changes, opens a
 * rules pager from the activity-info view, and records analytics on add-to-cart and when the page
 * is shown or left.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.widget.CartActivityInfoPager;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.widget.CartCourseItemView;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;

import java.util.ArrayList;
import java.util.List;

public class UnionPromotionFragment extends BasePromotionCourseListFragment {
    private CartCourseItemView mainCourseItemView;
    private TextView repurchaseTipsTv;
    private TextView mTvAddCart;
    private TextView mTvAddCartUnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_cart_promotion_union, container,false);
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
        // Nothing is attached when the base class found no activity-info view.
        if (mTvActivityInfo != null) {
            mTvActivityInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the activity info exists is ignored. Otherwise a new pager
                    // titled "联报说明" is shown from the tapped view, and the click is recorded.
                    if(activityInfoEntities == null) {
                        return;
                    }
                    CartActivityInfoPager cartActivityInfoPager = new CartActivityInfoPager(mContext, activityInfoEntities);
                    cartActivityInfoPager.setCourseTitle("联报说明");
                    cartActivityInfoPager.show(v);
                    XrsBury.clickBury(getResources().getString(R.string.click_02_37_005));
                }
            });
        }
    }

    @Override
    public void initView() {
        // The inherited refresh layout and list are changed only after the base setup has run.
        super.initView();
        // Load-more is off, so this list does no paging. With nested scrolling off, the list does
        // not pass its scrolling to a nested-scrolling parent, and setFocusable(false) keeps it
        // from taking focus.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mCourseListRv.setNestedScrollingEnabled(false);
        mCourseListRv.setFocusable(false);

        mainCourseItemView = mView.findViewById(R.id.civ_main_course);
        repurchaseTipsTv = mView.findViewById(R.id.tv_mall_repurchase_tips);
        // This fixed text stays unless initData finds promotion info and replaces it.
        repurchaseTipsTv.setText("一起报名，享更多优惠");

        mTvAddCart = mView.findViewById(R.id.tv_cart_list_pay);
        mTvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        mTvAddCartUnable = mView.findViewById(R.id.tv_cart_list_pay_unable);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After the base setup, each view is filled only when its entity is non-null. Unlike the
        // other two promotion pages, this one does not call initFilter().
        super.initData(savedInstanceState);
        if (mMainCourseEntity != null) {
            mainCourseItemView.setCartCourseEntity(mMainCourseEntity);
        }
        if (mPromotionInfoEntity != null) {
            repurchaseTipsTv.setText(mPromotionInfoEntity.getPromotionDesc());
        }

    }

    @Override
    protected void onListResult(boolean isNetSuccess, CartSecondListEntity bean) {

    }

    @Override
    protected void updatePayTvStatus(List<CartCourseEntity> checkedList) {
        // Shows the disabled button for a null or empty selection and the active one otherwise;
        // INVISIBLE keeps both buttons' space reserved.
        if (checkedList == null || checkedList.isEmpty()) {
            mTvAddCart.setVisibility(View.INVISIBLE);
            mTvAddCartUnable.setVisibility(View.VISIBLE);
        } else {
            mTvAddCart.setVisibility(View.VISIBLE);
            mTvAddCartUnable.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        // The checker argument is 1, the same as in AdditionalPromotionFragment.
        return new CartSecondListChecker(1);
    }

    @Override
    protected void buryAddCourse(List<CartCourseEntity> checkedList) {
        // After the base analytics, this builds parallel product-id and course-type lists in
        // checkedList order, where status 11 maps to "1" and any other status to "0". Both lists
        // are serialized and sent with this page's click string.
        super.buryAddCourse(checkedList);
        if (ListUtil.isNotEmpty(checkedList)) {
            try {
                List<String> productIds = new ArrayList<>();
                List<String> courseTypes = new ArrayList<>();
                for (CartCourseEntity cartCourseEntity : checkedList) {
                    productIds.add(String.valueOf(cartCourseEntity.getProductId()));
                    courseTypes.add(cartCourseEntity.getStatus() == 11 ? "1" : "0");
                }
                String pId = JsonUtil.objectToJson(productIds);
                String cType = JsonUtil.objectToJson(courseTypes);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_33_001), pId, cType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExamClick(int pager) {
        // Only stores the page number in the inherited examPager field.
        examPager = pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view record; onPause ends it with the same resource and passes
        // isHasExamUrl().
        BuryUtil.pageStartBury(R.string.xesmall_pv_138, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.xesmall_pv_138, isHasExamUrl());
    }
}
