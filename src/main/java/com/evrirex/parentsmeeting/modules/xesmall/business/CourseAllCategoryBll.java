/*
 * Loads course-category filters and paged course lists for the signed-in user and passes the
 * results to AbstractBusinessDataCallBack listeners. Most request methods follow the same path.
 * They take the user's enstuId from UserBll and start a loading state. They then call an HTTP
 * manager and parse the response with one of the parser fields. A non-empty result goes to
 * onDataSucess, while failures show a toast and, for the paged lists, call onDataFail. The live
 * filter is cached as raw JSON under "sp_course_all_category_filter": getLiveCouSift answers from
 * that cache first, and liveCouSift always refreshes it from the network.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.CourseAppSiftManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseListHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseListHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.GradeHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：全部分类及筛选
 *
 */
public class CourseAllCategoryBll extends BaseBll {

    String TAG = "CourseListBllLog";
    private String term;
    private String gradeName;
    /**
     * 筛选
     */
    private CourseAppSiftManager courseAppSiftManager;
    private boolean isFirst = true;
    CourseListHttpManager courseListHttpManager;
    CourseListHttpResponseParser courseListHttpResponseParser;
    CourseSelectHttpResponseParser mHttpResponseParser;
    CourseHttpParser courseHttpParser;
    GradeHttpManager gradeHttpManager;

    /**
     * Builds every HTTP manager and parser per instance, so each instance sends its requests
     * through its own helpers; gradeName is only stored here.
     */
    public CourseAllCategoryBll(Context context, String gradeName) {
        super(context);
        this.gradeName = gradeName;
        courseListHttpManager = new CourseListHttpManager(context);
        courseListHttpResponseParser = new CourseListHttpResponseParser();
        mHttpResponseParser = new CourseSelectHttpResponseParser();
        courseHttpParser = new CourseHttpParser();
        gradeHttpManager = new GradeHttpManager(context);
        courseAppSiftManager = new CourseAppSiftManager(context);
    }

    /**
     * 带term的构造
     */
    public CourseAllCategoryBll(Context context, String gradeName, String term) {
        // This constructor leaves mHttpResponseParser unset.
        super(context);
        this.gradeName = gradeName;
        // Only this constructor sets term, so with the two-argument constructor it stays null.
        this.term = term;
        courseListHttpManager = new CourseListHttpManager(context);
        courseListHttpResponseParser = new CourseListHttpResponseParser();
        courseHttpParser = new CourseHttpParser();
        gradeHttpManager = new GradeHttpManager(context);
        courseAppSiftManager = new CourseAppSiftManager(context);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    // 请求直播课筛选条件并写入缓存
    public void liveCouSift(final boolean isLocalHave, final AbstractBusinessDataCallBack bllCallBack,
            final DataLoadEntity dataLoadEntity) {
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // The enstuId of the current user is the only input sent; the response handler below both
        // caches and optionally delivers the result.
        gradeHttpManager.liveCouSift(myUserInfoEntity.getEnstuId(), new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                CourseFilterEntity liveFilterItem = courseListHttpResponseParser.gradeLiveParser(jsonObject);
                // The cache is written only when the parsed filter is non-empty, so an empty
                // response never replaces a usable cached copy. The raw JSON string is stored, not
                // the entity, so getLiveCouSift rebuilds the entity with the same gradeLiveParser.
                if (!isEmpty(liveFilterItem, dataLoadEntity)) {
                    mShareDataManager.put("sp_course_all_category_filter", jsonObject.toString(),
                            ShareDataManager.SHAREDATA_USER);
                    // getLiveCouSift passes its web flag here, so isLocalHave is true exactly when
                    // the cache gave the listener nothing; in that case the network result is
                    // delivered, otherwise this call only refreshes the cache without calling
                    // back.
                    if (isLocalHave) {
                        bllCallBack.onDataSucess(liveFilterItem);
                    }
                }
            }
        });

    }

    // 读取课程分类缓存
    public void getLiveCouSift(AbstractBusinessDataCallBack bllCallBack) {
        // web becomes true whenever the cache cannot serve the listener, and that choice drives
        // both the loading UI and whether liveCouSift later delivers its result.
        boolean web = false;
        DataLoadEntity dataLoadEntity = null;
        try {
            String liveWord = mShareDataManager.getString("sp_course_all_category_filter", null, ShareDataManager.SHAREDATA_USER);
            // A missing or malformed cached string makes this step or the parse throw, and the
            // catch below treats that the same as an empty cache.
            JSONObject jsonObject = new JSONObject(liveWord);
            if (!TextUtils.isEmpty(liveWord) && jsonObject != null) {
                CourseFilterEntity liveFilterItem = courseListHttpResponseParser.gradeLiveParser(jsonObject);
                if (!isEmpty(liveFilterItem)) {
                    bllCallBack.onDataSucess(liveFilterItem);
                } else {
                    web = true;
                }
            } else {
                web = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            web = true;
        }
        // The loading state is posted only on a cache miss; on a hit, dataLoadEntity stays null
        // and the user sees the cached filter with no loading UI.
        if (web) {
            dataLoadEntity = new DataLoadEntity(R.id.rl_course_all_category_main_course, 1).setWebErrorTip(R.string
                    .web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_default);
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // Runs on both paths. Trace: with a valid cache, onDataSucess fires above and
        // liveCouSift(false, ...) only rewrites the cache. With no cache, liveCouSift(true, ...)
        // is the one that calls the listener.
        liveCouSift(web, bllCallBack, dataLoadEntity);
    }




    /**
     * 获取全部分类课程列表
     *
     * @param gradeType
     * @param subject
     * @param sortType
     * @param categoryCode
     * @param first
     */
    public void shopCourseLiveList(String gradeType, final String subject, final String sortType, final String categoryCode, final String source, final String categoryName, final String first, int state, final AbstractBusinessDataCallBack courseListCallBack, final int loadType, final PageDataLoadEntity pageDataLoadEntity) {
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // The loading style is applied only when a page entity is supplied; callers may pass null
        // to load without it.
        if (pageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        String category = categoryName;
        // The value "-1" is sent to the server as an empty category string; any other value,
        // including null, is passed through unchanged.
        if ("-1".equals(categoryName)) {
            category = "";
        }
        // loadType 2 asks for the following block, so the incoming state is raised by one before
        // sending. For example, state 3 is sent as 4, and loadType 1 sends it unchanged.
        if (loadType == 2) {
            state++;
        }
        // Note the argument order for the manager: subject comes before gradeType, the reverse of
        // this method's parameters.
        courseListHttpManager.getAllCategoryCourseList(myUserInfoEntity.getEnstuId(), subject, gradeType, sortType, categoryCode, source, state, category, first, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseAllCategoryEntity courseAllCategoryEntity = courseListHttpResponseParser.parserAllCategoryCourse(responseEntity);
                // With an empty course list the listener is not called at all, unlike the two
                // filter-list methods below, which report onDataFail.
                if (!isEmpty(courseAllCategoryEntity.getLstCourse(), pageDataLoadEntity)) {
                    courseListCallBack.onDataSucess(courseAllCategoryEntity, loadType);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures and server errors only show a toast here; the listener gets
                // no callback in either case.
                XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }
        });
    }



    /**
     * 新的全部分类列表
     *
     * @param gradeType
     * @param subject
     * @param sortType
     * @param limit
     * @param state
     */
    public void getCourseFilterList(final String gradeType, final String subject, final String sortType, final int limit, int state,
            final int loadType, final PageDataLoadEntity pageDataLoadEntity, final AbstractBusinessDataCallBack courseListCallBack) {

        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (pageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        if (loadType == 2) {
            state++;
        }
        courseListHttpManager.getCourseFilterList(myUserInfoEntity.getEnstuId(), subject, gradeType, sortType, state, limit, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parser fills the list passed in and returns the total separately, so the
                // result entity is assembled here instead of being returned by the parser.
                CourseAllCategoryEntity courseAllCategoryEntity = new CourseAllCategoryEntity();
                ArrayList<CourseDetailEntity> lstCourseDetail = new ArrayList<>();
                // The constant 2 is passed to the parser as given; the synchronization list below
                // passes 1 to its own parser.
                int total = courseListHttpResponseParser.courseSpecialFilterList(responseEntity, lstCourseDetail, 2);
                courseAllCategoryEntity.setLstCourseDetail(lstCourseDetail);
                courseAllCategoryEntity.setTotal(total);
                if (!isEmpty(courseAllCategoryEntity.getLstCourseDetail(), pageDataLoadEntity)) {
                    courseListCallBack.onDataSucess(courseAllCategoryEntity, loadType);
                } else {
                    // An empty result is reported by load type. A load-more (loadType 2) gets code
                    // 2 with "no more courses", and any other load gets code 1 with "no course
                    // data", so the caller can tell an exhausted list from an empty one.
                    if (loadType == 2) {
                        courseListCallBack.onDataFail(2, "没有更多课程");
                    } else {
                        courseListCallBack.onDataFail(1, "暂无课程数据");
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failures always report code 1, even during a load-more, so the caller handles
                // them like an empty first load.
                XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
                courseListCallBack.onDataFail(1, "暂无课程数据");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                courseListCallBack.onDataFail(1, "暂无课程数据");
            }
        });
    }

    /**
     * 同步课课程列表
     *
     * @param subject
     * @param versionCode
     * @param termCode
     * @param limit
     * @param state
     */
    public void getCourseSynchronizationFilterList(final String subject, final String gradeType, final String versionCode, final String termCode, final int limit, int state, final int loadType, final String firstPublish, final String seniorSubject, final String seniorPublish, final String mainSubject, final String mainPublish, final PageDataLoadEntity pageDataLoadEntity, final AbstractBusinessDataCallBack courseListCallBack) {

        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (pageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        // Same paging rule as the other lists: for loadType 2, the state sent is one more than the
        // value given.
        if (loadType == 2) {
            state++;
        }
        // The three subject/publish pairs and firstPublish are forwarded to the manager unchanged,
        // with state placed before limit.
        courseListHttpManager.getCourseSynchronizationFilterList(myUserInfoEntity.getEnstuId(), subject, gradeType,
                versionCode, termCode, state, limit, firstPublish, seniorSubject, seniorPublish,
                mainSubject, mainPublish, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // This parser returns the whole entity itself, and its course list is read through
                // getLstCourseDetail for the emptiness check.
                CourseAllCategoryEntity courseAllCategoryEntity = courseListHttpResponseParser.courseSynchronizationFilterList(responseEntity, 1);
                if (!isEmpty(courseAllCategoryEntity.getLstCourseDetail(), pageDataLoadEntity)) {
                    courseListCallBack.onDataSucess(courseAllCategoryEntity, loadType);
                } else {
                    if (loadType == 2) {
                        courseListCallBack.onDataFail(2, "没有更多课程");
                    } else {
                        courseListCallBack.onDataFail(1, "暂无课程数据");
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
                courseListCallBack.onDataFail(1, "暂无课程数据");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                courseListCallBack.onDataFail(1, "暂无课程数据");
            }
        });
    }

    /**
     * 课程分类同步课筛选
     *
     * @param versionCode
     * @param courseListCallBack
     */
    public void getCourseSynchronizationFilterSift(final String versionCode, DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack courseListCallBack) {

        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // dataLoadEntity is dereferenced immediately, so this method needs a non-null entity,
        // unlike the list methods that check for null first.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        courseListHttpManager.getCourseSynchronizationFilterSift(myUserInfoEntity.getEnstuId(), versionCode, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseAllCategoryEntity courseAllCategoryEntity = courseListHttpResponseParser.courseSynchronizationFilterSift(responseEntity);
                // Success requires a non-empty term list; other parsed fields do not count toward
                // the emptiness check.
                if (!isEmpty(courseAllCategoryEntity.getLstTermEntity(), dataLoadEntity)) {
                    courseListCallBack.onDataSucess(courseAllCategoryEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 新增同步课筛选
     *
     * @param versionCode
     */
    public void getSyncCourseFilter(final String versionCode, DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack courseListCallBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // Unlike the other requests, only versionCode is sent here, with no user id.
        courseListHttpManager.getSyncCourseFilterSift(versionCode, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The whole response JSON is re-serialized and mapped by JsonUtil onto
                // SyncCourseFilterEntity, and the listener is called only if the mapped entity is
                // non-empty.
                SyncCourseFilterEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), SyncCourseFilterEntity.class);
                if (!isEmpty(entityFromJson, dataLoadEntity)) {
                    courseListCallBack.onDataSucess(entityFromJson);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failures only show a toast; the listener is not informed.
                XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 新增课程分类查询筛选条件
     *
     * @param courseListCallBack
     */
    public void getSyncCourseSift(String termCode, String gradeType, Map<String, String> params, DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack courseListCallBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // Only params is sent; termCode and gradeType are not passed to the request.
        courseAppSiftManager.getSyncCourseSift(params,
                new HttpCallBack(dataLoadEntity, false) {
                    @Override
                    public void onPmSuccess(ResponseEntity response) throws Exception {
                        JSONObject jsonObject = (JSONObject) response.getJsonObject();
                        // Both lists are parsed from the same response object, one for subjects
                        // and one for the full filter set.
                        List<CourseFilterSetEntity> courseSubjectList = courseHttpParser.parserCourseSubject(jsonObject);
                        List<CourseFilterSetEntity> courseAllFilterList = courseHttpParser.parserCourseFilter(jsonObject);
                        // Both lists are delivered with no emptiness check, so empty lists still
                        // reach the listener as a success.
                        courseListCallBack.onDataSucess(courseSubjectList, courseAllFilterList);
                        // The success state is posted only after the listener has run, so an
                        // exception thrown in the callback prevents this step.
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // Errors and failures are handled only by the base HttpCallBack; no toast
                        // or listener callback is added here.
                        super.onPmError(responseEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                    }
                });
    }


}
