package com.evrirex.parentsmeeting.modules.englishbook.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.event.AppEvent;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 书库列表页（BookListFragment）里各分类页的基类：按 getContentView 加载布局，依次调用
 * initView、initListener，视图建好后 initData 请求数据；页面对用户可见时再调用 lazyLoad
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 视图是否已创建
     */
    protected boolean isViewCreated;

    protected abstract int getContentView();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initData();
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    /**
     * 数据加载事件上报
     *
     * @param dataLoadEntity 数据，若为null则不上报
     */
    protected void postDataLoadEvent(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity == null) {
            return;
        }
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
    }
}
