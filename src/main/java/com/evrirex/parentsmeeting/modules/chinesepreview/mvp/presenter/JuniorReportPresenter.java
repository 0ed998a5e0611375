/*
 * Fetches the report statistics for a junior plan and reports them to a separate report callback,
 * while the inherited preparation loading still reports to preCallback. Unlike the parent, this
 * class delivers results on whichever thread the HTTP callback runs.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorMainContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorReportContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvApiManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvHttpCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;

/**
 * <p>
 * 描述：报告结果
 * </p>
 */
public class JuniorReportPresenter extends JuniorPresenter {

    private JuniorReportContract.ViewCallback reportCallback;

    public JuniorReportPresenter(JuniorReportContract.ViewCallback reportCallback, JuniorMainContract.ViewCallback preCallback) {
        super(preCallback);
        this.reportCallback = reportCallback;
    }

    public void getJuniorReport(JuniorReqBody requestBody, String subType) {
        // The request fields are taken from the body, and planNum is sent as an empty string.
        ChipvApiManager.getInstance().getStatistics(requestBody.getStuCouId(), requestBody.getPlanId(), requestBody.getCatalogId(),
                requestBody.getOriginPlanId(), "", subType, new ChipvHttpCallback<StatisticsResult>(false) {
                    @Override
                    protected void onPmSuccess(final StatisticsResult data) {
                        if (reportCallback != null) {
                            reportCallback.onGetResultSuccess(data);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // These calls go to this class's private onFailCallback, so report
                        // failures reach reportCallback, not preCallback.
                        onFailCallback(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        onFailCallback(responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * A direct pass-through: the caller's callback receives the response, and neither view
     * callback is touched here.
     */
    public void addGold(JuniorReqBody requestBody, String goldType, String subType, ChipvHttpCallback callback) {
        ChipvApiManager.getInstance().addGold(requestBody, goldType, subType, callback);
    }

    private void onFailCallback(String msg) {
        // Unlike the parent's failure path, this one does not switch to the main looper.
        if (reportCallback != null) {
            reportCallback.onGetResultFailure(msg);
        }
    }
}
