/*
 * Wraps the recommended-discount and selected-course requests so that callers get parsed entities
 * through an AbstractBusinessDataCallBack instead of raw responses. Each public method passes its
 * arguments to RecommendDiscountManager along with an anonymous HttpCallBack. That callback reads
 * the reply with the one shared RecommendDiscountResponseParser. A non-null parsed entity goes to
 * onDataSucess; a null parse, onPmFailure or onPmError all go to onDataFail with code -1.
 * getRecommendDiscountInfo and getTotalPrice send the same request and differ only in which parser
 * method reads the reply.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CheckSelectedCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendDiscountEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.RecommendDiscountManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.RecommendDiscountResponseParser;

import java.util.List;

public class RecommendDiscountBll extends BaseBll {

    /**
     * Created once in the constructor and reused by all three methods; two of them call the same
     * getRecommendDiscountInfo request on it.
     */
    RecommendDiscountManager mCourseDetailHttpManager;
    /**
     * A single parser instance serves every callback this object creates, so its methods may run
     * for several replies over the object's lifetime.
     */
    RecommendDiscountResponseParser mRecommendDiscountResponseParser;
    public RecommendDiscountBll(Context context) {
        super(context);
        mCourseDetailHttpManager = new RecommendDiscountManager(context);
        mRecommendDiscountResponseParser = new RecommendDiscountResponseParser();
    }

    /**
     * 获取推荐优惠列表
     *
     * @param courseId
     * @param choosedCourseList
     * @param classId
     * @param withCourseInfos
     * @param choosedClassIdList
     * @param dataCallBack
     */
    public void getRecommendDiscountInfo(final String courseId, List<String> choosedCourseList,
            final String classId,final int withCourseInfos ,List<String> choosedClassIdList,
            final AbstractBusinessDataCallBack dataCallBack) {
        mCourseDetailHttpManager.getRecommendDiscountInfo(courseId,choosedCourseList,classId,withCourseInfos,choosedClassIdList,new HttpCallBack(){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // If the parser returns null, the caller gets onDataFail with a fixed message, so
                // onDataSucess is never called without an entity.
                RecommendDiscountEntity recommendDiscountEntity = mRecommendDiscountResponseParser.parserRecommendDiscountData(responseEntity);
                if (recommendDiscountEntity != null){
                    dataCallBack.onDataSucess(recommendDiscountEntity);
                }else {
                    dataCallBack.onDataFail(-1,"获取数据为空！");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The base HttpCallBack handling runs before the caller is told. The code is -1
                // here as well as for an empty parse, so callers can only tell the cases apart by
                // their message.
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Only the server's error message is forwarded; its status is replaced by -1,
                // whereas ShoppingCartBll passes getmStatus through.
                dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 获取推荐优惠价列表
     *
     * @param courseId
     * @param choosedCourseList
     * @param classId
     * @param withCourseInfos
     * @param choosedClassIdList
     * @param dataCallBack
     */
    public void getTotalPrice(final String courseId, List<String> choosedCourseList,
            final String classId,final int withCourseInfos ,List<String> choosedClassIdList,
            final AbstractBusinessDataCallBack dataCallBack) {
        // This is the same request with the same arguments as getRecommendDiscountInfo; only the
        // success parse differs, using parserTotalPriceInfo instead of
        // parserRecommendDiscountData.
        mCourseDetailHttpManager.getRecommendDiscountInfo(courseId,choosedCourseList,classId,withCourseInfos,choosedClassIdList,new HttpCallBack(){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                RecommendDiscountEntity recommendDiscountEntity = mRecommendDiscountResponseParser.parserTotalPriceInfo(responseEntity);
                if (recommendDiscountEntity != null){
                    dataCallBack.onDataSucess(recommendDiscountEntity);
                }else {
                    dataCallBack.onDataFail(-1,"获取数据为空！");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 检查已选课程
     *
     * @param courseId
     * @param choosedCourseList
     * @param classId
     * @param choosedClassIdList
     * @param dataCallBack
     */
    public void checkSelectedCourse(String courseId, List<String> choosedCourseList, String classId, List<String> choosedClassIdList,   final AbstractBusinessDataCallBack dataCallBack
            ){
        // Unlike the two discount requests, this one sends no withCourseInfos value, only the
        // course and class identifiers.
        mCourseDetailHttpManager.checkSelectedCourse(courseId, choosedCourseList, classId, choosedClassIdList,new HttpCallBack(){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parser yields a CheckSelectedCourseEntity rather than a
                // RecommendDiscountEntity, and the same null-means-failure rule applies.
                CheckSelectedCourseEntity checkSelectedCourseEntity = mRecommendDiscountResponseParser.parserCheckCourseInfo(responseEntity);
               if (checkSelectedCourseEntity != null){
                   dataCallBack.onDataSucess(checkSelectedCourseEntity);
               }else {
                   dataCallBack.onDataFail(-1,"获取数据为空！");
               }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }
}
