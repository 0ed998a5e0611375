/*
 * Loads the national province list with a cache-then-network strategy. A non-empty list cached as
 * JSON under "province_list_key" is delivered at once, and the network request then only refreshes
 * the cache without calling back again or driving the loading state. On a cache miss or an empty
 * cached list, the loading state is started and the network result is both cached and delivered. A
 * server error reports onDataFail whether or not cached data was already delivered.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.ProvinceHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.json.JSONObject;

public class ProvinceBll extends BaseBll {
    /**
     * 省份接口请求
     */
    private final ProvinceHttpManager provinceHttpManager;

    public ProvinceBll(Context context) {
        super(context);
        this.provinceHttpManager = new ProvinceHttpManager(context);
    }

    /**
     * 获取全国信息列表
     *
     * @param abstractDataCall 数据回调
     * @param dataLoadEntity   加载状态
     */
    public void getProvinceList(AbstractBusinessDataCallBack abstractDataCall, DataLoadEntity dataLoadEntity) {
        //先从缓存取，没有取到数据再在线获取
        boolean isCache = false;
        // The same key and third argument are used when writing in the success handler, so reads
        // and writes refer to the same stored entry.
        String cache = mShareDataManager.getString("province_list_key", "", 2);
        if (!TextUtils.isEmpty(cache)) {
            // A cached string that parses to null or an empty list is treated as a miss, so the
            // network result will be delivered.
            List<ProvinceEntity> provinceEntities = JsonUtil.jsonToList(cache, ProvinceEntity.class);
            if (provinceEntities != null && provinceEntities.size() > 0) {
                abstractDataCall.onDataSucess(provinceEntities);
                isCache = true;
            } else {
                isCache = false;
            }
        }
        // The network request is always sent; isCache only decides whether its result reaches the
        // callback.
        getProvinceOnLine(abstractDataCall, isCache, dataLoadEntity);
    }

    /**
     * 获取全国列表
     *
     * @param dataCallBack
     * @param isCache
     */
    public void getProvinceOnLine(final AbstractBusinessDataCallBack dataCallBack, final boolean isCache, final DataLoadEntity dataLoadEntity) {
        // The loading state is shown only when nothing was delivered from the cache.
        if (!isCache) {
            if (null != dataLoadEntity) {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }
        }
        provinceHttpManager.getProvinceList(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                // The provinceList array is read without a null check before toString is called on
                // it.
                List<ProvinceEntity> provinceList = JsonUtil.jsonToList(object.optJSONArray("provinceList").toString(), ProvinceEntity.class);
                // An empty or unparsable list does not overwrite the cache and does not call the
                // callback.
                if (provinceList != null && provinceList.size() > 0) {
                    // Every non-empty network result replaces the cached copy, so the next call
                    // starts from fresh data.
                    mShareDataManager.put("province_list_key", JsonUtil.toJson(provinceList), 2);
                    if (!isCache) {
                        dataCallBack.onDataSucess(provinceList);
                    }
                    if (!isCache) {
                        if (null != dataLoadEntity) {
                            postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        }
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Only base handling runs; the callback is not told about a request failure.
                super.onPmFailure(error, msg);
            }

            /**
             * 接口未成功调用（服务未成功返回数据），调用此方法
             * @param responseEntity
             */
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Reported even after a cache hit, so a caller that already has data can still get
                // a failure call.
                dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }
}
