/*
 * Shows a promotion page of the course cart on top of BasePromotionCourseListFragment. It inflates
 * its own layout, hands the base class the view ids and checker it asks for, and fills a
 * main-course row and a tips line from entities the base class holds. The base class drives the
 * list, and this class reacts through its hooks: it swaps the add-to-cart buttons when the checked
 * list changes, opens a rules pager from the activity-info view, and records analytics when
 * courses are added and when the page is shown or left. initView must run before initData, since
 * initData writes into views that initView looks up.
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

public class AdditionalPromotionFragment extends BasePromotionCourseListFragment {
    private CartCourseItemView mainCourseItemView;
    private TextView repurchaseTipsTv;
    private TextView mTvAddCart;
    private TextView mTvAddCartUnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_cart_promotion_additional, container,false);
    }

    @Override
    public void initView() {
        // The base setup runs before this layout's own views are looked up in mView.
        super.initView();
        mainCourseItemView = mView.findViewById(R.id.civ_main_course);
        repurchaseTipsTv = mView.findViewById(R.id.tv_mall_repurchase_tips);
        mTvAddCart = mView.findViewById(R.id.tv_cart_list_pay);
        mTvAddCartUnable = mView.findViewById(R.id.tv_cart_list_pay_unable);

        // Tapping the enabled button calls the base class's addToCart(); the disabled twin gets no
        // listener here.
        mTvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        // The checker is built with the argument 1, as in UnionPromotionFragment;
        // ReductionPromotionFragment passes 2.
        return new CartSecondListChecker(1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After the base setup, each view is filled only when its entity is non-null, and
        // otherwise keeps what the layout gives it; initFilter() runs last.
        super.initData(savedInstanceState);
        if (mMainCourseEntity != null) {
            mainCourseItemView.setCartCourseEntity(mMainCourseEntity);
        }
        if (mPromotionInfoEntity != null) {
            repurchaseTipsTv.setText(mPromotionInfoEntity.getPromotionDesc());
        }
        initFilter();
    }

    @Override
    protected void onListResult(boolean isNetSuccess, CartSecondListEntity bean) {

    }

    @Override
    protected void updatePayTvStatus(List<CartCourseEntity> checkedList) {
        // Exactly one of the two buttons is visible: the disabled one for a null or empty
        // selection, the active one otherwise. INVISIBLE rather than GONE keeps each button's
        // space in the layout, so switching does not shift the views around them.
        if (checkedList == null || checkedList.isEmpty()) {
            mTvAddCart.setVisibility(View.INVISIBLE);
            mTvAddCartUnable.setVisibility(View.VISIBLE);
        } else {
            mTvAddCart.setVisibility(View.VISIBLE);
            mTvAddCartUnable.setVisibility(View.INVISIBLE);
        }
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
        // Nothing is attached when the base class found no activity-info view.
        if (mTvActivityInfo != null) {
            mTvActivityInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the activity info has arrived does nothing. Each later tap
                    // builds a new pager with a fixed title, passes the tapped view to show(),
                    // then records the click.
                    if(activityInfoEntities == null) {
                        return;
                    }
                    CartActivityInfoPager cartActivityInfoPager = new CartActivityInfoPager(mContext, activityInfoEntities);
                    cartActivityInfoPager.setCourseTitle("换购说明");
                    cartActivityInfoPager.show(v);
                    XrsBury.clickBury(getResources().getString(R.string.click_02_34_006));
                }
            });
        }
    }

    @Override
    protected void buryAddCourse(List<CartCourseEntity> checkedList) {
        // The base analytics run first. productIds and courseTypes are filled in the order of
        // checkedList, so position i in both lists describes the same course, and a course gets
        // type "1" when its status is 11 and "0" otherwise. For ids 101 (status 11) and 102
        // (status 3) the lists are ["101","102"] and ["1","0"]; both are serialized with
        // JsonUtil.objectToJson and sent as two click parameters.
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
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_34_001), pId, cType);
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
        // Starts the page-view record on resume. onPause ends it with the same string resource and
        // passes isHasExamUrl().
        BuryUtil.pageStartBury(R.string.xesmall_pv_139, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.xesmall_pv_139, isHasExamUrl());
    }
}
