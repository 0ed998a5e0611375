/*
 * Shows a list of past answers. start passes the list under "103" and a type string under "100".
 * onCreate reads both back, sets the title bar, and hands them to HistoryAnswerAdapter in a
 * RecyclerView with a linear layout.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.adapter.HistoryAnswerAdapter;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 历史作答
 */

public class HistoryAnswerActivity extends XesActivity {

    List<History> mHistoryList;
    String mType;

    RecyclerView rvHistoryAnswer;

    /**
     * Sends an analytics event, then starts the screen; value is expected to be a List of History
     * for initBuddleParams to accept it.
     */
    public static void start(Activity context, Serializable value, String type) {
        UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.homeworkpapertest_11055009));

        Intent intent = new Intent(context, HistoryAnswerActivity.class);
        intent.putExtra("103", value);
        intent.putExtra("100", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_history_answer);
        // initBuddleParams must run before initData, because the adapter is built from
        // mHistoryList and mType.
        initBuddleParams();
        initView();
        initData();
        initListener();

    }

    /**
     * 参数
     */
    private void initBuddleParams() {
        Serializable serializable = getIntent().getSerializableExtra("103");
        // Only checks that the extra is a List; the cast is unchecked, so elements are treated as
        // History without verification. For a non-List extra, mHistoryList stays null and is
        // passed to the adapter as is.
        if (serializable instanceof List) {
            mHistoryList = (List<History>) serializable;
        }
        // Read whether or not the list was accepted; it is null when the extra is absent.
        mType = getIntent().getStringExtra("100");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTitleBar = new AppTitleBar(this, "历史作答");
        rvHistoryAnswer = (RecyclerView) findViewById(R.id.rv_practice_history_answer_content);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager;
        // A default LinearLayoutManager lays the items out in one vertical column.
        mLayoutManager = new LinearLayoutManager(mContext);
        rvHistoryAnswer.setLayoutManager(mLayoutManager);
        HistoryAnswerAdapter historyAnswerAdapter = new HistoryAnswerAdapter(mContext, mHistoryList, mType);
        rvHistoryAnswer.setAdapter(historyAnswerAdapter);
    }

    /**
     * 事件监听
     */
    private void initListener() {

    }
}
