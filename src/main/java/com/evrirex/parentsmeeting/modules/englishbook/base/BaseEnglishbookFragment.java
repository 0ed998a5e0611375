/*
 * Fragment base that inflates the layout from getContentView and runs initView on it, then
 * initListener, before returning the view. Once the view exists, it sets isViewCreated and calls
 * lazyLoad with the saved state. Both onAttach overloads cache the host activity in mActivity.
 * postDataLoadEvent posts loading data on the default EventBus.
 */
package com.evrirex.parentsmeeting.modules.englishbook.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrirex.common.event.AppEvent;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEnglishbookFragment extends Fragment {

    public Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();

        // Passes the attach context to ResourcesHelper.replaceContextRes.
        ResourcesHelper.replaceContextRes(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = getActivity();

        // Logs a debug event under the LOG_OUT_OF_DATE key when the Activity overload is called.
        UmsAgentManager.umsAgentDebug(mActivity, LOG_OUT_OF_DATE, "onAttach");
    }

    protected abstract int getContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false); //加载布局

        initView(view); //初始化View

        initListener();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;

        // Runs only after the view exists, so lazyLoad can rely on the views from initView.
        lazyLoad(savedInstanceState);
    }

    protected abstract void initView(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected boolean isViewCreated; // view是否已创建
    protected boolean isUiVisible;

    protected abstract void lazyLoad(Bundle savedInstanceState);

    /* *************** 埋点 ********************************************/
    protected static final String LOG_OUT_OF_DATE = "log_out_of_date"; // 已废旧的日志


    /**
     * 数据加载事件上报
     *
     * @param dataLoadEntity 数据，若为null则不上报;
     */
    protected void postDataLoadEvent(DataLoadEntity dataLoadEntity) {
        // A null entity posts nothing.
        if (dataLoadEntity == null) {
            return;
        }
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
    }
}
