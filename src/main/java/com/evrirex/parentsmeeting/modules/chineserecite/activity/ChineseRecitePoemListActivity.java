/*
 * Shows the poems of one recite set with a recited-count label, a progress bar with a cloud
 * marker, and a scrollable poem list. open() passes the title, read and total counts, set id and
 * grade as Intent extras, and initData reads them back by the same keys. initData draws the title
 * and progress, then loads the poems through ChineseReciteBll; the reply creates or refreshes the
 * adapter and, 300 ms later, scrolls to the first poem still to recite. Commit events from
 * EventBus update the matching poem's score and, for a poem scored for the first time, the read
 * count and bar.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.business.ChineseReciteBll;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteCollectEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteEvent;
import com.evrirex.parentsmeeting.modules.chineserecite.item.ChineseRecitePoemItem;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.CustomTextSpan;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.OnScrollListener;
import com.evrirex.ui.widget.helper.FlowScrollDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChineseRecitePoemListActivity extends XesBaseActivity {
    private TextView tvDesc;
    private TextView tvProgress;
    private ProgressBar pbProgress;
    private ImageView ivCloud;
    private RecyclerView mRecyclerView;
    private View vTop;
    private ImageView ivBack;
    private TextView tvTitle;
    private EasyScrollLayout mEasyScrollLayout;
    private RCommonAdapter mAdapter;
    private List<ChineseReciteCollectEntity.TaskListBean> mData;
    private ChineseReciteBll mChineseReciteBll;
    private DataLoadEntity dataLoadEntity;
    /**
     * read starts from the "read" extra and is raised by onEvent whenever a poem gets its first
     * score; total comes from the "total" extra and is not changed afterwards.
     */
    private int read;
    private int total;
    private String setId;
    private String mGrade;

    /**
     * Extra keys here must match the ones initData reads; grade also ends up in each list item and
     * in the page-view parameters.
     */
    public static void open(Context context, String title, String desc, int read, int total, String setId, String grade) {
        Intent intent = new Intent(context, ChineseRecitePoemListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("read", read);
        intent.putExtra("total", total);
        intent.putExtra("setId", setId);
        intent.putExtra("grade", grade);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_recite_poem_list);
        ChineseReciteUtil.setSteep(this, true);
        // Registered before the list loads, so commit events can arrive while mData is still null;
        // onEvent guards against that, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ChineseReciteUtil.logger("poemlist ondestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChineseReciteUtil.logger("poemlist onpause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChineseReciteUtil.logger("poemlist onstop");
    }

    private void initView() {
        tvDesc = findViewById(R.id.tv_chinese_recite_poem_list_desc);
        tvProgress = findViewById(R.id.tv_chinese_recite_poem_list_progress);
        pbProgress = findViewById(R.id.pb_chinese_recite_poem_list_progress);
        ivCloud = findViewById(R.id.iv_chinese_recite_poem_list_progress);
        mRecyclerView = findViewById(R.id.rv_chinese_recite_poem_list);
        mEasyScrollLayout = findViewById(R.id.esl_activity_chinese_recite_poem);
        mEasyScrollLayout.setScrollDispatcher(new FlowScrollDispatcher(mRecyclerView));
        vTop = findViewById(R.id.v_activity_chinese_recite_poem_list_top);
        // The top view is shown only while the layout can still scroll upward, i.e. once its
        // content has moved away from the top.
        mEasyScrollLayout.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollChange(View view, int l, int t) {
                if (mEasyScrollLayout.canScrollVertically(-1)) {
                    vTop.setVisibility(View.VISIBLE);
                } else {
                    vTop.setVisibility(View.GONE);
                }
            }
        });
        ivBack = findViewById(R.id.iv_chinese_recite_poem_list_back);
        // The back arrow and the system back key both go through quit, so both exits record the
        // same click events before finishing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        tvTitle = findViewById(R.id.tv_chinese_recite_poem_list_title);
    }

    private void initData() {
        String title = getIntent().getStringExtra("title");
        read = getIntent().getIntExtra("read", 0);
        total = getIntent().getIntExtra("total", 0);
        setId = getIntent().getStringExtra("setId");
        mGrade = getIntent().getStringExtra("grade");
        tvTitle.setText(title);
        // The span covers only the read digits: for read 3 and total 12 the text is "3/12" and the
        // span covers index 0 to 1, coloring just "3".
        SpannableString spannableString = new SpannableString(read + "/" + total);
        spannableString.setSpan(new CustomTextSpan(Color.parseColor("#E47E59"), XesDensityUtils.dp2px(14.0F)), 0, String.valueOf(read).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProgress.setText(spannableString);
        pbProgress.setMax(total);
        pbProgress.setProgress(read);
        // The bar's width is only known after layout, so the cloud is placed from a global layout
        // listener that removes itself after its first call.
        pbProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCloud.getLayoutParams();
                // The cloud's left margin is the read fraction of the bar width less the icon
                // width and 3 px: read 3, total 12, bar 300 px, icon 40 px gives 0.25 * 257 =
                // 64.25, cast to 64. With total 0 and read 0 the float division gives NaN, which
                // the int cast turns into 0.
                layoutParams.leftMargin = (int) ((float) read / total * (pbProgress.getWidth() - ivCloud.getWidth() - 3));
                ivCloud.setLayoutParams(layoutParams);
                pbProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mChineseReciteBll = new ChineseReciteBll(this);
        dataLoadEntity = new DataLoadEntity(R.id.rl_chinese_recite_poem_list_content, 1).setOverrideBackgroundColor(R.color.chinese_recite_main_color);
        mChineseReciteBll.getPoems(setId, dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The loaded set arrives as the first callback argument; its task list becomes
                // mData, which scrollToUnrecite and onEvent read later.
                ChineseReciteCollectEntity entity = (ChineseReciteCollectEntity) objData[0];
                mData = entity.getTaskList();
                tvDesc.setText(entity.getDesc());
                // The adapter and layout manager are set up only on the first reply; a later reply
                // just hands the new list to updateData.
                if (mAdapter == null) {
                    mAdapter = new RCommonAdapter(ChineseRecitePoemListActivity.this, mData);
                    mAdapter.addItemViewDelegate(new ChineseRecitePoemItem(mContext, mGrade));
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.updateData(mData);
                }
                // Runs 300 ms after the reply, by which time the adapter has been set above, so
                // mAdapter is not null when the footer is added and the scroll starts.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setFooterViewOnNoMore(mRecyclerView);
                        scrollToUnrecite();
                    }
                }, 300);
            }
        });
    }

    /**
     * Picks the first poem whose score is empty or below 80: scores "95", "", "70" give index 1.
     * If every score is 80 or more, pos stays 0. Scores are parsed with Integer.valueOf, so a
     * non-numeric score throws NumberFormatException.
     */
    private void scrollToUnrecite() {
        if (XesEmptyUtils.isNotEmpty(mData)) {
            int pos = 0;
            for (int i = 0; i < mData.size(); i++) {
                ChineseReciteCollectEntity.TaskListBean taskListBean = mData.get(i);
                // 第一个未背诵或低于80分的项；都达到80则停在第一项
                if (TextUtils.isEmpty(taskListBean.getScore()) || Integer.valueOf(taskListBean.getScore()) < 80) {
                    pos = i;
                    break;
                }
            }
            // A non-touch nested scroll is started on the vertical axis before the programmatic
            // scroll, so any nested-scrolling parent is notified of it the way it would be for a
            // fling.
            mRecyclerView.startNestedScroll(RecyclerView.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
            // The target is one position past the chosen poem, e.g. pos 1 scrolls to adapter
            // position 2.
            mRecyclerView.smoothScrollToPosition( pos + 1);
        }
    }

    /**
     * Two analytics events, one through XrsBury and one through UmsAgentManager, are sent before
     * finish.
     */
    private void quit() {
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_19_002));
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226001));
        finish();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    /**
     * POSTING mode runs this on the thread that posts the event, and it updates views, so it needs
     * the event posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChineseReciteEvent.OnCommitEvent event) {
        if (XesEmptyUtils.isNotEmpty(mData)) {
            for (ChineseReciteCollectEntity.TaskListBean taskListBean : mData) {
                // The loop does not stop at a match, so every poem with that id is updated.
                if (taskListBean.getId().equals(event.taskId)) {
                    // 控制完成个数
                    if (TextUtils.isEmpty(taskListBean.getScore())) {
                        // The count goes up only when the poem had no score yet, so reciting a
                        // poem again updates its score without counting it twice: "3/12" becomes
                        // "4/12" just once.
                        read++;
                        SpannableString spannableString = new SpannableString(read + "/" + total);
                        spannableString.setSpan(new CustomTextSpan(Color.parseColor("#E47E59"), XesDensityUtils.dp2px(14.0F)), 0, String.valueOf(read).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvProgress.setText(spannableString);
                        pbProgress.setMax(total);
                        pbProgress.setProgress(read);
                    }
                    // The new score always replaces the old one, even when it is lower, and the
                    // whole list is redrawn to show it.
                    taskListBean.setScore(event.score);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Page-view tracking reports the grade from the Intent under the key grade_type.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("grade_type", mGrade);
        return params;
    }
}
