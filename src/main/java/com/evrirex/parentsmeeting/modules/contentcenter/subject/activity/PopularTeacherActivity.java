/*
 * Shows a paged, pull-to-refresh list of teachers and reports click and show tracking events for
 * its rows. onCreate attaches a presenter and builds the views. It then reads the intent extras
 * into params and asks the presenter for page 1. The presenter answers through the IPopularView
 * callbacks: showLoading, hideLoading, showList, showNetError and finishRefreshLoad. teacherList
 * is handed to the adapter once, and showList changes it in place before notifying the adapter.
 * page is advanced before a load-more request and stepped back in showNetError when a request
 * fails past page 1.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.PopularTeacherAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PopularTeacherEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.mvp.PopularTeacherContact;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter.PopularTeacherPresenter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明师精选页面
 */
public class PopularTeacherActivity extends XesBaseActivity implements PopularTeacherContact.IPopularView {
    private ImageButton ib_back;

    private RecyclerView recyclerView;
    private PopularTeacherAdapter adapter;

    private SmartRefreshLayout refresh_layout;
    private DataLoadView loading;

    /**
     * One-based page index: refresh resets it to 1 and loadData pre-increments it before
     * requesting.
     */
    private int page = 1;
    /**
     * Given to the adapter once in initView. It is only mutated afterwards, never reassigned, and
     * every change is followed by notifyDataSetChanged.
     */
    private List<PopularTeacherEntity.TeacherEntityWrapper> teacherList = new ArrayList<>();

    private int pageSize = 10;
    private String subjectId;
    /**
     * Request parameters parsed from the JSON extra; stays null when that extra is empty.
     */
    private Map<String, String> params;

    private PopularTeacherContact.IPopularPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists while the
        // base class's onCreate runs.
        setContentView(R.layout.content_center_popular_teacher_layout);
        super.onCreate(savedInstanceState);
        // The presenter must exist before initView and initData, because the adapter's tracking
        // callbacks and every request go through it.
        presenter = new PopularTeacherPresenter(this);
        presenter.onAttachView(this);
        initView();
        // Runs after initView because the request's results arrive in showList and showNetError,
        // which use the adapter, refresh_layout and loading.
        initData();
    }

    private void parseH5Param() {
        subjectId = getIntent().getStringExtra("channelId");
        String strparams = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(strparams)) {
            try {
                // If parsing throws, the activity is finished. The method does not return early,
                // though, so initData still sends the request with params unchanged.
                params = GSONUtil.GsonToMaps(strparams);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // The tracking map holds only the presenter's PV parameters, when there are any, and is
        // returned as a JSON string.
        Map<String, Object> params = new HashMap<String, Object>();
        if (presenter.getPvParam() != null) {
            params.putAll(presenter.getPvParam());
        }
        return GSONUtil.GsonString(params);
    }

    private void initData() {
        parseH5Param();
        // The first load passes true as the fourth flag. The error-view retry repeats this call
        // with the current page.
        presenter.requestList(params, page, pageSize, true, false);
    }

    private void loadData() {
        // Pre-increment: the first load-more from page 1 asks for page 2. If it fails,
        // showNetError moves page back to 1, so the next pull asks for page 2 again.
        presenter.requestList(params, ++page, pageSize, false, false);
    }

    private void refresh() {
        // Page resets to 1 and isRefresh is true, so showList clears the old rows before adding
        // the reply.
        page = 1;
        presenter.requestList(params, page, pageSize, false, true);
    }

    private void initView() {
        setStatusBar();

        loading = findViewById(R.id.loading);
        loading.setShowLoadingBackground(false);

        ib_back = findViewById(R.id.ib_back);
        refresh_layout = findViewById(R.id.refresh_layout);

        recyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Every tracking callback checks the adapter position against teacherList. Entries that
        // are null or have no publicX are skipped, so nothing is reported for them.
        adapter = new PopularTeacherAdapter(this, new PopularTeacherAdapter.OnBuryTeacherListener() {
            @Override
            public void onItemClickBury(int position) {
                if (teacherList != null && teacherList.size() > 0 && position < teacherList.size()) {
                    PopularTeacherEntity.TeacherEntityWrapper entity = teacherList.get(position);
                    if (entity != null && entity.publicX != null) {
                        // Merge order matters: the publicX fields go in first, then the
                        // presenter's PV parameters, then teacherClick. On a shared key, the later
                        // putAll wins, so a key present in both publicX and teacherClick is sent
                        // with the teacherClick value.
                        Map<String, Object> params = (Map) GSONUtil.GsonToMaps(GSONUtil.toJson2(entity.publicX));
                        if (params == null) {
                            params = new HashMap<String, Object>();
                        }
                        if (presenter.getPvParam() != null) {
                            params.putAll(presenter.getPvParam());
                        }
                        if (entity.teacherClick != null) {
                            params.putAll(GSONUtil.GsonToMaps(GSONUtil.toJson2(entity.teacherClick)));
                        }
                        SectionBuryHelper.click(entity.itemClickId, params);
                    }
                }
            }

            @Override
            public void onCourseClickBury(int position) {
                if (teacherList != null && teacherList.size() > 0 && position < teacherList.size()) {
                    PopularTeacherEntity.TeacherEntityWrapper entity = teacherList.get(position);
                    if (entity != null && entity.publicX != null) {
                        // Same merge order as the item click, but courseClick is added last and
                        // the event is sent under coureseClickId.
                        Map<String, Object> params = (Map) GSONUtil.GsonToMaps(GSONUtil.toJson2(entity.publicX));
                        if (params == null) {
                            params = new HashMap<String, Object>();
                        }
                        if (presenter.getPvParam() != null) {
                            params.putAll(presenter.getPvParam());
                        }
                        if (entity.courseClick != null) {
                            params.putAll(GSONUtil.GsonToMaps(GSONUtil.toJson2(entity.courseClick)));
                        }
                        SectionBuryHelper.click(entity.coureseClickId, params);
                    }
                }
            }

            @Override
            public void onItemShowBury(int position) {
                if (teacherList != null && teacherList.size() > 0 && position < teacherList.size()) {
                    PopularTeacherEntity.TeacherEntityWrapper entity = teacherList.get(position);
                    if (entity != null && entity.publicX != null) {
                        // Show events carry only the publicX fields plus the PV parameters; no
                        // click-specific map is merged.
                        Map<String, Object> params = (Map) GSONUtil.GsonToMaps(GSONUtil.toJson2(entity.publicX));
                        if (params == null) {
                            params = new HashMap<String, Object>();
                        }
                        if (presenter.getPvParam() != null) {
                            params.putAll(presenter.getPvParam());
                        }
                        SectionBuryHelper.show(entity.showId, params);
                    }
                }
            }
        });
        adapter.setData(teacherList);
        recyclerView.setAdapter(adapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // The back button closes the page; its listener is built with the app's configured click
        // delay.
        ib_back.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {
                finish();
            }
        });

        loading.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Tapping the loading or error view re-reads the intent extras and repeats the
                // first-load request for the current page.
                initData();
            }
        });
    }

    @Override
    public void showLoading() {
        // INVISIBLE keeps the list's layout space while the loading view covers it.
        if (loading != null) {
            loading.showLoadingView();
        }
        if (refresh_layout != null) {
            refresh_layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (refresh_layout != null) {
            refresh_layout.setVisibility(View.VISIBLE);
        }
        if (loading != null) {
            loading.hideLoadingView();
        }
    }

    @Override
    public void finishRefreshLoad() {
        // One callback serves both pull directions, so both the load-more and the refresh states
        // are ended.
        refresh_layout.finishLoadMore();
        refresh_layout.finishRefresh();
    }

    @Override
    public void showNetError(String msg) {
        // The step back undoes loadData's pre-increment, so a failed page 3 leaves page at 2 and
        // the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
        }
        // If rows are already shown, they stay and only a toast appears. With an empty list, the
        // full error view replaces the list instead.
        if (adapter != null && adapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
        } else {
            if (loading != null) {
                loading.setWebErrorTipResource(msg);
                loading.showErrorView(1, 1);
            }
            if (refresh_layout != null) {
                refresh_layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showList(PopularTeacherEntity entity, boolean isRefresh) {
        if (entity == null || entity.getTeacherList() == null || entity.getTeacherList().size() <= 0) {
            // append the end-of-list item once when nothing more comes back
            if (teacherList != null && teacherList.size() > 0 && teacherList.get(teacherList.size() - 1).itemType != 2) {
                PopularTeacherEntity.TeacherEntityWrapper endItem = new PopularTeacherEntity.TeacherEntityWrapper();
                endItem.itemType = 2;
                teacherList.add(endItem);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Only a refresh clears the list. A load-more reply is appended to what is already
            // there.
            if (isRefresh) {
                teacherList.clear();
            }
            teacherList.addAll(entity.getTeacherList());
            // The size includes every row gathered so far. For example, with total 25 and pages of
            // 10, the third reply brings the size to 25, so the end item (itemType 2) is added and
            // the size becomes 26.
            if (teacherList.size() >= entity.getTotal()) {
                PopularTeacherEntity.TeacherEntityWrapper endItem = new PopularTeacherEntity.TeacherEntityWrapper();
                endItem.itemType = 2;
                teacherList.add(endItem);
            }

            adapter.notifyDataSetChanged();
        }
        if (entity != null) {
            // The end item counts toward the size, so 26 >= 25 turns load-more off. A null entity
            // leaves the load-more state as it was.
            if (teacherList != null && teacherList.size() >= entity.getTotal()) {
                refresh_layout.setEnableLoadMore(false);
            } else {
                refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    public void setStatusBar() {
        XesBarUtils.setLightStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached here, pairing with onAttachView in onCreate.
        presenter.onDetachView();
    }
}
