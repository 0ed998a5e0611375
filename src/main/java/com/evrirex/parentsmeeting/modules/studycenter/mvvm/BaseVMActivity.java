/*
 * Base screen that binds a layout, builds its request parameter from a JSON intent extra and its
 * view model by reflection, then loads data and renders it. The view model's data and error
 * LiveData drive the loading view, the refresh layout and fillData. Requests start on create, on
 * the error view's retry, and on pull-to-refresh or load-more. Subclasses supply the layout, the
 * DataLoadView and fillData, and may supply a refresh layout and parameter updates.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

/**
 * Type arguments are read back by reflection, so a concrete screen must extend this class directly
 * with all four given: VM at index 1 and P at index 2; D is the type fillData receives.
 */
public abstract class BaseVMActivity<B extends ViewDataBinding,VM extends BaseViewModel,P,D> extends XrsBaseFragmentActivity {
    protected B mDataBinding;
    protected VM mViewModel;
    protected P mParam;


    public static void start(Context context, Class<?> startClass, String jsonParam) {
        Intent intent = new Intent(context, startClass);
        intent.putExtra("extrakey_jsonparam", jsonParam);
        context.startActivity(intent);
    }





    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    protected abstract int getLayout() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because subclass getters such as getDataLoadView read their
        // views from mDataBinding.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayout(), null, false);
        setContentView(mDataBinding.getRoot());
        // The request parameter type is the third type argument of the subclass
        mParam= (P) JsonUtil.jsonToObject(getIntent().getStringExtra("extrakey_jsonparam"),
                VMHttpCallback.getSuperClassTypeParameter(getClass(),2));

        // For LiveBackPointActivity, index 1 resolves to LiveBackPointViewModel and index 2 above
        // to LiveBackPointEntity.Request; NewInstanceFactory creates the class reflectively, so it
        // needs a public no-argument constructor.
        mViewModel= new ViewModelProvider.NewInstanceFactory()
                .create((Class<VM>)VMHttpCallback.getSuperClassTypeParameter(getClass(),1)) ;
        mViewModel.getErrorStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getDataLoadView().setWebErrorTipResource(s).showErrorView();
                if (getRefreshLayout()!=null){
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                }
            }
        });
        mViewModel.getData().observe(this, new Observer<D>() {
            @Override
            public void onChanged(D response) {
                getDataLoadView().hideLoadingView();
                if (getRefreshLayout()!=null){
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                }
                fillData(response);
            }
        });

        getDataLoadView().setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                requestData(true);
            }
        });

        // Only the first load and the retry show the full loading view; refresh and load-more pass
        // false and rely on the refresh layout's animation, which both observers finish.
        requestData(true);

        if (getRefreshLayout()!=null){
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Subclasses adjust mParam here before it is resent; with the default no-op
                    // the same parameter is requested again.
                    updateParamOnRefresh();
                    requestData(false);
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    updateParamOnLoadMore();
                    requestData(false);
                }
            });
        }

    }

    private void requestData(boolean showLoadingView){
        if (showLoadingView){
            getDataLoadView().showLoadingView();
        }
        mViewModel.requestBaseData(mParam);
    }

    /**
     * The default null skips the refresh and load-more wiring and the finish calls in both
     * observers.
     */
    protected SmartRefreshLayout getRefreshLayout(){
        return null;
    }

    protected void updateParamOnRefresh(){

    }

    protected void updateParamOnLoadMore(){

    }


    protected abstract void fillData(D data);

    protected abstract DataLoadView getDataLoadView();
}
