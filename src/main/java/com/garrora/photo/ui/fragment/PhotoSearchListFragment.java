/*
 * Shows one category's photo-search history as a paged, pull-to-refresh list, loading data through
 * PhotoSearchHistoryListPresenter and drawing it with PhotoSearchListFragmentAdapter. The fragment
 * registers itself as the presenter's callback, so load and delete results arrive in
 * loadPSHistorySuccess/Failed and deleteSuccess/Failed, which redraw from presenter.getDataList()
 * and switch the empty or network-error placeholder. Page 1 is requested without a last index;
 * later pages pass the presenter's lastIndex and are guarded by isLoading, hasMore and
 * enableRefresh. A host holding PSFragmentCallBackInterface drives select mode, select-all and
 * deletion and is told about selection and deletion changes.
 */
package com.garrora.photo.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.SourceLoadManager;
import com.garrora.photo.logic.net.ResultHandler;
import com.garrora.photo.ui.activity.ShowProblemResultActivity;
import com.garrora.photo.ui.adapter.PhotoSearchHistoryListPresenter;
import com.garrora.photo.ui.adapter.PhotoSearchListFragmentAdapter;
import com.garrora.photo.ui.bean.PhotoSearchHistoryBean;
import com.garrora.photo.util.DrawableUtils;
import com.garrora.photo.util.OnClickListener2;
import com.garrora.photo.util.OnLoadMoreListener;
import com.garrora.photo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhotoSearchListFragment extends Fragment implements PhotoSearchHistoryListPresenter.PSPresenterCallback {
    /**
     * Set when a load-more request starts and cleared by both load callbacks, so further scroll
     * events do not send a second next-page request while one is pending.
     */
    private boolean isLoading = false;

    /**
     * Mirrors allowPullToRefresh; it is re-applied to the swipe layout after every load and also
     * gates load-more.
     */
    private boolean enableRefresh = true;
    /**
     * Taken from the last successful load; once false, scrolling to the end requests nothing more
     * until a refresh brings back true.
     */
    private boolean hasMore = true;
    /**
     * Reset to 1 by refresh and retry and raised only by load-more; requestData only checks
     * whether it equals 1.
     */
    private int page = 1;

    /**
     * Stored in a field and carried across recreation through the saved instance state.
     */
    private int catetory = 0;

    /**
     * Created in onCreateView and set to null in onDestroy, which is why most public methods check
     * it first.
     */
    private PhotoSearchHistoryListPresenter presenter;

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    private PhotoSearchListFragmentAdapter psListAdapter;

    RelativeLayout error;
    ImageView errorImage;
    TextView errorText;
    TextView retry;
    ContentLoadingProgressBar loadingProgressBar;

    /**
     * When true, tapping an item reports the select-all state instead of opening the record.
     */
    private boolean selectMode;

    public PSFragmentCallBackInterface callback;

    /**
     * The category is stored before the fragment is attached; onCreate restores it from saved
     * state when the fragment is recreated.
     */
    public static PhotoSearchListFragment create(int pos) {
        PhotoSearchListFragment PhotoSearchListFragment = new PhotoSearchListFragment();
        PhotoSearchListFragment.setCatetory(pos);
        return PhotoSearchListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key keeps what create set.
            catetory = savedInstanceState.getInt("catetory", catetory);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("catetory", catetory);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.psdk_search_history_fragment, container, false);
        // A new presenter is made for each view, and its callback must be set before initView
        // because initView requests the first page at once.
        presenter = new PhotoSearchHistoryListPresenter();
        presenter.callback = this;
        initView(view);
        return view;
    }

    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.refresh);
        error = view.findViewById(R.id.error);
        recyclerView = view.findViewById(R.id.recyclerview);
        errorImage = view.findViewById(R.id.error_state);
        errorText = view.findViewById(R.id.error_txt);
        retry = view.findViewById(R.id.retry);
        // Retry starts over from page 1 and shows the spinner; the placeholder stays up until a
        // load succeeds with items.
        retry.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                page = 1;
                requestData(page);
                loadingProgressBar.setVisibility(View.VISIBLE);
            }
        });


        // The same colour drawable is passed twice to getSelector; only the colour resource
        // changes with QZPhotoService.isYellow().
        if(QZPhotoService.isYellow()){
            retry.setBackground(DrawableUtils.getSelector(DrawableUtils.getDrawable(getResources().getColor(R.color.home_main_color),4),DrawableUtils.getDrawable(getResources().getColor(R.color.home_main_color),4)));
        }else{
            retry.setBackground(DrawableUtils.getSelector(DrawableUtils.getDrawable(getResources().getColor(R.color.net_home_second),4),DrawableUtils.getDrawable(getResources().getColor(R.color.net_home_second),4)));
        }
        loadingProgressBar = view.findViewById(R.id.pb_progress);
        // MULTIPLY with black darkens the spinner's indeterminate drawable.
        loadingProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

        psListAdapter = new PhotoSearchListFragmentAdapter(getContext());
        psListAdapter.psAdapterInterface = new PhotoSearchListFragmentAdapter.PSAdapterInterface() {
            @Override
            public void onAction(PhotoSearchHistoryBean bean) {
                // In select mode the tap only tells the host whether every item is now selected,
                // so it can update its select-all control.
                if (selectMode) {
                    if(callback != null){
                        callback.isSelectAll(PhotoSearchListFragment.this, presenter.isSelectAll());
                    }
                } else {
                    // Outside select mode, storage and camera permissions are requested first; the
                    // record opens only on success, and on failure a toast asks the user to grant
                    // them in settings.
                    final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA};
                    // The cast requires the host activity to be an AppCompatActivity.
                    QZPhotoService.getInstance().listner.requestPermission((AppCompatActivity) getActivity(), permissions, new ResultHandler() {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            Intent intent = new Intent(getActivity(), ShowProblemResultActivity.class);
                            intent.putExtra("record_id", bean.getImage_id());
                            intent.putExtra("record_img", bean.getImage_url());
                            startActivity(intent);
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            Toast.makeText(getContext(), "未授予权限，请到设置中授予权限", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(psListAdapter);

        // The first page loads as soon as the view is set up, with the spinner showing until a
        // callback hides it.
        requestData(page);
        loadingProgressBar.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes requestData send a null last index, so the list starts
                // again from the top.
                page = 1;
                requestData(page);
            }
        });

        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // The check runs 10 ms later on a Handler bound to the calling thread's looper, so
                // the flags are read after that short wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: if a page is loading, isLoading is true and this scroll is
                        // ignored; otherwise page goes from 2 to 3 and pull-to-refresh is turned
                        // off until a load callback restores it from enableRefresh.
                        if (!isLoading && hasMore && enableRefresh) {
                            page = page + 1;
                            isLoading = true;
                            requestData(page);
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                }, 10);
            }
        });
    }

    @Override
    public void loadPSHistorySuccess(List<PhotoSearchHistoryBean> dataList, boolean hasMore, String lastIndex) {
        // An empty lastIndex is treated as a first-page result; only then, and outside select
        // mode, is the host told whether the list has data.
        if(TextUtils.isEmpty(lastIndex) && callback != null && !selectMode){
            callback.refreshManageState(this, hasData());
        }
        this.hasMore = hasMore;
        // The adapter gets the presenter's whole list, not just the dataList argument.
        psListAdapter.setList(presenter.getDataList(), hasMore);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(enableRefresh);
        loadingProgressBar.setVisibility(View.GONE);
        this.isLoading = false;
        // An empty result shows the no-records placeholder without the retry button.
        if(psListAdapter.getItemCount() == 0){
            showPlaceHolderView(false);
        }else{
            hidePlaceHolderView();
        }
    }

    @Override
    public void loadPSHistoryFailed(String msg) {
        // Items already shown stay and a toast reports the failure; an empty list instead shows
        // the network-error placeholder with retry when offline, or the empty placeholder when
        // online.
        if(psListAdapter.getItemCount() > 0){
            Toast.makeText(getContext(), "历史记录获取失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }else{
            showPlaceHolderView(!Utils.isConnected(getContext()));
        }
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(enableRefresh);
        this.isLoading = false;
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void deleteSuccess(ArrayList<String> imageIds) {
        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
        // The host hears which ids were removed and that deletion finished before the list is
        // redrawn.
        callback.deleteIds(this, imageIds);
        callback.deleteSuccess();
        // With fewer than 5 rows left the adapter is told there is no more: 3 rows give false, 7
        // rows keep hasMore. The hasMore field itself is not changed.
        psListAdapter.setList(presenter.getDataList(), presenter.getDataList().size() < 5 ? false : hasMore);
        // When nothing is left the empty placeholder shows and the host is told everything was
        // deleted.
        if(presenter.getDataList().size() == 0){
            showPlaceHolderView(false);
            callback.deleteAll();
        }
    }

    @Override
    public void deleteFailed(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void setCatetory(int pos){
        this.catetory = pos;
    }

    // The first page requests without a last index
    public void requestData(int page){
        // Page 1 sends null; any other page, say 3, sends presenter.lastIndex, so the number
        // matters only as first or not first.
        presenter.getPSList(catetory, (page == 1 ? null : presenter.lastIndex));
    }

    /**
     * Also sets the adapter's static selectMode, which every adapter instance shares; leaving
     * select mode clears all selections. Tolerates being called before the view exists.
     */
    public void setSelectMode(boolean mode){
        this.selectMode = mode;
        PhotoSearchListFragmentAdapter.selectMode = mode;
        if(!mode && presenter != null)presenter.clearSelect();
        if(psListAdapter != null){
            psListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true selects every item through the presenter, false clears all selections; the list is
     * redrawn either way.
     */
    public void selectAll(boolean isSelect){
        if(presenter != null){
            if(isSelect){
                presenter.selectAll();
            }else{
                presenter.clearSelect();
            }
        }

        if(psListAdapter != null){
            psListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs presenter, so it must be called between onCreateView and onDestroy.
     */
    public boolean isSelectOne(){
        return presenter.selectAtLeastOne();
    }

    /**
     * Returns true while there is no presenter, before the view is created or after onDestroy.
     */
    public boolean hasData(){
        if(presenter != null){
            return presenter.hasData();
        }
        return true;
    }

    /**
     * The result comes back through deleteSuccess or deleteFailed.
     */
    public void deleteSelectedRecords() {
        if(presenter != null){
            presenter.deleteSelectedPhotoSearchList();
        }
    }


    /**
     * Removes the ids from the local list only; the list is redrawn only when
     * presenter.deleteLocalIds returns true, using the same 5-row rule as deleteSuccess. Needs
     * presenter.
     */
    public void deleteLocalWithIds(ArrayList<String> imageIds) {
        if(presenter.deleteLocalIds(imageIds)){
            psListAdapter.setList(presenter.getDataList(), (presenter.getDataList().size() < 5 ? false : hasMore));
            if(presenter.getDataList().size() == 0){
                showPlaceHolderView(false);
            }
        }
    }

    /**
     * Before the view exists nothing changes, not even enableRefresh.
     */
    public void allowPullToRefresh(boolean refresh) {
        if(swipeRefreshLayout != null){
            this.swipeRefreshLayout.setEnabled(refresh);
            this.enableRefresh = refresh;
        }
    }

    /**
     * true shows the retry button, a check-your-connection message and the network-error image;
     * false hides retry and shows the no-records text and the empty image.
     */
    private void showPlaceHolderView(boolean netwrokError){
        error.setVisibility(View.VISIBLE);
        retry.setVisibility(netwrokError ? View.VISIBLE : View.GONE);
        errorText.setText(netwrokError ? "请检查网络连接后重试" : "暂无拍搜记录");

        SourceLoadManager.getInstance().loadResource(getContext(), netwrokError ? "psdk_page_network_error" : "psdk_page_empty", errorImage);
    }

    private void hidePlaceHolderView(){
        error.setVisibility(View.GONE);
    }

    /**
     * The presenter's callback is cleared first so results that arrive late do not reach a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.callback = null;
        presenter = null;
        callback = null;
    }

    /**
     * This and the next three overrides call super, then pass the same lifecycle event to
     * SensorsDataAutoTrackHelper for analytics tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by the host: it gets selection state, deleted ids and the has-data state for its
     * manage controls, and the fragment is passed in so one host can tell its lists apart.
     */
    public static interface PSFragmentCallBackInterface{
        public void isSelectAll(PhotoSearchListFragment fragment, boolean selectAll);

        public void deleteSuccess();

        void refreshManageState(PhotoSearchListFragment fragment, boolean hasData);

        void deleteIds(PhotoSearchListFragment fragment, ArrayList<String> imageIds);

        void deleteAll();

    }
}
