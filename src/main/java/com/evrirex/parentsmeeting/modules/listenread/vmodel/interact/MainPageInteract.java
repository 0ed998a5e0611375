package com.evrirex.parentsmeeting.modules.listenread.vmodel.interact;

import android.app.Application;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadHttpManager;

/**
 * 听说读页面的数据请求，交给 ListenReadHttpManager 发出，结果回到传入的 HttpCallBack
 */
public class MainPageInteract {

    private final ListenReadHttpManager listenReadHttpManager;

    public MainPageInteract(Application application) {
        listenReadHttpManager = new ListenReadHttpManager(application);
    }

    /** 首页（按年级） */
    public void startRequestMainPage(int graId, HttpCallBack httpCallBack) {
        listenReadHttpManager.getMainPageData(graId, httpCallBack);
    }

    /** 试卷列表的一页 */
    public void startRequestChooseListPage(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getChooseListPageData(httpCallBack, params);
    }

    /** 解锁一套试卷 */
    public void startRequestChooseItemLock(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getChooseItemLockData(httpCallBack, params);
    }

    /** 一套试卷的题目 */
    public void startReqLisAnswerPages(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getLisRecAnswerPagesData(httpCallBack, params);
    }

    /** 听后回答的结果页 */
    public void startReqAnswerAnsResPage(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getAnswerAnsResData(httpCallBack, params);
    }

    /** 重新作答 */
    public void startReqAnswerAgain(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getAnswerAgain(httpCallBack, params);
    }

    /** 提交听后回答 */
    public void startReqAnswerSubmit(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getSubmitAnswerAnsData(httpCallBack, params);
    }

    /** 听后选择的结果页 */
    public void startReqChoAnsResPage(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getChoAnsResData(httpCallBack, params);
    }

    /** 进阶更多 */
    public void startRequestImproMorePage(HttpCallBack httpCallBack, BaseParams params) {
        listenReadHttpManager.getImprMorePageData(httpCallBack, params);
    }
}
