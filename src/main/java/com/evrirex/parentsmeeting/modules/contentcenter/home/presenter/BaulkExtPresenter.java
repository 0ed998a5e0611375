/*
 * Loads a grouped list for one province and grade and pushes it to an attached view. The request
 * starts from either a JSON string or the two ids. On success the response is parsed into groups,
 * flattened into one list of each group followed by its nodes, and handed to the view. Empty
 * results, errors and failures show the network-error state instead. The view is held only between
 * attachView and detachView, so each step re-checks it for null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.presenter;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaseBaulkBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaulkBeanList;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.BaulkExtContact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaulkExtPresenter implements BaulkExtContact.Presenter {

    private BaulkExtContact.View mView;
    /**
     * Raw parsed response; mBeanList holds the flattened list built from it. Failed requests do
     * not clear either field, so the getters may return data from an earlier request.
     */
    private BaulkBeanList mBaulkBeanList;
    private List<BaseBaulkBean> mBeanList;

    /**
     * Last requested ids, null until the first request; read by getPvBuryParams.
     */
    String provinceId = null;
    String gradeId = null;

    @Override
    public BaulkExtContact.View getView() {
        return mView;
    }

    @Override
    public void attachView(BaulkExtContact.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void requestMainData(String params) {
        // Null or empty input never reaches the network and goes straight to the error state.
        if (!TextUtils.isEmpty(params)) {
            try {
                // Malformed JSON, or any exception thrown while starting the request, lands in the
                // catch below.
                JSONObject jsonParams = new JSONObject(params);
                provinceId = jsonParams.optString("provinceId");
                gradeId = jsonParams.optString("gradeId");
                requestMainData(provinceId, gradeId);
            } catch (Exception e) {
                XesLog.w("requestMainData occur error" + e.getMessage());
                if (getView() != null) {
                    getView().onHideLoading();
                    getView().onShowNetError();
                }
            }
        } else {
            if (getView() != null) {
                getView().onHideLoading();
                getView().onShowNetError();
            }
        }
    }

    @Override
    public void requestMainData(String provinceId, String gradeId) {
        if (getView() != null) {
            getView().onShowLoading();
            getView().onHideNetError();
        }
        HttpRequestParams mParams = new HttpRequestParams();
        mParams.addBodyParam("provinceId", provinceId);
        mParams.addBodyParam("gradeId", gradeId);
        // Stored before the call, so the tracking params reflect this request even while it is
        // still in flight.
        this.provinceId = provinceId;
        this.gradeId = gradeId;
        HomeHttpManager mHomeHttpManager = new HomeHttpManager(BaseApplication.getContext());
        mHomeHttpManager.getBZList(provinceId, gradeId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                // With no view attached, the response is dropped and neither field is updated.
                if (getView() == null) {
                    return;
                }
                mBaulkBeanList = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), BaulkBeanList.class);
                // An empty group list is handled exactly like an error.
                if (mBaulkBeanList == null || mBaulkBeanList.getList() == null || mBaulkBeanList.getList().isEmpty()) {
                    if (getView() != null) {
                        getView().onHideLoading();
                        getView().onShowNetError();
                    }
                    return;
                }
                mBeanList = parseData(mBaulkBeanList);
                refreshUI(mBeanList);
                if (getView() != null) {
                    getView().onHideLoading();
                }

            }

            // Flattens groups and their nodes into a single list: groups as type 1, nodes as type 2
            private List<BaseBaulkBean> parseData(BaulkBeanList mBaulkBeanList) {
                // Two groups holding 3 and 0 nodes give five entries: G1, its three nodes, then
                // G2.
                if (mBaulkBeanList == null || mBaulkBeanList.getList() == null || mBaulkBeanList.getList().isEmpty()) {
                    return null;
                }
                // 30 is only an initial capacity; the list grows as needed.
                mBeanList = new ArrayList<>(30);
                for (BaulkBeanList.BaulkGroupBean baulkGroupBean : mBaulkBeanList.getList()) {
                    baulkGroupBean.setItemType(1);
                    mBeanList.add(baulkGroupBean);
                    if (baulkGroupBean.getList() != null) {
                        for (BaulkBeanList.BaulkGroupBean.BaulkNodeBean baulkNodeBean : baulkGroupBean.getList()) {
                            baulkNodeBean.setItemType(2);
                            // Each node carries its group's public bean, so the view can use group
                            // data when rendering a node row.
                            baulkNodeBean.setGroupPublicBean(baulkGroupBean.getPublicX());
                        }
                        // Nodes are appended right after their group, which keeps each group ahead
                        // of its children.
                        mBeanList.addAll(baulkGroupBean.getList());
                    }
                }
                return mBeanList;
            }

            private void refreshUI(List<BaseBaulkBean> mBeanList) {
                BaulkExtContact.View view = getView();
                // A view that is attached but not alive gets no data or error change, although the
                // callers still hide loading.
                if (view == null || !view.isAlive()) {
                    return;
                }
                if (mBeanList != null && mBeanList.size() > 0) {
                    view.onHideNetError();
                    view.onFillData(mBeanList);
                } else {
                    view.onShowNetError();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (getView() != null) {
                    getView().onHideLoading();
                }
                // A null list takes the error branch of refreshUI.
                refreshUI(null);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (getView() != null) {
                    getView().onHideLoading();
                }
                refreshUI(null);
            }
        });
    }


    @Override
    public List<BaseBaulkBean> getMainData() {
        return mBeanList;
    }

    @Override
    public BaulkBeanList getSourceData() {
        return mBaulkBeanList;
    }

    @Override
    public String getPvBuryParams() {
        // Keys are renamed to province_id and hp_grade. Null is returned only when put throws.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("province_id", provinceId);
            jsonObject.put("hp_grade", gradeId);
            return jsonObject.toString();
        } catch (JSONException e) {
            XesLog.w("getPvBuryParams Error.");
        }
        return null;
    }
}
