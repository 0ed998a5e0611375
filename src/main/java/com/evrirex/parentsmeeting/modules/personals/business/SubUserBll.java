/*
 * Wraps the sub-account requests of SubUserHttpManager in business methods that drive an optional
 * loading indicator and report back to an AbstractBusinessDataCallBack. Each public method posts
 * beginLoading when a DataLoadEntity is given and then starts one request. On success it posts
 * webDataSuccess, then either parses the response JSON into an entity with Gson or passes the raw
 * result along. onPmError and onPmFailure call onDataFail with code 0 and a fixed message, toast
 * the real message, and post webDataError. The only instance state is the http manager built in
 * the constructor; the grade-list request also writes the parsed grades into the UserBll
 * singleton.
 */
package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.personals.entity.GradeInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.account.AccountInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.CourseListAllEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.RqBindCourseEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.SubReviewStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.SubUserCreateEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.SubUserInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.http.SubUserHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;

/**
 *  描述：子账号相关Bll
 */
public class SubUserBll extends BaseBll {
    /**
     * Built once in the constructor and shared by every request method below; it is the only state
     * this class keeps.
     */
    private SubUserHttpManager subUserHttpManager;

    public SubUserBll(Context context) {
        super(context);
        // Created right after super(context), so the base class and the http manager work with the
        // same Context.
        subUserHttpManager = new SubUserHttpManager(context);
    }

    /**
     * 新增子账号
     *
     * @param subEditInfo 表单提交数据
     * @param loadEntity  加载提示
     * @param callBack    访问网络回传
     */
    public void addSubUsers(HashMap<String, Object> subEditInfo, DataLoadEntity loadEntity,
                            final AbstractBusinessDataCallBack callBack) {
        // loadEntity is optional: with null the request runs without any loading events. The
        // anonymous callback below also captures it, so the parameter must stay effectively final.
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // The form map goes to the http manager unchanged; this method adds no fields and does no
        // checking of its own.
        subUserHttpManager.addSubUsers(subEditInfo, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The success event is posted before parsing. A Gson error below therefore reaches
                // the caller only through onDataFail and a toast, with no webDataError event.
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                // data starts as null, so the check after the try covers both a caught parse error
                // and a null result from Gson.
                SubUserCreateEntity data=null;
                try {
                    // A new Gson parses the whole JSON object of the response into the create
                    // entity. Only JsonParseException is caught here, so other exceptions leave
                    // onPmSuccess through its throws clause.
                    data=new Gson().fromJson(responseEntity.getJsonObject().toString(),SubUserCreateEntity.class);
                }catch (JsonParseException jsonException){
                    jsonException.printStackTrace();
                    // Failures always report code 0 with the same fixed text; the parser's own
                    // message is only shown as a toast.
                    callBack.onDataFail(0, "请求失败");
                    XesToastUtils.showToast(jsonException.getMessage());
                }
                // If parsing threw, onDataFail has already run. If Gson returned null without
                // throwing, neither callback runs at all.
                if (data!=null) {
                    callBack.onDataSucess(data);
                }
            }
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // For a server-side error the caller still gets the generic text and the server's
                // message is only toasted. The loading state is closed with webDataError after the
                // callback, the reverse of the success path's order.
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport-level failures are handled the same way as server errors, with msg
                // from the http layer shown in the toast.
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 查询子账号审核信息
     * @param subUserId
     * @param algorithmType
     * @param loadEntity
     * @param callBack
     */
    public void getReviewStatus(String subUserId,int algorithmType,DataLoadEntity loadEntity,
                            final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // subUserId and algorithmType go straight to the http manager without checks. The response
        // is parsed into SubReviewStatusEntity by the same steps as addSubUsers.
        subUserHttpManager.getReviewStatus(subUserId,algorithmType,new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                SubReviewStatusEntity data=null;
                try {
                    data=new Gson().fromJson(responseEntity.getJsonObject().toString(),SubReviewStatusEntity.class);
                }catch (JsonParseException jsonException){
                    jsonException.printStackTrace();
                    callBack.onDataFail(0, "请求失败");
                    XesToastUtils.showToast(jsonException.getMessage());
                }
                if (data!=null) {
                    callBack.onDataSucess(data);
                }
            }
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 上传子账户头像
     *
     * @param photoUrl    头像地址
     * @param subUserId   子账户id
     * @param loadEntity  加载提示
     * @param callBack    访问网络回传
     */
    public void uploadSubUserAvatar(String photoUrl,String subUserId, DataLoadEntity loadEntity,
                                    final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // Unlike the parsing methods, avatar upload does not deserialize the response. It forwards
        // responseEntity.getResult() as is, so the caller receives whatever type the http layer
        // stored there.
        subUserHttpManager.uploadSubUserAvatar(photoUrl,subUserId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                //请求成功
                if (responseEntity.getResult()!=null) {
                    // Reached only for a non-null result. When the result is null the loader shows
                    // success but the caller is never called back.
                    callBack.onDataSucess(responseEntity.getResult());
                }
            }
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Avatar upload failures toast msg without any prefix, unlike the course binding
                // request below.
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 编辑绑定课程
     *
     * @param rqBindCourseEntity 绑定课程实体
     * @param loadEntity         加载提示
     * @param callBack           访问网络回传
     */
    public void editBindCourse(RqBindCourseEntity rqBindCourseEntity, DataLoadEntity loadEntity,
                               final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // The whole binding entity is sent in one request, and success forwards the raw result the
        // same way as the avatar upload.
        subUserHttpManager.editBindCourse(rqBindCourseEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                //请求成功
                if (responseEntity.getResult()!=null) {
                    callBack.onDataSucess(responseEntity.getResult());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, "请求失败");
                // Toasts for this request start with a course-binding-failed label followed by the
                // server's message, while onDataFail still gets only the plain generic text.
                XesToastUtils.showToast("课程绑定失败：" + responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                // The same label is put before transport failure messages, which come from the
                // http layer rather than from the server.
                XesToastUtils.showToast("课程绑定失败：" + msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 编辑子账号
     *
     * @param subUserId    子账户id
     * @param httpParams   表单提交数据
     * @param loadEntity   加载提示
     * @param callBack     访问网络回传
     */
    public void editSubUsers(String subUserId, HashMap<String, Object> httpParams,
                             DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // subUserId and the form map are sent together, and success forwards the raw result as in
        // editBindCourse.
        subUserHttpManager.editSubUsers(subUserId,httpParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                //请求成功
                if (responseEntity.getResult()!=null) {
                    callBack.onDataSucess(responseEntity.getResult());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, "请求失败");
                // A server message saying the real-name format is wrong is replaced with a prompt
                // to fill in the name. TextUtils.equals makes this an exact, null-tolerant match,
                // so any other wording, or a null message, is shown unchanged.
                if (TextUtils.equals(responseEntity.getErrorMsg(),"真实姓名格式有误")) {
                    // setErrorMsg changes the ResponseEntity object itself, so anything that reads
                    // it after this point sees the replacement text, not the server's.
                    responseEntity.setErrorMsg("请补充姓名信息");
                }
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                // The same exact-match replacement is applied to the failure message, so both
                // error paths show the same prompt for that text.
                if (TextUtils.equals(msg,"真实姓名格式有误")) {
                    msg="请补充姓名信息";
                }
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 子账号信息
     *
     * @param subUserId
     * @param loadEntity
     * @param callBack
     */
    public void getSubInfo(String subUserId,DataLoadEntity loadEntity,
                             final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // Fetches one sub-account's details and parses them into SubUserInfoEntity by the same
        // steps and error handling as addSubUsers.
        subUserHttpManager.getSubInfo(subUserId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                SubUserInfoEntity data=null;
                try {
                    data=new Gson().fromJson(responseEntity.getJsonObject().toString(),SubUserInfoEntity.class);
                }catch (JsonParseException jsonException){
                    jsonException.printStackTrace();
                    callBack.onDataFail(0, "请求失败");
                    XesToastUtils.showToast(jsonException.getMessage());
                }
                if (data!=null) {
                    callBack.onDataSucess(data);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 课程列表
     *
     * @param loadEntity
     * @param callBack
     */
    public void getCourseList(DataLoadEntity loadEntity,
                             final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // The course list request takes no arguments, and the whole response object is parsed into
        // CourseListAllEntity.
        subUserHttpManager.getCourseList(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                CourseListAllEntity data=null;
                try {
                    // A malformed or mismatched course list raises JsonParseException, which turns
                    // into onDataFail plus a toast of the parser's message, while the loader has
                    // already been marked as a success.
                    data=new Gson().fromJson(responseEntity.getJsonObject().toString(),CourseListAllEntity.class);
                }catch (JsonParseException jsonException){
                    jsonException.printStackTrace();
                    callBack.onDataFail(0, "请求失败");
                    XesToastUtils.showToast(jsonException.getMessage());
                }
                if (data!=null) {
                    callBack.onDataSucess(data);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 账号信息
     *
     * @param loadEntity
     * @param callBack
     */
    public void getAccountInfo(DataLoadEntity loadEntity,
                              final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // Account info also takes no arguments and follows the same parse-then-callback pattern.
        subUserHttpManager.getAccountInfo(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                AccountInfoEntity data=null;
                try {
                    // Gson maps JSON fields by name onto AccountInfoEntity; fields missing from
                    // the response keep their default values instead of causing a parse error.
                    data=new Gson().fromJson(responseEntity.getJsonObject().toString(),AccountInfoEntity.class);
                }catch (JsonParseException jsonException){
                    jsonException.printStackTrace();
                    callBack.onDataFail(0, "请求失败");
                    XesToastUtils.showToast(jsonException.getMessage());
                }
                if (data!=null) {
                    callBack.onDataSucess(data);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 获取年级信息
     *
     * @param modifyTime 未使用，请求时固定传空串
     * @param loadEntity 加载提示
     * @param callBack   访问网络回传
     */
    public void getPersonGradeList(String modifyTime, DataLoadEntity loadEntity,
                                   final AbstractBusinessDataCallBack callBack) {
        if (loadEntity!=null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // The grade request always sends an empty string and false, whatever modifyTime holds, so
        // calls with different modifyTime values send the same request.
        subUserHttpManager.getGradeList("",false, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataSuccess());
                }
                GradeInfo data=null;
                try {
                    data=new Gson().fromJson(responseEntity.getJsonObject().toString(),GradeInfo.class);
                }catch (JsonParseException jsonException){
                    jsonException.printStackTrace();
                    callBack.onDataFail(0, "请求失败");
                    XesToastUtils.showToast(jsonException.getMessage());
                }
                if (data!=null) {
                    // The parsed gradeList is saved into the UserBll singleton before the caller
                    // is notified, so code that reads the stored list inside onDataSucess already
                    // sees the new grades. On a parse error nothing is saved, and the stored list
                    // is not touched by this method.
                    UserBll.getInstance().saveGradeList(data.gradeList);
                    callBack.onDataSucess(data);
                }
            }
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Errors here neither save nor clear the stored grade list; only the callback, the
                // toast and the loading state change.
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, "请求失败");
                XesToastUtils.showToast(msg);
                if (loadEntity!=null) {
                    postDataLoadEvent(loadEntity.webDataError());
                }
            }
        });
    }
}
