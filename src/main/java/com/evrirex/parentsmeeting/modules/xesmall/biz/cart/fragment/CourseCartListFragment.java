/*
 * Runs a course shopping-cart screen: it loads the cart through CourseCartBll, shows the parsed
 * rows in a CartListBetterAdapter, and keeps the user's selection in the CartListChecker singleton
 * in two modes: mode 0 for the checkout selection and mode 1 for the edit/delete selection. Each
 * mode 0 selection change is sent to checkCart, whose result fills the totals, promotion price and
 * calendar tip, refreshes promotion rows and course rows in place, and only then commits the
 * selection. A one-second Timer counts down promotion times on a worker thread and posts repaints
 * or a full reload to the UI thread. Pay verifies the selection with goPay and then opens the
 * order confirm screen. initView must run before initData, because initData's first load uses the
 * adapter that initView builds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter.CartListBetterAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CourseCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartHeapEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.event.CheckCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.CleanExpiresActionEnvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.DeleteCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.AddCartMemoryCheckUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.CartAlertDialogUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartCouponPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class CourseCartListFragment extends XrsBaseFragment {
    private static final String TAG = "CourseCartListFragment";
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mCourseRecyclerView;
    private ViewGroup mBottomDeleteLayout;
    private ViewGroup mBottomLayout;
    private TextView mDeleteSelectAllTv;
    private TextView mSelectAllTv;
    private TextView mTvDeleteSelected;
    private TextView mTvPay;
    private TextView mTvPayUnable;
    private TextView tvCartCalendar;
    private TextView tvCalendarTip;
    private View vCalendarTip;
    private CartListBetterAdapter mCourseCartListAdapter;
    private CourseCartBll mCourseCartBll;
    private DataLoadView mDataLoadView;
    private AppTitleBar appTitleBar;
    /**
     * Edit state toggled by the title bar's right button: 0 shows the pay bar and mode 0
     * selection, 1 shows the delete bar and mode 1 selection. onEditStatusChanged applies each
     * change, and dataCallBack reads it to refresh the delete controls after a reload.
     */
    private int mEditStatus = 0;
    private View appTitleBarWrap;
    private TextView tvPromotionPrice;
    private TextView tvTotalPrice;
    private TextView tvTotalPriceSy;
    private View vCartCalendarLine;
    private ImageView ivHeader;

    private ViewGroup llPromotionPrice;

    /**
     * Written on the main thread by the scroll listener and by onResume, onPause and onDestroy,
     * and read on the Timer thread. Hence volatile. While it is false the timer skips its
     * per-second repaint, so rows are not redrawn mid-scroll or while paused.
     */
    private volatile boolean canScroll = true;

    /**
     * Only one Timer is live at a time: startTimer cancels and replaces it, and onDestroy cancels
     * it together with timerTask.
     */
    private Timer safeCountDownTimer;
    private TimerTask timerTask;
    /**
     * Latest successful or failed checkCart result. The calendar button reads its clash ids and
     * the promotion price row reads its coupon data, so both act on the last checked selection.
     */
    private CartCheckEntity cartCheckEntity;
    /**
     * Countdown entries shared between startTimer on the main thread and the TimerTask thread, so
     * it is wrapped as a synchronized list. startTimer clears and refills it instead of replacing
     * it.
     */
    private List<CartPromotionInfoEntity> gCartPromotionInfoEntity;
    /**
     * Created lazily the first time a custom pay button color applies, then only recolored, so
     * each update reuses one drawable with a 30dp corner radius.
     */
    private GradientDrawable gradientDrawable;

    /**
     * Last parsed cart from dataCallBack. The decoration, timer, promotion refresh, scroll restore
     * and page tracking all read its lists, and several methods dereference it without a null
     * check because they run only after a non-empty load.
     */
    private CartListParserResult mCartListParserResult;
    private String from;
    private String cartPreaction;
    /**
     * Set when the order confirm screen is opened, so the next onResume reloads the cart once and
     * clears the flag.
     */
    private boolean isNeedReLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_cart_list, container, false);
    }

    /**
     * Wires every view and listener. The arguments are read before the adapter is created because
     * cartPreaction is passed into its constructor.
     */
    @Override
    public void initView() {
        setTitleBar();
        // Without arguments, from and cartPreaction stay null and are passed on as null to the
        // adapter, the order builder and every tracking call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
            cartPreaction = bundle.getString("cartPreaction");
        }
        ivHeader = mView.findViewById(R.id.iv_header);
        mCourseRecyclerView = mView.findViewById(R.id.rv_course_cart_list);
        mSmartRefreshLayout = mView.findViewById(R.id.srl_course_cart_refresh);

        // Load-more is switched off, so the layout only offers pull-to-refresh, which initEvent
        // maps to refreshCartList.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//是否开启自动加载
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mCourseRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Re-evaluated on each layout pass against the current parse result. When a banner
                // is present and adapter position 1 holds a row of item type 1, that row gets a
                // top offset of minus dp2px(20), so it overlaps the row above by 20dp. Every other
                // row keeps the default offsets.
                if (parent.getChildAdapterPosition(view) == 1 &&
                        mCartListParserResult != null &&
                        mCartListParserResult.isHasBanner()
                        && mCartListParserResult.cartItemUIEntityList.size() > 1 &&
                        mCartListParserResult.cartItemUIEntityList.get(1).getItemType() == 1) {
                    outRect.top = -XesDensityUtils.dp2px(20);
                }
            }
        });
        mCourseRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty. refreshCartList treats getItemCount() == 0 as "nothing shown
        // yet" and picks the full-screen loading view in that case.
        mCourseCartListAdapter = new CartListBetterAdapter(mContext, new ArrayList<CartItemUIEntity>(), cartPreaction);
        mCourseRecyclerView.setAdapter(mCourseCartListAdapter);
        mBottomDeleteLayout = mView.findViewById(R.id.rl_course_cart_bottom_delete);
        mBottomLayout = mView.findViewById(R.id.rl_course_cart_bottom);
        mDeleteSelectAllTv = mView.findViewById(R.id.tv_select_all_delete);
        mSelectAllTv = mView.findViewById(R.id.tv_select_all);
        mTvDeleteSelected = mView.findViewById(R.id.tv_cart_list_delete);
        tvTotalPrice = mView.findViewById(R.id.tv_cart_total_price);
        tvTotalPriceSy = mView.findViewById(R.id.tv_cart_total_price_sy);
        tvPromotionPrice = mView.findViewById(R.id.tv_cart_promotion_price);
        llPromotionPrice = mView.findViewById(R.id.ll_promotion_price);

        mTvPay = mView.findViewById(R.id.tv_cart_list_pay);
        mTvPayUnable = mView.findViewById(R.id.tv_cart_list_pay_unable);
        tvCartCalendar = mView.findViewById(R.id.tv_cart_calendar);
        tvCalendarTip = mView.findViewById(R.id.tv_cart_calendar_tip);
        vCalendarTip = mView.findViewById(R.id.fl_cart_calendar_tip_main);
        vCartCalendarLine = mView.findViewById(R.id.v_select_all_line);

        appTitleBarWrap = mView.findViewById(R.id.ll_title_main_wrap);
        initDataLoadView();
        initEvent();
    }

    private void initDataLoadView() {
        mDataLoadView = mView.findViewById(R.id.dlv_cart_list);
        mDataLoadView.setBackGroundColor(R.color.COLOR_FDFDFF);
        // Returning true consumes every touch on the load view, so while it covers the list the
        // touches never reach the views underneath.
        mDataLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mDataLoadView.setDataIsEmptyTipResource("你还没有添加课程哦～");
        mDataLoadView.setWebErrorTipResource("出了点错误，请稍后重试");
        // The view passed in must be a Button, since it is cast directly. A label equal to "去选课",
        // which only showListEmptyView sets, leaves for the home screen; any other label retries
        // the load through refreshCartList.
        mDataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button) v;
                if (b != null && "去选课".equals(b.getText().toString())) {
                    // HomeActivity.openHomeActivity(Context, String) and its static
                    // TAB_TAG_SEL_COURSE field are reached by class name through ReflexCenter, so
                    // the call is resolved only at runtime. The activity is finished right after
                    // the launch.
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity",
                            "openHomeActivity",
                            new Class[]{Context.class, String.class}, new Object[]{mContext,
                                    ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity",
                                            "TAB_TAG_SEL_COURSE")});
                    getActivity().finish();
                    XrsBury.clickBury(getResources().getString(R.string.click_02_35_015));
                } else {
                    refreshCartList();
                }
            }
        });
        // The empty-state listener only handles the "去选课" label; a click on any other label does
        // nothing here.
        mDataLoadView.setEmptyListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button) v;
                if (b != null && "去选课".equals(b.getText().toString())) {
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity",
                            "openHomeActivity",
                            new Class[]{Context.class, String.class}, new Object[]{mContext,
                                    ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity",
                                            "TAB_TAG_SEL_COURSE")});
                    getActivity().finish();
                    XrsBury.clickBury(getResources().getString(R.string.click_02_35_015));
                }
            }
        });
    }

    /**
     * Sets isNeedReLoad before leaving, so the cart is reloaded when the user comes back. The cart
     * ids are joined with commas and the trailing comma is cut: ids A and B give "A,B," and then
     * "A,B". An empty list leaves the id string empty, because lastIndexOf returns -1.
     */
    private void startOrderConfirm(List<CartCourseEntity> checkCourseEntityList) {
        isNeedReLoad = true;
        String cartIdList = "";
        StringBuilder cartIds = new StringBuilder();
        try {
            for (CartCourseEntity cartCourseEntity : checkCourseEntityList) {
                cartIds.append(cartCourseEntity.getCartId());
                cartIds.append(",");
            }
            int lastIndex = cartIds.lastIndexOf(",");
            if (lastIndex > 0) {
                cartIds.deleteCharAt(lastIndex);
            }
            cartIdList = cartIds.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The promotion type "101", the joined cart ids and the cart preaction go into the
        // builder. "source" is added to the built JSON afterwards. A JSONException there is only
        // printed, and the screen is still started.
        JSONObject extend = new OrderConfirmActivity.Builder()
                .setPromotionType("101")
                .setPromotionId(cartIdList)
                .setOrderPreaction("click_02_35_004")
                .setCartPreaction(cartPreaction)
                .build();
        try {
            extend.put("source", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderConfirmActivity.start(mContext, extend);
    }

    /**
     * Restyles only when the status bar is supported, the promotion config has lock == 1 and a
     * header URL exists; otherwise the header and the title bar keep their current look. Glide
     * delivers the image asynchronously, so the callback checks again that the activity is still
     * alive.
     */
    private void updateHeaderBg() {
        if (!XesBarUtils.supportStatusBar()) return;
        if (mCartListParserResult != null && mCartListParserResult.promoteSalesConfig != null
                && mCartListParserResult.promoteSalesConfig.getLock() == 1
                && mCartListParserResult.promoteSalesConfig.getHeader3X() != null) {
            Glide.with(mContext).load(mCartListParserResult.promoteSalesConfig.getHeader3X()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource == null || getActivity() == null || getActivity().isFinishing()) return;
                    try {
                        ivHeader.setImageDrawable(resource);
                        // The header is sized to cover the status bar plus the measured title bar
                        // height. The title bar is then switched to white text and a white back
                        // icon over transparent backgrounds. Any exception during restyling is
                        // printed, and the rest is skipped.
                        ivHeader.getLayoutParams().height = XesBarUtils.getStatusBarHeight(getActivity()) +
                                mView.findViewById(R.id.layout_title_bar).getHeight();
                        appTitleBar.setBtnBackDrawable(R.drawable.cy_bars_bockwite_icon_normal);
                        appTitleBar.setTitleTextColor(getResources()
                                .getColor(R.color.COLOR_FFFFFF, getActivity().getTheme()));
                        appTitleBar.setRightTextColor(getResources()
                                .getColor(R.color.COLOR_FFFFFF, getActivity().getTheme()));
                        appTitleBar.setTitleBackGround(getResources()
                                .getColor(R.color.transparent, getActivity().getTheme()));
                        appTitleBarWrap.setBackgroundColor(getResources()
                                .getColor(R.color.transparent, getActivity().getTheme()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*刷新 结算 按钮的 状态*/
    private void updatePayTvStatus(List<CartCourseEntity> cartCourseEntityList) {
        // A non-empty selection shows the active pay button with its count; for 3 entries the
        // label is "去支付(3)". A null or empty selection hides it and shows the disabled twin. Both
        // views swap visibility, so exactly one of them is visible.
        if (cartCourseEntityList != null && !cartCourseEntityList.isEmpty()) {
            int size = cartCourseEntityList.size();
            mTvPay.setText("去支付(" + size + ")");
            if (mCartListParserResult != null && mCartListParserResult.promoteSalesConfig != null
                    && mCartListParserResult.promoteSalesConfig.getLock() == 1
                    && mCartListParserResult.promoteSalesConfig.getPromotionBtnColor() != null) {
                // Color.parseColor throws on an unparsable string. The catch then falls back to
                // the default red drawable, as does the branch with no configured color.
                try {
                    if (gradientDrawable == null) {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(30));
                    }
                    gradientDrawable.setColor(Color.parseColor(mCartListParserResult.promoteSalesConfig.getPromotionBtnColor()));
                    mTvPay.setBackground(gradientDrawable);
                } catch (Exception e) {
                    mTvPay.setBackgroundResource(R.drawable.shape_rc_e02727_30dp);
                }
            } else {
                mTvPay.setBackgroundResource(R.drawable.shape_rc_e02727_30dp);
            }
            mTvPay.setVisibility(View.VISIBLE);
            mTvPayUnable.setVisibility(View.INVISIBLE);
        } else {
            mTvPay.setVisibility(View.INVISIBLE);
            mTvPayUnable.setVisibility(View.VISIBLE);
        }
    }

    /*刷新 删除 按钮的 状态*/
    private void updateDeleteTvStatus(List<CartCourseEntity> cartCourseEntityList) {
        // The label carries the selected count, for example "删除(2)". With none selected it shows
        // the plain label in a faded color with a faded stroke.
        if (cartCourseEntityList != null && !cartCourseEntityList.isEmpty()) {
            int size = cartCourseEntityList.size();
            mTvDeleteSelected.setText("删除(" + size + ")");
            mTvDeleteSelected.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_858C96));
            mTvDeleteSelected.setBackgroundResource(R.drawable.shape_corners_20dp_solid_ffffff_stroke_858c96_1dp);
        } else {
            mTvDeleteSelected.setText("删除");
            mTvDeleteSelected.setTextColor(Color.parseColor("#66858c96"));
            mTvDeleteSelected.setBackgroundResource(R.drawable.shape_corners_20dp_solid_ffffff_stroke_66adb4be_1dp);
        }
    }

    /**
     * 刷新结算按钮 全选/部分选择 状态
     */
    private void updateSelectAllTvStatus(CartListChecker.CheckerResult checkerResult) {
        // Only state 1 shows the selected icon; every other state value shows the normal icon.
        if (checkerResult.state == 1) {
            mSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_selected, 0, 0);
        } else {
            mSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_normal, 0, 0);
        }
    }

    /**
     * Counts the main courses whose status is 1. With none, the bottom select-all is disabled and
     * gets the disabled icon. With at least one it is only re-enabled, and the icon set earlier by
     * updateSelectAllTvStatus stays. mCartListParserResult must be non-null here.
     */
    private void updateSelectAllTvEnable() {

        List<CartCourseEntity> cartCourseEntityList = mCartListParserResult.mainCourseEntityList;
        int nums = 0;
        for (int i = 0; i < XesEmptyUtils.size(cartCourseEntityList); i++) {
            CartCourseEntity cartCourseEntity = cartCourseEntityList.get(i);
            if (cartCourseEntity.getStatus() == 1) {
                nums++;
            }
        }
        if (nums == 0) {
            mSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_disable, 0, 0);
            mSelectAllTv.setEnabled(false);
        } else {
            mSelectAllTv.setEnabled(true);
        }
    }

    /**
     * 刷新删除选择的全选 全选/部分选择 状态
     */
    private void updateEditSelectAllTvStatus(CartListChecker.CheckerResult checkerResult) {
        if (checkerResult.state == 1) {
            mDeleteSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_selected, 0, 0);
        } else {
            mDeleteSelectAllTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart_check_normal, 0, 0);
        }
    }

    /**
     * 设置标题
     */
    private void setTitleBar() {
        // The right button toggles edit state. It is ignored while the load view is visible, so
        // edit mode cannot start over the loading, empty or error views.
        appTitleBar = new AppTitleBar(getActivity());
        appTitleBar.setTitle("购物车");

        appTitleBar.setOnBtnRightListener(new AppTitleBar.OnRightClickImpl() {
            @Override
            public void onRightClick() {
                if (mDataLoadView.getVisibility() == View.VISIBLE) return;
                if (mEditStatus == 0) {
                    mEditStatus = 1;
                    appTitleBar.setBtnRightText("完成");
                    // Entering edit mode hands the checker a null list for mode 1 before the
                    // delete bar is drawn, and hides the calendar tip, which belongs to the pay
                    // bar.
                    CartListChecker.getInstance().updateCheckedList(1, null);
                    vCalendarTip.setVisibility(View.GONE);
                } else if (mEditStatus == 1) {
                    mEditStatus = 0;
                    appTitleBar.setBtnRightText("编辑");
                }
                onEditStatusChanged(mEditStatus);
            }
        });

        appTitleBar.setBtnRightText("编辑");
        appTitleBar.setBtnRightTextSize(14);

        ((TextView) mView.findViewById(R.id.tv_title_bar_content)).setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
        ((TextView) mView.findViewById(R.id.btn_title_bar_right)).setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
        // The edit button starts hidden. Only showCartListView reveals it, and the empty, error
        // and full-loading views hide it again.
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化事件监听
     */
    private void initEvent() {
        //底部全选
        mSelectAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggled mode 0 list is not committed here. It is sent to requestCheckCart,
                // which commits it through updateCheckedList only after checkCart succeeds. The
                // tracking value is "1" when the toggle result's state is 1 and "0" otherwise.
                CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().getToggleCheckList(0);
                requestCheckCart(checkerResult.checkList);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_009),
                        checkerResult.state == 1 ? "1" : "0");
            }
        });

        //底部删除项全选
        mDeleteSelectAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit-mode select-all needs no server call. The toggled mode 1 list is committed
                // at once, pushed to the adapter, and the select-all icon and delete label are
                // refreshed from the committed result.
                CartListChecker.CheckerResult checkerResult = CartListChecker
                        .getInstance().getToggleCheckList(1);
                checkerResult = CartListChecker.getInstance().updateCheckedList(1, checkerResult.checkList);
                mCourseCartListAdapter.setCheckedList(1, checkerResult.checkList);
                mCourseCartListAdapter.notifyDataSetChanged();

                updateEditSelectAllTvStatus(checkerResult);
                updateDeleteTvStatus(checkerResult.checkList);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_009),
                        checkerResult.state == 1 ? "1" : "0");
            }
        });

        //底部删除项
        mTvDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on the mode 1 selection and does nothing when it is empty. The tracking
                // call fires when the confirm dialog opens, not after the deletion. It sends the
                // non-null product ids joined by commas, for example 11 and 12 give "11,12".
                List<CartCourseEntity> checkCourseEntityList = CartListChecker
                        .getInstance().getCheckedList(1);
                if (XesEmptyUtils.size(checkCourseEntityList) <= 0) return;
                deleteCourseListAction(checkCourseEntityList);

                StringBuilder biz = new StringBuilder();
                for (int i = 0; i < checkCourseEntityList.size(); i++) {
                    CartCourseEntity entity = checkCourseEntityList.get(i);
                    if (entity == null) continue;
                    if (!TextUtils.isEmpty(biz)) {
                        biz.append(",");
                    }
                    biz.append(entity.getProductId());
                }
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_011), biz.toString());
            }
        });

        // A pull-to-refresh uses the no-argument refreshCartList, which shows full-screen loading
        // only when the adapter is empty.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCartList();
            }
        });

        /*
         * 去支付
         */
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode 0 selection is captured as final, so the same list is used for
                // tracking, goPay and the order confirm ids. Nothing happens when it is empty.
                final List<CartCourseEntity> checkCourseEntityList = CartListChecker.getInstance().getCheckedList(0);
                if (XesEmptyUtils.size(checkCourseEntityList) <= 0) return;
                buryGoPayClick(checkCourseEntityList);
                mDataLoadView.showLoadingView();
                mCourseCartBll.goPay("101", checkCourseEntityList, null, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        mDataLoadView.hideLoadingView();
                        // A null verify result is treated like success and still opens order
                        // confirm. A failed result shows the verify dialog, whose button reloads
                        // the cart. Both fail callbacks only hide the loading view.
                        CartVerifyResultEntity cartVerifyResultEntity = (CartVerifyResultEntity) objData[0];
                        if (cartVerifyResultEntity != null) {
                            if (cartVerifyResultEntity.isSucced()) {
                                startOrderConfirm(checkCourseEntityList);
                            } else {
                                BuryUtil.show(R.string.show_02_35_023, cartVerifyResultEntity.getStatus());
                                CartAlertDialogUtil.tryShowVerifyDialog(getContext(), cartVerifyResultEntity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refreshCartList();
                                    }
                                });
                            }
                        } else {
                            startOrderConfirm(checkCourseEntityList);
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        mDataLoadView.hideLoadingView();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg, int bizCode) {
                        super.onDataFail(errStatus, failMsg, bizCode);
                        mDataLoadView.hideLoadingView();
                    }
                });
            }
        });

        // Adapter row actions are dispatched by event class. A null event or any other event class
        // is ignored.
        mCourseCartListAdapter.setOnActionListener(new CartListBetterAdapter.OnActionListener() {

            @Override
            public void onAction(BaseEvent e) {
                if (e == null) return;
                if (e instanceof CheckCourseActionEvent) {
                    onCheckCourseEvent((CheckCourseActionEvent) e);
                } else if (e instanceof CleanExpiresActionEnvent) {
                    onCleanExpiresEvent((CleanExpiresActionEnvent) e);
                } else if (e instanceof DeleteCourseActionEvent) {
                    onDeleteCourseEvent((DeleteCourseActionEvent) e);
                }
            }
        });

        tvCartCalendar.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // With clash ids, they are joined for tracking: ["7","9"] becomes "7,9," and then
                // "7,9", sent with flag "1". Without clash ids the flag is "0" and the id field is
                // empty.
                if (cartCheckEntity != null && cartCheckEntity.getClashIds() != null
                        && !cartCheckEntity.getClashIds().isEmpty()) {
                    String clashIds = "";
                    for (String clashId : cartCheckEntity.getClashIds()) {
                        clashIds = clashIds + clashId + ",";
                    }
                    if (!TextUtils.isEmpty(clashIds) && clashIds.endsWith(",")) {
                        clashIds = clashIds.substring(0, clashIds.length() - 1);
                    }
                    XrsBury.clickBury(BaseApplication.getContext().getString(R.string.click_02_35_016), "1", clashIds, cartPreaction);
                } else {
                    XrsBury.clickBury(BaseApplication.getContext().getString(R.string.click_02_35_016), "0", "", cartPreaction);
                }
                // The product ids of the current mode 0 selection are passed as strings under
                // "productList". With nothing selected the route still opens, with an empty list.
                ArrayList<String> list = new ArrayList<>();
                List<CartCourseEntity> checkList = CartListChecker.getInstance().getCheckedList(0);
                if (checkList != null && !checkList.isEmpty()) {
                    for (CartCourseEntity cartCourseEntity : checkList) {
                        list.add(String.valueOf(cartCourseEntity.getProductId()));
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("productList", list);
                EvriRexRouter.startModule(mContext,
                        "/mall/cartclassschedule" + "/xrsmodule"
                        , bundle);
            }
        });

        mCourseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView's idle scroll state is 0, so canScroll is true only while the list
                // is at rest.
                canScroll = newState == 0;
            }
        });

        llPromotionPrice.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The calendar tip is hidden first. The coupon pager opens only when the last
                // checkCart result carried coupon data, and it is shown against the pay bar with a
                // vertical offset of minus 56dp.
                if (vCalendarTip != null) {
                    vCalendarTip.setVisibility(View.GONE);
                }
                if (cartCheckEntity == null || cartCheckEntity.getCartCouponEntity() == null) return;
                new CartCouponPager(mContext, cartCheckEntity.getCartCouponEntity()).show(mBottomLayout, -XesDensityUtils.dp2px(56));
                BuryUtil.click(R.string.click_02_35_020, cartPreaction);
            }
        });
    }

    /**
     * Builds one JSON object per selected course with course_id as a string and its reduce, union
     * and repurchase ids. JSONObject.put with a null value leaves that key out. For example, a
     * course with only a union id gives {"course_id":"11","union_id":...}. A failed put skips the
     * rest of that entry, but the object is still added.
     */
    private void buryGoPayClick(List<CartCourseEntity> checkCourseEntityList) {
        if (XesEmptyUtils.isEmpty(checkCourseEntityList)) return;
        JSONArray jsonArray = new JSONArray();
        for (CartCourseEntity entity : checkCourseEntityList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("course_id", String.valueOf(entity.getProductId()));
                String reduceId = entity.getReduceId();
                String unionId = entity.getUnionId();
                String repurchaseId = entity.getRepurchaseId();
                jsonObject.put("reduce_id", reduceId);
                jsonObject.put("union_id", unionId);
                jsonObject.put("repurchase_id", repurchaseId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        BuryUtil.click(R.string.xesmall_click_02_35_004, from, jsonArray.toString(), cartPreaction);
    }

    /**
     * 显示购物车空列表视图
     */
    private void showListEmptyView() {
        // Hides the list, the edit button and the bottom bars, then shows the empty state. Its
        // button label "去选课" is what both load-view click listeners compare against to send the
        // user to course selection.
        mDataLoadView.hideLoadingView();
        vCalendarTip.setVisibility(View.GONE);
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.INVISIBLE);
        mDataLoadView.setBtnEmptyTips("去选课");
        mDataLoadView.showErrorView(1, 2);

        Button btnRefresh = mDataLoadView.findViewById(R.id.btn_error_refresh);
        if (btnRefresh != null) {
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnRefresh.setBackgroundResource(R.drawable.shape_rc_e02727_30dp);
            btnRefresh.setText("去选课");
        }
    }

    /**
     * Overlay loading: unlike showListLoadingView it leaves the list and bars visible, so content
     * already on screen stays while a reload runs.
     */
    private void showListLoadingView2() {
        vCalendarTip.setVisibility(View.INVISIBLE);
        mDataLoadView.hideErrorView();
        mDataLoadView.showLoadingView();
    }

    /**
     * 显示加载中
     */
    private void showListLoadingView() {
        // Full loading: it hides the list, the edit button and the bottom bars, so only the
        // loading view shows. refreshCartList() uses it only when the adapter is empty.
        vCalendarTip.setVisibility(View.INVISIBLE);
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.INVISIBLE);
        mDataLoadView.hideErrorView();
        mDataLoadView.showLoadingView();
    }

    /**
     * 显示加载错误界面
     */
    private void showListErrorView() {
        // The error state hides the same views as the empty state. Its button keeps its own label,
        // so a click on it falls to the retry branch of the click listener.
        vCalendarTip.setVisibility(View.GONE);
        mDataLoadView.hideLoadingView();
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.INVISIBLE);
        mDataLoadView.showErrorView(1, 1);
    }

    /**
     * The only place that shows the list, the edit button and the bottom bars together.
     * dataCallBack calls it after a non-empty load.
     */
    private void showCartListView() {
        mDataLoadView.hideErrorView();
        mDataLoadView.hideLoadingView();
        mView.findViewById(R.id.btn_title_bar_right).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.layout_cart_list_bottom).setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断本地缓存
        if (XesEmptyUtils.size(AddCartMemoryCheckUtil.getCartList()) > 0) {
            refreshCartList(true);
        }
        if (isNeedReLoad) {
            refreshCartList(true);
            isNeedReLoad = false;
        }
        canScroll = true;
        buryPageStart();
    }

    /**
     * 刷新购物车列表
     */
    private void refreshCartList() {
        // Full-screen loading is shown only when nothing is displayed yet. The current mode 0
        // selection is committed again through the checker and sent with the request. When the
        // checker returns null the raw list is sent. Both overloads share dataCallBack.
        if (mCourseCartListAdapter.getItemCount() == 0) {
            showListLoadingView();
        }
        List<CartCourseEntity> cartCourseEntityList = CartListChecker.getInstance().getCheckedList(0);
        CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().updateCheckedList(0, cartCourseEntityList);
        cartCourseEntityList = checkerResult != null ? checkerResult.checkList : cartCourseEntityList;

        mCourseCartBll.getCartList(cartCourseEntityList, null, false, dataCallBack);
    }

    /**
     * Same request as the overload above, but with overlay loading. The loading is shown whenever
     * needShowLoading is true, even when rows are already displayed.
     */
    private void refreshCartList(boolean needShowLoading) {
        if (mCourseCartListAdapter.getItemCount() == 0 || needShowLoading) {
            showListLoadingView2();
        }
        List<CartCourseEntity> cartCourseEntityList = CartListChecker.getInstance().getCheckedList(0);
        CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().updateCheckedList(0, cartCourseEntityList);
        cartCourseEntityList = checkerResult != null ? checkerResult.checkList : cartCourseEntityList;

        mCourseCartBll.getCartList(cartCourseEntityList, null, false, dataCallBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10012 reloads the cart, with overlay loading; other results are
        // ignored.
        if (requestCode == 10012) {
            showListLoadingView2();
            refreshCartList(true);
        }
    }

    /**
     * Without add-to-cart memory ids it returns the current mode 0 selection. Otherwise it
     * collects the course rows whose cart id is among those ids and asks the checker to mark them
     * checked, falling back to the current selection when the checker returns null. dataCallBack
     * calls it before memoryCheckScroll, which takes the ids through getAndRemoveCartList.
     * mCartListParserResult must be non-null here.
     */
    private List<CartCourseEntity> getCacheCheckCourseList() {
        List<CartCourseEntity> checkList = CartListChecker.getInstance().getCheckedList(0);
        ArrayList<String> cartList = AddCartMemoryCheckUtil.getCartList();
        if (XesEmptyUtils.size(cartList) <= 0) {
            return checkList;
        }
        List<CartCourseEntity> cacheCheck = new ArrayList<>();
        List<CartItemUIEntity> cartItemUIEntityList = mCartListParserResult.cartItemUIEntityList;
        for (int i = 0; i < cartItemUIEntityList.size(); i++) {
            CartItemUIEntity cartItemUIEntity = cartItemUIEntityList.get(i);
            if (cartItemUIEntity.getObject() instanceof CartCourseEntity) {
                CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
                if (cartCourseEntity == null) continue;
                if (cartList.contains(cartCourseEntity.getCartId())) {
                    cacheCheck.add(cartCourseEntity);
                }
            }
        }
        CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().getTargetCheckList(0, true, cacheCheck);
        return checkerResult != null ? checkerResult.checkList : checkList;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The business object is created here, so every request path needs initData to have run.
        // When add-to-cart memory ids exist the first load is skipped here and left to onResume.
        mCourseCartBll = new CourseCartBll(getContext());
        if (XesEmptyUtils.size(AddCartMemoryCheckUtil.getCartList()) > 0) return;
        refreshCartList();
    }

    private void requestCheckCart(final List<CartCourseEntity> checkedCartCourseList) {
        requestCheckCart(checkedCartCourseList, true);
    }

    /**
     * With an empty selection no check is sent. The total is set to zero, the promotion row is
     * hidden, the empty selection is committed and drawn, and the cart is reloaded. dataCallBack
     * only calls back here with a non-empty list, so that reload does not loop.
     */
    private void requestCheckCart(final List<CartCourseEntity> checkedCartCourseList, boolean needLoading) {
        if (mCourseCartBll == null) return;
        if (XesEmptyUtils.size(checkedCartCourseList) == 0) {
            tvTotalPrice.setText(getString(R.string.xesmall_price_ft, 0));
            llPromotionPrice.setVisibility(View.GONE);
            mCourseCartListAdapter.setCheckedList(0, checkedCartCourseList);
            mCourseCartListAdapter.notifyDataSetChanged();
            updateSelectAllTvStatus(CartListChecker.getInstance().updateCheckedList(0, checkedCartCourseList));
            updatePayTvStatus(checkedCartCourseList);
            refreshCartList();
            return;
        }
        if (needLoading) {
            mDataLoadView.showLoadingView();
        }

        // needLoading is false when dataCallBack calls in, so an automatic check after a reload
        // does not flash the loading overlay.
        mCourseCartBll.checkCart(checkedCartCourseList, null, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mDataLoadView.hideLoadingView();
                //校验结构
                cartCheckEntity = (CartCheckEntity) objData[0];
                if (cartCheckEntity != null) {
                    // A failed check shows the verify dialog and returns before the prices change
                    // or the new selection is committed. The on-screen selection therefore stays
                    // as it was until the dialog's button reloads the cart.
                    if (!cartCheckEntity.isSucced()) {
                        CartAlertDialogUtil.tryShowVerifyDialog(mContext, cartCheckEntity,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refreshCartList();
                                    }
                                });
                        return;
                    }
                    tvTotalPriceSy.setText("合计：");
                    tvTotalPrice.setText(getString(R.string.xesmall_price_ft, cartCheckEntity.getPrice()));
                    // The promotion row appears only for a positive promotion price. Its coupon
                    // icon appears only when coupon data exists, which is the same condition the
                    // promotion row's click handler needs before it opens the coupon pager.
                    if (cartCheckEntity.getPromotionPrice() > 0) {
                        tvPromotionPrice.setText(getString(R.string.xesmall_price_ft, cartCheckEntity.getPromotionPrice()));
                        llPromotionPrice.setVisibility(View.VISIBLE);
                        if (cartCheckEntity.getCartCouponEntity() != null) {
                            tvPromotionPrice.setCompoundDrawablePadding(XesDensityUtils.dp2px(5));
                            tvPromotionPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                    R.drawable.ic_cart_coupon_tip, 0);
                        } else {
                            tvPromotionPrice.setCompoundDrawablePadding(0);
                            tvPromotionPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    } else {
                        llPromotionPrice.setVisibility(View.GONE);
                    }

                    String calendarTip = cartCheckEntity.getCalendarTip();
                    // The tip shows only with a non-empty tip text, the calendar icon enabled, and
                    // the pay bar visible; the pay bar is invisible in edit mode. Its left margin
                    // is the calendar button's left plus half its width minus 191px. For left 600
                    // and width 100 that is 600 + 50 - 191 = 459.
                    if (!TextUtils.isEmpty(calendarTip) && mCartListParserResult != null && mCartListParserResult.isShowCalendarIcon()) {
                        if (mBottomLayout.getVisibility() == View.VISIBLE) {
                            int tipWidth = tvCartCalendar.getWidth();
                            int startLine = tvCartCalendar.getLeft() + tipWidth / 2 - 191;

                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) vCalendarTip.getLayoutParams();
                            params2.leftMargin = startLine;
                            vCalendarTip.setLayoutParams(params2);

                            vCalendarTip.setVisibility(View.VISIBLE);
                            tvCalendarTip.setText(calendarTip);

                            XrsBury.showBury(BaseApplication.getContext().getString(R.string.show_02_35_018));
                        }
                    } else {
                        vCalendarTip.setVisibility(View.GONE);
                    }

                    // Heap, union and exchange promotions are copied into the cart rows. The timer
                    // is restarted to pick up new countdowns.
                    if (mCartListParserResult != null
                            && XesEmptyUtils.isNotEmpty(mCartListParserResult.cartItemUIEntityList)) {
                        // The second argument is the row item type to match: heap infos update
                        // type 1 rows, while union and exchange infos both update type 2 rows. The
                        // boolean results are not used, since notifyDataSetChanged runs below
                        // anyway.
                        resetCartPromotionInfo(cartCheckEntity.getHeapInfos(), 1);//更新组合促销
                        resetCartPromotionInfo(cartCheckEntity.getUnionInfos(), 2);//更新满减促销
                        resetCartPromotionInfo(cartCheckEntity.getExchangeInfos(), 2);//更新赠品促销
                        startTimer();
                    }

                    if (XesEmptyUtils.isNotEmpty(cartCheckEntity.getCartCourseEntityList())
                            && mCartListParserResult != null
                            && XesEmptyUtils.isNotEmpty(mCartListParserResult.cartItemUIEntityList)) {
                        // The course rows are overwritten in place from the checked entities, so
                        // the adapter keeps the same objects and picks up the new values on the
                        // notify below.
                        compareAndChange(cartCheckEntity.getCartCourseEntityList(), mCartListParserResult.cartItemUIEntityList);
                    }


                    // The selection is committed only after a successful check. The adapter, the
                    // select-all icon and the pay button are then fed the committed list, and one
                    // notify redraws everything.
                    CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().updateCheckedList(0, checkedCartCourseList);
                    mCourseCartListAdapter.setCheckedList(0, checkerResult.checkList);
                    updateSelectAllTvStatus(checkerResult);
                    updatePayTvStatus(checkerResult.checkList);
                    mCourseCartListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int bizCode) {
                // Either failure only removes the loading overlay; prices, promotion rows and the
                // selection stay as before.
                super.onDataFail(errStatus, failMsg, bizCode);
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
     * Any running timer is cancelled first, so repeated calls from dataCallBack and from each
     * successful check never leave two timers ticking. cartHeapEntityList must be non-null here,
     * since it is iterated directly.
     */
    private void startTimer() {
        if (null != safeCountDownTimer) {
            safeCountDownTimer.cancel();
            safeCountDownTimer = null;
        }
        if (mCartListParserResult == null) return;
        List<CartHeapEntity> cartHeapEntityList = mCartListParserResult.cartHeapEntityList;
        if (gCartPromotionInfoEntity != null) {
            gCartPromotionInfoEntity.clear();
        }
        for (CartHeapEntity entity : cartHeapEntityList) {
            if (entity == null) continue;
            CartPromotionInfoEntity cartPromotionInfoEntity = entity.getHeapInfo();
            // Only heap infos whose showPromotionTime() is true are tracked. Rows whose countdown
            // is not shown never tick.
            if (cartPromotionInfoEntity == null || !cartPromotionInfoEntity.showPromotionTime()) continue;
            //唯一初始化地方
            if (gCartPromotionInfoEntity == null) {
                gCartPromotionInfoEntity = Collections.synchronizedList(new ArrayList<CartPromotionInfoEntity>());
            }
            gCartPromotionInfoEntity.add(entity.getHeapInfo());
        }
        //唯一开启地方
        safeCountDownTimer = new Timer();
        safeCountDownTimer.schedule(timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (gCartPromotionInfoEntity == null || gCartPromotionInfoEntity.isEmpty()) {
                        if (safeCountDownTimer != null) {
                            safeCountDownTimer.cancel();
                        }
                        return;
                    }
                    // Iterating a synchronized list needs a manual lock on the list itself, so the
                    // main thread cannot clear or refill it during the pass.
                    synchronized (gCartPromotionInfoEntity) {
                    Iterator<CartPromotionInfoEntity> iterator = gCartPromotionInfoEntity.iterator();
                    while (iterator.hasNext()) {
                        CartPromotionInfoEntity promotionInfoEntity = iterator.next();
                        if (promotionInfoEntity == null) {
                            iterator.remove();
                            continue;
                        }
                        // getActivity() turns null once the fragment is detached; no UI work is
                        // then posted, although countdowns keep decrementing.
                        final Activity activity = getActivity();
                        // Each tick lowers every tracked time by one. An entry that is still shown
                        // posts a repaint, but only while canScroll is true, so 3 live entries
                        // post 3 notifies per second. An entry whose time stops showing is removed
                        // and posts one full refreshCartList to the UI thread.
                        promotionInfoEntity.setPromotionTime(promotionInfoEntity.getPromotionTime() - 1);
                        if (promotionInfoEntity.showPromotionTime()) {
                            if (activity != null && canScroll) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCourseCartListAdapter != null) {
                                            mCourseCartListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        } else {
                            iterator.remove();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshCartList();
                                    }
                                });
                            }
                        }
                    }
                    }
                } catch (Exception e) {
                    // Any exception in a tick is printed and the timer keeps running, so one bad
                    // entry does not stop later ticks.
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }


    /**
     * For each course row, every non-null checked entity with the same product id is copied into
     * it. If two checked entities share one product id, the later one wins. Null rows and rows
     * holding other objects are skipped.
     */
    private void compareAndChange(List<CartCourseEntity> cartCourseEntityList, List<CartItemUIEntity> cartItemUIEntityList) {
        if (cartCourseEntityList == null || cartCourseEntityList.isEmpty()) return;
        for (CartItemUIEntity cartItemUIEntity : cartItemUIEntityList) {
            if (cartItemUIEntity == null) continue;
            if (!(cartItemUIEntity.getObject() instanceof CartCourseEntity)) continue;
            CartCourseEntity oldCartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
            for (CartCourseEntity newCartCourseEntity : cartCourseEntityList) {
                if (newCartCourseEntity == null) continue;
                if (oldCartCourseEntity.getProductId() == newCartCourseEntity.getProductId()) {
                    copy(oldCartCourseEntity, newCartCourseEntity);
                }
            }
        }
    }

    /**
     * Copies every field declared on the old entity's runtime class, read from the new entity by
     * reflection. Fields declared in superclasses are not copied, since getDeclaredFields lists
     * only that class. The pager, item type, children, parent and flag are saved first and
     * restored afterwards, so the row keeps its place and links in the list. An exception stops
     * the copy part way and skips the restore.
     */
    private void copy(CartCourseEntity oldCartCourseEntity, CartCourseEntity newCartCourseEntity) {
        try {
            Class c = oldCartCourseEntity.getClass();
            Field[] fs = c.getDeclaredFields();
            int type = oldCartCourseEntity.getItemType();
            int pager = oldCartCourseEntity.getPager();
            CartCourseEntity parentCourse = oldCartCourseEntity.getParentCourse();
            List<CartCourseEntity> childrenCourses = oldCartCourseEntity.getChildrenCourseList();
            Object oldFlag = oldCartCourseEntity.getFlag();
            for (Field field : fs) {
                String name = field.getName();
                //获取原来对象的私有成员的field f
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                //从新的对象取值
                Object val = f.get(newCartCourseEntity);
                //重新获取一边f
                f = c.getDeclaredField(name);
                f.setAccessible(true);
                //赋值给原来对象
                f.set(oldCartCourseEntity, val);
            }
            oldCartCourseEntity.setPager(pager);
            oldCartCourseEntity.setItemType(type);
            oldCartCourseEntity.setChildrenCourseList(childrenCourses);
            oldCartCourseEntity.setParentCourse(parentCourse);
            oldCartCourseEntity.setFlag(oldFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For each incoming info it scans every row of the given item type, whose object must be a
     * CartPromotionInfoEntity. A match needs equal promotion id and type. A non-zero incoming
     * course id must also match, so id 5 with course 8 updates only course-8 rows, while course 0
     * updates every id-5 row. It returns true when at least one row was updated.
     */
    private boolean resetCartPromotionInfo(List<CartPromotionInfoEntity> cartPromotionInfoEntitys, int type) {
        if (cartPromotionInfoEntitys == null || cartPromotionInfoEntitys.size() == 0) return false;
        boolean isNotify = false;
        for (CartPromotionInfoEntity promotionInfoEntity : cartPromotionInfoEntitys) {
            if (promotionInfoEntity == null) continue;
            int promotionId = promotionInfoEntity.getPromotionId();
            int promotionType = promotionInfoEntity.getPromotionType();
            int promotionCourseId = promotionInfoEntity.getCourseId();

            for (int i = 0; i < mCartListParserResult.cartItemUIEntityList.size(); i++) {
                CartItemUIEntity cartItemUIEntity = mCartListParserResult.cartItemUIEntityList.get(i);
                if (cartItemUIEntity == null) continue;
                if (cartItemUIEntity.getItemType() == type) {
                    CartPromotionInfoEntity infoEntity = (CartPromotionInfoEntity) cartItemUIEntity.getObject();
                    if (infoEntity == null) continue;
                    if (infoEntity.getPromotionId() == promotionId && promotionType == infoEntity.getPromotionType()) {
                        if (promotionCourseId != 0) {
                            if (promotionCourseId == infoEntity.getCourseId()) {
                                infoEntity.copyValue(promotionInfoEntity);
                                isNotify = true;
                            }
                        } else {
                            infoEntity.copyValue(promotionInfoEntity);
                            isNotify = true;
                        }
                    }
                }
            }
        }
        return isNotify;
    }

    /**
     * Scans from index for a course row with this product id. It stops at the first non-course row
     * that follows at least one course row. For rows [promo, course 1, course 2, promo, course 3]
     * from index 0, looking for 3 stops at the second promo and returns false. Null rows are
     * skipped without ending the run.
     */
    private boolean promotionCourseId(int index, int courseId) {
        boolean isEmpty = false;
        for (int i = index; i < mCartListParserResult.cartItemUIEntityList.size(); i++) {
            CartItemUIEntity cartItemUIEntity = mCartListParserResult.cartItemUIEntityList.get(i);
            if (cartItemUIEntity == null) continue;
            Object object = cartItemUIEntity.getObject();
            if (object instanceof CartCourseEntity) {
                CartCourseEntity cartCourseEntity = (CartCourseEntity) object;
                if (cartCourseEntity == null) continue;
                if (courseId == cartCourseEntity.getProductId()) return true;
                isEmpty = true;
            } else {
                if (isEmpty) break;
            }
        }
        return false;
    }

    /**
     * A single row's delete becomes a one-entry list. Non-expired courses go through
     * deleteCourseListAction. Expired ones get the same dialog flow inline, with the
     * expired-course prompt unless the entry has children. mContext must be an
     * XrsBaseFragmentActivity, since it is cast for the dialog.
     */
    private void onDeleteCourseEvent(DeleteCourseActionEvent e) {
        if ((e != null) && (e.cartCourseEntity != null)) {
            List<CartCourseEntity> checkCourseEntityList = new ArrayList<>();
            checkCourseEntityList.add(e.cartCourseEntity);
            /*如果是过期课程*/
            if (e.cartCourseEntity.isExpire()) {
                int size = XesEmptyUtils.size(checkCourseEntityList);
                if (size <= 0) {
                    return;
                }
                StringBuilder nameList = null;
                String tip = "确定删除失效课程？";

                if (size == 1) {
                    CartCourseEntity entity = checkCourseEntityList.get(0);
                    List<CartCourseEntity> children = entity.getChildrenCourseList();
                    int childSize = XesEmptyUtils.size(children);
                    if (childSize > 0) {
                        tip = "是否删除组合？";
                        // The group dialog lists the parent name and then each child on its own
                        // line, for example "Main\nChildA\nChildB". Dialog style 2 is used only in
                        // this case, and style 1 otherwise.
                        nameList = new StringBuilder(entity.getCourseName());
                        for (CartCourseEntity child : children) {
                            nameList.append("\n");
                            nameList.append(child.getCourseName());
                        }
                    }
                }
                ConfirmAlertDialog mConfirmAlertDialog = new ConfirmAlertDialog(mContext,
                        ((XrsBaseFragmentActivity) mContext).getApplication(), false,
                        nameList == null ? 1 : 2);
                mConfirmAlertDialog.initInfo(tip, nameList == null ? null : nameList.toString());
                mConfirmAlertDialog.setVerifyShowText("删除");
                mConfirmAlertDialog.setCancelShowText("取消");
                mConfirmAlertDialog.showDialog(true, false);
                mConfirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCourseCartBll.removeCartCourses(checkCourseEntityList,
                                new DataLoadEntity(mContext), new AbstractBusinessDataCallBack() {
                                    @Override
                                    public void onDataSucess(Object... objData) {
                                        // Only a response with a true status shows the toast and
                                        // reloads. A false status or a failure leaves the list as
                                        // it is.
                                        ResponseEntity entity = (ResponseEntity) objData[0];
                                        if (entity.isStatus()) {
                                            XesToastUtils.showToast("删除成功");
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
                // The delete tracking call fires when the dialog opens, with the product id of the
                // only entry.
                CartCourseEntity cartCourseEntity = checkCourseEntityList.get(0);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_006),
                        cartCourseEntity != null ? String.valueOf(cartCourseEntity.getProductId()) : "");
            } else {
                deleteCourseListAction(checkCourseEntityList);
            }
        }
    }

    private void onCheckCourseEvent(CheckCourseActionEvent e) {
        if ((e == null) || (e.cartCourseEntitys == null)) return;
        // In mode 0 the target list is not committed here; requestCheckCart commits it after the
        // server check. The tracking call sends the check flag, "0" when the first resulting
        // entry's product promotion type is 3 and "1" otherwise, and that entry's product id,
        // which stays 0 when the result is empty.
        if (e.mode == 0) {
            CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().getTargetCheckList(e.mode, e.check, e.cartCourseEntitys);
            requestCheckCart(checkerResult.checkList);
            int productPromotionType = 0;
            int productId = 0;
            if (XesEmptyUtils.isNotEmpty(checkerResult.checkList)) {
                CartCourseEntity cartCourseEntity = checkerResult.checkList.get(0);
                productPromotionType = cartCourseEntity.getProductPromotionType();
                productId = cartCourseEntity.getProductId();
            }
            XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_008),
                    e.check ? "1" : "0", productPromotionType == 3 ? "0" : "1", String.valueOf(productId));
        } else if (e.mode == 1) {
            CartListChecker.CheckerResult checkerResult = CartListChecker
                    .getInstance().getTargetCheckList(e.mode, e.check, e.cartCourseEntitys);
            checkerResult = CartListChecker.getInstance()
                    .updateCheckedList(e.mode, checkerResult.checkList);
            mCourseCartListAdapter.setCheckedList(1, checkerResult.checkList);
            mCourseCartListAdapter.notifyDataSetChanged();

            updateEditSelectAllTvStatus(checkerResult);
            updateDeleteTvStatus(checkerResult.checkList);
        }
    }

    private void onCleanExpiresEvent(final CleanExpiresActionEnvent e) {
        // Acts only when the parsed cart has expired courses. The list sent to cleanExpireCourse
        // is read again at click time, so a reload between showing the dialog and confirming sends
        // the newer expired list. Any success reloads, whatever the response holds.
        if (mCartListParserResult != null) {
            if (XesEmptyUtils.size(mCartListParserResult.expireCourseEntityList) > 0) {
                ConfirmAlertDialog mConfirmAlertDialog = new ConfirmAlertDialog(mContext,
                        ((XrsBaseFragmentActivity) mContext).getApplication(), false, 1);
                mConfirmAlertDialog.initInfo("确认删除失效课程？");
                mConfirmAlertDialog.setVerifyShowText("删除");
                mConfirmAlertDialog.setCancelShowText("取消");
                mConfirmAlertDialog.showDialog();
                mConfirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCourseCartBll.cleanExpireCourse(mCartListParserResult.expireCourseEntityList,
                                new DataLoadEntity(mContext), new AbstractBusinessDataCallBack() {
                                    @Override
                                    public void onDataSucess(Object... objData) {
                                        refreshCartList();
                                    }
                                });

                    }
                });
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_007));
            }
        }
    }

    /**
     * An empty or null list returns before any dialog. The group prompt and the child name list
     * apply only when exactly one entry is selected and it has children; several entries always
     * get the plain prompt.
     */
    private void deleteCourseListAction(final List<CartCourseEntity> checkCourseEntityList) {
        int size = XesEmptyUtils.size(checkCourseEntityList);
        if (size <= 0) {
            return;
        }
        StringBuilder nameList = null;
        String tip = "确定删除所选课程？";
        if (size == 1) {
            CartCourseEntity entity = checkCourseEntityList.get(0);
            List<CartCourseEntity> children = entity.getChildrenCourseList();
            int childSize = XesEmptyUtils.size(children);
            if (childSize > 0) {
                tip = "是否删除组合？";
                nameList = new StringBuilder(entity.getCourseName());
                for (CartCourseEntity child : children) {
                    nameList.append("\n");
                    nameList.append(child.getCourseName());
                }
            }
        }
        ConfirmAlertDialog mConfirmAlertDialog = new ConfirmAlertDialog(mContext,
                ((XrsBaseFragmentActivity) mContext).getApplication(), false, nameList == null ? 1 : 2);
        mConfirmAlertDialog.initInfo(tip, nameList == null ? null : nameList.toString());
        mConfirmAlertDialog.setVerifyShowText("删除");
        mConfirmAlertDialog.setCancelShowText("取消");
        mConfirmAlertDialog.showDialog(true, false);
        mConfirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCourseCartBll.removeCartCourses(checkCourseEntityList,
                        new DataLoadEntity(mContext), new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                ResponseEntity entity = (ResponseEntity) objData[0];
                                if (entity.isStatus()) {
                                    XesToastUtils.showToast("删除成功");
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
        CartCourseEntity cartCourseEntity = checkCourseEntityList.get(0);
        XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_006),
                cartCourseEntity != null ? String.valueOf(cartCourseEntity.getProductId()) : "");
    }

    /*
     * 滚动到指定位置
     * */
    private void memoryCheckScroll(List<CartCourseEntity> cartCourseEntityList) {
        ArrayList<String> cartList = AddCartMemoryCheckUtil.getAndRemoveCartList();
        if (XesEmptyUtils.size(cartList) <= 0) {
            return;
        }
        int position = 0;
        String cartId = cartList.get(0);
        if (mCartListParserResult != null && XesEmptyUtils.size(mCartListParserResult.cartItemUIEntityList) > 0) {
            int size = XesEmptyUtils.size(mCartListParserResult.cartItemUIEntityList);
            for (int i = 0; i < size; i++) {
                CartItemUIEntity cartItemUIEntity = mCartListParserResult.cartItemUIEntityList.get(i);
                if (cartItemUIEntity.getObject() instanceof CartCourseEntity) {
                    CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
                    if (TextUtils.equals(cartCourseEntity.getCartId(), cartId)) {
                        position = i;
                        break;
                    }
                }
            }
            // The bound check keeps the scroll inside the adapter's current count; any exception
            // from the scroll is printed and ignored.
            if (position < mCourseCartListAdapter.getItemCount()) {
                try {
                    mCourseRecyclerView.scrollToPosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Swaps the two bottom bars and the adapter mode, and gives the adapter the selection of the
     * mode being entered, so each mode keeps its own checks. Only edit mode refreshes the delete
     * controls and sends a tracking call. A single notify at the end redraws every row in the new
     * mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onEditStatusChanged(int mode) {
        if (mode == 1) {
            mBottomDeleteLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.INVISIBLE);
            mCourseCartListAdapter.setMode(1);
            mCourseCartListAdapter.setCheckedList(1, CartListChecker.getInstance().getCheckedList(1));
            updateEditSelectAllTvStatus(CartListChecker.getInstance().getCurrentResult(1));
            updateDeleteTvStatus(CartListChecker.getInstance().getCheckedList(1));
            XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_35_010));
        } else {
            mBottomDeleteLayout.setVisibility(View.INVISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mCourseCartListAdapter.setMode(0);
            mCourseCartListAdapter.setCheckedList(0, CartListChecker.getInstance().getCheckedList(0));
        }
        mCourseCartListAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by both refreshCartList overloads. On a non-empty cart both selections reach the
     * adapter before the new rows, and the checker sees the new parse result before the cached
     * selection, scroll and countdowns are derived. A non-empty selection is re-checked without
     * loading; an empty one resets the totals locally.
     */
    private final AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            mSmartRefreshLayout.finishRefresh();
            mCartListParserResult = (CartListParserResult) objData[0];
            updateHeaderBg();
            if (mCartListParserResult != null && mCartListParserResult.isShowCalendarIcon()) {
                tvCartCalendar.setVisibility(View.VISIBLE);
                vCartCalendarLine.setVisibility(View.VISIBLE);
            } else {
                tvCartCalendar.setVisibility(View.GONE);
                vCartCalendarLine.setVisibility(View.GONE);
            }
            List<CartItemUIEntity> cartItemUIEntityList = null;
            if (mCartListParserResult != null) {
                cartItemUIEntityList = mCartListParserResult.cartItemUIEntityList;
            }
            if (XesEmptyUtils.size(cartItemUIEntityList) > 0) {
                //购物车课程视图
                mCourseCartListAdapter.setCheckedList(1, CartListChecker.getInstance().getCheckedList(1));
                mCourseCartListAdapter.setCheckedList(0, CartListChecker.getInstance().getCheckedList(0));
                mCourseCartListAdapter.updateData(cartItemUIEntityList);
                showCartListView();
                //初始化已选课程集合
                CartListChecker.getInstance().refreshListData(mCartListParserResult);
                List<CartCourseEntity> checkedCartCourseList = getCacheCheckCourseList();
                memoryCheckScroll(checkedCartCourseList);
                if (checkedCartCourseList == null) {
                    checkedCartCourseList = new ArrayList<>();
                }
                startTimer();
                if (XesEmptyUtils.isNotEmpty(checkedCartCourseList)) {
                    requestCheckCart(checkedCartCourseList, false);
                } else {
                    llPromotionPrice.setVisibility(View.GONE);
                    vCalendarTip.setVisibility(View.GONE);
                    tvTotalPrice.setText(getString(R.string.xesmall_price_ft, 0));
                    tvPromotionPrice.setText("");
                    mCourseCartListAdapter.setCheckedList(0, checkedCartCourseList);
                    mCourseCartListAdapter.notifyDataSetChanged();
                    updatePayTvStatus(checkedCartCourseList);
                    updateSelectAllTvStatus(CartListChecker.getInstance().getCurrentResult(0));
                }
                // Runs after the selection branch, so the enabled state and disabled icon override
                // whatever icon the branch set.
                updateSelectAllTvEnable();
                if (mEditStatus == 1) {
                    CartListChecker.CheckerResult checkerResult = CartListChecker.getInstance().getCurrentResult(1);
                    if (checkerResult != null) {
                        updateDeleteTvStatus(checkerResult.checkList);
                        updateEditSelectAllTvStatus(checkerResult);
                    }
                }
                // Builds two tracking strings from the course rows: all product ids, and the ids
                // with a recommend title. For products 11, 12 and 13 where only 12 has a title,
                // they give "11,12,13" and "12" once each trailing comma is cut.
                StringBuilder recommendSb = new StringBuilder();
                StringBuilder productIdSb = new StringBuilder();
                for (CartItemUIEntity itemUIEntity : cartItemUIEntityList) {
                    Object obj = itemUIEntity.getObject();
                    if (obj instanceof CartCourseEntity) {
                        CartCourseEntity cartCourseEntity = (CartCourseEntity) obj;
                        productIdSb.append(cartCourseEntity.getProductId());
                        productIdSb.append(",");
                        if (!TextUtils.isEmpty(cartCourseEntity.getRecommondTitle())) {
                            recommendSb.append(cartCourseEntity.getProductId());
                            recommendSb.append(",");
                        }
                    }
                }
                if (recommendSb.length() > 0) {
                    recommendSb.setLength(recommendSb.length() - 1);
                }
                if (productIdSb.length() > 0) {
                    productIdSb.setLength(productIdSb.length() - 1);
                }
                BuryUtil.show(R.string.show_02_35_017, recommendSb.toString());
                BuryUtil.show(R.string.show_02_35_019, productIdSb.toString());
            } else {
                // An empty parse result or an empty row list clears the adapter and shows the
                // empty state with the "去选课" button.
                mCourseCartListAdapter.updateData(new ArrayList<CartItemUIEntity>());
                showListEmptyView();
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mSmartRefreshLayout.finishRefresh();
            // The adapter is cleared on failure, so the next refreshCartList() sees a count of 0
            // and uses the full-screen loading view.
            mCourseCartListAdapter.updateData(new ArrayList<CartItemUIEntity>());
            showListErrorView();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Selection state lives in the CartListChecker singleton rather than in the fragment, and
        // its onDestroy is called when this view goes away.
        CartListChecker.getInstance().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        buryPageEnd();
        // Clearing canScroll stops the per-second repaints while paused. Expiring countdowns still
        // post reloads as long as an activity is attached.
        canScroll = false;
    }

    void buryPageStart() {
        // The product count is the number of main courses, and 0 before the first load. The other
        // page fields are sent as empty strings.
        int productNum = mCartListParserResult != null ? XesEmptyUtils.size(mCartListParserResult.mainCourseEntityList) : 0;
        BuryUtil.pageStartBury(R.string.xesmall_pv_136, String.valueOf(productNum), "", "", "","","", cartPreaction);
    }

    void buryPageEnd() {
        // Each flag starts as "0" and turns "1" once any entry matches, and never resets within
        // the call. Status 5 on a main course sets the expire flag. Promotion rows of types 3, 15,
        // 21 and 25 set the rush-buy, min-package, full-discount and relay-buy flags. Rows of
        // other types change nothing.
        String rushBuyFlag = "0", minPackageFlag = "0", fullDiscountFlag = "0", expireFlag = "0",
                relayBuyFlag = "0";
        int productNum = 0;
        if (mCartListParserResult != null) {
            productNum = XesEmptyUtils.size(mCartListParserResult.mainCourseEntityList);
            if (mCartListParserResult.mainCourseEntityList != null) {
                for (CartCourseEntity cartCourseEntity : mCartListParserResult.mainCourseEntityList) {
                    if (cartCourseEntity == null) continue;
                    if (cartCourseEntity.getStatus() == 5) {
                        expireFlag = "1";//购物车中是否存在已经过期的商品
                    }
                }
            }
            if (mCartListParserResult.cartItemUIEntityList != null) {
                for (CartItemUIEntity itemUIEntity : mCartListParserResult.cartItemUIEntityList) {
                    if (itemUIEntity == null) continue;
                    Object obj = itemUIEntity.getObject();
                    if (obj instanceof CartPromotionInfoEntity) {
                        CartPromotionInfoEntity cartPromotionInfoEntity = (CartPromotionInfoEntity) obj;
                        if (cartPromotionInfoEntity == null) continue;
                        switch (cartPromotionInfoEntity.getPromotionType()) {
                            case 3:
                                rushBuyFlag = "1";//购物车中是否存在进行中的抢购活动商品
                                break;
                            case 15:
                                minPackageFlag = "1";//购物车中是否存在进行中的小班优惠商品
                                break;
                            case 21:
                                fullDiscountFlag = "1";//购物车中是否存在进行中的满减送商品
                                break;
                            case 25:
                                relayBuyFlag = "1";//是否存在进行中的接龙购商品
                                break;
                        }
                    }
                }
            }
        }
        BuryUtil.pageEndBury(R.string.xesmall_pv_136, String.valueOf(productNum),
                expireFlag, rushBuyFlag, fullDiscountFlag, relayBuyFlag,
                minPackageFlag, cartPreaction);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown Timer and its task, and clears canScroll for any tick still running.
        // An exception here goes to XrsCrashReport instead of crashing teardown.
        super.onDestroy();
        try {
            canScroll = false;
            if (null != safeCountDownTimer) {
                safeCountDownTimer.cancel();
                safeCountDownTimer = null;
            }
            if (null != timerTask) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }
}
