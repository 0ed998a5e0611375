/*
 * Lists a teacher's note images for one plan and student course, which are read from the
 * "extrakey_jsonparam" JSON extra. The first load passes loadEntity so the presenter can show
 * loading state in the content area, and pull-to-refresh repeats the request with null instead.
 * TeacherNotePresenter answers through getTeacherNoteSuccess or getTeacherNoteFailure. Both end
 * the refresh, and only a usable result replaces the adapter's list. Tapping an image opens
 * TNImageDetailActivity with that image's path, and the event bus registration made in onCreate is
 * released in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.TeacherNoteItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.TeacherNoteContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherNote;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.TeacherNotePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 教师笔记
 */
public class TeacherNoteActivity extends MVPBaseActivity<TeacherNoteContract.ViewCallback, TeacherNotePresenter>
        implements TeacherNoteContract.ViewCallback {

    /**
     * This stays null when the extra is empty or fails to convert. The refresh listener checks for
     * that and does not call the presenter.
     */
    private JsonParamAction jsonParamAction;

    private DataLoadEntity loadEntity;
    private RCommonAdapter<String> imageListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView imageList;

    @Override
    protected TeacherNotePresenter createPresenter() {
        return new TeacherNotePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewAndTitle(R.layout.activity_teacher_note, UIUtil.getString(R.string.teacher_note_title));
        super.onCreate(savedInstanceState);

        XesBarUtils.setColor(this, Color.WHITE);

        EventBusUtil.register(this);
        // initData runs after super.onCreate and uses loadEntity, which is set in initView.
        // initView therefore has to have run before this call.
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    private void initData() {
        if (getParamsData()) {
            mPresenter.getTeacherNote(jsonParamAction.getPlanId(), jsonParamAction.getStuCouId(), loadEntity);
        } else {
            // On bad parameters only a toast is shown. The list stays empty and the page stays
            // open.
            XesToastUtils.showToast("参数信息错误");
        }
    }

    @Override
    protected void initView() {
        imageList = findViewById(R.id.activity_layout_teacher_note_rv);
        smartRefreshLayout = findViewById(R.id.activity_layout_teacher_note_smr);

        imageListAdapter = new RCommonAdapter<String>(this, new ArrayList<String>());
        imageListAdapter.addItemViewDelegate(new TeacherNoteItem());
        imageListAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Each adapter item is an image path string, which is passed on as the detail
                // page's "PATH" extra.
                TNImageDetailActivity.startActivity(TeacherNoteActivity.this, imageListAdapter.getDatas().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        imageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row keeps the default offsets, and every later row gets a 20dp top gap
                // that separates consecutive images.
                if (parent.getChildAdapterPosition(view) == 0) {
                    super.getItemOffsets(outRect, view, parent, state);
                } else {
                    outRect.set(0, XesDensityUtils.dp2px(20), 0, 0);
                }
            }
        });
        imageList.setLayoutManager(new LinearLayoutManager(this));
        imageList.setAdapter(imageListAdapter);

        // Only the initial request receives this entity. Refreshes pass null, so a pull does not
        // trigger the full-page loading state.
        loadEntity = new DataLoadEntity(R.id.activity_layout_teacher_note_content_rl, 1);
        // No-more-data is set both here and on success because each response holds the whole list
        // and nothing is paged.
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (jsonParamAction == null) {
                    smartRefreshLayout.finishRefresh(false);
                    return;
                }
                mPresenter.getTeacherNote(jsonParamAction.getPlanId(), jsonParamAction.getStuCouId(), null);
            }
        });
    }

    private boolean getParamsData() {
        String paramString = getIntent().getStringExtra("extrakey_jsonparam");
        if (TextUtils.isEmpty(paramString)) {
            return false;
        }

        jsonParamAction = JsonUtil.jsonToObject(paramString, JsonParamAction.class);
        return jsonParamAction != null;
    }

    @Override
    public void getTeacherNoteSuccess(TeacherNote item) {
        // A null note or null list ends the refresh as failed and leaves the current items shown.
        if (item == null || item.getList() == null) {
            smartRefreshLayout.finishRefresh(false);
            return;
        }

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setNoMoreData(true);
        imageListAdapter.updateData(item.getList());
    }

    @Override
    public void getTeacherNoteFailure(String msg) {
        // The message is not shown. The refresh is marked failed and the existing list stays as it
        // was.
        smartRefreshLayout.finishRefresh(false);
    }
}
