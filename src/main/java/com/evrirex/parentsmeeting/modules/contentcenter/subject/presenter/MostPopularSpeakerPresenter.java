/*
 * Loads one page of the most-popular speaker list for an attached view and hands the parsed result
 * back to it. A view is attached with onAttachView and cleared with onDetachView. getList and each
 * network callback return early while no view is attached, so a response that arrives after detach
 * is dropped. On success the response JSON is parsed twice: once into MostPopularSpeakerEntity,
 * and once for its "public" field, which becomes pvParam. parseParams then merges the entity-level
 * public parameters into each list item before the view receives the entity and the isRefresh
 * flag.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu.MostPopularSpeakerEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu.MostPopularSpeakerItem;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.mvp.MostPopularSpeakerContract;

import java.util.Map;

import org.json.JSONObject;

/**
 * Description :最热教师listPresenter
 */
public class MostPopularSpeakerPresenter implements MostPopularSpeakerContract.IPopularPresenter {

    /**
     * Set only between onAttachView and onDetachView; null means there is no screen to update.
     */
    private MostPopularSpeakerContract.IPopularView view;
    /**
     * Public parameters from the latest successful response; null until one arrives, and left as
     * it was if a later "public" field fails to parse.
     */
    private Map<String, Object> pvParam;
    private final HomeHttpManager network;

    public MostPopularSpeakerPresenter(Context activity){
        network = new HomeHttpManager(activity);
    }

    @Override
    public void onAttachView(MostPopularSpeakerContract.IView view) {
        // The cast requires the attached view to implement IPopularView; any other IView throws
        // ClassCastException here.
        this.view = (MostPopularSpeakerContract.IPopularView) view;
    }

    @Override
    public void onDetachView() {
        view = null;
    }

    @Override
    public MostPopularSpeakerContract.IView getView() {
        return view;
    }

    @Override
    public Map<String, Object> getPvParam() {
        return pvParam;
    }

    @Override
    public void getList(Map search, final int page, final int pageSize, boolean isShowLoadingPage, final boolean isRefresh) {
        // With no view attached, nothing is requested and no loading indicator appears.
        if (null==view)return;
        if (isShowLoadingPage)view.showLoading();
        network.getMostPopularSpeakerList(search, page, pageSize, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (null==view)return;
                view.hideLoading();
                // Loading and refresh indicators are cleared before parsing, so they stop even
                // when the body yields no entity.
                view.finishRefreshLoad();
                if (null != responseEntity){
                    JSONObject json = (JSONObject) responseEntity.getJsonObject();
                    MostPopularSpeakerEntity mostPopularSpeakerEntity = GSONUtil.GsonToBean(json.toString(), MostPopularSpeakerEntity.class);
                    String publicStr = json.optString("public");
                    if (publicStr!=null) {
                        try {
                            // A parse failure is only logged; pvParam keeps its previous value and
                            // the list is still delivered.
                            pvParam = GSONUtil.GsonToMapsObj(publicStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (null!=mostPopularSpeakerEntity) {
                        parseParams(mostPopularSpeakerEntity);
                        // isRefresh reaches the view unchanged from the getList call that started
                        // this request.
                        view.OnDataSucc(mostPopularSpeakerEntity,isRefresh);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (null==view)return;
                view.hideLoading();
                view.showNetError(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (null==view)return;
                view.hideLoading();
                // Server-reported errors reach the view through the same path as transport
                // failures, using the response's own message.
                view.showNetError(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Copies the list-level public parameters into each item, then copies each item's resulting
     * public parameters into its click and show parameters. An item map that already exists is
     * extended with putAll, so a key present at both levels takes the incoming value. An item with
     * no map instead receives the source map through its setter. For example, item public {a=1}
     * with list public {a=2, b=3} ends as {a=2, b=3}, and the item's click map gains those same
     * two entries.
     */
    private void parseParams(MostPopularSpeakerEntity mostPopularSpeakerEntity) {
        if (null!=mostPopularSpeakerEntity) {
            if (XesEmptyUtils.isNotEmpty(mostPopularSpeakerEntity.getList())) {
                for (int i = 0; i < mostPopularSpeakerEntity.getList().size(); i++) {
                    MostPopularSpeakerItem item = mostPopularSpeakerEntity.getList().get(i);
                    if (null != item.getPublicParameter()) {
                        item.getPublicParameter().putAll(mostPopularSpeakerEntity.getPublicParameter());
                    } else {
                        item.setPublicParameter(mostPopularSpeakerEntity.getPublicParameter());
                    }

                    // Runs after the public merge, so click and show parameters also carry the
                    // list-level keys.
                    if (null != item.getClickParameter()) {
                        item.getClickParameter().putAll(item.getPublicParameter());
                    } else {
                        item.setClickParameter(item.getPublicParameter());
                    }
                    if (null!= item.getShowParameter()) {
                        item.getShowParameter().putAll(item.getPublicParameter());
                    } else {
                        item.setShowParameter(item.getPublicParameter());
                    }
                }
            }
        }
    }
}
