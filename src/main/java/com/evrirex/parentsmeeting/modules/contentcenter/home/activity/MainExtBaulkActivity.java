/*
 * Shows an "all" page that lists entry groups, one group per row. onCreate attaches a
 * BaulkExtPresenter, registers on EventBus, builds the views, and requests data using the JSON
 * parameters from the intent. It also sets a retry on the loading view. The presenter calls back
 * onFillData with a flat list of beans, and parse folds that list into groups for
 * BaulkItemAdapter. The loading and error callbacks toggle DataLoadView. A login event requests
 * the data again, and onDestroy unregisters from EventBus.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaseBaulkBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaulkBeanList;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaulkBeanListItem;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.BaulkExtContact;
import com.evrirex.parentsmeeting.modules.contentcenter.home.presenter.BaulkExtPresenter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 版面Tab定制扩展页面
 */
public class MainExtBaulkActivity extends XesBaseActivity implements BaulkExtContact.View {
    private BaulkItemAdapter mAdapter;
    private BaulkExtContact.Presenter mPresenter;
    private DataLoadView dataLoadView;
    private GridLayoutManager mLayoutManager = null;
    private final int SPAN_COUNT = 4;
    private String jsonParams;

    private RecyclerView mRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_baulk_ext_page);

        // The presenter is attached before initData runs, because initData calls it straight away.
        mPresenter = new BaulkExtPresenter();
        mPresenter.attachView(this);
        // This registration is paired with the unregister in onDestroy, and the pairing is needed
        // for onLoginEvent to be delivered.
        EventBus.getDefault().register(this);

        initView();
        initData();
        initListener();

    }


    private void initView() {
        // mTitleBar is not declared in this class, so this assigns an inherited field.
        mTitleBar = new AppTitleBar(this, "");
        dataLoadView = findViewById(R.id.dlv_loading);
        mRV = findViewById(R.id.rv_content);

        mTitleBar.setTitle("全部");
        // The status bar colour is set only on devices that are not treated as pads, while the
        // light status bar applies everywhere.
        if (!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            XesBarUtils.setColorDiff(this, getColor(R.color.COLOR_F9F9F9));
        }
        XesBarUtils.setLightStatusBar(this, true);
        mTitleBar.setTitleBackGround(getColor(R.color.COLOR_F9F9F9));

        // A span count of 1 gives each group a full-width row, and the cells are laid out by the
        // grid inside each row.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRV.setLayoutManager(mLayoutManager);
        mAdapter = new BaulkItemAdapter(this);
    }

    private void initData() {
        // The extra may be null if the caller omitted it, and it is passed to the presenter as is.
        // It is kept in a field for the retry listener.
        jsonParams = getIntent().getStringExtra("extrakey_jsonparam");
        mPresenter.requestMainData(jsonParams);
    }

    private void initListener() {
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                mPresenter.requestMainData(jsonParams);
            }
        });
    }

    @Override
    public void onFillData(final List<BaseBaulkBean> beanList) {
        // The adapter is attached only once data arrives. The list is set in the same call, before
        // the next layout reads the count.
        mRV.setAdapter(mAdapter);
        List<BaulkBeanListItem> list = parse(beanList);
        mAdapter.setDataList(list);
    }

    /**
     * 解析数据：每个分组头（类型1）后面紧跟的节点（类型2）归入该分组
     */
    private List<BaulkBeanListItem> parse(List<BaseBaulkBean> list){
        List<BaulkBeanListItem> items = new ArrayList<>();
        // An empty input yields an empty result. A null input would throw here.
        if (list.size() <= 0){
            return items;
        }

        for (int i = 0; i < list.size(); i++){
            // Beans of any type other than 1 that are not directly after a header are skipped.
            if (list.get(i).getItemType() == 1){
                BaulkBeanListItem item = new BaulkBeanListItem();
                item.setName(list.get(i).getName());
                // The inner loop advances the shared index i, collecting consecutive type-2 beans
                // until any other type appears.
                for (i = i + 1; i < list.size(); i++){
                    if (list.get(i).getItemType() != 2){
                        break;
                    }
                    // Assumes every type-2 bean is a BaulkNodeBean; a different class would throw
                    // ClassCastException.
                    item.getList().add((BaulkBeanList.BaulkGroupBean.BaulkNodeBean ) list.get(i));
                }
                // Steps back one so the outer i++ lands on the bean that stopped the inner loop.
                // For types [1,2,2,1,2], i becomes 2, then 3 (header), then 4, and the result is
                // two groups with 2 and 1 nodes. A header with no nodes still yields an empty
                // group.
                i = i - 1;
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected Object getPvBuryParams() {
        // The presenter's page-view parameters win, and the base class value is used only when
        // they are empty.
        String pvBuryParams = mPresenter.getPvBuryParams();
        if (TextUtils.isEmpty(pvBuryParams)) {
            return super.getPvBuryParams();
        } else {
            return pvBuryParams;
        }
    }

    @Override
    public boolean isAlive() {
        // Lets the presenter check that the page is not destroyed before it calls back.
        return !isDestroyed();
    }

    @Override
    public void onShowLoading() {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
    }

    @Override
    public void onHideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
    }

    @Override
    public void onShowNetError() {
        if (dataLoadView != null) {
            dataLoadView.showErrorView();
        }
    }

    @Override
    public void onHideNetError() {
        if (dataLoadView != null) {
            dataLoadView.hideErrorView();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent event) {
        // Only a login event reporting the user as already logged in reloads the page. initData
        // re-reads the intent extra and requests the data again.
        if (event != null && event.isAlreadyLogin()){
            initData();
        }
    }

}
