/*
 * Footer row for the feed list that shows one of four states: empty, loading, no more, or error.
 * The constructor inflates the container, adds each state view whose layout id is positive and
 * wires the error view's click. bindData stores the status bean, sizes the row, shows only the
 * matching state view and makes the row span every column in a staggered grid. Tapping the error
 * view switches the footer to loading and asks the footer listener to retry.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class FooterHolder extends BaseRVHolder<IFooterStatusBean> {
    protected View itemMoreLoading,itemMoreNo, itemError, itemEmpty;

    public FooterHolder(Context context, ViewGroup parent) {
        super(context,parent,R.layout.content_rv_item_footer_container);
        initMuitView(context);
        initErrorListener();
    }

    /**
     * Adds the views in the order empty, loading, no more, error. A layout getter returning 0
     * leaves that view null, and later visibility updates skip it.
     */
    @SuppressLint("ResourceType")
    private void initMuitView(Context context){
        if (itemView instanceof ViewGroup){
            ViewGroup rootView= (ViewGroup) itemView;
           if (getLayoutIdEmpty()>0){
               itemEmpty = LayoutInflater.from(context).inflate(getLayoutIdEmpty(), rootView, false);
               rootView.addView(itemEmpty);
           }
            if (getLayoutIdLoading()>0){
                itemMoreLoading = LayoutInflater.from(context).inflate(getLayoutIdLoading(),rootView,false);
                rootView.addView(itemMoreLoading);
            }
            if (getLayoutIdNoMore()>0){
                itemMoreNo = LayoutInflater.from(context).inflate(getLayoutIdNoMore(),rootView,false);
                rootView.addView(itemMoreNo);
            }
            if (getLayoutIdError()>0){
                itemError = LayoutInflater.from(context).inflate(getLayoutIdError(), rootView, false);
                rootView.addView(itemError);
            }
        }

    }
    private void initErrorListener(){
        if (itemError!=null){
            itemError.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Without a listener the tap changes nothing apart from being tracked, so the
                    // error view stays visible.
                    if (mIFooterListener!=null) {
                        // 1: loading
                        setViewVisibilityStatus(1);
                        mIFooterListener.onClickErrorTry();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
    private IFooterListener mIFooterListener;

    public void addFooterListener(IFooterListener footerListener) {
        mIFooterListener = footerListener;
    }

    /**
     * These public getters can be overridden, but they are read from the constructor, before any
     * subclass fields are initialized.
     */
    @LayoutRes
    public int getLayoutIdEmpty() {
        return R.layout.content_rv_item_footer_empty;
    }

    @LayoutRes
    public int getLayoutIdLoading() {
        return R.layout.content_rv_item_footer_loading;
    }

    @LayoutRes
    public int getLayoutIdError() {
        return R.layout.content_rv_item_footer_error;
    }

    @LayoutRes
    public int getLayoutIdNoMore() {
        return R.layout.content_rv_item_footer_no_more;
    }

    @Override
    public void bindData(IFooterStatusBean iFooterStatusBean) {
        // super.bindData stores the bean and runs initData first, so the layout params are sized
        // before visibility is set.
        super.bindData(iFooterStatusBean);
        setViewVisibilityStatus(iFooterStatusBean.getStatus());
        final ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Full span keeps the footer across all columns instead of one cell; other layout managers
        // leave the params untouched.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            layoutParams.setFullSpan(true);
        }
    }

    // status: 0 empty, 1 loading, 2 no more, 3 error
    private void setViewVisibilityStatus(int status) {
        if (itemMoreLoading != null) {
            itemMoreLoading.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        }
        if (itemMoreNo != null) {
            itemMoreNo.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        }
        if (itemError != null) {
            itemError.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        }
        if (itemEmpty!=null){
            itemEmpty.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        }

    }


    @Override
    public void initData(IFooterStatusBean iFooterStatusBean) {
        final ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. An empty footer (status 0) fills the list's
        // height, while every other status wraps its content.
        lp.width = -1;
        if (iFooterStatusBean.getStatus()==0){
            lp.height = -1;
        }else {
            lp.height = -2;
        }

        itemView.setLayoutParams(lp);
    }

}
