/*
 * Shows one recitation task in detail. The activity reads taskId, score and grade from its
 * launching intent, shows a loading view and asks ChineseReciteBll for the detail entity. On
 * success it builds one ChineseReciteDetailPager per section that has content, keeps the matching
 * tab titles at the same indexes in lstName, and binds both lists to a ViewPager and tab strip.
 * The record button first checks a permission, then pauses each pager's audio and opens
 * ChineseReciteRecordActivity for a result; a matching result jumps back to the first tab. Resume
 * and destroy calls are passed on to every pager.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.business.ChineseReciteBll;
import com.evrirex.parentsmeeting.modules.chineserecite.config.ChineseReciteConfig;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteDetailEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.pager.ChineseReciteDetailPager;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dataload.XesCommonLoadingView;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 课文跟读详情
 */
public class ChineseReciteDetailActivity extends XesBaseActivity {
    private ImageView ivBack;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabStrip;
    /**
     * Created once in fillData; a later fillData call only notifies it of changes.
     */
    private PagerAdapter mAdapter;
    private View vStartRecord;
    private ChineseReciteBll mChineseReciteBll;
    /**
     * Tab titles, index-aligned with lstPager; the page-change listener matches these titles to
     * decide which events to log.
     */
    private List<String> lstName;
    private List<ChineseReciteDetailPager> lstPager;
    /**
     * taskId is kept in a field so the retry listener can fetch the same detail again.
     */
    private String taskId,mGrade;
    //当前加载View
    private DataLoadView mDataLoadView;
    //加载动画Entity
    private DataLoadEntity mLoadModelEntity;
    private SpeechManagerDelegate speechManagerDelegate;
    // 加载动画
    private RelativeLayout rlLoading;
    private XesCommonLoadingView ivLoading;
    /**
     * The three extra keys must match the keys initData reads back from the intent.
     */
    public static void open(Context context, String taskId, String score, String grade) {
        Intent intent = new Intent(context, ChineseReciteDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("score", score);
        intent.putExtra("grade", grade);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_recite_detail);
        ChineseReciteUtil.setSteep(this, true);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run before initData, because initData and its callbacks use mDataLoadView
        // and vStartRecord.
        initView();
        initData();
    }

    private void initView(){
        findViewById(R.id.iv_chinese_recite_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }

        });
        mViewPager = (ViewPager) findViewById(R.id.vp_chinese_recite_detail);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstsab_chinese_recite_detail);
        // The record button gets its click listener only inside the success callback, so taps
        // before the detail loads do nothing.
        vStartRecord = findViewById(R.id.iv_pager_chinese_recite_start_record);

        rlLoading = (RelativeLayout) findViewById(R.id.rl_activity_chinese_recite_detail_loading);
        ivLoading = (XesCommonLoadingView) findViewById(R.id.iv_activity_chinese_recite_detail_loading);

        mDataLoadView = (DataLoadView) findViewById(R.id.dlv_activity_chinese_recite_detail);

    }

    private void initData() {
        mChineseReciteBll = new ChineseReciteBll(mContext);
        lstName = new ArrayList<>();
        lstPager = new ArrayList<>();
        taskId = getIntent().getStringExtra("taskId");
        // Final because the success callback captures it; storing it on the entity is the only use
        // of the score extra here.
        final String strScore = getIntent().getStringExtra("score");
        mGrade = getIntent().getStringExtra("grade");
        //加载样式
        mLoadModelEntity = new DataLoadEntity(mContext);
        mLoadModelEntity.setLoadingTip(R.string.chinese_recite_loading);
        mDataLoadView.showLoadingView();

        // The result arrives asynchronously in one of the two callback methods below.
        mChineseReciteBll.getDetail(taskId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Expects the first callback argument to be the detail entity; any other type
                // fails this cast.
                final ChineseReciteDetailEntity entity = (ChineseReciteDetailEntity) objData[0];
                entity.setScore(strScore);
                vStartRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startRecord(entity);
                    }
                });
                // The original-text page is added without any check, so after a successful load
                // index 0 is always that page.
                ChineseReciteDetailPager pager1 = new ChineseReciteDetailPager(mContext, entity, 1, mGrade);
                lstName.add("原文");
                lstPager.add(pager1);
                // Each optional tab is added only when its text is non-empty. For example, with no
                // explanation but an appreciation, the titles are [原文, 赏析], so position 1 is the
                // appreciation. That is why the listener matches by title rather than by position.
                if (XesEmptyUtils.isNotEmpty(entity.getExplain())) {
                    ChineseReciteDetailPager pager2 = new ChineseReciteDetailPager(mContext, entity, 2, mGrade);
                    lstName.add("译文");
                    lstPager.add(pager2);
                }
                if (!TextUtils.isEmpty(entity.getAppreciation())) {
                    ChineseReciteDetailPager pager3 = new ChineseReciteDetailPager(mContext, entity, 3, mGrade);
                    lstName.add("赏析");
                    lstPager.add(pager3);
                }
                // Runs only after both lists are complete, because the adapter's getCount and
                // getPageTitle read them.
                fillData(entity);
                mDataLoadView.hideLoadingView();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mDataLoadView.setErrorBackgroundColor(R.color.chinese_recite_main_color);
                // Keeps a reference to this callback so a retry tap reuses the same success and
                // failure handling; a retry that fails again sets up the error view again.
                final AbstractBusinessDataCallBack tCallBack = this;
                mDataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
                    @Override
                    public void onClick(View view) {
                        mChineseReciteBll.getDetail(taskId, tCallBack);
                    }
                });
                mDataLoadView.setWebErrorTipResource(failMsg).showErrorView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // If the detail never loaded, lstPager is still empty and this loop does nothing.
        for (BasePager pager : lstPager) {
            pager.onDestroy();
        }
    }

    /**
     * Both the back arrow and the system back button go through here, so either way of leaving
     * logs the same events before finishing.
     */
    private void quit() {
        // 跟读详情退出点击
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_20_006),mGrade);
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1225001));
        finish();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    private void fillData(final ChineseReciteDetailEntity entity) {
        if (mAdapter == null) {
            mAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return lstPager.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ChineseReciteDetailPager pager = lstPager.get(position);
                    pager.initData();
                    container.addView(pager.getRootView());
                    return pager.getRootView();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return lstName.get(position);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            };
            // There are at most three pages, so a limit of 2 keeps every page attached from any
            // position and none is rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Logs a different set of events for each tab the user lands on; the entity id is passed
        // with the analytics events.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is always the original text, so it needs no title check.
                if (position == 0) {
                    //原文
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_20_001),mGrade);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226002), entity.getId());
                } else if ("译文".equals(lstName.get(position))) {
                    //译文
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_20_002),mGrade);
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_04_004));
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226003), entity.getId());
                } else if ("赏析".equals(lstName.get(position))) {
                    //赏析
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_20_003),mGrade);
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_04_005));
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226004), entity.getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mTabStrip.setTextSize(16);
        mTabStrip.setIndicatorTextSize(16);
        mTabStrip.setTextColor(Color.parseColor("#DCBFAE"));
        mTabStrip.setIndicatorWidth(XesDensityUtils.dp2px(15f));
        // Called after setAdapter, so the pager the strip receives already has its pages and
        // titles.
        mTabStrip.setViewPager(mViewPager);
    }

    private void startRecord(final ChineseReciteDetailEntity entity) {
        // 跟读详情录音点击
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_20_005),mGrade);
        // checkPermissionNoAlert returns right away whether the permission is held; the callback
        // only logs the deny and grant events. The record screen opens only when the result is
        // true.
        boolean allow = XesPermission.checkPermissionNoAlert(ContextManager.getApplication(), new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1227017));
            }

            @Override
            public void onGuarantee(String permission, int position) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1227018));
            }
        }, new int[] {202});
        if (allow) {
            // A delay of 0 still defers the work to a later pass of the main thread's message
            // queue rather than running it inside the click handler.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Pauses the audio on every tab so nothing keeps playing once the record
                    // screen opens.
                    if (lstPager != null && lstPager.size() > 0) {
                        for (ChineseReciteDetailPager pager : lstPager) {
                            pager.pauseAudio();
                        }
                    }
                    XrsBury.clickBury(getString(R.string.find_click_04_04_001));
                    // Opened for a result with CHINESE_DETAIL_REQUEST_CODE, which onActivityResult
                    // checks against.
                    ChineseReciteRecordActivity.open(ChineseReciteDetailActivity.this, entity.getId(), entity.getName(),
                            entity.getDynasty(), entity.getAuthor(), entity.getContent(), entity.getCenter(), ChineseReciteConfig.CHINESE_DETAIL_REQUEST_CODE,mGrade);
                }
            }, 0);
        }
    }

    /**
     * Shows or hides the full-screen loading overlay; when hiding, the animation is stopped before
     * the overlay is set to GONE.
     */
    private void showLoading(boolean isShow){
        if (isShow) {
            rlLoading.setVisibility(View.VISIBLE);
            ivLoading.startLoadingView();
        } else {
            ivLoading.stopLoadingView();
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against resuming before any pager exists, for example while the first load is
        // still running.
        if(XesEmptyUtils.isNotEmpty(lstPager)){
            for (BasePager pager:lstPager){
                pager.onResume();
            }
        }
    }

    @Override
    protected Object getPvBuryParams() {
        Map<String,String> maps = new HashMap<>();
        maps.put("grade_type", mGrade);
        return maps;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match. Only then does the screen switch
        // back to the original-text tab at index 0; any other result leaves the current tab as it
        // is.
        if (requestCode == ChineseReciteConfig.CHINESE_DETAIL_REQUEST_CODE && resultCode == ChineseReciteConfig.CHINESE_DETAIL_RESULT_TO_ORIGIN) {
            if(mViewPager != null){
                mViewPager.setCurrentItem(0);
            }
        }
    }
}
