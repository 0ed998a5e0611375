/*
 * Debug screen that lists fixed jump targets and launches one through MoudleActionMgr when its row
 * is tapped. create builds the entries, the CommonAdapter shows one Item per row, and Item turns
 * the bound Data into an Action plus a JSON string of a JsonParamAction before calling
 * MoudleActionMgr.start. Entries with act "1" sit under the native-module comment and entries with
 * act "2" under the H5 comment; the screen value is copied into both objects. The activity
 * registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActionTestActivity extends XesActivity {
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_test);

        lv = (ListView) findViewById(R.id.test_list);
        // The title bar is constructed against this activity and the instance is not kept.
        new AppTitleBar(ActionTestActivity.this, "跳转action测试");
        List<Data> dataList = create();
        // getItemView returns a new Item for every request whatever the type, so all rows use the
        // same layout.
        lv.setAdapter(new CommonAdapter<Data>(dataList) {
            @SuppressWarnings("rawtypes")
            @Override
            public AdapterItemInterface<Data> getItemView(Object type) {
                return new Item();
            }
        });

        EventBus.getDefault().register(this);
    }

    /**
     * Row holder: initViews and bindListener run once per created row view, while updateViews runs
     * on each bind, so the click listener reads the data field at click time and acts on the entry
     * most recently bound, even when a view is reused for another position.
     */
    public class Item implements AdapterItemInterface<Data> {

        private TextView tv;
        private Data data;

        @Override
        public int getLayoutResId() {
            return R.layout.item_test;
        }

        @Override
        public void initViews(final View root) {
            tv = (TextView) root.findViewById(R.id.tv_action_test);
        }

        @Override
        public void bindListener() {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Worked example: tapping the landscape browser row gives act "2", target
                    // "browser", that row's url and screen "1", so both the Action and the
                    // JsonParamAction carry orientation "1"; for rows without a screen value the
                    // orientation is passed as null.
                    Action action = new Action();
                    action.setAct(data.act);
                    action.setTarget(data.target);
                    action.setUrl(data.url);
                    // Variety is fixed at "1" on both objects and status at "2" on the JSON
                    // parameters, whichever row was tapped.
                    action.setVariety("1");
                    action.setScreenOrientation(data.screen);
                    JsonParamAction jsonParam = new JsonParamAction();
                    jsonParam.setVariety("1");
                    jsonParam.setStatus("2");
                    jsonParam.setScreenOrientation(data.screen);
                    // The JSON parameters are passed as a string serialized with GsonUtil's shared
                    // Gson, not as an object.
                    MoudleActionMgr.start(action, ActionTestActivity.this, GsonUtil.getGson().toJson(jsonParam));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        @Override
        public void updateViews(Data o, int position, Object type) {
            data = o;
            tv.setText(data.name);
        }
    }

    /**
     * Builds 20 entries in display order: eighteen with act "1" that set only name and target, and
     * two browser rows with act "2" that also set url and differ in screen. Fields not assigned
     * stay null.
     */
    private List<Data> create() {
        List<Data> list = new ArrayList<>();
        // 跳转原生模块
        Data data1 = new Data(); // 我的阿邱
        data1.act = "1";
        data1.name = "我的阿邱-aipartner";
        data1.target = "aipartner";
        list.add(data1);

        Data data2 = new Data(); // AI老师
        data2.act = "1";
        data2.name = "AI老师-aitalk";
        data2.target = "aitalk";
        list.add(data2);

        Data data3 = new Data(); // 语文小导游
        data3.act = "1";
        data3.name = "语文小导游-chineseyoungguide";
        data3.target = "chineseyoungguide";
        list.add(data3);

        Data data4 = new Data(); // 绘本
        data4.act = "1";
        data4.name = "绘本-englishbook";
        data4.target = "englishbook";
        list.add(data4);

        Data data5 = new Data(); // 晨读
        data5.act = "1";
        data5.name = "晨读-englishmorningread";
        data5.target = "englishmorningread";
        list.add(data5);

        Data data6 = new Data(); // 拍照批改
        data6.act = "1";
        data6.name = "批改作业（拍照批改）-exercise";
        data6.target = "exercise";
        list.add(data6);

        Data data7 = new Data(); // 单词复习
        data7.act = "1";
        data7.name = "单词复习-englishword";
        data7.target = "englishword";
        list.add(data7);

        Data data8 = new Data(); // 课堂巩固
        data8.act = "1";
        data8.name = "课堂巩固(随堂测)-homework";
        data8.target = "homework";
        list.add(data8);

        Data data9 = new Data(); // 课清
        data9.act = "1";
        data9.name = "课清-practice";
        data9.target = "practice";
        list.add(data9);

        Data data10 = new Data(); // 演讲家
        data10.act = "1";
        data10.name = "演讲家(录视频)-instantvideo";
        data10.target = "instantvideo";
        list.add(data10);

        Data data11 = new Data(); // 计算天天练
        data11.act = "1";
        data11.name = "计算天天练（手写速算、AI作文批改）-correct";
        data11.target = "correct";
        list.add(data11);

        Data data12 = new Data(); // 语文背课文
        data12.act = "1";
        data12.name = "语文背课文-learningchinese";
        data12.target = "learningchinese";
        list.add(data12);

        Data data13 = new Data(); // 直播
        data13.act = "1";
        data13.name = "直播-livevideo";
        data13.target = "livevideo";
        list.add(data13);

        Data data14 = new Data(); // 学习资料
        data14.act = "1";
        data14.name = "学习资料-studyresourse";
        data14.target = "studyresourse";
        list.add(data14);

        Data data15 = new Data(); // 录播
        data15.act = "1";
        data15.name = "录播-recordvideo";
        data15.target = "recordvideo";
        list.add(data15);

        // 跳转h5
        Data data16 = new Data(); // 竖屏浏览器
        data16.act = "2";
        data16.name = "浏览器(竖屏)-browser";
        data16.target = "browser";
        data16.url = "http://wwww.baidu.com";
        list.add(data16);

        Data data17 = new Data(); // 横屏浏览器
        data17.act = "2";
        data17.name = "浏览器(横屏)-browser";
        data17.target = "browser";
        data17.url = "http://wwww.taobao.com";
        // Only this entry sets screen, which the field's note marks as forcing landscape.
        data17.screen = "1";
        list.add(data17);

        // 答疑
        Data data18 = new Data();
        data18.act = "1";
        data18.name = "答疑-answer";
        data18.target = "answer";
        list.add(data18);

        // 听口
        Data data19 = new Data();
        data19.act = "1";
        data19.name = "听口-listenread";
        data19.target = "listenread";
        list.add(data19);

        // 我爱记诗词
        Data data20 = new Data();
        data20.act = "1";
        data20.name = "我爱记诗词-chineserecite";
        data20.target = "chineserecite";
        list.add(data20);

        return list;
    }

    /**
     * Launches this screen from any activity with an explicit intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActionTestActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Plain holder read by Item: name is the row label, while act, target, url and screen are
     * copied into the Action on click. It is a non-static inner class, so each instance keeps a
     * reference to the enclosing activity.
     */
    public class Data {
        String act;
        String name;
        String target;
        String url;
        String screen;  // 1是强制横屏
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
