/*
 * Backs a paged list of listening and speaking papers for one student and adds single-paper
 * requests on top. The inherited loader builds each page request through initHttpParams and
 * getUrl, and handCustomSuccessResult keeps the page's H5 address.
 * obtainItemDetailForAnswerOrWrite and refreshItem both post to the paper-info endpoint but report
 * back differently: the first always ends in a success or fail event, while the second emits only
 * on a matching result. studId, pagerType and graId should be set before any request, because
 * every request reads them at call time.
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.IDataModel;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.SingleLiveEvent;
import com.evrirex.parentsmeeting.modules.listenread.base.viewModel.LrLoadViewModel;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisAnswerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadItemPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadListPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.json.JSONObject;

public class ListenerAndSpeakingCommonListViewModel extends LrLoadViewModel<ListenerAndSpeakingCommonListDataModel, LisReadListPageEntity> {

    /**
     * Sent as "stuId" on the list, detail and refresh requests.
     */
    private String studId;

    /**
     * Sent as "paperType" after string concatenation, so 2 becomes "2".
     */
    private int pagerType;

    /**
     * Each SingleLiveEvent below carries a one-shot result to the screen: the parsed paper detail,
     * the refreshed item, or a failure code.
     */
    public SingleLiveEvent<LisAnswerPageEntity> itemDetailSuccessUiEvent = new SingleLiveEvent();

    public SingleLiveEvent<LisReadItemPageEntity> itemRefreshSuccessUiEvent = new SingleLiveEvent();

    /**
     * Holds ITEM_DETAIL_UI_FAIL_NET or ITEM_DETAIL_UI_FAIL_SERVER.
     */
    public SingleLiveEvent<Integer> itemDetailFailUiEvent = new SingleLiveEvent();

    private String paperH5Url;

    public static final int ITEM_DETAIL_UI_FAIL_NET = 1;

    public static final int ITEM_DETAIL_UI_FAIL_SERVER = 2;

    public void setStudId(String studId) {
        this.studId = studId;
    }

    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
    }

    public void setGraId(int graId) {
        // graId is not declared in this class, so this writes the inherited field that
        // initHttpParams and the detail request read.
        this.graId = graId;
    }

    public ListenerAndSpeakingCommonListViewModel(Application application) {
        super(application);
    }

    @Override
    public IDataModel createDataModel(Application application) {
        return new ListenerAndSpeakingCommonListDataModel(application);
    }

    @Override
    protected Class<LisReadListPageEntity> getLoadDataClass() {
        return LisReadListPageEntity.class;
    }

    @Override
    protected void initHttpParams(HttpRequestParams params) {
        params.addBodyParam("stuId", studId);
        params.addBodyParam("paperType", pagerType + "");
        params.addBodyParam("page", curPage + "");
        params.addBodyParam("graId", graId + "");
    }

    /**
     * Fetches one paper's info, then publishes either itemDetailSuccessUiEvent or an
     * itemDetailFailUiEvent code; a null item sends no request and no event.
     */
    public void obtainItemDetailForAnswerOrWrite(final LisReadItemPageEntity item) {
        if (item == null) {
            return;
        }
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuId", studId);
        requestParams.addBodyParam("paperType", pagerType + "");
        requestParams.addBodyParam("paperId", item.paperId);
        // Uses this view model's graId, whereas refreshItem uses the item's own graId.
        requestParams.addBodyParam("graId", graId + "");
        mDataModel.obtainItemDetailForAnswerOrWrite("https://api.listenread.example/libarts/App/ListenSpreaking/getPaperInfo", requestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    // The org.json object is turned back into text so fastjson can map it onto
                    // LisAnswerPageEntity.
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    LisAnswerPageEntity lisAnswerPageEntity = null;
                    try {
                        lisAnswerPageEntity = JSON.parseObject(jsonObject.toString(), LisAnswerPageEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (lisAnswerPageEntity == null) {
                        itemDetailFailUiEvent.setValue(ITEM_DETAIL_UI_FAIL_SERVER);
                        return;
                    }
                    LisReadItemPageEntity ext = lisAnswerPageEntity.getExt();
                    // Observers always get the requested item as ext: it replaces a missing ext or
                    // one that fails equals against item.
                    if (ext == null || !ext.equals(item)) {
                        lisAnswerPageEntity.setExt(item);
                    }
                    itemDetailSuccessUiEvent.setValue(lisAnswerPageEntity);
                } else {
                    itemDetailFailUiEvent.setValue(ITEM_DETAIL_UI_FAIL_SERVER);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // An error response is reported as a network failure only when the device has no
                // network; otherwise it counts as a server failure.
                if (!NetWorkHelper.isNetworkAvailable(application.getApplicationContext())) {
                    itemDetailFailUiEvent.setValue(ITEM_DETAIL_UI_FAIL_NET);
                } else {
                    itemDetailFailUiEvent.setValue(ITEM_DETAIL_UI_FAIL_SERVER);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures are always reported as server failures, with no network
                // check.
                itemDetailFailUiEvent.setValue(ITEM_DETAIL_UI_FAIL_SERVER);
            }
        });
    }


    /**
     * Re-reads one paper and emits itemRefreshSuccessUiEvent with the server's copy of the item;
     * nothing is emitted on a null item, a bad parse, a mismatch or any error.
     */
    public void refreshItem(final LisReadItemPageEntity originItem) {
        if (originItem == null) {
            return;
        }
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuId", studId);
        requestParams.addBodyParam("paperType", pagerType + "");
        requestParams.addBodyParam("paperId", originItem.paperId);
        // Takes graId from the item instead of the view model field.
        requestParams.addBodyParam("graId", originItem.graId + "");
        mDataModel.obtainItemDetailForAnswerOrWrite("https://api.listenread.example/libarts/App/ListenSpreaking/getPaperInfo", requestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    LisAnswerPageEntity lisAnswerPageEntity = null;
                    try {
                        lisAnswerPageEntity = JSON.parseObject(jsonObject.toString(), LisAnswerPageEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Emits only if the returned ext equals originItem, so a reply for another
                    // paper is dropped.
                    if (lisAnswerPageEntity != null && lisAnswerPageEntity.getExt() != null && lisAnswerPageEntity.getExt().equals(originItem)) {
                        itemRefreshSuccessUiEvent.setValue(lisAnswerPageEntity.getExt());
                    }
                }
            }

            // Errors and failures are swallowed here, so observers cannot tell a failed refresh
            // from one that never ran.
            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }
        });
    }

    /**
     * 提交完成任务，告诉服务器，当前用户做过题了
     *
     * @param requestParams
     * @param mLoadModel
     */
    public void startReqAnswerSubmit(BaseParams requestParams, DataLoadEntity mLoadModel) {
        // Results are only logged and no event is posted, so the screen gets no feedback from this
        // submit.
        new MainPageInteract(application).startReqAnswerSubmit(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ListenReadConfig.logger.i("startReqAnswerSubmit onPmSuccess");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                ListenReadConfig.logger.i("startReqAnswerSubmit Failure");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The error message is read from responseEntity, so this override depends on it
                // being non-null.
                super.onPmError(responseEntity);
                ListenReadConfig.logger.i("startReqAnswerSubmit PmError" + responseEntity.getErrorMsg());
            }
        }, requestParams);
    }

    @Override
    protected void handCustomSuccessResult(LisReadListPageEntity data) {
        // The base handling runs first, then the page's H5 address is cached from the same data.
        super.handCustomSuccessResult(data);
        this.paperH5Url = data.getPaperH5Url();
    }

    /**
     * Returns null until the first successful list load, and afterwards the value from the latest
     * one.
     */
    public String getPaperH5Url() {
        return this.paperH5Url;
    }

    @Override
    protected String getUrl() {
        return "https://api.listenread.example/libarts/App/ListenSpreaking/paperIndexNew";
    }
}
