/*
 * Shows the user's course cart as a pull-to-refresh list with two modes: mode 0 picks courses to
 * pay for and mode 1 picks courses to delete. Each load runs refreshCartList, then
 * CourseCartBll.getCartList, then dataCallBack, which fills the adapter and switches the screen
 * between the loading, error, empty and list states. Checked courses are read from and written to
 * the shared CartListChecker instance, keyed by mode. Mode 0 changes go through checkCourseBll,
 * which asks the business layer to check and price the selection before committing it, while mode
 * 1 changes are committed locally. Paying verifies through goPay before opening
 * OrderConfirmActivity, deleting and clearing expired courses confirm through a dialog and then
 * reload, and cart ids pending in AddCartMemoryCheckUtil drive preselection and scrolling after a
 * load.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter.CartListBetterAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CourseCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.CheckCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.CleanExpiresActionEnvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.DeleteCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils.AddCartMemoryCheckUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils.CartAlertDialogUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * Hosts the cart screen; layout lookups happen in initView, the business object is created in
 * initData, and loads can start from initData, onResume, pull-to-refresh, retry buttons and
 * activity results.
 */
public class CourseCartListFragment extends XrsBaseFragment {
    private TextView mTvPay;
    private TextView mTvPayUnable;
    private ViewGroup mBottomLayout;
    private ViewGroup mBottomDeleteLayout;
    private RecyclerView mCourseRecyclerView;
    private TextView mSelectAllTv;
    private TextView mTvDeleteSelected;
    private TextView mDeleteSelectAllTv;
    private TextView tvTotalPrice;
    private TextView tvPromotionPrice;
    private ViewGroup llPromotionPrice;

    private SmartRefreshLayout mSmartRefreshLayout;
    private DataLoadView mDataLoadView;


    private CartListBetterAdapter mCourseCartListAdapter;
    /**
     * 0 正常，1 编辑
     */
    private int mEditStatus = 0;
    private CourseCartBll mCourseCartBll;
    /**
     * Holds the last parsed cart response; it stays null until the first successful load, so
     * methods that read it before then must check for null, as buryPageStart, buryPageEnd and
     * onCleanExpiresEvent do.
     */
    private CartListParserResult mCartListParserResult;

    /**
     * Source value taken from the fragment arguments and passed only to the go-pay click event; it
     * stays null when no arguments or no such key were given.
     */
    private String from;


    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_cart_list, root, false);
    }

    @Override
    public void initView() {
        setTitleBar();

        // Arguments are optional; without them from stays null and the rest of setup is
        // unaffected.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }

        mCourseRecyclerView = mView.findViewById(R.id.rv_course_cart_list);
        mSmartRefreshLayout = mView.findViewById(R.id.srl_course_cart_refresh);

        // Only pull-down refresh is used, because the whole cart arrives in one response and there
        // is nothing to page.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);


        mCourseRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty, so refreshCartList's getItemCount check treats the first load
        // as a cold start and shows the full loading view.
        mCourseCartListAdapter = new CartListBetterAdapter(mContext, new ArrayList<CartItemUIEntity>());
        mCourseRecyclerView.setAdapter(mCourseCartListAdapter);


        mBottomDeleteLayout = (ViewGroup) mView.findViewById(R.id.rl_course_cart_bottom_delete);
        mBottomLayout = (ViewGroup) mView.findViewById(R.id.rl_course_cart_bottom);
        mDeleteSelectAllTv = (TextView) mView.findViewById(R.id.tv_select_all_delete);
        mSelectAllTv = (TextView) mView.findViewById(R.id.tv_select_all);
        mTvDeleteSelected = (TextView) mView.findViewById(R.id.tv_cart_list_delete);
        tvTotalPrice = (TextView) mView.findViewById(R.id.tv_cart_total_price);
        tvPromotionPrice = (TextView) mView.findViewById(R.id.tv_cart_promotion_price);
        llPromotionPrice = (ViewGroup) mView.findViewById(R.id.ll_promotion_price);
        mTvPay = (TextView) mView.findViewById(R.id.tv_cart_list_pay);
        mTvPayUnable = (TextView) mView.findViewById(R.id.tv_cart_list_pay_unable);


        // Runs before setListener because the pay and retry handlers call mDataLoadView, and it
        // has to be looked up first.
        initDataLoadView();
        setListener();
    }

    private void initDataLoadView() {
        // The single overlay view used for the loading spinner, the network error state and the
        // empty-cart state.
        mDataLoadView = (DataLoadView) mView.findViewById(R.id.dlv_cart_list);

        // Consuming every touch keeps the list and the bottom bar under the overlay from reacting
        // while it is showing.
        mDataLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;// 拦截触摸事件，不向下层传递
            }
        });

        mDataLoadView.setDataIsEmptyTipResource("你还没有添加课程哦～");
        mDataLoadView.setWebErrorTipResource("出了点错误，请稍后重试");
        // Shared by the error button and the empty button; the button's current text decides
        // whether it opens course selection or retries the load.
        mDataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // 去选课
                Button btn = (Button) view;
                // showListEmptyView relabels the refresh button with this same text, so the empty
                // state follows this branch while the error state falls through to a retry.
                if (btn != null && "去选课".equals(btn.getText().toString())) {
                    // Opens the home screen through reflection on the tab name read from that
                    // class, so this module never links to it directly.
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity", "openHomeActivity", new Class[]{Context.class, String.class}, new Object[]{mContext, ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_SEL_COURSE")});
                    // The cart screen is closed after handing off, so Back from course selection
                    // does not return to it.
                    getActivity().finish();

                    XrsBury.clickBury(getResources().getString(com.evrirex.parentsmeeting.modules.xesmall.R.string.click_02_35_015));

                    return;
                }

                // 重新加载该页面的数据
                refreshCartList();
            }
        });
        mDataLoadView.setBtnEmptyTips("去选课");
        // Registers the same listener for the empty state, so one click handler covers both
        // states.
        mDataLoadView.setEmptyListener(mDataLoadView.getOnClickListener());
    }

    private void setTitleBar() {
        // Builds the title bar with a right Edit/Done button that switches mEditStatus between 0
        // and 1.
        final AppTitleBar appTitleBar = new AppTitleBar(getActivity());
        appTitleBar.setTitle("购物车");
        appTitleBar.setOnBtnRightListener(new AppTitleBar.OnRightClickImpl() {
            @Override
            public void onRightClick() {
                // Mode switching is ignored while the loading, error or empty overlay is up, since
                // then no list exists to edit.
                if (mDataLoadView.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (mEditStatus == 0) {
                    mEditStatus = 1;
                    appTitleBar.setBtnRightText("完成");

                    // 进入编辑状态重置编辑检查
                    CartListChecker cartListChecker = CartListChecker.getInstance();
                    // Passing null replaces the mode 1 checked list, so each edit session starts
                    // with nothing picked for deletion; the mode 0 payment selection is left
                    // alone.
                    cartListChecker.updateCheckedList(1, null);
                } else if (mEditStatus == 1) {
                    mEditStatus = 0;
                    appTitleBar.setBtnRightText("编辑");
                }

                // Swaps the bottom bars, the adapter mode and the check marks to match the new
                // status.
                onEditStatusChanged(mEditStatus);
            }
        });

        appTitleBar.setBtnRightText("编辑");
        appTitleBar.setBtnRightTextSize(14);
        // Recolours the title and right button after AppTitleBar has placed them into mView, which
        // is why the views are found by id here.
        TextView textView = (TextView) mView.findViewById(R.id.tv_title_bar_content);
        int txtColor = ContextCompat.getColor(mContext, R.color.COLOR_212831);
        textView.setTextColor(txtColor);
        int btnRightColor = ContextCompat.getColor(mContext, R.color.COLOR_212831);
        ((TextView) mView.findViewById(R.id.btn_title_bar_right)).setTextColor(btnRightColor);
        ViewGroup.LayoutParams layoutParams = mView.findViewById(R.id.btn_title_bar_right).getLayoutParams();
        ViewGroup.MarginLayoutParams mmm = (ViewGroup.MarginLayoutParams) layoutParams;

        // A 16dp right margin converted to pixels for the current screen density.
        int margin_right = DensityUtil.dip2px( 16);
        mmm.rightMargin = margin_right;

        // Hidden until a list is actually shown; showCartListView makes it visible again and the
        // loading, error and empty views hide it.
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
    }

    private void setListener() {
        // Select-all in pay mode asks the checker for the toggled mode 0 list and sends it through
        // checkCourseBll, so the selection is committed only after the business check succeeds.
        mSelectAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().getToggleCheckList(0);
                checkCourseBll(checkerResult.checkList);
                // The event value comes from the toggled result, so "1" means the tap selected
                // everything and "0" means it cleared the selection.
                String selectStr = checkerResult.state == 1 ? "1" : "0";
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_009), selectStr);
            }
        });

        // Select-all in delete mode needs no business check; the toggled list is committed
        // straight away and the UI is updated from the returned result.
        mDeleteSelectAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartListChecker.CheckerResult result = CartListChecker.getInstance().getToggleCheckList(1);
                // The toggle result is only a proposal until updateCheckedList stores it; the
                // stored result is the one used for the adapter and the bottom bar.
                result = CartListChecker.getInstance().updateCheckedList(1, result.checkList);
                mCourseCartListAdapter.setCheckedList(1, result.checkList);
                mCourseCartListAdapter.notifyDataSetChanged();
                updateEditSelectAllTvStatus(result);
                updateDeleteTvStatus(result.checkList);

                String selectStr = result.state == 1 ? "1" : "0";
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_009), selectStr);
            }
        });

        //删除
        mTvDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the courses checked in mode 1; with nothing checked the tap does
                // nothing.
                List<CartCourseEntity> checkList = CartListChecker.getInstance().getCheckedList(1);
                int size = ListUtil.size(checkList);
                if (size <= 0) {
                    return;
                }

                // Only opens the confirmation dialog; the actual removal and reload happen when
                // the user confirms.
                deleteCourseListAction(checkList);

                // Joins the product ids of the non-null selected courses with commas for the click
                // event, for example ids 7 and 9 give "7,9".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < checkList.size(); i++) {
                    CartCourseEntity cartCourseEntity = checkList.get(i);
                    if (cartCourseEntity != null) {
                        // A comma is added only when something has already been written, so there
                        // is no leading separator and null entries add nothing.
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append(",");
                        }
                        builder.append(cartCourseEntity.getProductId());
                    }

                }
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_011), builder.toString());
            }
        });

        // 下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads in place; since the adapter is not empty, refreshCartList leaves the
                // current list visible instead of the full loading view.
                refreshCartList();
            }
        });

        // 去购买
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pay uses the mode 0 checked list; an empty selection does nothing, and
                // updatePayTvStatus also hides this button in that case.
                final List<CartCourseEntity> checkList = CartListChecker.getInstance().getCheckedList(0);

                int size = ListUtil.size(checkList);
                if (size <= 0) {
                    return;
                }

                //埋点
                buryGoPayClick(checkList);

                mDataLoadView.showLoadingView();
                // Verifies the selection before ordering; the list is final so the callbacks can
                // pass it to startOrderConfirm.
                mCourseCartBll.goPay("101", checkList, null, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        mDataLoadView.hideLoadingView();
                        CartVerifyResultEntity verifyResultEntity = (CartVerifyResultEntity) objects[0];

                        // A null verify result is treated the same as success and goes straight on
                        // to order confirmation.
                        if (verifyResultEntity != null) {
                            if (verifyResultEntity.isSucced()) {
                                startOrderConfirm(checkList);
                            } else {
                                // On failure a dialog explains the problem and its button reloads
                                // the cart, so the list shows the state the check reported.
                                CartAlertDialogUtil.tryShowVerifyDialog(getContext(), verifyResultEntity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        refreshCartList();
                                    }
                                });
                            }
                        } else {
                            startOrderConfirm(checkList);
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        // Both failure overloads hide the loading view, so the overlay does not
                        // stay up whichever one is called.
                        super.onDataFail(errStatus, failMsg);
                        mDataLoadView.hideLoadingView();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg, int i) {
                        super.onDataFail(errStatus, failMsg, i);
                        mDataLoadView.hideLoadingView();
                    }
                });
            }
        });

        // Routes the adapter's row actions by event type to the check, clear-expired and delete
        // handlers; null and unknown events are ignored.
        mCourseCartListAdapter.setOnActionListener(new CartListBetterAdapter.OnActionListener() {
            @Override
            public void onAction(BaseEvent baseEvent) {
                if (baseEvent == null) {
                    return;
                }

                if (baseEvent instanceof CheckCourseActionEvent) {
                    onCheckCourseEvent((CheckCourseActionEvent) baseEvent);
                } else if (baseEvent instanceof CleanExpiresActionEnvent) {
                    onCleanExpiresEvent((CleanExpiresActionEnvent) baseEvent);
                } else if (baseEvent instanceof DeleteCourseActionEvent) {
                    onDeleteCourseEvent((DeleteCourseActionEvent) baseEvent);
                }
            }
        });
    }

    /**
     * Builds a JSON array with one object per selected course, holding its course id and its
     * reduce, union and repurchase ids, and sends it with the page source.
     */
    private void buryGoPayClick(List<CartCourseEntity> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }


        JSONArray courseArray = new JSONArray();

        for (CartCourseEntity entity : list) {
            JSONObject item = new JSONObject();
            try {
                // The product id is sent as a string; a put that throws only skips the fields
                // after it, and the partly filled object is still added.
                item.put("course_id", String.valueOf(entity.getProductId()));
                String reduceId = entity.getReduceId();
                String unionId = entity.getUnionId();
                String repurchaseId = entity.getRepurchaseId();
                item.put("reduce_id", reduceId);
                item.put("union_id", unionId);
                item.put("repurchase_id", repurchaseId);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            courseArray.put(item);
        }

        BuryUtil.click(R.string.xesmall_click_02_35_004, from, courseArray.toString());
    }


    /**
     * Joins the selected cart ids with commas and opens order confirmation with them as the
     * promotion id, together with the source and the event parameters.
     */
    private void startOrderConfirm(List<CartCourseEntity> checkList) {
        String cartIds = "";
        try {
            StringBuilder cartBuilder = new StringBuilder();
            for (CartCourseEntity cartCourseEntity : checkList) {
                cartBuilder.append(cartCourseEntity.getCartId()).append(",");
            }
            // Drops the trailing comma left by the loop, for example cart ids 12 and 34 give
            // "12,34," and the comma at index 5 is removed, giving "12,34".
            int sepPos = cartBuilder.lastIndexOf(",");
            if (sepPos > 0) {
                cartBuilder.deleteCharAt(sepPos);
            }
            cartIds = cartBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        OrderConfirmActivity.Builder builder = new OrderConfirmActivity.Builder();
        JSONObject extJson = builder.setPromotionType("101").setPromotionId(cartIds).build();
        try {
            // The extra fields go into the JSON built by OrderConfirmActivity.Builder; a failure
            // there is logged and the screen still opens without them.
            extJson.put("source", "2");
            extJson.put("cardburyParam", createBuryOrderConfirmParams(checkList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderConfirmActivity.start(mContext, extJson);
    }

    /**
     * Shows the pay button with the selection count, for example 3 checked courses give "去支付(3)";
     * with a null or empty list the disabled twin takes its place.
     */
    private void updatePayTvStatus(List<CartCourseEntity> checkList) {

        if (checkList != null && !checkList.isEmpty()) {
            int checkTotal = checkList.size();
            mTvPay.setText("去支付(" + checkTotal + ")");
            mTvPay.setVisibility(View.VISIBLE);
            mTvPayUnable.setVisibility(View.INVISIBLE);
        } else {
            //没有选中课程情况
            mTvPay.setVisibility(View.INVISIBLE);
            mTvPayUnable.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Mirrors the pay button for delete mode, with the count in the label and the stronger grey
     * style when something is checked.
     */
    private void updateDeleteTvStatus(List<CartCourseEntity> checkList) {
        if (checkList != null && !checkList.isEmpty()) {
            int checkTotal = checkList.size();
            mTvDeleteSelected.setText("删除(" + checkTotal + ")");
            int txtColorEnable = ContextCompat.getColor(mContext, R.color.COLOR_858C96);
            mTvDeleteSelected.setTextColor(txtColorEnable);
            mTvDeleteSelected.setBackgroundResource(R.drawable.shape_corners_20dp_solid_ffffff_stroke_858c96_1dp);
        } else {
            mTvDeleteSelected.setText("删除");
            // Same grey as the enabled state with alpha 0x66, so the empty state looks faded.
            mTvDeleteSelected.setTextColor(Color.parseColor("#66858c96"));
            mTvDeleteSelected.setBackgroundResource(R.drawable.shape_corners_20dp_solid_ffffff_stroke_66adb4be_1dp);
        }
    }

    /**
     * The select-all icon sits above the text and follows the checker state, where 1 means every
     * selectable course is checked.
     */
    private void updateSelectAllTvStatus(CartListChecker.CheckerResult result) {
        if (result.state == 1) {
            mSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_selected, 0, 0);
        } else {
            mSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_normal, 0, 0);
        }
    }

    /**
     * Counts main courses with status 1; when none remain, select-all gets the disabled icon and
     * stops taking clicks.
     */
    private void updateSelectAllTvEnable() {
        List<CartCourseEntity> mainCourseEntityList = mCartListParserResult.mainCourseEntityList;
        int size = ListUtil.size(mainCourseEntityList);

        int mainCourseSize = 0;

        // Reads mCartListParserResult without a null check, so it may be called only after a load
        // has set it, as dataCallBack does.
        for (int i = 0; i < size; i++) {
            CartCourseEntity courseEntity = mainCourseEntityList.get(i);
            if (courseEntity.getStatus() == 1) {
                //有效课程
                mainCourseSize++;
            }
        }

        // Only the disabled case changes the icon; the enabled case keeps whatever icon
        // updateSelectAllTvStatus set last.
        if (mainCourseSize == 0) {
            mSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_disable, 0, 0);
            mSelectAllTv.setEnabled(false);
        } else {
            mSelectAllTv.setEnabled(true);
        }

    }

    /**
     * Delete-mode counterpart of updateSelectAllTvStatus, with the icon on the left of the text.
     */
    private void updateEditSelectAllTvStatus(CartListChecker.CheckerResult result) {
        if (result.state == 1) {
            mDeleteSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cart_check_selected, 0, 0, 0);
        } else {
            mDeleteSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cart_check_normal, 0, 0, 0);
        }
    }

    /**
     * Switches the bottom bar and the adapter between the two modes and reloads the adapter's
     * check marks from the checker for the mode being entered.
     */
    private void onEditStatusChanged(int editStatus) {
        if (editStatus == 1) {
            mBottomDeleteLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.INVISIBLE);
            mCourseCartListAdapter.setMode(1);
            // In edit mode the delete bar is redrawn from the checker's stored mode 1 state, which
            // setTitleBar has just reset on entry.
            mCourseCartListAdapter.setCheckedList(1, CartListChecker.getInstance().getCheckedList(1));
            CartListChecker.CheckerResult currentResult = CartListChecker.getInstance().getCurrentResult(1);
            updateEditSelectAllTvStatus(currentResult);
            List<CartCourseEntity> checkedList = CartListChecker.getInstance().getCheckedList(1);
            updateDeleteTvStatus(checkedList);

            XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_010));
        } else {
            // Leaving edit mode restores the mode 0 checks, which editing does not touch, so the
            // payment selection survives an edit session.
            mBottomDeleteLayout.setVisibility(View.INVISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mCourseCartListAdapter.setMode(0);
            mCourseCartListAdapter.setCheckedList(0, CartListChecker.getInstance().getCheckedList(0));
        }
        // One full redraw covers both branches, because the adapter's mode and checked list may
        // both have changed.
        mCourseCartListAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the list, the edit button and the bottom bar behind the loading overlay, and clears
     * any earlier error first.
     */
    private void showListLoadingView() {
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.INVISIBLE);

        mDataLoadView.hideErrorView();
        mDataLoadView.showLoadingView();
    }

    /**
     * Network error state; the overlay button falls through to refreshCartList in the shared click
     * listener, so it retries the load.
     */
    private void showListErrorView() {
        mDataLoadView.hideLoadingView();
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.INVISIBLE);

        // The same showErrorView call with 2 instead of 1 as its second argument produces the
        // empty state in showListEmptyView.
        mDataLoadView.showErrorView(1, 1);
    }

    /**
     * Empty-cart state; the relabelled button is what the shared click listener matches to open
     * course selection.
     */
    private void showListEmptyView() {
        mDataLoadView.hideLoadingView();
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.INVISIBLE);

        mDataLoadView.showErrorView(1, 2);
        // The button is looked up inside the overlay, and the null check leaves the default button
        // untouched if that view is absent.
        Button btnRefresh = (Button) mDataLoadView.findViewById(R.id.btn_error_refresh);
        if (btnRefresh !=null){
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnRefresh.setBackgroundResource(R.drawable.shape_corners_20_solid_ff5e50);
            btnRefresh.setText("去选课");
        }
    }

    /**
     * Clears both overlay states and brings back the list with its edit button and bottom bar.
     */
    private void showCartListView() {
        mDataLoadView.hideErrorView();
        mDataLoadView.hideLoadingView();

        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.VISIBLE);

        mSmartRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads only when cart ids are pending in AddCartMemoryCheckUtil, then sends the page start
     * event.
     */
    @Override
    public void onResume() {
        super.onResume();

        // initData skips its first load in exactly this case, so when ids are pending the reload
        // here is the only initial load.
        List<String> cartList = AddCartMemoryCheckUtil.getCartList();

        if (ListUtil.size(cartList) > 0) {
            // 重新加载
            refreshCartList();
        }

        buryPageStart();
    }

    /**
     * Loads the cart, keeping the current mode 0 selection so the result can be checked against
     * it.
     */
    private void refreshCartList() {
        // A full loading view only appears when nothing is shown yet; otherwise the old rows stay
        // visible during the reload.
        if (mCourseCartListAdapter.getItemCount() == 0) {
            showListLoadingView();
        }

        // The selection is run through updateCheckedList and the stored result is sent, falling
        // back to the raw list if the checker returns null.
        List<CartCourseEntity> checkedList = CartListChecker.getInstance().getCheckedList(0);
        CartListChecker.CheckerResult newResult = CartListChecker.getInstance().updateCheckedList(0, checkedList);
        if (newResult != null) {
            checkedList = newResult.checkList;
        }
        mCourseCartBll.getCartList(checkedList, null, false, dataCallBack);
    }

    /**
     * Handles every cart load: it fills the adapter, applies pending or kept selections, and picks
     * the list, empty or error view.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // Ends the pull-to-refresh animation on every outcome, since loads started elsewhere
            // also end here.
            mSmartRefreshLayout.finishRefresh();

            // The result is stored before the empty test, so later reads of mCartListParserResult
            // see the newest response even when it has no items.
            mCartListParserResult = (CartListParserResult) objects[0];

            List<CartItemUIEntity> cartItemUIEntityList = mCartListParserResult.cartItemUIEntityList;

            // The number of displayable rows decides between the list view and the empty-cart
            // view.
            int c = ListUtil.size(cartItemUIEntityList);
            if (c > 0) {
                // Both mode lists are pushed to the adapter before updateData, so the new rows
                // draw with the right check marks.
                mCourseCartListAdapter.setCheckedList(1, CartListChecker.getInstance().getCheckedList(1));
                mCourseCartListAdapter.setCheckedList(0, CartListChecker.getInstance().getCheckedList(0));

                mCourseCartListAdapter.updateData(cartItemUIEntityList);
                showCartListView();

                // The checker is given the fresh data before any selection work that follows uses
                // it.
                CartListChecker.getInstance().refreshListData(mCartListParserResult);

                // 先执行校验购物车
                List<CartCourseEntity> cacheCheckList = getCacheCheckCourseList();

                // 滚动到新加入购物车的条目
                memoryCheckScroll(cacheCheckList);
                // Replaces a null selection with an empty list so both branches below can use it
                // safely.
                if (cacheCheckList == null) {
                    cacheCheckList = new ArrayList<>();
                }
                // A non-empty selection is checked and priced without the loading overlay; an
                // empty one is cleared locally, which avoids checkCourseBll's empty branch, whose
                // own refreshCartList call would start another load.
                if (ListUtil.isNotEmpty(cacheCheckList)) {
                    checkCourseBll(cacheCheckList, false);
                } else {
                    //此时需要清除
                    tvTotalPrice.setText(getString(R.string.xesmall_price_ft, 0));
                    // With nothing selected the total shows 0 and the discount line is hidden.
                    llPromotionPrice.setVisibility(View.GONE);
                    mCourseCartListAdapter.setCheckedList(0, cacheCheckList);
                    mCourseCartListAdapter.notifyDataSetChanged();
                    updatePayTvStatus(cacheCheckList);
                    CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().getCurrentResult(0);
                    updateSelectAllTvStatus(checkerResult);
                }

                // 检测是否可全选
                updateSelectAllTvEnable();

                // When a reload finishes in edit mode, the delete count and select-all icon are
                // redrawn from the checker's current mode 1 state.
                if (mEditStatus == 1) {
                    CartListChecker.CheckerResult currentResult = CartListChecker.getInstance().getCurrentResult(1);
                    if (currentResult != null) {
                        updateDeleteTvStatus(currentResult.checkList);
                        updateEditSelectAllTvStatus(currentResult);
                    }
                }
            } else {
                // An empty response also clears the adapter, so the next refreshCartList treats
                // the screen as empty and shows the full loading view.
                mCourseCartListAdapter.updateData(new ArrayList<CartItemUIEntity>());
                showListEmptyView();
            }
        }

        // Only this two-argument failure overload is handled here; it stops the refresh, clears
        // the rows and shows the error state.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);

            // Ends the refresh animation, which would otherwise keep spinning after a failed pull.
            mSmartRefreshLayout.finishRefresh();
            mCourseCartListAdapter.updateData(new ArrayList<CartItemUIEntity>());
            showListErrorView();
        }
    };


    /**
     * Returning with request code 10012 forces the full loading view even when rows exist, and
     * then reloads the cart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10012) {
            showListLoadingView();
            refreshCartList();
        }
    }

    /**
     * Returns the mode 0 selection that a load should check; when cart ids are pending it adds the
     * matching rows as checked through the checker.
     */
    private List<CartCourseEntity> getCacheCheckCourseList() {
        List<CartCourseEntity> courseEntityList = CartListChecker.getInstance().getCheckedList(0);

        // Pending ids are compared with the rows' cart ids by string equality through
        // List.contains.
        List<String> cartList = AddCartMemoryCheckUtil.getCartList();
        int c = ListUtil.size(cartList);
        // With no pending ids the kept selection is returned as it is.
        if (c <= 0) {
            return courseEntityList;
        }

        // 拿到需要校验的条目，和已经选中的条目
        List<CartCourseEntity> needCheckEntityList = new ArrayList<>();
        // Scans every row of the response but keeps only course rows whose cart id is pending;
        // promotion and other rows are skipped.
        int size = mCartListParserResult.cartItemUIEntityList.size();
        for (int i = 0; i < size; i++) {
            CartItemUIEntity cartItemUIEntity = mCartListParserResult.cartItemUIEntityList.get(i);
            boolean isObject = cartItemUIEntity.getObject() instanceof CartCourseEntity;
            if (isObject) {
                CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
                if (cartCourseEntity != null && cartList.contains(cartCourseEntity.getCartId())) {
                    needCheckEntityList.add(cartCourseEntity);
                }
            }
        }

        // Asks the checker for the mode 0 list with these rows checked; the result is only
        // proposed here and is committed by checkCourseBll when the check succeeds.
        CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().getTargetCheckList(0, true, needCheckEntityList);

        // Falls back to the current selection if the checker returns null.
        if (checkerResult != null) {
            courseEntityList = checkerResult.checkList;
        }
        return courseEntityList;
    }

    /**
     * Creates the business object before any load, because refreshCartList and checkCourseBll need
     * it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mCourseCartBll = new CourseCartBll(getContext());

        List<String> cartList = AddCartMemoryCheckUtil.getCartList();
        // Loads here only when no ids are pending; otherwise onResume does the first load, so the
        // cart is not fetched twice.
        if (ListUtil.size(cartList) <= 0) {
            //防止出现以前有值，后面也有值的情况，导致刷新两次
            refreshCartList();
        }
    }

    /**
     * Checks with the loading overlay shown, as user taps do; dataCallBack uses the two-argument
     * form to check quietly.
     */
    private void checkCourseBll(final List<CartCourseEntity> courseEntityList) {
        checkCourseBll(courseEntityList, true);
    }

    /**
     * Checks and prices a proposed mode 0 selection and commits it to the checker only after the
     * check succeeds.
     */
    private void checkCourseBll(final List<CartCourseEntity> courseEntityList, boolean isShowLoading) {
        // Returns quietly when called before initData has created the business object.
        if (mCourseCartBll == null) {
            return;
        }

        // An empty selection needs no server check; it resets the total, commits the empty list
        // and then reloads the cart.
        if (ListUtil.size(courseEntityList) == 0) {
            tvTotalPrice.setText(getString(R.string.xesmall_price_ft, 0));
            llPromotionPrice.setVisibility(View.GONE);
            mCourseCartListAdapter.setCheckedList(0, courseEntityList);
            mCourseCartListAdapter.notifyDataSetChanged();

            CartListChecker.CheckerResult result = CartListChecker.getInstance().updateCheckedList(0, courseEntityList);
            updateSelectAllTvStatus(result);
            updatePayTvStatus(courseEntityList);

            // The reload after clearing stays single because dataCallBack clears an empty
            // selection locally instead of calling back here.
            refreshCartList();
            return;
        }

        // The overlay is optional; all three callbacks below hide it anyway, which does nothing
        // when it was never shown.
        if (isShowLoading) {
            mDataLoadView.showLoadingView();
        }
        // courseEntityList is final so that, on success, the callback can commit exactly the list
        // that was checked.
        mCourseCartBll.checkCart(courseEntityList, null, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                mDataLoadView.hideLoadingView();
                CartCheckEntity checkEntity = (CartCheckEntity) objects[0];
                // A null check result leaves the selection and prices unchanged.
                if (checkEntity != null) {
                    // On a failed check nothing is committed; the dialog button reloads the cart,
                    // so the rows reflect what the check reported.
                    if (!checkEntity.isSucced()) {
                        CartAlertDialogUtil.tryShowVerifyDialog(mContext, checkEntity, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshCartList();
                            }
                        });
                        // The return leaves the previous selection, totals and check marks in
                        // place.
                        return;
                    }
                    // Prices are integers passed straight into the price string format.
                    int totalPrice = checkEntity.getPrice();
                    int totalDiscountPrice = checkEntity.getPromotionPrice();

                    tvTotalPrice.setText(getString(R.string.xesmall_price_ft, totalPrice));
                    // The discount line shows only for a positive discount; zero or a negative
                    // value hides it.
                    if (totalDiscountPrice > 0) {
                        tvPromotionPrice.setText(getString(R.string.xesmall_price_ft, totalDiscountPrice));
                        llPromotionPrice.setVisibility(View.VISIBLE);
                    } else {
                        llPromotionPrice.setVisibility(View.GONE);
                    }

                    // Only now is the checked selection stored, and the stored result drives the
                    // adapter, the select-all icon and the pay button.
                    CartListChecker.CheckerResult result = CartListChecker.getInstance().updateCheckedList(0, courseEntityList);
                    mCourseCartListAdapter.setCheckedList(0, result.checkList);
                    mCourseCartListAdapter.notifyDataSetChanged();

                    updateSelectAllTvStatus(result);
                    updatePayTvStatus(result.checkList);

                    // Promotion syncing needs the loaded rows, so it stops here if none have been
                    // loaded yet.
                    if (mCartListParserResult == null || ListUtil.isEmpty(mCartListParserResult.cartItemUIEntityList)) {
                        return;
                    }
                    // 同步促销信息到购物车列表
                    boolean refreshCart1 = resetCartPromotionInfo(checkEntity.getHeapInfos(), 1);
                    boolean refreshCart2 = resetCartPromotionInfo(checkEntity.getUnionInfos(), 2);
                    boolean refreshCart3 = resetCartPromotionInfo(checkEntity.getExchangeInfos(), 2);

                    // The three merges are run separately so each list is merged; the adapter is
                    // redrawn once if any row changed.
                    if (refreshCart1 || refreshCart2 || refreshCart3) {
                        mCourseCartListAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Either failure overload only hides the overlay and leaves the selection as it was.
            @Override
            public void onDataFail(int errStatus, String failMsg, int i) {
                super.onDataFail(errStatus, failMsg, i);

                mDataLoadView.hideLoadingView();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);

                mDataLoadView.hideLoadingView();
            }
        });
    }


    /**
     * Copies fresh promotion data into the matching promotion rows of the loaded list in place and
     * returns true if any row was updated.
     */
    private boolean resetCartPromotionInfo(List<CartPromotionInfoEntity> infoEntityList, int itemType) {
        // A null or empty list means nothing to merge and no redraw.
        if (infoEntityList == null || infoEntityList.size() == 0) {
            return false;
        }
        boolean isReset = false;
        // Null entries are skipped; every other entry is compared against every row, so one entry
        // can update several rows.
        for (CartPromotionInfoEntity entity : infoEntityList) {
            if (entity == null) {
                continue;
            }


            int promotionId = entity.getPromotionId();
            int promotionType = entity.getPromotionType();
            int courseId = entity.getCourseId();

            // Only rows with the requested itemType are cast to CartPromotionInfoEntity;
            // checkCourseBll uses 1 for heap infos and 2 for both union and exchange infos.
            for (int i = 0; i < mCartListParserResult.cartItemUIEntityList.size(); i++) {
                CartItemUIEntity cartItemUIEntity = mCartListParserResult.cartItemUIEntityList.get(i);
                if (cartItemUIEntity != null && cartItemUIEntity.getItemType() == itemType) {
                    CartPromotionInfoEntity promotionInfoEntity = (CartPromotionInfoEntity) cartItemUIEntity.getObject();
                    if (promotionInfoEntity != null && promotionInfoEntity.getPromotionId() == promotionId && promotionType == promotionInfoEntity.getPromotionType()) {
                        // A courseId of 0 acts as a wildcard, for example an entry with promotion
                        // id 8, type 3 and courseId 0 updates every matching row with id 8 and
                        // type 3, whatever its course.
                        if (courseId == 0 || courseId == promotionInfoEntity.getCourseId()) {
                            // Updates the row object the adapter already holds, so a redraw is
                            // enough and no new data has to be set.
                            promotionInfoEntity.copyValue(entity);
                            isReset = true;
                        }
                    }
                }
            }
        }
        // Tells the caller whether a redraw is needed.
        return isReset;
    }

    private boolean promotionCourseId(int position, int courseId) {
        boolean findCourse = false;
        int count = 0;
        for (int i = position; i < mCartListParserResult.cartItemUIEntityList.size(); i++) {
            CartItemUIEntity uiEntity = mCartListParserResult.cartItemUIEntityList.get(i);
            if (uiEntity == null) {
                continue;
            }
            Object object = uiEntity.getObject();
            if (object instanceof CartCourseEntity) {
                count = 1;
                CartCourseEntity entity = (CartCourseEntity) object;
                if (entity != null) {
                    int productId = entity.getProductId();
                    if (courseId == productId) {
                        findCourse = true;
                        break;
                    }
                }
            } else {
                if (count == 1) {
                    break;
                }
            }
        }
        return findCourse;
    }

    // 删除
    private void onDeleteCourseEvent(final DeleteCourseActionEvent courseActionEvent) {
        // Deleting a single row reuses the list delete flow, so it gets the same confirmation
        // dialog and reload.
        if (courseActionEvent == null || courseActionEvent.cartCourseEntity == null) {
            return;
        }
        List<CartCourseEntity> cartCourseEntityList = new ArrayList<>();
        cartCourseEntityList.add(courseActionEvent.cartCourseEntity);
        deleteCourseListAction(cartCourseEntityList);
    }


    // 选中
    private void onCheckCourseEvent(final CheckCourseActionEvent event) {
        // Events without a course list are ignored; the mode field decides whether the change
        // needs the business check.
        if (event == null || event.cartCourseEntitys == null) {
            return;
        }
        // In mode 0 the change goes to checkCourseBll as a proposal and is committed only after
        // the check succeeds.
        if (event.mode == 0) {
            int checkProductType = 0;
            int checkCourseId = 0;
            // Proposes the checker's mode 0 list with the event's courses set to the event's check
            // flag.
            CartListChecker.CheckerResult result = CartListChecker.getInstance().getTargetCheckList(event.mode, event.check, event.cartCourseEntitys);
            checkCourseBll(result.checkList);
            if (ListUtil.isNotEmpty(result.checkList)) {
                // The event data uses the first course of the proposed list; when that list is
                // empty the product type and course id stay 0.
                CartCourseEntity cartCourseEntity = result.checkList.get(0);
                checkProductType = cartCourseEntity.getProductPromotionType();
                checkCourseId = cartCourseEntity.getProductId();
            }
            // Sends the check flag as "1" or "0", then "0" when the product promotion type is 3
            // and "1" otherwise, then the course id.
            XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_008),
                    event.check ? "1" : "0", checkProductType == 3 ? "0" : "1", String.valueOf(checkCourseId));
        } else if (event.mode == 1) {
            // In mode 1 the proposal is committed at once and the delete bar is redrawn from the
            // stored result.
            CartListChecker.CheckerResult result = CartListChecker.getInstance().getTargetCheckList(event.mode, event.check, event.cartCourseEntitys);
            result = CartListChecker.getInstance().updateCheckedList(event.mode, result.checkList);
            mCourseCartListAdapter.setCheckedList(1, result.checkList);
            mCourseCartListAdapter.notifyDataSetChanged();
            updateEditSelectAllTvStatus(result);
            updateDeleteTvStatus(result.checkList);
        }
    }

    // 清理失效
    private void onCleanExpiresEvent(CleanExpiresActionEnvent envent) {
        // Needs loaded data with at least one expired course; otherwise the action does nothing,
        // not even send its event.
        if (mCartListParserResult == null || ListUtil.size(mCartListParserResult.expireCourseEntityList) <= 0) {
            return;
        }
        // Casting mContext requires the host to be an XrsBaseFragmentActivity, because the dialog
        // takes that activity's Application.
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, ((XrsBaseFragmentActivity) mContext).getApplication(), false, 1);
        confirmAlertDialog.initInfo("确认删除失效课程");
        confirmAlertDialog.setVerifyShowText("确认");
        confirmAlertDialog.setCancelShowText("取消");
        confirmAlertDialog.showDialog();
        // Expired courses are cleared only on confirm; a successful clear reloads the cart and a
        // failure leaves the list as it was.
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the expired list held at the moment of confirmation, which a reload in
                // the meantime may have replaced.
                mCourseCartBll.cleanExpireCourse(mCartListParserResult.expireCourseEntityList, new DataLoadEntity(mContext), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        refreshCartList();
                    }
                });

            }
        });

        // The click event is sent when the dialog opens, not when the clear succeeds.
        XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_007));
    }

    // 删除列表
    private void deleteCourseListAction(final List<CartCourseEntity> cartCourseEntityList) {
        // Asks for confirmation and then removes the given courses, reloading on success; an empty
        // or null list does nothing.
        int size = ListUtil.size(cartCourseEntityList);
        if (size <= 0) {
            return;
        }
        String msg = "确定删除所选课程？";

        // Style 2 is used only for a single course that has child courses, and style 1 covers
        // every other case.
        int dialogStyle = 2;
        StringBuilder subMsgBuilder = null;
        // For one course with children the dialog lists the parent and then each child on its own
        // line, for example parent A with children B and C gives "A\nB\nC".
        if (size == 1) {
            CartCourseEntity cartCourseEntity = cartCourseEntityList.get(0);
            List<CartCourseEntity> subCourseList = cartCourseEntity.getChildrenCourseList();
            if (ListUtil.size(subCourseList) > 0) {
                msg = "是否删除组合？";
                subMsgBuilder = new StringBuilder(cartCourseEntity.getCourseName());
                for (CartCourseEntity item : subCourseList) {
                    subMsgBuilder.append("\n").append(item.getCourseName());
                }
            }
        }

        // subMsgBuilder is still null unless the combination case above ran, so that null decides
        // the style.
        if (subMsgBuilder == null) {
            dialogStyle = 1;
        }

        // Casting mContext requires the host to be an XrsBaseFragmentActivity, the same as the
        // expired-course dialog.
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, ((XrsBaseFragmentActivity) mContext)
                .getApplication(), false, dialogStyle);
        confirmAlertDialog.initInfo(msg, subMsgBuilder != null ? subMsgBuilder.toString() : null);
        confirmAlertDialog.setVerifyShowText("确认");
        confirmAlertDialog.setCancelShowText("取消");

        // The listener is attached right after the dialog is shown, and it only acts on the
        // confirm button.
        confirmAlertDialog.showDialog(true, false);

        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal uses its own DataLoadEntity for the request, so the fragment's overlay
                // is left as it is.
                mCourseCartBll.removeCartCourses(cartCourseEntityList, new DataLoadEntity(mContext), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        ResponseEntity responseEntity = (ResponseEntity) objects[0];
                        // Only a response with status true counts as deleted; a false status shows
                        // nothing and keeps the list as it is.
                        if (responseEntity.isStatus()) {
                            XESToastUtils.showToast("删除成功");
                            refreshCartList();
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                    }
                });
            }
        });

        // The event carries only the first course's product id, or an empty string when that entry
        // is null, even for multi-course deletes.
        CartCourseEntity cartCourseEntity = cartCourseEntityList.get(0);
        XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_006), cartCourseEntity != null ? String.valueOf(cartCourseEntity.getProductId()) : "");
    }

    /**
     * After a load, scrolls the list to the row of the first pending cart id, and to position 0
     * when no course row has that id.
     */
    private void memoryCheckScroll(List<CartCourseEntity> cacheCheckCourseList) {
        // Takes the pending ids through getAndRemoveCartList, which dataCallBack calls after
        // getCacheCheckCourseList has read them with getCartList.
        List<String> cartList = AddCartMemoryCheckUtil.getAndRemoveCartList();
        int c = ListUtil.size(cartList);
        if (c <= 0) {
            return;
        }

        // 找不到目标条目时滚到顶部
        String lastCartId = cartList.get(0);
        // Position 0 stays the target when no course row has the wanted cart id.
        int pos = 0;
        // Nothing is scrolled without loaded rows.
        if (mCartListParserResult == null || ListUtil.size(mCartListParserResult.cartItemUIEntityList) <= 0) {
            return;
        }
        // Positions come from the parsed row list, which dataCallBack has just passed to the
        // adapter, so they line up with adapter positions.
        int adapterItemCount = mCartListParserResult.cartItemUIEntityList.size();
        for (int i = 0; i < adapterItemCount; i++) {
            CartItemUIEntity entity = mCartListParserResult.cartItemUIEntityList.get(i);
            Object object = entity.getObject();
            if (object instanceof CartCourseEntity) {
                if (TextUtils.equals(((CartCourseEntity) object).getCartId(), lastCartId)) {
                    pos = i;
                    break;
                }
            }
        }

        // 滚到可用条目位置
        if (pos < mCourseCartListAdapter.getItemCount()) {
            // The bounds check keeps the position inside the adapter, and any exception from the
            // scroll is logged instead of thrown.
            try {
                mCourseRecyclerView.scrollToPosition(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Tears down the checker's state together with the view, because CartListChecker is reached
     * through a shared instance that the view does not own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //清理缓存
        CartListChecker.getInstance().onDestroy();
    }

    /**
     * Paired with buryPageStart in onResume, so each visible period sends one start event and one
     * end event.
     */
    @Override
    public void onPause() {
        super.onPause();
        buryPageEnd();
    }

    /**
     * Builds the event list passed to order confirmation as JSON, one entry per non-null course,
     * and returns null for an empty list.
     */
    private String createBuryOrderConfirmParams(List<CartCourseEntity> checkList) {
        if (ListUtil.isEmpty(checkList)) {
            return null;
        }
        List<OrderConfirmBuryEntity> buryEntityList = new ArrayList<>();
        for (CartCourseEntity cartCourseEntity : checkList) {
            if (cartCourseEntity == null) {
                continue;
            }
            OrderConfirmBuryEntity buryEntity = new OrderConfirmBuryEntity();
            // Ids are sent as strings, and the type fields use the fixed code "100" for every
            // course.
            buryEntity.courseid = String.valueOf(cartCourseEntity.getProductId());
            buryEntity.type = BuryUtil.getProductTypeNameByProductType("100");
            buryEntity.coursetype = BuryUtil.getCourseTypeNameByCourseType("100");
            // price takes the promotional price and originalpric takes the list price.
            buryEntity.price = cartCourseEntity.getPromotionPrice();
            buryEntity.originalpric = cartCourseEntity.getPrice();
            buryEntity.reduce_id = cartCourseEntity.getReduceId();
            buryEntity.union_id = cartCourseEntity.getUnionId();
            buryEntity.repurchase_id = cartCourseEntity.getRepurchaseId();
            buryEntityList.add(buryEntity);
        }

        // Serialises the whole list as one JSON string for the order confirmation extras.
        return JsonUtil.toJson(buryEntityList);
    }

    /**
     * Sends the page start event with the number of main courses, which is 0 before the first load
     * has completed.
     */
    void buryPageStart() {
        int course_total = 0;
        if (mCartListParserResult != null) {
            course_total = ListUtil.size(mCartListParserResult.mainCourseEntityList);
        }
        BuryUtil.pageStartBury(R.string.xesmall_pv_136, String.valueOf(course_total), "", "", "", "");
    }

    /**
     * Sends the page end event with the main course count and "1"/"0" flags describing what the
     * loaded list contains.
     */
    void buryPageEnd() {
        // 列表上有指定条件的值为1，没有的则为0
        int course_total = 0;
        String has_exprire = "0";
        String type_3 = "0";
        String type_2 = "0";
        String type_25 = "0";
        // With nothing loaded yet, every flag stays "0" and the count stays 0.
        if (mCartListParserResult != null) {
            course_total = ListUtil.size(mCartListParserResult.mainCourseEntityList);
            if (mCartListParserResult.mainCourseEntityList != null) {
                for (CartCourseEntity entity : mCartListParserResult.mainCourseEntityList) {
                    if (entity == null) {
                        continue;
                    }
                    // has_exprire becomes "1" if any main course has status 5.
                    if (entity.getStatus() == 5) {
                        has_exprire = "1";
                    }
                }
            }
            if (mCartListParserResult.cartItemUIEntityList != null) {
                for (CartItemUIEntity entity : mCartListParserResult.cartItemUIEntityList) {
                    if (entity == null) {
                        continue;
                    }
                    // Only rows whose object is a CartPromotionInfoEntity are checked for
                    // promotion types.
                    if (entity.getObject() instanceof CartPromotionInfoEntity) {
                        CartPromotionInfoEntity o = (CartPromotionInfoEntity) entity.getObject();
                        if (o == null) {
                            continue;
                        }
                        // Promotion types 3, 21 and 25 each set their own flag; other types leave
                        // all three flags unchanged.
                        switch (o.getPromotionType()) {
                            case 3:
                                type_3 = "1";
                                break;
                            case 21:
                                type_2 = "1";
                                break;
                            case 25:
                                type_25 = "1";
                                break;
                        }
                    }
                }
            }
        }


        BuryUtil.pageEndBury(R.string.xesmall_pv_136, String.valueOf(course_total), has_exprire, type_3, type_2, type_25);
    }

    /**
     * Returns false for every back press, so the fragment never claims the event.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
