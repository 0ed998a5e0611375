/*
 * Shows a course's task map. onCreate sets up a transparent status bar, reads the course, student
 * course and plan ids from the intent, and loads the task list through ChineseGuideBll. On success
 * the callback fills the top and bottom images and builds or refreshes the adapter of task items.
 * On the first load only, it also scrolls to the task matching the requested plan, or to the
 * bottom. An update event from EventBus reloads the list and sets a result code for the caller,
 * and the example button opens the guide video once data has loaded.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.R;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.activity.item.ChineseGuideTaskItem;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.business.ChineseGuideBll;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseMapTaskEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.event.ChineseGuideEvent;
import com.garrora.speech.aiteacher.Level;
import com.garrora.speech.aiteacher.Logger;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

@Route(path = "/chinese/map")
public class MapActivity extends XesActivity {

    private LinearLayoutForListView llTasks;
    private CommonAdapter<ChineseMapTaskEntity> mAdapter;
    private ChineseGuideBll chineseGuideBll;
    /**
     * Task list from the latest load; the adapter's item factory reads its size from this field
     * each time it builds an item.
     */
    private List<ChineseMapTaskEntity> lstData;
    private ImageView ivTop, ivBottom;
    private String courseId, stuCourseId;
    /**
     * Built from the first task of each load and handed by reference to every task item, whose
     * clicks overwrite its plan, task and course ids and its title.
     */
    private StuCourseInfo stuCourseInfo;
    private DataLoadEntity dataLoadEntity;
    private ScrollView scrollView;
    /**
     * Example video address, taken from the fifth callback value of each successful load.
     */
    private String videoUrl;
    /**
     * Plan id from the intent's planid extra; when set, the first load scrolls to the task with
     * that plan id instead of the bottom.
     */
    private String currentPlanId;
    private boolean hasEnter ; //是否已经在要跳转任务上,防止已经在任务上又跳转,以便于资源更新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.initialize(true, Level.DEBUG);
        //让装饰布局去迎合系统窗口(状态栏导航栏)，实现沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // KITKAT and up gets the translucent flag above, but LOLLIPOP and up clears it again here
        // in favour of a full-screen layout with a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //由窗口绘制系统栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_chinese_guide_map);
        // Registered before the first load so an update event is not missed; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Runs after initData so courseId has already been read from the intent.
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_1103041), courseId);
    }

    private void initView() {
        llTasks = findViewById(R.id.ll_chinese_guide_map);
        ivTop = findViewById(R.id.iv_chinese_guide_map_top);
        ivBottom = findViewById(R.id.iv_chinese_guide_map_bottom);
        scrollView = findViewById(R.id.sv_chinese_guide_map);
        //返回事件
        findViewById(R.id.iv_chinese_guide_map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //看范例
        findViewById(R.id.iv_chinese_guide_map_example).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Before the first successful load there is no course info to pass, so the tap is
                // only recorded.
                if (stuCourseInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11035003));
                // Sets the same shared flag that ChineseGuideTaskItem reads: once it is true,
                // tapping an in-progress task opens the record screen instead of its video.
                ShareDataManager.getInstance().put("sp_chinese_guide_has_enter_record", true, ShareDataManager.SHAREDATA_USER);
                ChineseGuideVideoActivity.open(mContext, videoUrl, "", stuCourseInfo, 0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        chineseGuideBll = new ChineseGuideBll(this);
        courseId = getIntent().getStringExtra("courseId");
        stuCourseId = getIntent().getStringExtra("stuCourseId");
        currentPlanId = getIntent().getStringExtra("planid");
        dataLoadEntity = new DataLoadEntity(R.id.fl_chinese_guide_map, 1).setOverrideBackgroundColor();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取任务列表
     */
    private void getData() {
        chineseGuideBll.getMapData(courseId, stuCourseId, dataLoadEntity, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                // Callback values arrive by position: index 0 the task list, 1 the flag margin
                // array, 2 and 3 the top and bottom image addresses, 4 the example video address.
                lstData = (ArrayList<ChineseMapTaskEntity>) objData[0];
                // Course info is rebuilt from the first task on every load, with numeric ids
                // turned into strings by concatenation.
                stuCourseInfo = new StuCourseInfo(courseId, "" + lstData.get(0).getPlan_id(), stuCourseId,
                        "" + lstData.get(0).getTask_id(), lstData.get(0).getName());
                final int[] param = (int[]) objData[1];
                String pic1 = (String) objData[2];
                String pic2 = (String) objData[3];
                videoUrl = (String) objData[4];
                // An empty or null image address leaves the image view as it was.
                if (!TextUtils.isEmpty(pic1)) {
                    ImageLoader.with(mContext).load(pic1).into(ivTop);
                }
                if (!TextUtils.isEmpty(pic2)) {
                    ImageLoader.with(mContext).load(pic2).into(ivBottom);
                }
                // The adapter is made once, so param is captured from the load that created it;
                // later loads hand new data to updateData, but items keep receiving that first
                // margin array.
                if (mAdapter == null) {
                    mAdapter = new CommonAdapter<ChineseMapTaskEntity>(lstData) {
                        @Override
                        public AdapterItemInterface<ChineseMapTaskEntity> getItemView(Object o) {
                            return new ChineseGuideTaskItem(mContext, param, lstData.size(), stuCourseInfo);
                        }
                    };
                    llTasks.setAdapter(mAdapter);
                } else {
                    mAdapter.updateData(lstData);
                }

                //滚动到任务位置
                if (!hasEnter) {
                    hasEnter = true;
                    if (TextUtils.isEmpty(currentPlanId)) {
                        // Posting with a 100 ms delay lets the list lay out its newly bound items
                        // before the scroll view measures how far down it can go.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 100);
                    } else {
                        //在列表中查找要视频对应的位置
                        int position = -1;
                        if (lstData != null && !lstData.isEmpty()) {
                            // Linear search for the first non-null task whose plan id, as a
                            // string, equals the requested one; later matches are ignored.
                            for (int i = 0; i < lstData.size(); i++) {
                                ChineseMapTaskEntity chineseMapTaskEntity;
                                chineseMapTaskEntity = lstData.get(i);
                                if (chineseMapTaskEntity != null && TextUtils.equals(currentPlanId, String.valueOf(chineseMapTaskEntity.getPlan_id()))) {
                                    position = i;
                                    break;
                                }
                            }
                        }

                        //没找到直接滚动到底部
                        if (position == -1) {
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, 100);
                        } else {
                            // The offset treats each earlier task as 220 dp tall: position 3 gives
                            // 660 dp, which is 1980 px on a density-3 screen.
                            final int scrollHeight = DensityUtil.dip2px(220 * position);
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollTo(0, scrollHeight);
                                }
                            }, 100);
                        }
                    }
                }
            }

        });
    }

    /**
     * Delivered on the main thread; reloads the map and sets result 102, so the screen that
     * started this one receives that code when it finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ChineseGuideEvent.OnUpdateMapEvent event) {
        getData();
        setResult(102);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
