/*
 * Starts the network accelerator and installs the fetcher that DataPreloadManager calls to preload
 * data. Each fetch turns its metadata into request params, tags them with a header holding a
 * generated id, and POSTs them to the metadata's host with no response callback. InitABTestTask
 * depends on this task.
 */
package com.evrirex.common.tasks;

import android.util.Log;

import com.evrirex.common.acc.AcceleratedManager;
import com.evrirex.common.acc.data.DataPreloadManager;
import com.evrirex.common.acc.data.convert.DefaultFetcherConvert;
import com.evrirex.common.acc.data.convert.FetcherConvert;
import com.evrirex.common.acc.data.fetcher.FetcherMetadata;
import com.evrirex.common.acc.data.fetcher.IDataAcceleratedFetcher;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 网络优化
 */
public class InitNetAccTask extends Task {
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    /**
     * Created on the first fetch and reused by every later fetch.
     */
    private BaseHttpBusiness baseHttp;

    @Override
    public void run() {
        AcceleratedManager.getInstance().init(BaseApplication.getInstance());

        DataPreloadManager.getInstance().setDataAcceleratedFetcher(new IDataAcceleratedFetcher() {
            @Override
            public void fetcher(FetcherMetadata metaData) {
                try {
                    Log.d("Constants-PreLoad-TAG",metaData.toString());
                    if (baseHttp == null) {
                        baseHttp = new BaseHttpBusiness(BaseApplication.getContext());
                    }
                    // A custom convert class is created by reflection, so it needs an accessible
                    // no-argument constructor and must implement FetcherConvert. Otherwise the
                    // exception is caught below and the fetch is dropped.
                    HttpRequestParams params =
                            metaData.getConvertClass() != DefaultFetcherConvert.class ?
                                    ((FetcherConvert) metaData.getConvertClass().newInstance()).convert(metaData) :
                                    DefaultFetcherConvert.defaultConvert(metaData);
                    // A converter that returns null cancels the request.
                    if (params != null) {
                        params.addHeaderParam("DATA_ACCELERATED_X_UUID_TAG",
                                DataPreloadManager.getInstance().genId());
                        baseHttp.sendPost(metaData.getHost(), params, null);
                    }
                } catch (Exception e) {
                    // Any failure is printed and swallowed, so it never reaches the caller of
                    // fetcher.
                    e.printStackTrace();
                }
            }
        });


    }
}
