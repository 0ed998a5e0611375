/*
 * Shows a paged list of liked entries in a pull-to-refresh layout, swapping in a loading, error or
 * empty overlay when there is nothing to list. initView builds the views and listeners, then
 * initData creates the business object and fetches page one. Refresh and load-more requests go
 * through refreshCartList and loadMoreCartList, and their results arrive in LikeDataCallBack,
 * which replaces or extends mCartListParserResult. Check state lives in the MyLikeListChecker got
 * with getInstance(this), list 0 for normal mode and list 1 for edit mode, and is copied into the
 * adapter after each load or check event. The host hears about select-all, delete and emptiness
 * through selectUpdate, which must be set before data loads because it is called without a null
 * check.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.MyLikeAdapter;
import com.evrirex.parentsmeeting.modules.personals.activity.event.CheckMyLikeActionEvent;
import com.evrirex.parentsmeeting.modules.personals.business.LikeSelect;
import com.evrirex.parentsmeeting.modules.personals.business.MyLikeBll;
import com.evrirex.parentsmeeting.modules.personals.business.MyLikeListChecker;
import com.evrirex.parentsmeeting.modules.personals.business.SelectUpdate;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeParserResult;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我喜欢的内容
 */

public class MyLikeFragment  extends XrsBaseFragment implements LikeSelect {
    private RecyclerView mCourseRecyclerView;
    private DataLoadView mDataLoadView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Null until initData runs; every list and delete request goes through it, so no refresh may
     * start before initData.
     */
    private MyLikeBll mCourseCartBll;
    public MyLikeAdapter mCourseCartListAdapter;
    /**
     * Latest parsed response: replaced on refresh, extended on load more, and null until the first
     * successful response.
     */
    private MyLikeParserResult mCartListParserResult;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the arguments with -1 as the default; the code here only logs it.
     */
    private int type;
    Logger logger = LoggerFactory.getLogger("MyLikeFragment");
    /**
     * Starts true, is set false by a success holding at least one entry and true by an empty one;
     * isEmpty returns it to the host.
     */
    public boolean empty = true;
    /**
     * True while the loaded count is below the server total; onEdit uses it to restore load-more
     * when editing ends.
     */
    private boolean haveMore;
    SelectUpdate selectUpdate;

    public MyLikeFragment() {
        // Turns off method-name logging for this fragment's logger.
        logger.setLogMethod(false);
    }

    public void setSelectUpdate(SelectUpdate selectUpdate) {
        this.selectUpdate = selectUpdate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_like_list, container, false);
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // Without arguments, type keeps its default of 0 rather than -1.
        if (arguments != null) {
            type = arguments.getInt("type", -1);
            logger.d("initView:type=" + type);
        }
        mCourseRecyclerView = mView.findViewById(R.id.rv_course_cart_list);
        mSmartRefreshLayout = mView.findViewById(R.id.srl_course_cart_refresh);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mCourseRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, so getItemCount is 0 until the first success, which makes
        // refreshCartList show the full-screen loading view.
        mCourseCartListAdapter = new MyLikeAdapter(mContext, new ArrayList<>());
        mCourseRecyclerView.setAdapter(mCourseCartListAdapter);

        initDataLoadView();
        setListener();
    }

    private void initDataLoadView() {
        mDataLoadView = mView.findViewById(R.id.dlv_cart_list);
        mDataLoadView.setShowLoadingBackground(false);
        // Returning true consumes every touch on the overlay, so touches never reach the list
        // beneath it.
        mDataLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mDataLoadView.setDataIsEmptyTipResource("还没有喜欢的内容，更多惊喜发现页见");
        mDataLoadView.setBtnEmptyTips("去发现");
        mDataLoadView.setWebErrorTipResource(MyLikeFragment.this.getResources().getString(R.string.net_request_error));
        // A click on any other view in the empty state retries the refresh.
        mDataLoadView.setEmptyListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v;
                // the empty view's button is tagged "gohome" and jumps to the home page
                if (null != b && "gohome".equals(b.getTag())) {
                    JumpBll.getInstance(mActivity).startMoudle(Uri.parse("xeswangxiao://xrsApp?m=apphome&d={\"p\":{\"index\":1}}"));
                    // The host activity is closed after the jump, so this screen does not stay
                    // behind the home page.
                    getActivity().finish();
                } else {
                    refreshCartList();
                }
            }
        });
        // Tapping the error view retries the first-page request.
        mDataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                refreshCartList();
            }
        });
    }

    private void updateSelectAllTvStatus(MyLikeListChecker.CheckerResult checkerResult) {
        selectUpdate.updateSelectAllTvStatus(checkerResult);
    }

    /**
     * Counts entries whose status is 1 and enables select-all only if there is at least one, e.g.
     * statuses 1, 0, 1 give a count of 2 and enable it, while all 0 disable it. It reads
     * mCartListParserResult, so it must only run after a successful response.
     */
    private void updateSelectAllTvEnable() {
        List<MyLikeEntity> myLikeEntities = mCartListParserResult.myLikeEntities;
        int enableCount = 0;
        for (int i = 0; i < XesEmptyUtils.size(myLikeEntities); i++) {
            if (myLikeEntities.get(i).getStatus() == 1) {
                enableCount = enableCount+1;
            }
        }
        if (enableCount == 0) {
            selectUpdate.setEnabled(false);
        } else {
            selectUpdate.setEnabled(true);
        }
    }

    private void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCartList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreCartList();
            }
        });

        // Adapter callbacks: check events update selection state, long presses start a
        // single-entry delete.
        mCourseCartListAdapter.setOnActionListener(new MyLikeAdapter.OnActionListener() {
            @Override
            public void onAction(BaseEvent event) {
                if (event == null) {
                    return;
                }
                if (event instanceof CheckMyLikeActionEvent) {
                    onCheckCourseEvent((CheckMyLikeActionEvent) event);
                }
            }

            @Override
            public void onLognClick(int position) {
                try {
                    List<MyLikeEntity> cartCourseEntities = new ArrayList<>();
                    if (MyLikeFragment.this.mCartListParserResult != null && MyLikeFragment.this.mCartListParserResult.myLikeEntities != null
                            && MyLikeFragment.this.mCartListParserResult.myLikeEntities.size() > position) {
                        cartCourseEntities.add(MyLikeFragment.this.mCartListParserResult.myLikeEntities.get(position));
                        deleteCourseListAction(cartCourseEntities);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing for an empty list. The mContext cast requires the host to be an
     * XrsBaseFragmentActivity. Only the confirm button removes the entries, and it passes
     * deleteFlag false, so the host's onDelete is not called for a long-press delete.
     */
    private void deleteCourseListAction(final List<MyLikeEntity> cartCourseEntities) {
        if (XesEmptyUtils.size(cartCourseEntities) <= 0){
            return;
        }
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, ((XrsBaseFragmentActivity) mContext).getApplication(), false,
                1);
        confirmAlertDialog.initInfo("确认删除该条喜欢的内容吗?   ");
        confirmAlertDialog.setVerifyShowText("确认");
        confirmAlertDialog.setCancelShowText("取消");
        confirmAlertDialog.showDialog(false, false);
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCartCourses(cartCourseEntities,false);
            }
        });
    }

    /**
     * Hides the list and shows the error view in its empty form, which differs from
     * showListErrorView only in the second argument. The button gets the tag that the empty
     * listener checks, and the host is told the list is empty.
     */
    private void showListEmptyView() {
        mDataLoadView.hideLoadingView();
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mDataLoadView.showErrorView(1,2);
        Button btn = (Button) mDataLoadView.findViewById(R.id.btn_error_refresh);
        if(null != btn){
            btn.setTag("gohome");
            btn.setVisibility(View.VISIBLE);
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btn.setBackgroundResource(R.drawable.shape_corners_30_solid_eb002a);
            btn.setText("去发现");
        }
        selectUpdate.onEmpty();
    }

    /**
     * Hides the list behind the loading overlay and clears any error view left from an earlier
     * failure.
     */
    private void showListLoadingView() {
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mDataLoadView.hideErrorView();
        mDataLoadView.showLoadingView();
    }

    private void showListErrorView() {
        mDataLoadView.hideLoadingView();
        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
        mDataLoadView.showErrorView(1,1);
    }


    /**
     * Clears both overlays and makes the list visible again.
     */
    private void showCartListView() {
        mDataLoadView.hideErrorView();
        mDataLoadView.hideLoadingView();
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 1 means edit mode, as set by onEditStatusChanged; the success callback reads it to refresh
     * the delete and edit select-all state.
     */
    private int mEditStatus = 0;
    /**
     * Page numbers start at 1; curPage is the last requested page and is rolled back when a
     * load-more fails.
     */
    private int curPage = 1;
    private int totalSize = 0;
    private int pageSize = 10;

    /**
     * The loading overlay appears only when nothing is shown, so existing rows stay visible during
     * a pull refresh. The page is reset to 1, the current normal-mode checked list goes with the
     * request, and editing is disabled until the response arrives.
     */
    private void refreshCartList() {
        if (mCourseCartListAdapter.getItemCount() == 0) {
            showListLoadingView();
        }
        curPage = 1;
        List<MyLikeEntity> checkedList = MyLikeListChecker.getInstance(this).getCheckedList(0);
        selectUpdate.disableEdit(true);
        mCourseCartBll.getMyLikeList(curPage, pageSize, checkedList, new LikeDataCallBack(false));
    }

    private void loadMoreCartList() {
        // The page is advanced before the request; onDataFail takes it back, e.g. curPage 3 asks
        // for 4, and a failure returns it to 3 so the next attempt asks for 4 again.
        curPage = curPage + 1;
        List<MyLikeEntity> checkedList = MyLikeListChecker.getInstance(this).getCheckedList(0);
        selectUpdate.disableEdit(true);
        mCourseCartBll.loadMoreMyLikeList(curPage, pageSize, checkedList, new LikeDataCallBack(true));
    }


    /**
     * Handles one list response; the loadMore flag chooses the failure path, while the success
     * path follows the flag passed back in the response data.
     */
    private class LikeDataCallBack extends AbstractBusinessDataCallBack {
        boolean loadMore;

        LikeDataCallBack(boolean loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] holds the parsed page and objData[1] says whether to append to the
            // current result or replace it.
            boolean load = (boolean) objData[1];
            if (load) {
                mSmartRefreshLayout.finishLoadMore();
                MyLikeParserResult parserResult = (MyLikeParserResult) objData[0];
                // Appending needs an earlier result, so a load-more success can only follow a
                // successful refresh.
                mCartListParserResult.myLikeEntities.addAll(parserResult.myLikeEntities);
            } else {
                mSmartRefreshLayout.finishRefresh();
                mCartListParserResult = (MyLikeParserResult) objData[0];
            }
            // With a total of 25 and pages of 10, 20 entries after two pages keep load-more on; 25
            // after the third page reach the total and turn it off.
            totalSize = mCartListParserResult.myLikeEntities.size();
            if (totalSize >= mCartListParserResult.getTotal()) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                haveMore = false;
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
                haveMore = true;
            }
            ArrayList<MyLikeEntity> cartCourseEntities = mCartListParserResult.myLikeEntities;
            if (XesEmptyUtils.size(cartCourseEntities) > 0) {
                empty = false;
                // A load-more adds the checker's lists to the adapter's, while a refresh replaces
                // the adapter's lists outright.
                if (load) {
                    mCourseCartListAdapter.addCheckedList(1, MyLikeListChecker.getInstance(MyLikeFragment.this).getCheckedList(1));
                    mCourseCartListAdapter.addCheckedList(0, MyLikeListChecker.getInstance(MyLikeFragment.this).getCheckedList(0));
                    mCourseCartListAdapter.updateData(cartCourseEntities);
                } else {
                    mCourseCartListAdapter.setCheckedList(1, MyLikeListChecker.getInstance(MyLikeFragment.this).getCheckedList(1));
                    mCourseCartListAdapter.setCheckedList(0, MyLikeListChecker.getInstance(MyLikeFragment.this).getCheckedList(0));
                    mCourseCartListAdapter.updateData(cartCourseEntities);
                }
                showCartListView();
                // The checker gets the full merged result so its check state follows the entries
                // now loaded.
                MyLikeListChecker.getInstance(MyLikeFragment.this).refreshListData(mCartListParserResult);
                List<MyLikeEntity> orignalList = MyLikeListChecker.getInstance(MyLikeFragment.this).getCheckedList(0);
                if (!XesEmptyUtils.isNotEmpty(orignalList)) {
                    mCourseCartListAdapter.setCheckedList(0, orignalList);
                    mCourseCartListAdapter.notifyDataSetChanged();
                    updateSelectAllTvStatus(MyLikeListChecker.getInstance(MyLikeFragment.this).getCurrentResult(0));
                }
                updateSelectAllTvEnable();
                // In edit mode the delete button and edit select-all are redrawn from the checker
                // after each load.
                if (mEditStatus == 1) {
                    MyLikeListChecker.CheckerResult checkerResult = MyLikeListChecker.getInstance(MyLikeFragment.this).getCurrentResult(1);
                    if (checkerResult != null) {
                        selectUpdate.updateDeleteTvStatus(checkerResult.checkList);
                        selectUpdate.updateEditSelectAllTvStatus(checkerResult);
                    }
                }
                // After a 200 ms delay, so the new rows have had time to be laid out, a list that
                // fits on screen without scrolling gets no footer entry.
                if (!haveMore) {
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int first = linearLayoutManager.findFirstVisibleItemPosition();
                            int last = linearLayoutManager.findLastVisibleItemPosition();
                            int count = mCourseCartListAdapter.getItemCount();
                            logger.d("onDataSucess:first=" + first + ",last=" + last + ",count=" + count);
                            boolean scroll = mCourseRecyclerView.canScrollVertically(1);
                            boolean scroll2 = mCourseRecyclerView.canScrollVertically(-1);
                            logger.d("onDataSucess:scroll=" + scroll + ",scroll2=" + scroll2);
                            // a scrollable list gets an empty entry appended as its footer
                            if (scroll || scroll2) {
                                List<MyLikeEntity> datas = mCourseCartListAdapter.getDatas();
                                MyLikeEntity myLikeEntity = new MyLikeEntity();
                                myLikeEntity.setEmpty(true);
                                datas.add(myLikeEntity);
                                mCourseCartListAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 200);
                }
                // Editing is re-enabled only when the response produced rows.
                selectUpdate.disableEdit(false);
            } else {
                // An empty response clears the adapter, keeps editing disabled and shows the empty
                // view.
                empty = true;
                mCourseCartListAdapter.updateData(new ArrayList<>());
                selectUpdate.disableEdit(true);
                showListEmptyView();
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (loadMore) {
                curPage = curPage - 1;
                mSmartRefreshLayout.finishLoadMore();
                selectUpdate.disableEdit(false);
            } else {
                mSmartRefreshLayout.finishRefresh();
                if (mCourseCartListAdapter.getItemCount() == 0){
                    mCourseCartListAdapter.updateData(new ArrayList<>());
                    showListErrorView();
                    selectUpdate.disableEdit(true);
                }else{
                    selectUpdate.disableEdit(false);
                    XesToastUtils.showToast(getResources().getString(R.string.net_request_error));
                }
            }
        }
    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The business object must exist before the first refresh, which this triggers.
        mCourseCartBll = new MyLikeBll(getContext());
        refreshCartList();
    }

    @Override
    public void onSelectAll(List<MyLikeEntity> checkList) {
        mCourseCartListAdapter.setCheckedList(1, checkList);
        mCourseCartListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }

    @Override
    public void onEdit(boolean edit) {
        if (edit) {
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(haveMore);
        }
    }

    /**
     * Mode 0 is normal selection and mode 1 is edit selection; other modes are ignored. For each,
     * the checker computes the new target list from the event, stores it, and the adapter and host
     * state are updated from the stored result.
     */
    private void onCheckCourseEvent(CheckMyLikeActionEvent event) {
        if (event == null || event.cartCourseEntitys == null) {
            return;
        }
        if (event.mode == 0) {
            MyLikeListChecker.CheckerResult checkerResult = MyLikeListChecker.getInstance(this).getTargetCheckList(event.mode, event.check,
                    event.cartCourseEntitys);
            checkerResult = MyLikeListChecker.getInstance(this).updateCheckedList(0, checkerResult.checkList);
            mCourseCartListAdapter.setCheckedList(0, checkerResult.checkList);
            mCourseCartListAdapter.notifyDataSetChanged();
            updateSelectAllTvStatus(checkerResult);
        } else if (event.mode == 1) {
            MyLikeListChecker.CheckerResult checkerResult = MyLikeListChecker.getInstance(this).getTargetCheckList(event.mode, event.check, event.cartCourseEntitys);
            checkerResult = MyLikeListChecker.getInstance(this).updateCheckedList(event.mode, checkerResult.checkList);
            mCourseCartListAdapter.setCheckedList(1, checkerResult.checkList);
            mCourseCartListAdapter.notifyDataSetChanged();
            selectUpdate.updateEditSelectAllTvStatus(checkerResult);
            selectUpdate.updateDeleteTvStatus(checkerResult.checkList);
        }
    }


    @Override
    public void removeCartCourses(List<MyLikeEntity> cartCourseEntities, final boolean deleteFlag) {
        mCourseCartBll.removeCartCourses(cartCourseEntities, new DataLoadEntity
                (mContext), new
                AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        if (((ResponseEntity) objData[0]).isStatus()) {
                            refreshCartList();
                            if (deleteFlag) {
                                selectUpdate.onDelete();
                            }
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        XesToastUtils.showToast(failMsg);
                    }
                });
    }

    @Override
    public void onEditStatusChanged(int status) {
        mEditStatus = status;
        if (status == 1) {
            mCourseCartListAdapter.setMode(1);
            mCourseCartListAdapter.setCheckedList(1, MyLikeListChecker.getInstance(this).getCheckedList(1));
        } else {
            mCourseCartListAdapter.setMode(0);
            mCourseCartListAdapter.setCheckedList(0, MyLikeListChecker.getInstance(this).getCheckedList(0));
        }
        mCourseCartListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the checker state held for this fragment, after the superclass teardown.
        MyLikeListChecker.destoryLike(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
