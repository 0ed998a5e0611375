/*
 * Loads, pages and selects the courses of one cart promotion in a list, and lets the user add
 * courses to the cart; subclasses supply the view ids, the checker, the activity-info listener and
 * the onListResult hook. initData reads the arguments, creates CartSecondPagerBll, wires the
 * checker and builds the shared request params, then asks for page 1. courseListCallBack merges
 * each page into the adapter, sets the price shown on first load, and turns load-more on or off by
 * page size. A check on a row goes to the checker, then to subCheck for a server price, and only
 * then is the selection committed. Adding to the cart goes through CourseCartBll, caches the
 * returned cart ids, and then either marks the row or finishes the host activity. setCheckListener
 * uses the adapter created in initView, so initView has to run before initData.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter.PromotionCourseListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartSecondPagerBll;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CourseCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.AddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartSubPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.AddCartMemoryCheckUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.CartAlertDialogUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.CartSecondListFilter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：购物车二级页列表fragment基类
 */
public abstract class BasePromotionCourseListFragment extends XrsBaseFragment implements PromotionCourseListAdapter.OnExamClikListener {
    /**
     * Created in initData; until then requestCourseList only updates the params and returns
     * without a request.
     */
    protected CartSecondPagerBll mCartSecondPagerBll;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView rvCourseList;
    protected PromotionCourseListAdapter mPromotionCourseListAdapter;
    protected LinearLayout mTvActivityInfo;
    /**
     * Replaced by every successful list response that carries a list entity; only the first two
     * entries are drawn.
     */
    protected List<CartActivityInfoEntity> activityInfoEntities;
    private DataLoadView mDataLoadView;
    /**
     * Assigned in setCheckListener; addToCart does nothing while this is still null.
     */
    private CartSecondListChecker cartSecondListChecker;
    /**
     * Price from the first successful response whose sub-price is not null; shown again when every
     * check is cleared.
     */
    private CartSubPriceEntity mInitPriceEntity;
    /**
     * Page used by refresh, load-more, retry and filter reloads; refresh, retry and filter
     * confirmation reset it to 1, load-more adds one.
     */
    private int curPage = 1;
    //每页条数
    private static int PAGE_SIZE = 9;
    private View vContainer;
    /**
     * True after the last list request failed, false after the last one succeeded.
     */
    protected boolean isAbnormal;

    //页面类型
    protected int mPagerType;
    /**
     * Page number used for the reload after returning with request code 10012.
     */
    protected int examPager;
    protected CartCourseEntity mMainCourseEntity;
    protected CartPromotionInfoEntity mPromotionInfoEntity;
    /**
     * One object shared by every list request; perPage, curPage and filterParams are overwritten
     * before each call.
     */
    protected CartSecondPagerBll.RequestListBody mCourseListRequestParams;
    /**
     * Comes from the arguments; its cart ids go into the list request, and for page type 1 the
     * list itself goes to subCheck.
     */
    protected ArrayList<CartCourseEntity> mCartCheckedCourseList;

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public void initView() {
        // The three view ids come from the subclass; the activity-info strip and its parent start
        // hidden until setActivityInfoEntities fills them.
        rvCourseList = (RecyclerView) mView.findViewById(getRecyclerViewId());
        rvCourseList.setLayoutManager(new LinearLayoutManager(mContext));
        mSmartRefreshLayout = (SmartRefreshLayout) mView.findViewById(getRefreshLayoutId());
        mTvActivityInfo = (LinearLayout) mView.findViewById(getActivityInfoLayoutId());
        mTvActivityInfo.setVisibility(View.GONE);
        ((ViewGroup) mTvActivityInfo.getParent()).setVisibility(View.GONE);
        mDataLoadView = (DataLoadView) mView.findViewById(R.id.dlvCourseListError);
        vContainer = mView.findViewById(R.id.rl_container);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        //默认不允许加载更多
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The adapter starts empty; rows fill in when courseListCallBack delivers page 1.
        mPromotionCourseListAdapter = new PromotionCourseListAdapter(getContext(), new ArrayList<>());
        mPromotionCourseListAdapter.setOnAddCartListener(onAddCartListener);
        rvCourseList.setAdapter(mPromotionCourseListAdapter);
        setListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after returning with code 10012; the params are rebuilt first if missing because
        // requestCourseList writes into them, and any exception is swallowed.
        if (requestCode == 10012) {
            try {
                if (mCourseListRequestParams == null) {
                    initRequestParams();
                }
                requestCourseList(true, examPager);
            } catch (Exception e) {
                //忽略异常
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 列表RecyclerView的id
     */
    protected abstract int getRecyclerViewId();

    protected abstract int getRefreshLayoutId();

    protected abstract int getActivityInfoLayoutId();

    /**
     * 由子类提供checker实例，返回null时使用默认的单选checker
     */
    protected abstract CartSecondListChecker getCartSecondListChecker();

    /**
     * 设置监听器
     */
    private void setListener() {
        // Consumes every touch that reaches the load view, so touches on it go no further.
        mDataLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mDataLoadView.setDataIsEmptyTipResource("暂时没有课程哦～");
        //点击错误view的监听，用于再次进行网络请求操作
        mDataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                curPage = 1;
                requestCourseList(true, curPage);
            }
        });
        //加载更多-刷新的监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                requestCourseList(false, curPage);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage++;
                requestCourseList(false, curPage);
            }
        });
        // Subclasses attach their own listeners to the activity-info strip here.
        setActivityInfoListener();
    }

    protected abstract void setActivityInfoListener();

    /**
     * 设置监听，具体实现类应自己维护checkedList
     */
    private void setCheckListener() {
        // A null from the subclass falls back to a checker built with 1, which the existing
        // comment describes as single choice.
        cartSecondListChecker = getCartSecondListChecker();
        if (cartSecondListChecker == null) {
            //只可选中一个
            cartSecondListChecker = new CartSecondListChecker(1);
        }
        // Maps the row position to the adapter's item before handing it to the checker.
        mPromotionCourseListAdapter.setOnItemCheckListener(new PromotionCourseListAdapter.OnItemCheckListener() {
            @Override
            public void onCheckListener(boolean check, int position) {
                //选择or未选择，currentChecked
                cartSecondListChecker.performCheck(check, mPromotionCourseListAdapter.getDatas().get(position));
            }
        });
        // Selection is two-step: onPerformCheck receives the proposed list, and this code hands it
        // to setCheckedResult only after a price is settled, either the initial price for an empty
        // list or the server price from subCheck.
        cartSecondListChecker.setOnCheckChangedListener(new CartSecondListChecker.OnCheckChangedListener() {
            @Override
            public void onPerformCheck(List<CartCourseEntity> checkedList) {
                if (XesEmptyUtils.size(checkedList) <= 0) {
                    //取消所有选中刷新价格为默认
                    onPriceResult(mInitPriceEntity);
                    cartSecondListChecker.setCheckedResult(checkedList);
                    return;
                }
                subCheck(checkedList);
            }

            // Runs the subclass pay-button hook, then gives the adapter the checked items and
            // redraws every row.
            @Override
            public void onCheckedResult(List<CartCourseEntity> checkedList) {
                updatePayTvStatus(checkedList);
                mPromotionCourseListAdapter.updateCheckList(checkedList);
                mPromotionCourseListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empty hook; subclasses override it to reflect the checked items in their pay area.
     */
    protected void updatePayTvStatus(List<CartCourseEntity> checkedList) {
    }

    /**
     * Asks the server to price the proposed selection; cartList stays null unless the page type is
     * 1 and the cart list is not empty. The selection is committed only when the response is a
     * non-null JSON object, so a failure or a null body leaves the checker's committed state
     * unchanged.
     */
    private void subCheck(final List<CartCourseEntity> checkedList) {
        ArrayList<CartCourseEntity> cartList = null;
        //仅页面类型为1时传cartList
        if (mPagerType == 1) {
            if (XesEmptyUtils.size(mCartCheckedCourseList) > 0) {
                cartList = mCartCheckedCourseList;
            }
        }
        // The loading overlay covers the list while the price request runs and is hidden on both
        // success and failure.
        mDataLoadView.showLoadingView();
        //请求接口，根据返回结果再决定是否选中
        mCartSecondPagerBll.subCheck(cartList, checkedList, null, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mDataLoadView.hideLoadingView();
                // The first callback argument is cast straight to JSONObject; missing keys become
                // empty strings or 0 through optString and optInt.
                JSONObject data = (JSONObject) objData[0];
                if (data != null) {
                    //构建实体
                    CartSubPriceEntity subPriceEntity = new CartSubPriceEntity();
                    subPriceEntity.setPrice(data.optString("price"));
                    subPriceEntity.setTips(data.optString("tips"));
                    subPriceEntity.setPromotionPrice(data.optString("promotionPrice"));
                    // A type of 1 later makes onPriceResult add the currency symbol.
                    subPriceEntity.setType(data.optInt("type"));
                    //刷新价格
                    onPriceResult(subPriceEntity);
                    cartSecondListChecker.setCheckedResult(checkedList);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mDataLoadView.hideLoadingView();
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are parsed first because the business object and the request params read the
        // fields they fill; the checker is wired before the first request so that the page-1 reset
        // has a checker to clear.
        parserArgumentData();
        mCartSecondPagerBll = new CartSecondPagerBll(getContext());
        mCartSecondPagerBll.init(mMainCourseEntity, mPromotionInfoEntity);
        setCheckListener();
        initRequestParams();
        requestCourseList(true, 1);
    }

    /**
     * Bundle values come first, then a non-empty JSON string under extrakey_jsonparam overrides
     * them. For example, {"pager_type":2,"productId":0} sets the type to 2, keeps the bundle's
     * main course because productId is not positive, and replaces the promotion info with one
     * whose promotionType, promotionId and ruleId are all 0.
     */
    private void parserArgumentData() {
        Bundle argumentData = getArguments();
        if (argumentData != null) {
            mPagerType = argumentData.getInt("pager_type");
            mMainCourseEntity = (CartCourseEntity) argumentData.getSerializable("main_course");
            mPromotionInfoEntity = (CartPromotionInfoEntity) argumentData.getSerializable("promotion_info");
            try {
                // The unchecked cast sits in a try so that a value of the wrong type leaves the
                // list null instead of stopping the parse.
                mCartCheckedCourseList = (ArrayList<CartCourseEntity>) argumentData.getSerializable("cart_checked_course_list");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String jsonStr = argumentData.getString("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // optInt gives 0 for a missing key, so JSON without pager_type resets the type
                    // to 0 even if the bundle set one.
                    mPagerType = jsonObject.optInt("pager_type");
                    int promotionType = jsonObject.optInt("promotionType");
                    int promotionId = jsonObject.optInt("promotionId");
                    int productId = jsonObject.optInt("productId");
                    int ruleId = jsonObject.optInt("ruleId");
                    int classId = jsonObject.optInt("classId");
                    // A main course is built only for a positive productId; classId is copied
                    // along even when it is 0.
                    if (productId > 0) {
                        mMainCourseEntity = new CartCourseEntity();
                        mMainCourseEntity.setProductId(productId);
                        mMainCourseEntity.setClassId(classId);
                    }
                    // The promotion info is always replaced once the JSON parses, with absent
                    // fields stored as 0.
                    mPromotionInfoEntity = new CartPromotionInfoEntity();
                    mPromotionInfoEntity.setPromotionType(promotionType);
                    mPromotionInfoEntity.setPromotionId(promotionId);
                    mPromotionInfoEntity.setRuleId(ruleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The adapter exists only if initView ran first; otherwise it never receives the page
            // type from here.
            if (mPromotionCourseListAdapter != null) {
                mPromotionCourseListAdapter.setPageType(mPagerType);
            }
        }
    }

    /**
     * Copies the promotion and main-course ids into the params as strings; fields whose source
     * object is null are left unset. checkedList is created only when there are checked cart
     * courses, and it holds their cart ids.
     */
    private void initRequestParams() {
        mCourseListRequestParams = new CartSecondPagerBll.RequestListBody();
        if (mPromotionInfoEntity != null) {
            mCourseListRequestParams.promotionType = String.valueOf(mPromotionInfoEntity.getPromotionType());
            mCourseListRequestParams.promotionId = String.valueOf(mPromotionInfoEntity.getPromotionId());
            mCourseListRequestParams.ruleId = String.valueOf(mPromotionInfoEntity.getRuleId());
        }
        if (mMainCourseEntity != null) {
            mCourseListRequestParams.courseId = String.valueOf(mMainCourseEntity.getProductId());
            mCourseListRequestParams.classId = String.valueOf(mMainCourseEntity.getClassId());
        }
        if (XesEmptyUtils.size(mCartCheckedCourseList) > 0) {
            mCourseListRequestParams.checkedList = new ArrayList<>();
            for (CartCourseEntity cartCourse : mCartCheckedCourseList) {
                mCourseListRequestParams.checkedList.add(cartCourse.getCartId());
            }
        }
    }

    private void hideContentView() {
        // INVISIBLE keeps the container's space, so the error view appears where the list was laid
        // out.
        vContainer.setVisibility(View.INVISIBLE);
    }

    private void showContentView() {
        vContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 处理 商品列表页面 的优惠信息
     */
    protected void setActivityInfoEntities(CartSecondListEntity courseListEntity) {
        activityInfoEntities = courseListEntity.getActivityInfo();
        mTvActivityInfo.removeAllViews();
        if (activityInfoEntities != null && mTvActivityInfo != null) {
            for (int i = 0; i < Math.min(activityInfoEntities.size(), 2); i++) {
                CartActivityInfoEntity activityInfoEntity = activityInfoEntities.get(i);
                if (activityInfoEntity != null) {
                    StringBuilder info = new StringBuilder();
                    info.append(activityInfoEntity.getTitle()).append(":");
                    //优惠信息，若超过一条，用空格分隔
                    List<String> contents = activityInfoEntity.getContent();
                    if (contents != null && contents.size() > 0) {
                        for (int j = 0; j < contents.size(); j++) {
                            info.append(contents.get(j)).append(" ");
                        }
                    }
                    TextView tv = new TextView(mContext);
                    tv.setSingleLine(true);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    // The plain setTextSize overload reads the value in sp.
                    tv.setTextSize(13);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_E29A09));
                    tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tv.setText(info);
                    mTvActivityInfo.addView(tv);
                }
            }
            // The strip and its parent are shown whenever the list is not null, even when it is
            // empty and no rows were added.
            mTvActivityInfo.setVisibility(View.VISIBLE);
            ((ViewGroup)mTvActivityInfo.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求网络获取课程列表数据
     */
    protected void requestCourseList(boolean isFirst, int curPage) {
        mCourseListRequestParams.perPage = PAGE_SIZE;
        mCourseListRequestParams.curPage = curPage;
        if (curPage == 1) {
            if (cartSecondListChecker != null) {
                cartSecondListChecker.reset();
            }
        }
        if (isFirst && mDataLoadView != null) {
            //请求接口时显示loading动画
            mDataLoadView.showLoadingView();
        }
        // Before initData creates the business object, the params are still updated but no request
        // is sent.
        if (mCartSecondPagerBll == null) {
            return;
        }
        doRealNetRequest();
    }

    protected void doRealNetRequest() {
        // Overridable so that a subclass can send the same params through a different request.
        mCartSecondPagerBll.getCourseList(mCourseListRequestParams, null, courseListCallBack);
    }

    /**
     * 请求课程列表数据接口的callBack
     */
    public AbstractBusinessDataCallBack courseListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            isAbnormal = false;
            // Both finish calls run whichever gesture started the request, so neither indicator is
            // left spinning.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mDataLoadView.hideLoadingView();
            mDataLoadView.hideErrorView();
            CartSecondListEntity courseList = (CartSecondListEntity) objData[0];
            int page = (int) objData[1];
            //页面类型为2时的无数据状态处理
            if (mPagerType == 2) {
                if (page == 1 && (courseList == null || XesEmptyUtils.isEmpty(courseList.getList()))) {
                    //未获取到数据，显示 空布局页面状态
                    mDataLoadView.showErrorView(4, 2);
                    return;
                }
            }
            // A null entity shows the error only while the adapter holds no course; otherwise the
            // rows already loaded stay on screen.
            if (courseList == null) {
                if (!mPromotionCourseListAdapter.hasCourse()) {
                    hideContentView();
                    mDataLoadView.showErrorView(1, 1);
                }
                return;
            }
            // The subclass hook sees the response before the rows are merged into the adapter.
            onListResult(true, courseList);
            setActivityInfoEntities(courseList);
            List<CartCourseEntity> list = courseList.getList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    CartCourseEntity cartCourseEntity = list.get(i);
                    if (cartCourseEntity != null) {
                        // Each item is stamped with the page it came from.
                        cartCourseEntity.setPager(page);
                    }
                }
                if (page == 1) {
                    // Page 1 replaces the rows with a copy of the response list.
                    mPromotionCourseListAdapter.updateData(new ArrayList<>(list));
                } else {
                    // Later pages merge into the adapter's own list: an item equal to one already
                    // there replaces it in place, and the others are appended. For example, rows
                    // [A, B] and a page [B', C] with B' equal to B give [A, B', C].
                    List<CartCourseEntity> datas = mPromotionCourseListAdapter.getDatas();
                    if (datas != null) {
                        for (int i=0;i<list.size();i++){
                            CartCourseEntity data = list.get(i);
                            if (data != null){
                                if (datas.contains(data)){
                                    datas.set(datas.indexOf(data),data);
                                }else {
                                    datas.add(data);
                                }
                            }
                        }
                    } else {
                        datas = new ArrayList<>(list);
                    }
                    mPromotionCourseListAdapter.updateData(datas);
                }
            } else {
                if (page == 1) {
                    //第一页返回数据为null时，清空列表
                    mPromotionCourseListAdapter.updateData(new ArrayList<CartCourseEntity>());
                }
            }
            // The initial price is taken only once, from the first response; if that sub-price is
            // null, a later response fills it.
            if (mInitPriceEntity == null) {
                mInitPriceEntity = courseList.getSubPriceEntity();
                //初始化价格
                onPriceResult(mInitPriceEntity);
            }
            // A full page of 9 keeps load-more enabled; for example, a page of 5 turns it off and
            // shows the no-more footer.
            if (XesEmptyUtils.size(list) < PAGE_SIZE) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                mPromotionCourseListAdapter.showNoMoreView();
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mPromotionCourseListAdapter.hideNoMoreView();
            }
            // The empty view applies to page 1 only; an empty later page just ends paging.
            if (XesEmptyUtils.isEmpty(list) && page == 1) {
                //第一页返回数据为空时，展示空view
                mPromotionCourseListAdapter.showEmptyView();
            } else {
                mPromotionCourseListAdapter.hideEmptyView();
            }
            showContentView();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            //处理页面状态
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mDataLoadView.hideLoadingView();
            mSmartRefreshLayout.setEnableLoadMore(false);
            if (!mPromotionCourseListAdapter.hasCourse()) {
                hideContentView();
                //显示 出错页面状态
                mDataLoadView.showErrorView(1, 1);
            }
            //页面类型为2时接口调用失败，展示出错页面
            if (mPagerType == 2) {
                mDataLoadView.showErrorView(1, 1);
            }
            isAbnormal = true;
        }
    };

    /**
     * Called with the raw list entity on every successful, non-null response, before the activity
     * info and rows are updated.
     */
    protected abstract void onListResult(boolean first, CartSecondListEntity mCourseListEntity);

    /**
     * Null is ignored. The price view is looked up on every call and may be absent from a subclass
     * layout. A type of 1 puts the currency symbol before the price, so "99" is shown with the
     * symbol in front; other types show the raw string.
     */
    protected void onPriceResult(CartSubPriceEntity listEntity) {
        if (listEntity == null) {
            return;
        }
        TextView tvAllPrice = (TextView) mView.findViewById(R.id.tv_total_price);
        if (tvAllPrice != null) {
            String priceStr = listEntity.getPrice();
            if (listEntity.getType() == 1) {
                priceStr = getString(R.string.xesmall_renminbi_symbol) + priceStr;
            }
            tvAllPrice.setText(priceStr);
        }
    }

    /**
     * 监听加入购物车
     */
    private PromotionCourseListAdapter.OnAddCartListener onAddCartListener = new PromotionCourseListAdapter.OnAddCartListener() {
        @Override
        public void onAddCart(int position, CartCourseEntity bean) {
            addToCart(position, bean);
            if (mPagerType == 4) {
                BuryUtil.click(R.string.click_02_94_002, String.valueOf(bean.getProductId()));
            }
        }
    };

    /**
     * @return “0”：无考试课程，”1“：有考试课程
     */
    protected String isHasExamUrl() {
        String hasExamUrl = "0";
        if (mPromotionCourseListAdapter == null) {
            return hasExamUrl;
        }
        List<CartCourseEntity> datas = mPromotionCourseListAdapter.getDatas();
        if (datas != null) {
            for (CartCourseEntity data : datas) {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getExamUrl())) {
                        hasExamUrl = "1";
                        break;
                    }
                }
            }
        }
        return hasExamUrl;
    }

    /**
     * Adds one course together with the main course and the promotion, and does nothing until the
     * checker exists. Page types 1, 0 and 4 map to the source codes "5", "6" and "9"; any other
     * type sends null. A status of 1 caches the new cart ids and updates the row; any other status
     * goes to the verify dialog, whose button reloads page 1.
     */
    protected void addToCart(final int position, final CartCourseEntity item) {
        if (cartSecondListChecker == null) {
            return;
        }
        //加入购物车
        final List<CartCourseEntity> courses = new ArrayList<>();
        courses.add(item);
        // The subclass tracking hook runs before the request is sent, whatever the result.
        buryAddCourse(courses);
        //优惠活动信息
        Integer promotionId = null;
        Integer promotionType = null;
        if (mPromotionInfoEntity != null) {
            promotionId = mPromotionInfoEntity.getPromotionId();
            promotionType = mPromotionInfoEntity.getPromotionType();
        }
        //加入购物车
        mDataLoadView.showLoadingView();
        String pagerFrom = null;
        if (mPagerType == 1) {
            pagerFrom = "5";
        } else if (mPagerType == 0) {
            pagerFrom = "6";
        } else if (mPagerType == 4) {
            pagerFrom = "9";
        }
        // The loading overlay shown above is hidden on success and on failure; a null result
        // entity returns right after hiding it.
        new CourseCartBll(mContext).addCourseToCart(courses, mMainCourseEntity, promotionId, promotionType, null, true, pagerFrom, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mDataLoadView.hideLoadingView();
                AddCartEntity addCartEntity = (AddCartEntity) objData[0];
                if (addCartEntity == null) {
                    return;
                }
                if (addCartEntity.getStatus() == 1) {
                    //刷新购物车列表
                    List<String> cartIds = addCartEntity.getCartIdList();
                    cacheCartList(cartIds);
                    refreshCourseList(position);
                } else {
                    CartAlertDialogUtil.tryShowVerifyDialog(mContext, addCartEntity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curPage = 1;
                            requestCourseList(true, curPage);
                        }
                    });
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mDataLoadView.hideLoadingView();
            }
        });
    }

    protected void buryAddCourse(List<CartCourseEntity> courses) {
    }

    /**
     * 添加购物车接口，不关联主课程
     */
    protected void addToCart2(final int position, final CartCourseEntity item) {
        //加入购物车
        final List<CartCourseEntity> courses = new ArrayList<>();
        courses.add(item);
        //优惠活动信息
        Integer promotionId = null;
        Integer promotionType = null;
        if (mPromotionInfoEntity != null) {
            promotionId = mPromotionInfoEntity.getPromotionId();
            promotionType = mPromotionInfoEntity.getPromotionType();
        }
        //加入购物车
        mDataLoadView.showLoadingView();
        String pagerFrom = null;
        if (mPagerType == 1) {
            pagerFrom = "5";
        } else if (mPagerType == 0) {
            pagerFrom = "6";
        } else if (mPagerType == 4) {
            pagerFrom = "9";
        }
        // Passing null for the main course is what sets this apart from addToCart.
        new CourseCartBll(mContext).addCourseToCart(courses, null, promotionId, promotionType, null, true, pagerFrom, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mDataLoadView.hideLoadingView();
                AddCartEntity addCartEntity = (AddCartEntity) objData[0];
                if (addCartEntity == null) {
                    return;
                }
                if (addCartEntity.getStatus() == 1) {
                    //刷新购物车列表
                    List<String> cartIds = addCartEntity.getCartIdList();
                    cacheCartList(cartIds);
                    refreshCourseList(position);
                } else {
                    //加购失败埋点
                    if (mPagerType == 2) {
                        BuryUtil.show(R.string.show_02_37_003, addCartEntity.getStatus());
                    } else if (mPagerType == 1) {
                        BuryUtil.show(R.string.show_02_32_004, addCartEntity.getStatus());
                    }
                    CartAlertDialogUtil.tryShowVerifyDialog(mContext, addCartEntity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curPage = 1;
                            requestCourseList(true, curPage);
                        }
                    });
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mDataLoadView.hideLoadingView();
            }
        });
    }

    /**
     * 刷新购物车列表中数据
     */
    private void refreshCourseList(int position) {
        //页面类型为0或2时不刷新列表，直接关闭页面
        if (mPagerType == 0 || mPagerType == 2) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            if (mPromotionCourseListAdapter != null && mPromotionCourseListAdapter.getDatas() != null && mPromotionCourseListAdapter.getDatas().size() > position &&
                    position >= 0 && mPromotionCourseListAdapter.getDatas().get(position) != null) {
                mPromotionCourseListAdapter.getDatas().get(position).setStatus(8);
                mPromotionCourseListAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * 缓存加入到购物车中的cartId
     *
     * @param cartIds
     */
    private void cacheCartList(List<String> cartIds) {
        // Records the new cart ids with AddCartMemoryCheckUtil; nothing else in this class reads
        // them back.
        AddCartMemoryCheckUtil.addCartId(cartIds);
    }


    /**
     * Offset in dp for the filter pages: a base of 100, plus the activity strip's measured height
     * converted from px when the strip is visible. If px2dp turns the strip's height into 30, the
     * result is 130.
     */
    protected int getFilterTopHeightDp() {
        int topHeight = 0;
        //总高度
        topHeight += 100;
        if (mTvActivityInfo != null && mTvActivityInfo.getVisibility() == View.VISIBLE) {
            topHeight += XesDensityUtils.px2dp(mTvActivityInfo.getMeasuredHeight());
        }
        return topHeight;
    }

    /********************** 筛选控件相关 *****************************/
    protected void initFilter() {
        final LinearLayout llFilterLinear = (LinearLayout) mView.findViewById(R.id.ll_mall_filter_linear);
        if (llFilterLinear == null) {
            return;
        }
        String promotionId = null;
        String ruleId = null;
        String promotionType = null;
        if (mPromotionInfoEntity != null) {
            promotionId = String.valueOf(mPromotionInfoEntity.getPromotionId());
            ruleId = String.valueOf(mPromotionInfoEntity.getRuleId());
            promotionType = String.valueOf(mPromotionInfoEntity.getPromotionType());
        }
        CheckBox filterGrade = (CheckBox) mView.findViewById(R.id.cb_mall_grade_filter);
        CheckBox filterSubject = (CheckBox) mView.findViewById(R.id.cb_mall_subject_filter);
        CheckBox filterTerm = (CheckBox) mView.findViewById(R.id.cb_mall_filter_filter);
        final CartSecondListFilter secondListFilter = new CartSecondListFilter(mContext, promotionId, ruleId, promotionType);
        View.OnClickListener filterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Computed at click time so that the offset matches whether the activity strip is
                // showing right now.
                int topHeight = getFilterTopHeightDp();
                if (id == R.id.ll_mall_grade_filter_linear) {
                    secondListFilter.showGradePager(llFilterLinear, topHeight);
                } else if (id == R.id.ll_mall_subject_filter_linear) {
                    secondListFilter.showSubjectPager(llFilterLinear, topHeight);
                } else if (id == R.id.ll_mall_filter_filter_linear) {
                    secondListFilter.showFilterPager(llFilterLinear, topHeight);
                }
            }
        };
        mView.findViewById(R.id.ll_mall_grade_filter_linear).setOnClickListener(filterClickListener);
        mView.findViewById(R.id.ll_mall_subject_filter_linear).setOnClickListener(filterClickListener);
        mView.findViewById(R.id.ll_mall_filter_filter_linear).setOnClickListener(filterClickListener);
        secondListFilter.setOnFilterListener(new CartSecondListFilter.OnFilterListener() {
            @Override
            public void onVisible(boolean visibility) {
                // The filter tells the bar when to show itself; GONE removes it from the layout
                // entirely.
                if (visibility) {
                    llFilterLinear.setVisibility(View.VISIBLE);
                } else {
                    llFilterLinear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPagerShow() {
                // Collapsing the app bar when a filter page opens keeps the page next to the bar.
                scrollToTop();
            }

            @Override
            public void onPagerDismiss() {

            }

            @Override
            public void onSure() {
                // Stored in the shared params, so later refreshes and load-more requests keep the
                // filter until it changes.
                mCourseListRequestParams.filterParams = secondListFilter.getSelectedParams();
                curPage = 1;
                requestCourseList(false, curPage);
            }
        });
        // Init runs after the listener is set, so the listener is already in place during init.
        secondListFilter.init(filterGrade, filterSubject, filterTerm);
    }

    protected void scrollToTop() {
        // Collapses the app bar without animation; a layout without that bar is left alone.
        AppBarLayout appBarLayout = (AppBarLayout) mView.findViewById(R.id.apl_mall_appbarlayout);
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false, false);
        }
    }
}
