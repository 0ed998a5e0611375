/*
 * Shows a paged list of courses linked to one promotion and one main course, lets the user tick
 * courses, asks the server for the combined price, and adds the ticked courses to the cart.
 * Subclasses supply the view ids, the checker and several UI hooks. initView wires the views, then
 * initData reads the arguments, builds the business object and the request body, and loads page 1.
 * Every page response goes through courseListCallBack, which fills the adapter, sets the initial
 * price and turns load-more on or off. A tick goes from the adapter to CartSecondListChecker, then
 * to a subCheck price request, then back to the adapter through the checker's result.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter.PromotionCourseListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartSecondPagerBll;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CourseCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.AddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartSubPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils.AddCartMemoryCheckUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils.CartAlertDialogUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils.CartSecondListFilter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 促销课程列表二级页面的Fragment
 * 连包和子包
 */

public abstract class BasePromotionCourseListFragment extends XrsBaseFragment implements PromotionCourseListAdapter.OnExamClikListener {
    /**
     * A page shorter than this is treated as the last one; for example, 7 items turns load-more
     * off and 9 turns it on.
     */
    private static int PAGE_SIZE = 9; //每一页的数量

    /**
     * Compared with 1 in subCheck, where it decides whether mCartCheckedCourseList is sent, and
     * with 2 in the list callbacks, where it decides how empty or failed loads are shown.
     */
    protected int mPagerType;    //页面类型 连包或是子包
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mCourseListRv;   //课程列表的recyclerview
    /**
     * Read from the "cart_checked_course_list" argument; its cart ids also go into the request's
     * checkedList.
     */
    protected ArrayList<CartCourseEntity> mCartCheckedCourseList; //已经加入购物车的课程(主子包使用)
    protected CartPromotionInfoEntity mPromotionInfoEntity;    //当前页面的促销信息
    protected CartCourseEntity mMainCourseEntity;    //主课程信息
    /**
     * Created by initRequestParams and changed in place by requestCourseList and the filter;
     * requestCourseList uses it without a null check, so it must exist before any request.
     */
    protected CartSecondPagerBll.RequestListBody mCourseListRequestParams; //请求列表的参数
    protected PromotionCourseListAdapter mPromotionCourseListAdapter;  //适配器
    protected List<CartActivityInfoEntity> activityInfoEntities;
    protected TextView mTvActivityInfo;
    /**
     * Used as the page number when onActivityResult reloads the list; it is protected, so a
     * subclass can change it from the default 0.
     */
    protected int examPager = 0;

    /**
     * Created in initData; until then requestCourseList sends no request.
     */
    private CartSecondPagerBll mCartSecondPagerBll;
    private DataLoadView mDataLoadView;
    private View vContainer;
    /**
     * Page counter for refresh, load-more, retry and filter actions; requestCourseList's parameter
     * of the same name hides it and does not change it.
     */
    private int curPage = 1;
    /**
     * Price for the state with nothing ticked, taken from the first successful response that
     * carries one and shown again whenever the ticked list becomes empty.
     */
    private CartSubPriceEntity mInitPriceEntity;
    /**
     * Holds the ticked courses; comes from the subclass or a default, and is reset on every page-1
     * request.
     */
    private CartSecondListChecker cartSecondListChecker;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initView() {
        // The three ids come from the subclass; the load view and the container use fixed ids, so
        // every subclass layout must contain them.
        mCourseListRv = (RecyclerView) mView.findViewById(getRecyclerViewId());
        mCourseListRv.setLayoutManager(new LinearLayoutManager(mContext));

        mSmartRefreshLayout = (SmartRefreshLayout) mView.findViewById(getRefreshLayoutId());
        mTvActivityInfo = (TextView) mView.findViewById(getActivityInfoLayoutId());
        mTvActivityInfo.setVisibility(View.GONE);
        mDataLoadView = (DataLoadView) mView.findViewById(R.id.dlvCourseListError);
        vContainer = mView.findViewById(R.id.rl_container);

        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        // Load-more stays off until a response returns a full page.
        mSmartRefreshLayout.setEnableLoadMore(false);

        // The adapter starts empty; its list is replaced or extended only by courseListCallBack.
        mPromotionCourseListAdapter = new PromotionCourseListAdapter(getContext(), new ArrayList<CartCourseEntity>());

        mCourseListRv.setAdapter(mPromotionCourseListAdapter);

        setListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; any return with request code 10012 reloads the
        // list with the loading view, building the request body first if initData has not done so.
        // Exceptions are swallowed.
        if (requestCode==10012){
            try {
                if (mCourseListRequestParams == null) initRequestParams();
                requestCourseList(true, examPager);
            } catch (Exception e) {
            }
        }
    }

    private void setListener() {
        // Returning true consumes every touch, so while the load view covers the list, touches do
        // not reach the views behind it.
        mDataLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mDataLoadView.setDataIsEmptyTipResource("暂时没有课程哦～");

        // Retry from the load view starts again at page 1 and shows the loading view.
        mDataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                curPage = 1;
                requestCourseList(true, curPage);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 without the load view's loading state.
                curPage = 1;
                requestCourseList(false, curPage);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request, and it is not moved back if that
                // request fails.
                curPage++;
                requestCourseList(false, curPage);
            }
        });

        setActivityInfoListener();
    }

    private void setCheckListener() {
        // A null from the subclass falls back to a checker built with argument 1.
        cartSecondListChecker = getCartSecondListChecker();
        if (cartSecondListChecker == null) {
            cartSecondListChecker = new CartSecondListChecker(1);
        }
        mPromotionCourseListAdapter.setOnItemCheckListener(new PromotionCourseListAdapter.OnItemCheckListener() {
            @Override
            public void onCheckListener(boolean isChecked, int pos) {
                // The position indexes the adapter's current data list, so it must match the list
                // the adapter shows.
                CartCourseEntity entity = mPromotionCourseListAdapter.getDatas().get(pos);
                cartSecondListChecker.performCheck(isChecked, entity);
            }
        });

        cartSecondListChecker.setOnCheckChangedListener(new CartSecondListChecker.OnCheckChangedListener() {
            @Override
            public void onPerformCheck(List<CartCourseEntity> list) {
                // Clearing the last tick needs no server call: the initial price is shown again
                // and the empty list is confirmed straight away.
                if (ListUtil.size(list) <= 0) {
                    onPriceResult(mInitPriceEntity);
                    cartSecondListChecker.setCheckedResult(list);
                } else {
                    // A non-empty selection is confirmed only after the server returns a price,
                    // inside subCheck.
                    subCheck(list);
                }
            }

            @Override
            public void onCheckedResult(List<CartCourseEntity> list) {
                // The subclass hook runs before the adapter gets the confirmed list, so both show
                // the same selection.
                updatePayTvStatus(list);

                mPromotionCourseListAdapter.updateCheckList(list);
                mPromotionCourseListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server for the price of the proposed selection and, on success, shows it and
     * confirms the selection through the checker. When the request fails or returns no JSON,
     * setCheckedResult is not called here, so the adapter keeps its previous ticks.
     */
    private void subCheck(final List<CartCourseEntity> list) {

        ArrayList<CartCourseEntity> cartList = null;
        // Courses already in the cart are sent only for pager type 1 and only when that list is
        // non-empty; otherwise null is passed.
        if (mPagerType == 1 && ListUtil.size(mCartCheckedCourseList) > 0) {
            cartList = mCartCheckedCourseList;
        }

        mDataLoadView.showLoadingView();
        mCartSecondPagerBll.subCheck(cartList, list, null, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mDataLoadView.hideLoadingView();
                // The first callback value must be a JSONObject, or the cast throws. Missing keys
                // fall back to optString and optInt defaults: an empty string, or 0 for type.
                JSONObject jsonObject = (JSONObject) objData[0];
                if (jsonObject != null) {
                    CartSubPriceEntity entity = new CartSubPriceEntity();
                    entity.setPrice(jsonObject.optString("price"));
                    entity.setTips(jsonObject.optString("tips"));
                    entity.setPromotionPrice(jsonObject.optString("promotionPrice"));
                    entity.setType(jsonObject.optInt("type"));
                    onPriceResult(entity);
                    cartSecondListChecker.setCheckedResult(list);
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
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: the arguments feed both the business object and the request body, and
        // the checker must exist before page 1 so that requestCourseList can reset it.
        getArgumentData();
        mCartSecondPagerBll = new CartSecondPagerBll(getContext());
        mCartSecondPagerBll.init(mMainCourseEntity, mPromotionInfoEntity);
        setCheckListener();

        initRequestParams();
        requestCourseList(true, 1);
    }

    private void getArgumentData() {
        Bundle extras = getArguments();
        if (extras != null) {
            // Without arguments every field here stays at its default: type 0 and null entities.
            mPagerType = extras.getInt("pager_type");
            mMainCourseEntity = (CartCourseEntity) extras.getSerializable("main_course");
            mPromotionInfoEntity = (CartPromotionInfoEntity) extras.getSerializable("promotion_info");

            try {
                // The unchecked generic cast sits in a try block; a value that is not an ArrayList
                // is logged, and the list stays null.
                mCartCheckedCourseList = (ArrayList<CartCourseEntity>) extras.getSerializable("cart_checked_course_list");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh request body from the arguments; any earlier filter or page values are
     * dropped. Ids are turned into strings with String.valueOf, and each part is filled only when
     * its source entity or list is present.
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

        if (ListUtil.size(mCartCheckedCourseList) > 0) {
            mCourseListRequestParams.checkedList = new ArrayList<>();
            for (CartCourseEntity entity : mCartCheckedCourseList) {
                // The request carries only cart ids, not whole course entities.
                mCourseListRequestParams.checkedList.add(entity.getCartId());
            }
        }
    }

    private void hideContentView() {
        // INVISIBLE, unlike GONE, keeps the container's layout space while the error view is
        // shown.
        vContainer.setVisibility(View.INVISIBLE);
    }

    private void showContentView() {
        vContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called with true and the response entity on every successful response with a non-null body,
     * before the activity text and the list are updated.
     */
    protected abstract void onListResult(boolean isSuc, CartSecondListEntity entity);

    /**
     * Builds the activity text from at most two non-null entries, each as "title:" followed by its
     * content items, each item with a trailing space, and entries joined by a newline. For
     * example, entries A with ["x","y"] and B with none give "A:x y \nB:". A non-null empty list
     * still shows the view with empty text, while a null list leaves the view as it was.
     */
    protected void setActivityInfoEntities(CartSecondListEntity mainEntity) {
        activityInfoEntities = mainEntity.getActivityInfo();
        if (activityInfoEntities != null && mTvActivityInfo != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < Math.min(activityInfoEntities.size(), 2); i++) {
                CartActivityInfoEntity entity = activityInfoEntities.get(i);
                if (entity == null) {
                    continue;
                }
                // A newline goes in only after some text is already present, so skipped null
                // entries leave no blank lines.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(entity.getTitle());
                stringBuilder.append(":");
                List<String> content = entity.getContent();
                if (content != null && content.size() > 0) {
                    for (int j = 0; j < content.size(); j++) {
                        stringBuilder.append(content.get(j));
                        stringBuilder.append(" ");
                    }
                }
            }
            mTvActivityInfo.setVisibility(View.VISIBLE);
            mTvActivityInfo.setText(stringBuilder);
        }
    }

    /**
     * Sets paging on the shared request body and sends it; the response always arrives through
     * courseListCallBack. isLoading decides whether the load view shows its loading state.
     */
    protected void requestCourseList(boolean isLoading, int curPage) {
        mCourseListRequestParams.perPage = PAGE_SIZE;
        mCourseListRequestParams.curPage = curPage;

        // A page-1 load clears the ticks, because the list is being replaced.
        if (curPage == 1 && cartSecondListChecker != null) {
            cartSecondListChecker.reset();
        }

        if (isLoading && mDataLoadView != null) {
            mDataLoadView.showLoadingView();
        }
        if (mCartSecondPagerBll == null) {
            return;
        }

        mCartSecondPagerBll.getCourseList(mCourseListRequestParams, null, courseListCallBack);
    }

    /**
     * Handles every list response; objData[0] is the list entity and objData[1] is the page number
     * the request used, cast to int.
     */
    private AbstractBusinessDataCallBack courseListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Refresh and load-more are both finished whichever of them started the request.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mDataLoadView.hideLoadingView();
            mDataLoadView.hideErrorView();

            CartSecondListEntity mainEntity = (CartSecondListEntity) objData[0];
            int pager = (int) objData[1];

            // For mPagerType 2 an empty or missing first page is shown as an error. Other types,
            // and later pages, go on below.
            if (mPagerType == 2 && pager == 1 && (mainEntity == null || ListUtil.isEmpty(mainEntity.getList()))) {
                mDataLoadView.showErrorView(4, 2);
                return;
            }

            if (mainEntity != null) {
                onListResult(true, mainEntity);
                setActivityInfoEntities(mainEntity);

                List<CartCourseEntity> list = mainEntity.getList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        CartCourseEntity entity = list.get(i);
                        if (entity != null) {
                            // Each course is stamped with the page it came from.
                            entity.setPager(pager);
                        }
                    }

                    if (pager == 1) {
                        // Page 1 replaces the adapter's data with a copy of the response list.
                        mPromotionCourseListAdapter.updateData(new ArrayList<>(list));
                    } else {
                        List<CartCourseEntity> adapterDatas = mPromotionCourseListAdapter.getDatas();
                        if (adapterDatas != null) {
                            CartCourseEntity cartEntity;
                            for (int i = 0; i < list.size(); i++) {
                                cartEntity = list.get(i);
                                if (cartEntity != null) {
                                    // Later pages are merged by CartCourseEntity equality: an
                                    // equal item already shown is replaced in place, and a new one
                                    // is appended. The adapter's list is changed in place and then
                                    // passed back to updateData.
                                    if (adapterDatas.contains(cartEntity)) {
                                        adapterDatas.set(adapterDatas.indexOf(cartEntity), cartEntity);
                                    } else {
                                        adapterDatas.add(cartEntity);
                                    }
                                }
                            }
                        } else {
                            adapterDatas = new ArrayList<>(list);
                        }

                        mPromotionCourseListAdapter.updateData(adapterDatas);
                    }
                } else {
                    // A null list on page 1 clears the adapter; on later pages the shown items
                    // stay.
                    if (pager == 1) {
                        mPromotionCourseListAdapter.updateData(new ArrayList<CartCourseEntity>());
                    }
                }

                //初始的金额用来对比，初始金额为未勾选商品时的价格
                if (mInitPriceEntity == null) {
                    // Only the first non-null subtotal is kept, so later refreshes do not change
                    // the baseline used when the selection is cleared.
                    mInitPriceEntity = mainEntity.getSubPriceEntity();
                    onPriceResult(mInitPriceEntity);
                }

                //是否还要更多
                if (ListUtil.size(list) < PAGE_SIZE) {
                    //小于一页的条数，则加载不更多
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mPromotionCourseListAdapter.showNoMoreView();
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mPromotionCourseListAdapter.hideNoMoreView();
                }

                // The empty view is shown only for an empty first page; an empty later page just
                // shows the no-more footer.
                if (ListUtil.isEmpty(list) && pager == 1) {
                    mPromotionCourseListAdapter.showEmptyView();
                } else {
                    mPromotionCourseListAdapter.hideEmptyView();
                }

                showContentView();

            } else {
                // A null body counts as an error only when the adapter has no courses; otherwise
                // the current list stays on screen.
                if (!mPromotionCourseListAdapter.hasCourse()) {
                    hideContentView();
                    mDataLoadView.showErrorView(1, 1);
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();

            mDataLoadView.hideLoadingView();
            // After a failure, load-more stays off until a later response brings a full page.
            mSmartRefreshLayout.setEnableLoadMore(false);

            // As with a null body, the error view replaces the content only when no courses are
            // shown.
            if (!mPromotionCourseListAdapter.hasCourse()) {
                hideContentView();
                mDataLoadView.showErrorView(1, 1);
            }

            // Pager type 2 shows the error view even when courses are already listed.
            if (mPagerType == 2) {
                mDataLoadView.showErrorView(1, 1);
            }
        }
    };

    /**
     * Writes a price to the summary views; null does nothing, and any view missing from the layout
     * is skipped. Views are looked up on every call.
     */
    protected void onPriceResult(CartSubPriceEntity entity) {
        if (entity == null) return;

        TextView tvTotalPrice = (TextView) mView.findViewById(R.id.tv_total_price);
        TextView tvPromotion = (TextView) mView.findViewById(R.id.tv_promotion_value);
        TextView tvTotalPriceTips = (TextView) mView.findViewById(R.id.tv_total_price_tips);

        if (tvTotalPrice != null) {
            String price = entity.getPrice();
            // Type 1 puts the currency symbol before the price, and any other type shows the price
            // text as it is; the promotion value always gets the symbol.
            tvTotalPrice.setText(entity.getType() == 1 ? getString(R.string.xesmall_renminbi_symbol) + price : price);
        }

        if (tvPromotion != null) {
            tvPromotion.setText(getString(R.string.xesmall_renminbi_symbol) + entity.getPromotionPrice());
        }

        if (tvTotalPriceTips != null) {
            tvTotalPriceTips.setText(entity.getTips());
        }
    }

    /**
     * Returns the string "1" when any loaded course has a non-empty exam URL, and "0" otherwise,
     * including when the adapter is not yet built.
     */
    protected String isHasExamUrl() {
        String isHasExam = "0";
        if (mPromotionCourseListAdapter == null) {
            return isHasExam;
        }
        List<CartCourseEntity> cartCourseEntityList = mPromotionCourseListAdapter.getDatas();
        if (cartCourseEntityList != null) {
            for (CartCourseEntity cartCourseEntity : cartCourseEntityList) {
                if (cartCourseEntity != null && !TextUtils.isEmpty(cartCourseEntity.getExamUrl())) {
                    isHasExam = "1";
                    break;
                }
            }
        }

        return isHasExam;
    }

    /**
     * Adds the ticked courses, with the main course and the promotion, to the cart. Nothing
     * happens when there is no checker or no tick.
     */
    protected void addToCart() {
        if (cartSecondListChecker != null) {
            List<CartCourseEntity> checkList = cartSecondListChecker.getCheckedList();

            if (ListUtil.size(checkList) <= 0) return;

            // The subclass tracking hook runs before the request, whatever its result.
            buryAddCourse(checkList);

            // Both values stay null when there is no promotion info, and they are passed on as
            // null.
            Integer promotionId = null;
            Integer promoteType = null;

            if (mPromotionInfoEntity != null) {
                promotionId = mPromotionInfoEntity.getPromotionId();
                promoteType = mPromotionInfoEntity.getPromotionType();
            }

            mDataLoadView.showLoadingView();

            new CourseCartBll(mContext).addCourseToCart(checkList, mMainCourseEntity, promotionId, promoteType, null, true, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    mDataLoadView.hideLoadingView();
                    AddCartEntity entity = (AddCartEntity) objData[0];

                    if (entity != null) {
                        // Status 1 stores the returned cart ids and closes the activity. Any other
                        // status goes to CartAlertDialogUtil, whose click reloads page 1 with the
                        // loading view.
                        if (entity.getStatus() == 1) {
                            List<String> cartIdList = entity.getCartIdList();
                            cacheCartList(cartIdList);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }

                        } else {
                            CartAlertDialogUtil.tryShowVerifyDialog(mContext, entity, new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    curPage = 1;
                                    requestCourseList(true, curPage);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    mDataLoadView.hideLoadingView();
                }
            });

        }
    }

    /**
     * Passes the new cart ids to AddCartMemoryCheckUtil.
     */
    private void cacheCartList(List<String> cartIdList) {
        AddCartMemoryCheckUtil.addCartId(cartIdList);
    }

    /**
     * The id of the RecyclerView that initView looks up in the subclass layout.
     */
    @IdRes
    protected abstract int getRecyclerViewId();

    @IdRes
    protected abstract int getActivityInfoLayoutId();

    @IdRes
    protected abstract int getRefreshLayoutId();

    /**
     * Called once at the end of setListener, after the refresh listeners are set.
     */
    protected abstract void setActivityInfoListener();

    /**
     * May return null, in which case setCheckListener falls back to a default checker.
     */
    protected abstract CartSecondListChecker getCartSecondListChecker();

    /**
     * Empty hook called with every confirmed selection, before the adapter is updated.
     */
    protected void updatePayTvStatus(List<CartCourseEntity> list) {
    }

    /**
     * 过滤器顶部高度大小，子类按需自行选择重写
     */
    protected int getFilterTopHeightDp() {
        // Starts at 100 and, while the activity text is visible, adds its measured height
        // converted by SizeUtils.Px2Dp; for example, a converted height of 20 gives 120. A text
        // that has not been measured yet adds 0.
        int height = 100;
        if (mTvActivityInfo != null && mTvActivityInfo.getVisibility() == View.VISIBLE) {
            height = height + SizeUtils.Px2Dp(mContext, mTvActivityInfo.getMeasuredHeight());
        }
        return height;
    }

    /**
     * Sets up the grade, subject and general filter buttons when the layout has the filter bar.
     * This needs mPromotionInfoEntity, which is used without a null check, and a request body for
     * onSure.
     */
    protected void initFilter() {
        final LinearLayout llFilterLinear = (LinearLayout) mView.findViewById(R.id.ll_mall_filter_linear);
        if (llFilterLinear == null) {
            return;
        }

        int promotionId = mPromotionInfoEntity.getPromotionId();
        int ruleId = mPromotionInfoEntity.getRuleId();

        CheckBox cbGrade = (CheckBox) mView.findViewById(R.id.cb_mall_grade_filter);
        CheckBox cbSubject = (CheckBox) mView.findViewById(R.id.cb_mall_subject_filter);
        CheckBox cbFilter = (CheckBox) mView.findViewById(R.id.cb_mall_filter_filter);
        final CartSecondListFilter secondListFilter = new CartSecondListFilter(mContext, String.valueOf(promotionId), String.valueOf(ruleId));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int id = v.getId();

                // The height is read on each click, so it follows the current visibility and size
                // of the activity text.
                int filterTopHeightDp = getFilterTopHeightDp();
                if (id == R.id.ll_mall_grade_filter_linear) {
                    secondListFilter.showGradePager(llFilterLinear, filterTopHeightDp);
                } else if (id == R.id.ll_mall_subject_filter_linear) {
                    secondListFilter.showSubjectPager(llFilterLinear, filterTopHeightDp);
                } else if (id == R.id.ll_mall_filter_filter_linear) {
                    secondListFilter.showFilterPager(llFilterLinear, filterTopHeightDp);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        mView.findViewById(R.id.ll_mall_grade_filter_linear).setOnClickListener(onClickListener);
        mView.findViewById(R.id.ll_mall_subject_filter_linear).setOnClickListener(onClickListener);
        mView.findViewById(R.id.ll_mall_filter_filter_linear).setOnClickListener(onClickListener);

        secondListFilter.setOnFilterListener(new CartSecondListFilter.OnFilterListener() {
            @Override
            public void onVisible(boolean isVisible) {
                if (isVisible) {
                    llFilterLinear.setVisibility(View.VISIBLE);
                } else {
                    llFilterLinear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSure() {
                // Confirmed filter values are stored on the shared request body, so later refresh
                // and load-more requests keep using them.
                mCourseListRequestParams.filterParams = secondListFilter.getSelectedParams();
                //选择过滤器筛选默认回滚到第一页
                curPage = 1;
                requestCourseList(false, curPage);
            }

            @Override
            public void onPagerDismiss() {

            }

            @Override
            public void onPagerShow() {
                // Collapsing the app bar when a filter panel opens brings the filter bar to the
                // top.
                scrollToTop();
            }
        });

        secondListFilter.init(cbGrade, cbSubject, cbFilter);
    }

    protected void scrollToTop() {
        AppBarLayout appBarLayout = (AppBarLayout) mView.findViewById(R.id.apl_mall_appbarlayout);
        if (appBarLayout != null) {
            // Collapses the bar without animation.
            appBarLayout.setExpanded(false, false);
        }
    }

    /**
     * Empty hook called with the ticked courses just before they are sent to the cart.
     */
    protected void buryAddCourse(List<CartCourseEntity> list) {

    }

}
