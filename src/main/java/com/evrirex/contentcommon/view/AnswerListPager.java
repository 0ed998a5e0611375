/*
 * Shows, in a blurred popup, a paged list of students who answered an item correctly, fetching one
 * page at a time from the server as the user scrolls. Callers first call setData() with the item
 * id and a result holding the total for the title, then show() with an anchor view; show() opens
 * the popup, sets isShowing and requests the current page. The page counter is shared by
 * setData(), which resets it, and the success callback, which advances it. isShowing gates every
 * load and every callback, so responses that arrive after the popup closes change nothing. A
 * first-page response replaces the list, refreshes the title and informs the update listener;
 * later pages are appended.
 */
package com.evrirex.contentcommon.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.HorizontalDivider;
import com.evrirex.contentcommon.comment.view.BrowserXesLoadMoreView;
import com.evrirex.contentcommon.entity.AnswerResultEntity;
import com.evrirex.contentcommon.entity.AnswerStudentEntity;
import com.evrirex.contentcommon.http.AnswserHttpManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

/**
 * @description 问答列表
 */
public class AnswerListPager extends BasePager<AnswerStudentEntity> {
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private DataLoadView dataLoadView;
    private AnswerAdapter adapter;
    private BlurPopupWindow popupWindow;
    private final AnswserHttpManager httpManager;
    /**
     * Next page number to request: starts at 1, goes up after each successful response, and
     * returns to 1 when setData() gets a different item id.
     */
    private int page = 1;
    private String itemId;
    /**
     * True from show() until the popup's dismiss listener runs.
     */
    private boolean isShowing;

    private final BlurPopupWindow.OnPopupDismissListener onPopupDismissListener = new BlurPopupWindow.OnPopupDismissListener() {
        @Override
        public void onDismiss() {
            isShowing = false;
        }
    };

    public AnswerListPager(Context context) {
        super(context);
        this.httpManager = new AnswserHttpManager(mContext);
    }

    @Override
    public void initData() {
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_answer_list, null);
        tvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv_list);
        dataLoadView = view.findViewById(R.id.loading_view);
        dataLoadView.setBackGroundColor(R.color.transparent);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setLayoutType(1);
        dataLoadView.showLoadingView();
        // The retry click requests the current page again, and does nothing while the popup is
        // closed.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                dismiss();
            }
        });

        // The adapter starts empty; every row comes from loadData().
        adapter = new AnswerAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDivider(mContext));
        adapter.setEnableLoadMore(true);
        // Scrolling to the end requests the page held in page, through the same path as the first
        // load.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);
        adapter.setLoadMoreView(new BrowserXesLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        return view;
    }

    /**
     * A null result ignores the whole call and keeps the previous item id. A new id resets paging
     * and clears the list so no answers from the old item remain; the same id keeps both, so
     * showing again requests the next page and appends it.
     */
    public AnswerListPager setData(String itemId, AnswerResultEntity data) {
        if (data != null) {
            if (!TextUtils.equals(this.itemId, itemId)) {
                page = 1;
                if (adapter != null) {
                    adapter.setNewData(null);
                }
            }
            this.itemId = itemId;
            // The title takes the total from the given result before any list page has loaded.
            updateTitle(data.getTotal());
        }
        return this;
    }

    private UpdateAnswersDataListener updateListener;

    public interface UpdateAnswersDataListener {
        /**
         * 更新数据
         */
        void onUpdate(String itemId, AnswerResultEntity finallyData);
    }

    public AnswerListPager setUpdateAnswersDataListener(UpdateAnswersDataListener listener) {
        this.updateListener = listener;
        return this;
    }

    public void show(View v) {
        // Height is two thirds of the screen in integer arithmetic; for example, a 2400-pixel
        // screen gives 1600.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                XesScreenUtils.getScreenHeight() * 2 / 3);

        popupWindow = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .setLayoutParams(lp)
                .setOnPopupDismissListener(onPopupDismissListener)
                .show(v);
        // Set after the popup opens so that loadData() below passes its isShowing check.
        isShowing = true;

        loadData();
    }

    private void updateTitle(int size) {
        if (tvTitle != null) {
            // Only the total count is filled into the fixed title text.
            tvTitle.setText(String.format("回答正确 · %d人", size));
        }
    }

    private void loadData() {
        if (!isShowing) {
            return;
        }
        if (httpManager != null) {
            onDataLoading();
            httpManager.getAnswerList(itemId, page, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    if (adapter != null && isShowing) {
                        AnswerResultEntity data = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), AnswerResultEntity.class);
                        // The branch follows the page number in the response, not the one
                        // requested; only page 1 replaces the list and reaches the update
                        // listener.
                        if (data.getPage() == 1) {
                            adapter.setNewData(data.getList());
                            updateTitle(data.getTotal());
                            if (updateListener != null) {
                                updateListener.onUpdate(itemId, data);
                            }
                        } else {
                            adapter.addData(data.getList());
                        }
                        // The counter advances after every success, even when the returned list is
                        // empty.
                        page++;
                        // Example: with a total of 25 and pages of 10, after pages 1 and 2 the
                        // list holds 20 and loading stays enabled; after page 3 it holds 25 and
                        // loading ends.
                        if (adapter.getData().size() >= data.getTotal()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        onDataLoaded();
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    if (adapter != null && isShowing) {
                        // Marks the load-more footer as failed; the full error view appears only
                        // when nothing has loaded yet.
                        adapter.loadMoreFail();
                    }
                    onDataError(msg);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    if (adapter != null && isShowing) {
                        adapter.loadMoreFail();
                    }
                    onDataError(null);
                }
            });
        }
    }

    private void onDataLoading() {
        if (!isShowing) {
            return;
        }
        if (dataLoadView != null && adapter != null && recyclerView != null) {
            // With an empty list, the full loading view replaces the hidden list; otherwise the
            // load-more footer shows progress, so the loading view is hidden.
            if (adapter.getData().isEmpty()) {
                dataLoadView.showLoadingView();
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                dataLoadView.hideLoadingView();
            }
        }
    }

    private void onDataLoaded() {
        if (!isShowing) {
            return;
        }
        if (dataLoadView != null && recyclerView != null) {
            dataLoadView.hideLoadingView();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onDataError(String msg) {
        if (!isShowing) {
            return;
        }
        // Failures replace the list with the error view only while no rows have loaded; otherwise
        // the failure shows only in the footer.
        if (dataLoadView != null && adapter != null && adapter.getData().isEmpty() && recyclerView != null) {
            dataLoadView.showErrorView();
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    private static class AnswerAdapter extends BaseQuickAdapter<AnswerStudentEntity, BaseViewHolder> {
        public AnswerAdapter(List<AnswerStudentEntity> data) {
            super(R.layout.item_anwser_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerStudentEntity item) {
            // Avatars are drawn as circles, with a default image shown until loading ends.
            ImageLoader.with(mContext)
                    .load(item.getAvatarImg())
                    .asCircle()
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeHolder(R.drawable.bg_teacher_default_avatar)
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.getUserName());
            helper.setText(R.id.tv_date, item.getCreateTime());
        }
    }


    /**
     * If show() was never called, popupWindow is null and the resulting exception is caught and
     * printed. isShowing is reset by the popup's dismiss listener, not here.
     */
    public void dismiss() {
        runSafely(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        });
    }

    private void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
