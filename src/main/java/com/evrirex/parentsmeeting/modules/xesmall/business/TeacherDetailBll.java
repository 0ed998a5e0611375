/*
 * Loads a teacher's profile, evaluations, dynamics and course list for callers. Each method passes
 * its arguments to TeacherDetailHttpManager with an HttpCallBack(false). Success replies are read
 * by TeacherDetailParser's static methods, except courses, which use this object's
 * CourseHttpParser. onPmFailure always reports -1, while onPmError forwards the response's status
 * except in getTeacherCourse, which uses -1. getTeacherCourse is the only method that checks
 * dataCallBack for null, and it reports an empty course list through the no-argument onDataSucess.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.TeacherDetailHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.TeacherDetailParser;

public class TeacherDetailBll  extends BaseBll {


    /**
     * Created once in the constructor; all four requests go through it.
     */
    private TeacherDetailHttpManager mHttpManager;
    /**
     * Used only by getTeacherCourse; the other methods call static TeacherDetailParser methods
     * instead.
     */
    private CourseHttpParser courseHttpParser;
    public TeacherDetailBll(Context context) {
        super(context);
        mHttpManager = new TeacherDetailHttpManager(context);
        courseHttpParser = new CourseHttpParser();
    }

    public void getTeacherInfo(String teacherPinyin, final AbstractBusinessDataCallBack dataCallBack){

        mHttpManager.getTeacherInfo(teacherPinyin, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                // When responseEntity is null neither callback fires. The parsed entity is handed
                // on without its own null check, unlike getTeacherDynamic.
                if (responseEntity != null) {
                    TeacherDetailInfoEntity teacherDetailInfoEntity = TeacherDetailParser.parseTeacherDetailInfo(responseEntity);
                    dataCallBack.onDataSucess(teacherDetailInfoEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
            }
        });


    }


    public void getTeacherEvaluate(int pageIndex,String teacherid,String type, final AbstractBusinessDataCallBack dataCallBack){

        // pageIndex and type are passed through unchanged. As with getTeacherInfo, a null
        // responseEntity calls neither callback, and the parse result is forwarded unchecked.
        mHttpManager.getTeacherEvaluate(pageIndex, teacherid,type, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                if (responseEntity != null) {
                    TeacherDetailEvaluateEntity evaluateEntity = TeacherDetailParser.parseTeacherDetailEvaluate(responseEntity);
                    dataCallBack.onDataSucess(evaluateEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
            }
        });


    }

    /**
     * 教师动态
     * @param teacherId
     * @param page
     * @param dataCallBack
     */
    public void getTeacherDynamic(String teacherId,int page,final AbstractBusinessDataCallBack dataCallBack){

        mHttpManager.getTeacherDynamic(teacherId, page, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // There is no check that responseEntity is null before parsing. A null parse is
                // reported as failure, using the response's status and message rather than -1.
                TeacherDynamicEntity teacherDynamicEntity = TeacherDetailParser.parserTeacherDynamicEntity(responseEntity);
                if (teacherDynamicEntity != null){
                    dataCallBack.onDataSucess(teacherDynamicEntity);
                }else {
                    dataCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);
            }
        });
    }

    /*
    * 教师课程
    * */

    public void getTeacherCourse(String teacherId, final String page, final AbstractBusinessDataCallBack dataCallBack){

        // page is a String here, whereas getTeacherDynamic takes an int page.
        mHttpManager.getTeacherCourse(teacherId, page, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // A null entity, a null list and an empty list all take the no-argument
                // onDataSucess branch. For example, a reply with courseList of size 0 reaches the
                // caller as success with no data, not as a failure.
                CourseListEntity entity = courseHttpParser.parseCourseListEntity(responseEntity);
                if(entity==null||entity.getCourseList()==null || entity.getCourseList().isEmpty()){
                    if(dataCallBack!=null) {
                        dataCallBack.onDataSucess();
                    }
                }else {
                    if(dataCallBack!=null) {
                        dataCallBack.onDataSucess(entity);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if(dataCallBack!=null) {
                    dataCallBack.onDataFail(-1,msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The base handling runs first; then, unlike the other three methods, the
                // response's status is dropped and -1 is sent with its error message.
                super.onPmError(responseEntity);
                if(dataCallBack!=null) {
                    dataCallBack.onDataFail(-1,responseEntity.getErrorMsg());
                }
            }
        });
    }
}
