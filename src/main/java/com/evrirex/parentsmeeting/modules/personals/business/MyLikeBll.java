/*
 * Fetches the user's liked items page by page through MyLikeHttpManager and deletes liked items
 * through a direct POST, reporting every outcome to an AbstractBusinessDataCallBack. Both list
 * methods send the same request and parse the response with one shared PersonalHttpResponseParser
 * into a MyLikeParserResult. They differ only in the HttpCallBack constructor they use and in the
 * boolean passed to onDataSucess, which lets the caller tell a first-page load (false) from a
 * later page (true). Server-side errors are reported with HTTP_ERROR_ERROR and transport failures
 * with HTTP_ERROR_FAIL, so callers can branch on the code.
 */
package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.widget.personheart.PerHeartHttpManager;
import com.evrirex.common.widget.personheart.PersonHeartApiEndPoint;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeParserResult;
import com.evrirex.parentsmeeting.modules.personals.http.MyLikeHttpManager;
import com.evrirex.parentsmeeting.modules.personals.http.PersonalHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public class MyLikeBll extends BaseBll {

    static int index;

    Logger logger = LoggerFactory.getLogger("MyLikeBll");

    MyLikeHttpManager myLikeHttpManager;

    PersonalHttpResponseParser personalHttpResponseParser;

    public MyLikeBll(Context context) {
        super(context);

        // Both helpers are built once per instance, so every list and delete request from this
        // object shares one HTTP manager and one parser.
        myLikeHttpManager = new com.evrirex.parentsmeeting.modules.personals.http.MyLikeHttpManager(context);
        personalHttpResponseParser = new PersonalHttpResponseParser();
    }


    /**
     * Loads one page of liked items; curPage and pageSize go straight into the request, and
     * curPage is also echoed in the log. On success the parsed result goes to the callback with
     * false, marking it as a fresh load.
     */
    public void getMyLikeList(final int curPage, int pageSize, List<MyLikeEntity>
            mainCourseList, final AbstractBusinessDataCallBack
                                      callBack) {

        myLikeHttpManager.getCollectList(curPage, pageSize,new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                logger.d("getMyLikeList:onPmSuccess:curPage=" + curPage + ",res=" + responseEntity.getJsonObject());
                // If parseLikeList throws, onDataSucess is skipped and the exception leaves this
                // handler, since onPmSuccess is declared to throw.
                MyLikeParserResult myLikeEntity= personalHttpResponseParser.parseLikeList(responseEntity);
                callBack.onDataSucess(myLikeEntity,false);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

                // The superclass handling runs first, then the server's error message is forwarded
                // with HTTP_ERROR_ERROR.
                super.onPmError(responseEntity);
                logger.d("getMyLikeList:onPmError=" + responseEntity.getErrorMsg());
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

                super.onPmFailure(error, msg);
                logger.d("getMyLikeList:onPmFailure=" + msg + ",error=" + error);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });



    }



    /**
     * Uses the same request and parsing as getMyLikeList, but delivers the result with true so the
     * caller can treat it as a subsequent page.
     */
    public void loadMoreMyLikeList(final int curPage, int pageSize, List<MyLikeEntity>
            mainCourseList, final AbstractBusinessDataCallBack
                                      callBack) {

        myLikeHttpManager.getCollectList(curPage, pageSize,new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                logger.d("loadMoreMyLikeList:onPmSuccess:curPage=" + curPage + ",res==" + responseEntity.getJsonObject());
                MyLikeParserResult myLikeParserResult = personalHttpResponseParser.parseLikeList(responseEntity);
                callBack.onDataSucess(myLikeParserResult,true);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

                super.onPmError(responseEntity);
                logger.d("loadMoreMyLikeList:onPmError=" + responseEntity.getErrorMsg());
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

                super.onPmFailure(error, msg);
                logger.d("loadMoreMyLikeList:onPmFailure=" + msg + ",error=" + error);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });



    }
    /**
     * Deletes the given liked items in a single POST. A null or empty list returns immediately and
     * the callback is never invoked, so a caller waiting on it gets no answer in that case.
     */
    public void removeCartCourses(final List<MyLikeEntity>
                                          cartCourseEntities, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack
                                          callBack) {
        if (XesEmptyUtils.size(cartCourseEntities) <= 0) {
            return;
        }
        int size = cartCourseEntities.size();

        String itemIds = "";


        // Joins the item ids with commas and no trailing separator: items with ids 11, 12 and 13
        // yield "11,12,13", and a single item yields just its id.
        for (int i = 0; i < size; i++) {
            itemIds += cartCourseEntities.get(i).getItemId();
            if (i != size - 1) {
                itemIds += ",";
            }
        }


        String url = PersonHeartApiEndPoint.USER_COLLECT_DELECT;
        HttpRequestParams requestParams = new HttpRequestParams();
        // The stauts field is 2 when AppBll reports a logged-in user and 1 otherwise; type is
        // fixed to "1" for every delete.
        requestParams.addBodyParam("stauts", (AppBll.getInstance().isAlreadyLogin() ? 2 : 1) + "");
        requestParams.addBodyParam("itemIds", itemIds);
        requestParams.addBodyParam("type", "1");


        PerHeartHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                logger.d("removeCartCourses:onPmSuccess=" + responseEntity.getJsonObject());
                // On success the raw ResponseEntity is passed on without parsing.
                callBack.onDataSucess(responseEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                logger.d("removeCartCourses:onPmError=" + responseEntity.getErrorMsg());
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                logger.d("removeCartCourses:onPmFailure=" + msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });
    }

    public void addCourseToCart(final List<MyLikeEntity> courseEntities, final MyLikeEntity
            mainCourseEntity, Integer promotionId, Integer promotionType, final DataLoadEntity dataLoadEntity, final boolean
                                        showLoading, final AbstractBusinessDataCallBack callBack) {

    }

}
