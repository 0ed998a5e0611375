/*
 * Shows the user's gold coin balance and a paged list of gold records, with pull-to-refresh in
 * both directions. initData makes the first request for page 1 through PersonalBll with a
 * DataLoadEntity, so the loading, error and empty tips can show; later refreshes pass null
 * instead. Pull-down clears flag and reloads page 1, while pull-up sets flag and asks for records
 * after the last loaded one. The shared callback replaces or appends to myGoldTotalEntity
 * according to flag, and fillData redraws the header count, the list and the allowed pull
 * directions from it.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.item.MyGoldItem;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldTotalEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的金币详情页
 */
@Deprecated
public class MineGoldActivity extends XesActivity
{

    /**
     *刷新加载相关
     */
    //刷新控件
    private PullToRefreshListView pullToRefreshListView;
    //是否加载
    private boolean flag;


    /**
     * 数据相关
     */
    //所有数据
    private MyGoldTotalEntity myGoldTotalEntity;
    //数据总数
    private int totalSize;
    //获取数据PersonalBLl
    private PersonalBll personalBll;
    //界面逻辑判断
    private DataLoadEntity dataLoadEntity;



    /**
     * BASE
     */
    //适配器
    private CommonAdapter<MyGoldEntity> mMyGoldAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat the status bar is made translucent so content can sit under it; Lollipop and
        // later undo that below and use a transparent, app-drawn bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lays the content out behind the status bar with stable insets, so the transparent
            // title bar set up in initData shows through it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_mygold_list);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: initData uses the list view found in initView, and the refresh listener
        // is attached only after the first request has been sent.
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        pullToRefreshListView = findViewById(R.id.plv_mygold_refresh_list);

    }

    private void initData(){
        //刷新模式
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mTitleBar = new AppTitleBar(this,"我的金币");
        mTitleBar.setTitleBackgroundTrans();
        mTitleBar.setTitleTextColor(getResources().getColor(R.color.white));
        mTitleBar.setBtnBackDrawable(R.drawable.cy_bars_bockwite_icon_normal);
        mTitleBar.setHideBottomLine();
        //设置网络请求加载提示页面
        dataLoadEntity = new DataLoadEntity(R.id.rl_activity_plv_mygold_list, 1)
                .setWebErrorTip(R.string.web_error_tip_homework)
                .setDataIsEmptyTip(R.string.personal_gold_detail_empty)
                .setOverrideBackgroundColor();
        //请求数据
        personalBll = new PersonalBll(mContext);
        // The first load passes dataLoadEntity so the loading, empty and error tips can appear;
        // flag is still false, so the result replaces rather than appends.
        getNetData(1,dataLoadEntity);
    }
    private void getNetData(int page,DataLoadEntity dataLoadEntity){
        // Every load shares goldDetailCallBack; the int is either page 1 or a record id used as
        // the paging cursor.
        personalBll.getMyGoldList(dataLoadEntity, page, goldDetailCallBack);
    }

    private void initEvent(){
        //设置刷新
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing flag makes the callback replace the whole list with the fresh first
                // page.
                flag = false;
                getNetData(1,null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                flag = true;
                //在数据为null和没数据的情况下不加载更多
                if(myGoldTotalEntity != null && myGoldTotalEntity.getMyGoldEntityList() != null
                        && myGoldTotalEntity.getMyGoldEntityList().size() > 0){
                    // The last loaded record's id is the cursor for the next request: if the last
                    // item has recordId "340", this calls getNetData(340, null); parseInt throws
                    // NumberFormatException if the id is not numeric.
                    String recordId = myGoldTotalEntity.getMyGoldEntityList().get(myGoldTotalEntity.getMyGoldEntityList().size() - 1).
                            getRecordId();
                    getNetData(Integer.parseInt(recordId),null);
                } else {
                    // With no records to continue from, the spinner is stopped and no request is
                    // made.
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        });

    }

    /**
     * 请求成功回调
     */
    AbstractBusinessDataCallBack goldDetailCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            MyGoldTotalEntity myGoldTotalEntity1 = (MyGoldTotalEntity) objects[0];
            // Pull-up results are appended in place to the list already shown; pull-down, the
            // first load, or a pull-up with nothing loaded yet replace the whole entity. When
            // appending, only the list grows, so the gold count and total stay those of the
            // earlier response.
            if(flag) {
                if(myGoldTotalEntity != null) {
                    myGoldTotalEntity.getMyGoldEntityList().addAll(myGoldTotalEntity1.getMyGoldEntityList());
                }else {
                    myGoldTotalEntity = myGoldTotalEntity1;
                }
            }else {
                myGoldTotalEntity = myGoldTotalEntity1;
            }
            fillData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // Stops the refresh spinner so the user can pull again; the list keeps its last data.
            super.onDataFail(errStatus, failMsg);
            pullToRefreshListView.onRefreshComplete();
        }
    };
    /**
     * 填充数据
     */
    private void fillData(){
        // An empty record list hides the list view; any records make it visible again.
        if(myGoldTotalEntity.getMyGoldEntityList().size() > 0) {
           pullToRefreshListView.setVisibility(View.VISIBLE);
        }
        else {
           pullToRefreshListView.setVisibility(View.GONE);
        }
        TextView myGoldNumText = findViewById(R.id.tv_item_mygold_head_num);
        myGoldNumText.setText(myGoldTotalEntity.getMyGoldNum());
        // The adapter is built once over the current list; later calls hand the new list to
        // updateData instead of replacing the adapter.
        if(mMyGoldAdapter == null) {
            mMyGoldAdapter = new CommonAdapter<MyGoldEntity>(myGoldTotalEntity.getMyGoldEntityList()) {
                @Override
                public AdapterItemInterface<MyGoldEntity> getItemView(Object type) {
                    return new MyGoldItem(mContext);
                }
            };
             pullToRefreshListView.setAdapter(mMyGoldAdapter);
        }
        else {
            mMyGoldAdapter.updateData(myGoldTotalEntity.getMyGoldEntityList());
        }
        pullToRefreshListView.onRefreshComplete();
        // Once the loaded count reaches the server total, load-more is turned off: with a total of
        // 25 and 20 loaded the mode stays BOTH, and after the last 5 are appended only pull-down
        // remains.
        if(myGoldTotalEntity.getMyGoldEntityList().size() >= myGoldTotalEntity.getMyGoldTotalNum()){
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 外部跳转入口
     */
    public static void openActivity(Context context) {
        // A plain explicit intent with no extras; the screen loads all of its data itself.
        Intent mIntent = new Intent();
        mIntent.setClass(context, MineGoldActivity.class);
        context.startActivity(mIntent);
    }
}
