/*
 * Loads the user's course card list page by page, fetches one card's course options, and activates
 * a course, all through the HTTP manager with responses turned into entities by the parser. Each
 * request uses the current user's enstu ID from UserBll, and results go to an
 * AbstractBusinessDataCallBack. Loading and result states are posted as DataLoadEntity events. The
 * card list keeps one shared DataLoadEntity and an isFirst flag, so only the first list load shows
 * the loading state.
 */
package com.evrirex.parentsmeeting.modules.studycenter.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.EnglishCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseActivateCartHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseActivateCartResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CourseActivateCartBll extends BaseBll {
    DataLoadEntity dataLoadEntity;
    /**
     * True until the first getCartList call; setFirst(true) makes the next call show the loading
     * state again.
     */
    boolean isFirst = true;
    CourseActivateCartHttpManager courseActivateCartHttpManager;
    CourseActivateCartResponseParser courseActivateCartResponseParser;
    public CourseActivateCartBll(Context context) {
        super(context);
        courseActivateCartHttpManager = new CourseActivateCartHttpManager(context);
        courseActivateCartResponseParser = new CourseActivateCartResponseParser();
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * On the first call the shared DataLoadEntity is created once and beginLoading is posted.
     * Later calls, such as for page 2 and after, fetch without showing that loading state again.
     */
    public void getCartList(final AbstractBusinessDataCallBack callBack, final int curPage) {
        String userId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        if(isFirst){
            isFirst = false;
            if(dataLoadEntity ==null){
                dataLoadEntity = new DataLoadEntity(R.id.rl_study_center_course_card_list,1);
            }
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        courseActivateCartHttpManager.getCartList(userId,curPage, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                logger.d("getCartList:onPmSuccess:responseEntity=" + responseEntity.getJsonObject());
                // The parser receives this holder alongside the response, and the same holder is
                // then handed to the callback with the list.
                AtomicInteger counts = new AtomicInteger();
                ArrayList<EnglishCourseEntity> list = courseActivateCartResponseParser.cardListParser(responseEntity,counts);
                // An empty first page posts the empty state instead of calling the callback. An
                // empty page 2 or later still reaches the callback, so the caller sees an empty
                // page.
                if(curPage == 1 && list.isEmpty()){
                    postDataLoadEvent(mDataLoadEntity.dataIsEmpty());
                }else{
                    callBack.onDataSucess(list,counts);
                    if(mDataLoadEntity != null)
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Error code 1 marks an error response from the server, while 2 below marks a
                // request failure; in both cases the superclass handling runs first.
                callBack.onDataFail(1,responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(2,msg);
            }
        });

    }


    /**
     * 获取课程卡信息
     */
    public void courseCardInfo(String cardNo, final AbstractBusinessDataCallBack callBack) {
        String userId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // Unlike the card list, each call gets a fresh DataLoadEntity built from the context, so
        // every lookup shows its own loading state.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // Only success is overridden here, so on an error or failure the callback is not invoked
        // and only HttpCallBack's default handling runs.
        courseActivateCartHttpManager.courseCardInfo(userId,cardNo,new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ArrayList<EnglishCourseEntity.EnglishCourseSelect> list = courseActivateCartResponseParser.courseCardInfoParser(responseEntity);
                callBack.onDataSucess(list);
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
            }
        });

    }

    /**
     * 课程激活
     */
    public void doCourseActivation(String id,String courseid, final AbstractBusinessDataCallBack callBack) {
        String userId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // Same per-call loading state as courseCardInfo; here the success state is posted before
        // the callback runs rather than after.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
            courseActivateCartHttpManager.doCourseActivation(userId,id,courseid,new HttpCallBack(dataLoadEntity) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    callBack.onDataSucess();


                }
            });
    }
}
