/*
 * Builds the form-body requests for the listen-and-speak feature and posts them through the
 * inherited sendPost, handing each reply to the caller's HttpCallBack. Every request method except
 * getMainPageData and getSubmitChoAnsData starts from a fresh HttpRequestParams and copies the
 * fields it needs out of a BaseParams. Numbers are turned into text before they are added, while
 * ids taken from BaseParams are passed as they are. The class keeps no state of its own, so its
 * methods can be called in any order. The one upload method goes to a cloud upload component
 * instead of sendPost.
 */
package com.evrirex.parentsmeeting.modules.listenread.restful;

import android.app.Application;
import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;

/**
 * 听说读接口网络请求管理类
 */
public class ListenReadHttpManager extends BaseHttpBusiness {

    /**
     * Only passes the Application to the base class; no fields are set up here.
     */
    public ListenReadHttpManager(Application app) {
        super(app);
    }

    /**
     * The grade id is turned into text by appending it to an empty string, so graId 3 is sent as
     * "3". This is the only request that sends no student id.
     */
    public void getMainPageData(int graId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("graId", "" + graId);
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/index", httpRequestParams, httpCallBack);
    }


    /**
     * Paging is driven by the caller: BaseParams.getPage() goes into the body as text, so page 2
     * is sent as "2". paperType is converted the same way, while stuId is added as it is.
     */
    public void getChooseListPageData(HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("page",String.valueOf(baseParams.getPage()));
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/paperIndexNew", httpRequestParams, httpCallBack);
    }


    /**
     * Sends both the paper index and the paper id, so the caller must fill both in BaseParams
     * before calling.
     */
    public void getChooseItemLockData(HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperIdx", baseParams.getPaperIdx());
        httpRequestParams.addBodyParam("paperId", baseParams.getPaperId());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/unlock", httpRequestParams, httpCallBack);
    }


    /**
     * Asks for one paper's content, identified by student, paper type and paper id.
     */
    public void getLisRecAnswerPagesData (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", baseParams.getPaperId());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/getPaperInfo", httpRequestParams, httpCallBack);

    }

    /**
     * Unlike the other requests, this one adds its fields to the HttpRequestParams the caller
     * passes in. Anything the caller put there beforehand is posted in the same body, and the
     * caller's object is changed in place. questionType and studyTime are numbers turned into
     * text, and the answer text is logged before sending.
     */
    public void getSubmitChoAnsData (HttpCallBack httpCallBack, BaseParams baseParams, HttpRequestParams httpRequestParams) {
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", baseParams.getPaperId());
        httpRequestParams.addBodyParam("questionType", String.valueOf(baseParams.getQuestionType()));
        httpRequestParams.addBodyParam("studyTime", String.valueOf(baseParams.getStudyTime()));
        httpRequestParams.addBodyParam("stuAnswer", baseParams.getStuAnswer());
        ListenReadConfig.logger.i("print_stuAnswer:" + baseParams.getStuAnswer());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/singleSubmit", httpRequestParams, httpCallBack);
    }

    /**
     * isReAnswer is turned into text by appending it to an empty string. getAnswerAgain1 posts to
     * the same endpoint with the same four fields but uses String.valueOf.
     */
    public void getSubmitAnswerAnsData (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", baseParams.getPaperId());
        httpRequestParams.addBodyParam("isReAnswer", "" + baseParams.getIsReAnswer());
        ListenReadConfig.logger.i("print_stuAnswer:" + baseParams.getStuAnswer());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/submitAfterListenAnswer", httpRequestParams, httpCallBack);
    }


    /**
     * Adds material and test ids as text next to the student's answer. The answer is logged in
     * full before the request goes out.
     */
    public void getSubmitListenAfterAnsData (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", baseParams.getPaperId());
        httpRequestParams.addBodyParam("materialId", String.valueOf(baseParams.getMaterialId()));
        httpRequestParams.addBodyParam("testId", String.valueOf(baseParams.getTestId()));
        httpRequestParams.addBodyParam("stuAnswer", baseParams.getStuAnswer());
        ListenReadConfig.logger.i("print_stuAnswer:" + baseParams.getStuAnswer());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/submitAfterListenRecord", httpRequestParams, httpCallBack);
    }


    /**
     * Here paperId is wrapped in String.valueOf, while most other requests pass it to the body as
     * it is.
     */
    public void getChoAnsResData (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", String.valueOf(baseParams.getPaperId()));
        ListenReadConfig.logger.i("print:" + baseParams.toString());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/result", httpRequestParams, httpCallBack);
    }

    /**
     * fromType is sent as text along with the paper fields and picks which result the endpoint
     * returns.
     */
    public void getAnswerAnsResData (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", String.valueOf(baseParams.getPaperId()));
        httpRequestParams.addBodyParam("fromType", String.valueOf(baseParams.getFromType()));
        ListenReadConfig.logger.i("print:" + baseParams.toString());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/newListenResult", httpRequestParams, httpCallBack);
    }

    /**
     * Builds exactly the same body and posts to the same endpoint as getAnswerAnsResData. A change
     * to one method does not carry over to the other.
     */
    public void getWriRepResData (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", String.valueOf(baseParams.getPaperId()));
        httpRequestParams.addBodyParam("fromType", String.valueOf(baseParams.getFromType()));
        ListenReadConfig.logger.i("print:" + baseParams.toString());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/newListenResult", httpRequestParams, httpCallBack);
    }


    /**
     * Sends no student id, only the paper type and the score taken from BaseParams.getScore().
     */
    public void getImprMorePageData (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("stuScore", baseParams.getScore());
        ListenReadConfig.logger.i("print:" + baseParams.toString());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/getImprovement", httpRequestParams, httpCallBack);
    }

    /**
     * Creates a new upload business object on each call and starts an asynchronous upload. The
     * outcome reaches the caller only through the XesStsUploadListener, not through an
     * HttpCallBack.
     */
    public void getUploadResult(Context context, CloudUploadEntity cloudUploadEntity, XesStsUploadListener xesStsUploadListener) {
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(context);
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, xesStsUploadListener);
    }

    /**
     * Requests a fresh attempt at a paper, so paperIdx must be set alongside paperId.
     */
    public void getAnswerAgain (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", baseParams.getPaperId());
        httpRequestParams.addBodyParam("paperIdx", baseParams.getPaperIdx());
        ListenReadConfig.logger.i("print:" + baseParams.toString());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/reAnswer", httpRequestParams, httpCallBack);
    }

    /**
     * Posts to the same endpoint as getSubmitAnswerAnsData, but converts isReAnswer with
     * String.valueOf and logs the whole BaseParams.
     */
    public void getAnswerAgain1 (HttpCallBack httpCallBack, BaseParams baseParams) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", baseParams.getStuId());
        httpRequestParams.addBodyParam("paperType", String.valueOf(baseParams.getPaperType()));
        httpRequestParams.addBodyParam("paperId", baseParams.getPaperId());
        httpRequestParams.addBodyParam("isReAnswer", String.valueOf(baseParams.getIsReAnswer()));
        ListenReadConfig.logger.i("print:" + baseParams.toString());
        sendPost("https://i.service.example/libarts/App/ListenSpreaking/submitAfterListenAnswer", httpRequestParams, httpCallBack);
    }

}
