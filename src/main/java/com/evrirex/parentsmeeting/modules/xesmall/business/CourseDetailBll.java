/*
 * Wraps the mall module's course-detail HTTP endpoints. Each public method passes its arguments to
 * a CourseDetailHttpManager request and supplies an anonymous HttpCallBack, which turns the JSON
 * response into an entity through CourseDetailHttpResponseParser, the Gson helpers or JsonUtil,
 * then hands it to an AbstractBusinessDataCallBack. Many methods also drive a DataLoadEntity: they
 * post beginLoading before the request and webDataSuccess or dataIsEmpty after it, through the
 * inherited postDataLoadEvent. Some methods lazily create and reuse the one shared dataLoadEntity
 * field, while others use the load state the caller passes in. Failures are reported differently
 * per method: a toast plus code 1 or 2, code -1 or the server status, logging only, or only the
 * base callback handling; the cart count is published on the default EventBus instead of a
 * callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.OutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.OutlinePageBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangPreviewBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommentMessageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueReportCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GiftCardInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewalCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewalRateLimitEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewalRecommendEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailEvent;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseDetailHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseDetailHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseHttpParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Uses mContext, TAG, postDataLoadEvent and isEmpty from BaseBll; each instance keeps one HTTP
 * manager and one parser for its whole lifetime.
 */
public class CourseDetailBll extends BaseBll {

    /**
     * Sends the request for every public method of this class; both constructors build it from the
     * context.
     */
    CourseDetailHttpManager mCourseDetailHttpManager;
    /**
     * Built once per instance. Only the two-argument constructor passes the isSuYang flag into it,
     * so the same parse call may be set up differently depending on which constructor was used.
     */
    CourseDetailHttpResponseParser mCourseDetailHttpResponseParser;
    /**
     * Numeric result codes 0, 1 and 2, named for success, network error and empty; they are static
     * but not final.
     */
    public static int dataType_success = 0;
    public static int dataType_neterror = 1;
    public static int dataType_empty = 2;
    /**
     * Load state shared across calls, created lazily by getSignUpDialog, getSignUpDialog2,
     * getSuYangFilter and getSuYangPreview. Because all four reuse this one object, their loading,
     * success and empty events all go to the same DataLoadEntity.
     */
    private DataLoadEntity dataLoadEntity;

    /**
     * Builds the manager and a parser without the isSuYang flag; the constructor taking a boolean
     * is the one that sets that flag.
     */
    public CourseDetailBll(Context context) {
        super(context);
        mCourseDetailHttpManager = new CourseDetailHttpManager(context);
        mCourseDetailHttpResponseParser = new CourseDetailHttpResponseParser();
    }

    /**
     * Fetches the mall description for a subject and hands the raw JSONObject to the callback
     * without parsing it into an entity.
     */
    public void getMallDesc(String subjectId, final AbstractBusinessDataCallBack dataCallBack) {
        mCourseDetailHttpManager.getMallDesc(subjectId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // A null response is dropped silently. The callback then gets neither success nor
                // failure, and the same happens on the failure and error paths below.
                if (responseEntity != null) {
                    // The cast assumes the payload is a JSONObject; any other type throws
                    // ClassCastException inside onPmSuccess.
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    dataCallBack.onDataSucess(jsonObject);
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Only the base HttpCallBack handling runs here; dataCallBack is not told about
                // the failure.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * Same setup as the one-argument constructor, except isSuYang is forwarded to the parser.
     */
    public CourseDetailBll(Context context, boolean isSuYang) {
        super(context);
        mCourseDetailHttpManager = new CourseDetailHttpManager(context);
        mCourseDetailHttpResponseParser = new CourseDetailHttpResponseParser(isSuYang);
    }

    /**
     * Loads the sign-up dialog data for a course and class into a CourseDialogEntity, using the
     * shared dataLoadEntity field as the load state.
     */
    public void getSignUpDialog(String courseId, String classId, final AbstractBusinessDataCallBack dataCallBack) {
        // Created on first use and then kept, so later calls from any of the methods sharing the
        // field reuse it.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(mContext);
        }
        // Loading is posted before the request is sent, so the UI shows its loading state for the
        // whole round trip.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mCourseDetailHttpManager.getSignUpDialog(courseId, classId, new HttpCallBack(dataLoadEntity,false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // CourseDetailBll.this makes clear that the outer field is meant. Success is
                // posted before parsing, so if parseCourseDialog throws, the load state already
                // reads as success while the callback never runs.
                postDataLoadEvent(CourseDetailBll.this.dataLoadEntity.webDataSuccess());
                CourseDialogEntity object = mCourseDetailHttpResponseParser.parseCourseDialog((JSONObject) responseEntity.getJsonObject());
                dataCallBack.onDataSucess(object);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // An error response passes the server status and message through unchanged, so
                // callers can tell error responses from transport failures, which use -1.
                dataCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // A transport failure has no server status, so -1 is passed with the failure
                // message.
                dataCallBack.onDataFail(-1,msg);
            }
        });
    }

    /**
     * Same flow as getSignUpDialog, with checkType and origin also forwarded to the second dialog
     * endpoint. It shares the same lazily created dataLoadEntity field.
     */
    public void getSignUpDialog2(String courseId, String classId,int checkType,int origin,
                                final AbstractBusinessDataCallBack dataCallBack) {
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(mContext);
        }
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mCourseDetailHttpManager.getSignUpDialog2(courseId, classId,checkType,origin, new HttpCallBack(dataLoadEntity,false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // As in getSignUpDialog, success is posted before parsing, so a parse exception
                // leaves the state at success with no callback.
                postDataLoadEvent(CourseDetailBll.this.dataLoadEntity.webDataSuccess());
                CourseDialogEntity object = mCourseDetailHttpResponseParser.parseCourseDialog((JSONObject) responseEntity.getJsonObject());
                dataCallBack.onDataSucess(object);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Error responses forward the server status; failures below use -1.
                dataCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);
            }
        });
    }

    /**
     * 课程详情
     *
     */
    public void getSuYangDetail(final DataLoadEntity dataLoadEntity, String proId, final AbstractBusinessDataCallBack callBack) {
        // The caller's load state is captured (it is final) and passed both to HttpCallBack and to
        // isEmpty; unlike getSuYangFilter, no beginLoading is posted here.
        mCourseDetailHttpManager.suYangDetail(proId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The whole ResponseEntity goes to the parser, which reads the payload itself; the
                // result may be null.
                CourseDetailMallEntity courseDetailMallEntity = mCourseDetailHttpResponseParser.parseCourseDetailMallEntity(responseEntity);
                // isEmpty is qualified with CourseDetailBll.this so the outer class's method is
                // called, not a same-named member of the anonymous callback. It receives the
                // possibly-null entity and the load state.
                CourseDetailBll.this.isEmpty(courseDetailMallEntity, dataLoadEntity);
                // The callback fires only for a non-null entity; when it is null, the isEmpty call
                // above is the only outcome.
                if (courseDetailMallEntity != null) {
                    callBack.onDataSucess(courseDetailMallEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The failure is both shown as a toast and reported with code 1. The "" + msg
                // turns a null message into the text "null" instead of passing null on.
                XesToastUtils.showToast(mContext, msg);
                callBack.onDataFail(1, "" + msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // An error response is toasted and reported with code 2, so callers tell it from a
                // failure (code 1) by the code alone.
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                callBack.onDataFail(2, "" + responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * 课程筛选
     *
     */
    public void getSuYangFilter(String proId, HashMap<String, String> filterMap, final AbstractBusinessDataCallBack callBack) {
        // Uses the shared lazily created field, like getSignUpDialog, rather than a
        // caller-supplied load state.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(mContext);
        }
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mCourseDetailHttpManager.suYangFilter(proId,filterMap, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Success is posted before parsing; a Gson parse exception would then leave the
                // state at success.
                postDataLoadEvent(CourseDetailBll.this.dataLoadEntity.webDataSuccess());
                // The payload is turned back into a JSON string so GsonUtils can map it onto
                // SuYangFilterBean.
                SuYangFilterBean suYangFilterBean = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), SuYangFilterBean.class);
                // A null bean means the callback gets neither success nor failure.
                if (suYangFilterBean != null) {
                    callBack.onDataSucess(suYangFilterBean);
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(mContext, msg);
                callBack.onDataFail(1, "" + msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                callBack.onDataFail(2, "" + responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * 课程大纲
     *
     */
    public void getSuYangOutline(DataLoadEntity dataLoadEntity, HashMap<String, String> params, final AbstractBusinessDataCallBack callBack) {

        // This reassigns the parameter, not the field. A null argument gets a fresh DataLoadEntity
        // that only this call uses.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(mContext);
        }
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // The parameter is reassigned above, so it is not effectively final and the anonymous
        // class cannot capture it; this final copy is what onPmSuccess uses.
        DataLoadEntity finalDataLoadEntity = dataLoadEntity;
        mCourseDetailHttpManager.suYangOutline(params, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                postDataLoadEvent(finalDataLoadEntity.webDataSuccess());
                // The bean is read straight away, so Gson must return a non-null object for the
                // next line to work.
                OutlinePageBean outlinePageBean = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), OutlinePageBean.class);
                // Only the syllabus module list is passed to the callback, not the whole page
                // bean; a null list means no callback at all.
                List<OutLinePagerEntity> syllabusModule = outlinePageBean.getSyllabusModule();
                if (syllabusModule != null) {
                    callBack.onDataSucess(syllabusModule);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(mContext, msg);
                callBack.onDataFail(1, "" + msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                callBack.onDataFail(2, "" + responseEntity.getErrorMsg());
            }
        });

    }
    /**
     * 课程预览
     *
     */
    public void getSuYangPreview(String planId, final AbstractBusinessDataCallBack callBack) {
        // Shares the lazily created field with the other sign-up and filter methods.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(mContext);
        }
        postDataLoadEvent(dataLoadEntity.beginLoading());

        mCourseDetailHttpManager.suYangPreview(planId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Success is posted before the preview bean is parsed.
                postDataLoadEvent(CourseDetailBll.this.dataLoadEntity.webDataSuccess());
                SuYangPreviewBean suYangPreviewBean = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), SuYangPreviewBean.class);

                // A null bean skips the callback, so the caller waits with no result.
                if (suYangPreviewBean != null) {
                    callBack.onDataSucess(suYangPreviewBean);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(mContext, msg);
                // Failure is toasted and reported with code 1.
                callBack.onDataFail(1, "" + msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                // Error is toasted and reported with code 2.
                callBack.onDataFail(2, "" + responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * Course detail without a batch: the batch id is left out of the request.
     */
    public void getCourseDetail(final DataLoadEntity dataLoadEntity, final String courseId, final String groupId, final String classId, final AbstractBusinessDataCallBack callBack) {
        // Passes an empty string as batchId. For example, getCourseDetail(load, "12", "3", "7",
        // cb) sends batchId "".
        getCourseDetail(dataLoadEntity, courseId, groupId, classId, "", callBack);
    }

    public void getCourseDetail(final DataLoadEntity dataLoadEntity, final String courseId,final String groupId, final String classId, final String batchId,final AbstractBusinessDataCallBack callBack) {
        // User info comes from the UserBll singleton and is dereferenced at once, so a signed-in
        // user record must exist before this is called.
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // The ids are joined with no separators, so the log reads as one run, for example
        // courseId:12groupId…3batchId: when batchId is empty.
        Loger.d(mContext, "getCourseDetail", "courseId:" + courseId+"groupId\uff1a"+groupId+"batchId:"+batchId, false);
        // The user's enstu id goes first, then courseId, groupId, classId and batchId, in the
        // order courseDetailNew expects.
        mCourseDetailHttpManager.courseDetailNew(userInfoEntity.getEnstuId(), courseId, groupId,classId,batchId,new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Same parse and empty check as getSuYangDetail; the callback runs only when the
                // parser returns an entity.
                CourseDetailMallEntity courseDetailMallEntity = mCourseDetailHttpResponseParser.parseCourseDetailMallEntity(responseEntity);
                CourseDetailBll.this.isEmpty(courseDetailMallEntity, dataLoadEntity);
                if (courseDetailMallEntity != null) {
                    callBack.onDataSucess(courseDetailMallEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(mContext, msg);
                // Transport failures get code 1 after a toast, matching the SuYang methods.
                callBack.onDataFail(1, "" + msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                // Error responses get code 2 after a toast.
                callBack.onDataFail(2, "" + responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Requests the current user's cart count. The result goes to subscribers of
     * CourseDetailEvent.OnGetCartCount on the default EventBus rather than to a callback.
     */
    public void getCartCount() {
        // Like getCourseDetail, this needs the UserBll user info to be non-null.
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseDetailHttpManager.getCourseCartCount(userInfoEntity.getEnstuId(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Whatever int the parser returns is posted, including 0.
                int cartCount = mCourseDetailHttpResponseParser.courseCartCountParse(responseEntity);
                // Subscribers registered with the default EventBus receive the count; nothing is
                // posted on failure or error.
                EventBus.getDefault().post(new CourseDetailEvent.OnGetCartCount(cartCount));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failures are only logged under TAG; no event is posted, so subscribers keep
                // their previous count.
                Loger.i(TAG, "getCartCount:onPmFailure:msg=" + msg, error);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                Loger.i(TAG, "getCartCount:onPmError=" + responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Recommendation request whose grade, student and course ids all come from the entity; the
     * entity must be non-null.
     */
    public void getRecommendCourse(RecommendParamsEntity entity,final AbstractBusinessDataCallBack guesslikeCallBack) {
        mCourseDetailHttpManager.getRecommendCourse(entity.getGradeId(),entity.getStuId(),entity.getCourseId(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A non-JSONObject payload throws here, and the exception leaves onPmSuccess
                // through its throws clause instead of reaching guesslikeCallBack.
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                // optJSONArray yields null when courseList is missing or not an array; that null
                // goes to parserCourseList as is.
                List<CourseListItemEntity> courseListItemEntities = new CourseHttpParser().parserCourseList(object.optJSONArray("courseList"));
                guesslikeCallBack.onDataSucess(courseListItemEntities);
            }
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Failure is reported with -1 and the failure message.
                guesslikeCallBack.onDataFail(-1,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Error reports the server status and message.
                guesslikeCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Same request as the entity overload, but the student id is read from the signed-in user's
     * info.
     */
    public void getRecommendCourse(String gradeId, String courseId, final AbstractBusinessDataCallBack guesslikeCallBack) {
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseDetailHttpManager.getRecommendCourse(gradeId,userInfoEntity.getStuId(),courseId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A cast or parse failure in this overload is reported through onDataFail with -1.
                try {
                    JSONObject object = (JSONObject) responseEntity.getJsonObject();
                    List<CourseListItemEntity> courseListItemEntities = new CourseHttpParser().parserCourseList(object.optJSONArray("courseList"));
                    guesslikeCallBack.onDataSucess(courseListItemEntities);
                } catch (Exception e) {
                    // Unlike the entity overload, parse problems reach the callback as -1; the
                    // message can be null when the exception carries none.
                    guesslikeCallBack.onDataFail(-1, e.getMessage());
                }
            }
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                guesslikeCallBack.onDataFail(-1,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Error responses forward the server status and message.
                guesslikeCallBack.onDataFail(responseEntity.getmStatus(),responseEntity.getErrorMsg());
            }
        });


    }

    /**
     * 获取礼品卡详细数据
     *
     * @param courseId
     * @param getGiftCardCallBack
     */
    public void getGiftCard(String courseId, final AbstractBusinessDataCallBack getGiftCardCallBack) {
        // Loads gift card details for a course and parses them with parseGiftCardInfo.
        mCourseDetailHttpManager.getFreeBillDetail(courseId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                GiftCardInfoEntity giftCardInfoEntity = mCourseDetailHttpResponseParser.parseGiftCardInfo(jsonObject);
                // The parsed entity is passed on even if the parser returns null.
                getGiftCardCallBack.onDataSucess(giftCardInfoEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error paths run only the base handling, so getGiftCardCallBack is
                // never told about them.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * 获取续报中心列表（第二版续报中心的接口），回调 RenewEntity
     */
    public void getRenewCenterList2(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        // The load state is dereferenced at once, so the caller must pass a non-null
        // DataLoadEntity.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // There are no failure or error overrides, so those cases get only the default
        // HttpCallBack handling.
        mCourseDetailHttpManager.getRenewalCenterList2(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parsing runs before webDataSuccess is posted; if it throws, the state never
                // moves to success.
                RenewEntity renewEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), RenewEntity.class);
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                // A null callback is allowed; the load state is still updated.
                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(renewEntity);
                }
            }
        });
    }

    /**
     * 获取续报中心列表
     *
     * @param dataLoadEntity
     * @param dataCallBack
     */
    public void getRenewCenterList3(final DataLoadEntity dataLoadEntity,final AbstractBusinessDataCallBack dataCallBack) {
        // Same flow as getRenewCenterList2 against the third list endpoint, with a required
        // non-null load state.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mCourseDetailHttpManager.getRenewalCenterList3(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                RenewEntity renewEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), RenewEntity.class);
                // The state is set to success even when the parsed RenewEntity is null.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(renewEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The overrides only call super, so behaviour matches having no override.
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * 获取续报推荐课程列表
     *
     * @param searchCourseId
     * @param searchClassId
     * @param dataLoadEntity
     */
    public void getRenewRecommendList(String searchCourseId, String searchClassId, final DataLoadEntity dataLoadEntity,
    final AbstractBusinessDataCallBack dataCallBack){
        // Requires a non-null load state, as beginLoading is posted on it directly.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // The selected province id is added in front of the search ids, so results follow the
        // province currently chosen.
        mCourseDetailHttpManager.getRenewalRecommendList(XesProvinceUtils.getSelectProvinceId(), searchCourseId, searchClassId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                RenewEntity renewEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), RenewEntity.class);
                // A null parse result is shown as empty without calling isEmpty.
                if (renewEntity == null) {
                    postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                } else if (!CourseDetailBll.this.isEmpty(renewEntity.getRecommmendRenewItemEntities(), dataLoadEntity)) {
                    if (dataCallBack != null) {
                        // The callback receives three values in this order: the recommend list,
                        // the reminder and the more-recommend entity.
                        dataCallBack.onDataSucess(renewEntity.getRecommmendRenewItemEntities(), renewEntity.getRemender(), renewEntity.getMoreRecommendEntity());
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * 检测续报
     *  @param dataLoadEntity
     * @param originCourseId
     * @param originClassId
     * @param dataCallBack
     */
    public void checkRenewPass(final DataLoadEntity dataLoadEntity, String originCourseId, String originClassId,
                               final AbstractBusinessDataCallBack dataCallBack){
        // A null load state is allowed here; every post on it is guarded.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        // The possibly-null load state is still handed to HttpCallBack.
        mCourseDetailHttpManager.checkRenewPass(originCourseId, originClassId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                // Parsing happens after success is posted, so the state reads success even if
                // parsing then throws.
                RenewalCheckEntity checkEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), RenewalCheckEntity.class);
                if (dataCallBack != null) {
                    // A null checkEntity is passed on; the callback must handle it.
                    dataCallBack.onDataSucess(checkEntity);
                }
            }
        });
    }

    /**
     * 检测推荐续报
     *  @param dataLoadEntity
     * @param classId
     * @param dataCallBack
     */
    public void checkRecommendRenewPass(final DataLoadEntity dataLoadEntity,String classId,final AbstractBusinessDataCallBack dataCallBack){
        // Same optional load state as checkRenewPass; only classId is sent.
        if(dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        mCourseDetailHttpManager.checkRecommendRenewPass(classId,new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if(dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                // Parsed after success is posted; a null result is forwarded unchanged.
                RenewalRecommendEntity checkEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), RenewalRecommendEntity.class);
                if(dataCallBack != null){
                    dataCallBack.onDataSucess(checkEntity);
                }
            }
        });
    }

    /**
     * 续报限流配置时间
     *
     * @param dataLoadEntity
     */
    public void getRateLimitTime(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        // The load state must be non-null because beginLoading is posted on it directly.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mCourseDetailHttpManager.getRateLimit(new HttpCallBack(dataLoadEntity,false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A missing or unparsable body gives whatever JsonUtil returns, which the isEmpty
                // check below then sees.
                RenewalRateLimitEntity renewalRateLimitEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), RenewalRateLimitEntity.class);
                // The callback runs only when the inherited isEmpty check returns false for this
                // entity.
                if (!CourseDetailBll.this.isEmpty(renewalRateLimitEntity, dataLoadEntity)) {
                    dataCallBack.onDataSucess(renewalRateLimitEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error only run the base handling; dataCallBack is not invoked.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * 获取所有评论
     *
     * @param courseId
     * @param courseType
     * @param dataCallBack
     */
    public void getCommentMessage(String courseId, String courseType, final AbstractBusinessDataCallBack dataCallBack) {
        // Loads all comments for a course and course type into a CommentMessageEntity. Every
        // outcome reaches the callback, with -1 for each kind of failure.
        mCourseDetailHttpManager.getCommentMessage(courseId, courseType, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Only JsonParseException is caught here; other exceptions still leave
                // onPmSuccess.
                try {
                    CommentMessageEntity commentMessageEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), CommentMessageEntity.class);
                    if (commentMessageEntity != null) {
                        dataCallBack.onDataSucess(commentMessageEntity);
                    } else {
                        // A null result is reported as a failure with a fixed message, not as
                        // success.
                        dataCallBack.onDataFail(-1, "数据为空");
                    }
                } catch (JsonParseException j) {
                    // A Gson parse error becomes -1 with a fixed message, so the caller never sees
                    // the exception.
                    dataCallBack.onDataFail(-1, "数据解析异常");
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
                // Error responses are reported with -1 and a fixed message instead of the server
                // status used elsewhere.
                dataCallBack.onDataFail(-1, "请求错误");
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param messageId
     * @param courseId
     * @param courseType
     */
    public void getClickLikeMessage(String messageId, String courseId, String courseType) {
        // Sends a like for a comment; the response is ignored and there is no callback.
        mCourseDetailHttpManager.postClickLikeMessage(messageId, courseId, courseType, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }
        });
    }

    public void getCancelLikeMessage(String messageId, String courseId, String courseType) {
        // Sends the undo of a like; like getClickLikeMessage, nothing happens with the response.
        mCourseDetailHttpManager.postCancelLikeMessage(messageId, courseId, courseType, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }
        });
    }

    /**
     * 点击为你推荐上报
     *
     * @param projectId
     */
    public void checkForYou(String projectId) {
        // Reports a recommendation click for a project; the empty success handler ignores the
        // reply.
        mCourseDetailHttpManager.postCheckFoyYou(projectId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            }
        });
    }

    /**
     * 续报课程列表。列表为空时页面显示空状态，不回调。
     */
    public void getContinueReportList(final DataLoadEntity dataLoadEntity, String courseId,
                                      final AbstractBusinessDataCallBack dataCallBack) {
        // The caller's load state goes to HttpCallBack and isEmpty; beginLoading is not posted
        // here.
        mCourseDetailHttpManager.getContinueReportList(courseId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parser result is dereferenced on the next line, so it must not be null.
                ContinueReportCourseEntity entity = mCourseDetailHttpResponseParser.parseContinueReportList(responseEntity);
                // An empty or null lstCourseDetail is handed to isEmpty and the callback is
                // skipped, as the doc comment says.
                if (!CourseDetailBll.this.isEmpty(entity.lstCourseDetail, dataLoadEntity)) {
                    dataCallBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Error responses forward the server status and message.
                dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Transport failures are reported with -1.
                dataCallBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * 续报课程详情（含联报课程），解析同新版课程详情。
     */
    public void getContinueReportDetail(final DataLoadEntity dataLoadEntity, String classId, String courseId,
                                        final AbstractBusinessDataCallBack dataCallBack) {
        // The classId argument comes before courseId, unlike most other methods in this class.
        mCourseDetailHttpManager.getContinueReportDetail(classId, courseId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Uses the same parser as the new course detail response.
                CourseDetailEntity entity = mCourseDetailHttpResponseParser.courseDetailNewParser(responseEntity);
                // A null entity marks the page empty and returns before success is posted or the
                // callback runs.
                if (entity == null) {
                    postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    return;
                }
                // Success is posted before the callback, so the page leaves its loading state
                // first.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                dataCallBack.onDataSucess(entity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Error responses forward the server status and message.
                dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Transport failures use -1, as in getContinueReportList.
                dataCallBack.onDataFail(-1, msg);
            }
        });
    }
}
