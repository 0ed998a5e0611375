/*
 * Fetches data for the course-selection pages: playback info, grade lists, navigation tabs, course
 * lists per grade and subject, three-screen course filters and pages, and recorded-course filters.
 * Requests go through CourseSelectHttpManager or GradeHttpManager, and responses are parsed by
 * CourseSelectHttpResponseParser or CourseListHttpResponseParser; all of these are created in the
 * constructor and shared. Loading state is posted either through postDataLoadEvent with a
 * DataLoadEntity or through PageDataLoadManager with a PageDataLoadEntity bound to a layout. In
 * several methods a null loader skips the emptiness check, so the callback always gets the parsed
 * result. The course-list requests report failures as onDataFail with code 1 and the message.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseThreeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseThreeFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PlayBackEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.GradeEvent;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseListHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.GradeHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.GradeHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectBll extends BaseBll {

    CourseSelectHttpManager mHttpManager;
    CourseSelectHttpResponseParser mHttpResponseParser;
    CourseListHttpResponseParser mCourseListParser;
    GradeHttpManager mGradeHttpManager;


    String TAG = "CourseSelectBll";

    public CourseSelectBll(Context context) {
        super(context);
        mHttpManager = new CourseSelectHttpManager(context);
        mHttpResponseParser = new CourseSelectHttpResponseParser();
        mCourseListParser = new CourseListHttpResponseParser();
        mGradeHttpManager = new GradeHttpManager(context);
    }

    /**
     * Looks up replay data for liveId and, when it parses, posts a MiniEvent of kind "playback"
     * carrying the title, URL and liveId on the default EventBus instead of calling back.
     */
    public void getPlaybackInfo(final VideoSectionEntity sectionEntity, final String liveId) {
        final DataLoadEntity loadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(loadEntity.beginLoading());
        mHttpManager.getPlaybackInfo(liveId, new HttpCallBack(loadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Log.e("Morgan", "responseEntity:" + responseEntity);
                PlayBackEntity playBackEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), PlayBackEntity.class);
                // A null parse result posts nothing.
                if (playBackEntity != null) {
                    EventBus.getDefault().post(new MiniEvent(
                            "playback",
                            playBackEntity.getTitle(),
                            playBackEntity.getUrl(), liveId
                    ));

                }
            }

            // Failure and error are overridden without calling super, so HttpCallBack's own
            // failure handling does not run for this request and nothing is reported.
            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });
    }

    /**
     * 选课页年级列表：回调 (全部年级组 List&lt;GradeEntity&gt;, 选中的子年级 GradeEntity)，接口没有标出选中年级时按 grade 选中
     */
    public void getGradeList(final String grade, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mHttpManager.getGradeList(grade, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response object is cast to JSONObject, and the grades are read from its
                // "gradeList" array.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                List<GradeEntity> gradeEntities = new ArrayList<>();
                // The parser fills gradeEntities in place and returns the selected child grade, so
                // both callback arguments come from this one call.
                GradeEntity childGrade = mHttpResponseParser.parserGradeListNew(jsonObject.optJSONArray("gradeList"), grade, gradeEntities);
                if (dataLoadEntity == null || !isEmpty(gradeEntities, dataLoadEntity)) {
                    callBack.onDataSucess(gradeEntities, childGrade);
                }
            }
        });
    }

    /**
     * Overload with no loader: no loading states are posted, and the callback runs even for an
     * empty grade list.
     */
    public void getGradeList(String grade, AbstractBusinessDataCallBack callBack) {
        getGradeList(grade, null, callBack);
    }

    /**
     * 顶部分类：回调 NavTabsEntity；请求失败时回调不带数据，由选课页用默认分类
     */
    public void getNavTabsInfo(String gradeId, DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // No begin-loading state is posted for this request.
        mHttpManager.getNavTabsInfo(gradeId, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                callBack.onDataSucess(mHttpResponseParser.parseNavTabs((JSONObject) responseEntity.getJsonObject()));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error both call onDataSucess with no arguments and do not call
                // super. The caller tells this case apart by the missing data argument.
                callBack.onDataSucess();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataSucess();
            }
        });
    }

    /**
     * 年级及各年级的学科，加载状态显示在 loadingLayout 中：回调 ArrayList&lt;GradeEntity&gt;
     */
    public void courseSelectIndexGradleList(final AbstractBusinessDataCallBack callBack, int type, RelativeLayout loadingLayout) {
        // loadingLayout must be non-null because its id is read here; a fresh PageDataLoadEntity
        // is built for each call.
        final PageDataLoadEntity pageDataLoadEntity = new PageDataLoadEntity(loadingLayout, loadingLayout.getId(), 1);
        PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        mHttpManager.courseSelectIndexGradleList(type, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                ArrayList<GradeEntity> gradeEntities = mHttpResponseParser.parseIndexGradeList((JSONObject) responseEntity.getJsonObject());
                // The callback runs only when isEmpty returns false for the grade list; this
                // method has no failure callback.
                if (!isEmpty(gradeEntities, pageDataLoadEntity)) {
                    callBack.onDataSucess(gradeEntities);
                }
            }
        });
    }

    /**
     * 年级学科下的课程：回调 ArrayList&lt;CourseDetailEntity&gt;（同步课广告行在前，类型 3；课程类型 1）
     */
    public void courseSelectIndexCourseList(String gradeId, String subjectId, int type, final PageDataLoadEntity pageDataLoadEntity,
                                            final AbstractBusinessDataCallBack callBack) {
        if (pageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        mHttpManager.courseSelectIndexCourseList(gradeId, subjectId, type, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parser returns a CourseAllCategoryEntity. Its course list is copied into a
                // new ArrayList, and a null list becomes an empty one, so isEmpty always receives
                // a list.
                CourseAllCategoryEntity entity = mCourseListParser.courseSynchronizationFilterList(responseEntity, 1);
                ArrayList<CourseDetailEntity> courseList = entity.getLstCourseDetail() == null
                        ? new ArrayList<CourseDetailEntity>() : new ArrayList<>(entity.getLstCourseDetail());
                if (pageDataLoadEntity == null || !isEmpty(courseList, pageDataLoadEntity)) {
                    callBack.onDataSucess(courseList);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // In these list methods the failure code is the fixed value 1, not a server
                // status.
                callBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 专题课、素养课一页：加载更多时请求 curPage 的下一页。回调 (ArrayList&lt;CourseDetailEntity&gt;, 课程总数, isLoadMore)
     */
    public void courseSelectCourseSpecialList(String gradeId, String subjectId, int type, int curPage, final boolean isLoadMore,
                                              final PageDataLoadEntity pageDataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (pageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        // Load-more asks for the page after curPage. For example, curPage 3 with isLoadMore true
        // requests page 4; with isLoadMore false, page 3 is requested.
        int page = isLoadMore ? curPage + 1 : curPage;
        mHttpManager.courseSelectCourseSpecialList(gradeId, subjectId, type, page, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                ArrayList<CourseDetailEntity> courseList = new ArrayList<>();
                // The parser adds this page's courses to courseList and returns the overall course
                // count, which the caller receives along with isLoadMore.
                int total = mCourseListParser.courseSpecialFilterList(responseEntity, courseList, 2);
                if (pageDataLoadEntity == null || !isEmpty(courseList, pageDataLoadEntity)) {
                    callBack.onDataSucess(courseList, total, isLoadMore);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 三分屏课程的筛选条件：回调 CourseThreeFilterEntity（学科与当前学科的知识点）
     */
    public void getThreeCourseFilter(final DataLoadEntity dataLoadEntity, String gradeId, String subjectId, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mHttpManager.getThreeCourseFilter(gradeId, subjectId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                CourseThreeFilterEntity filterEntity = new CourseThreeFilterEntity();
                // Subjects and knowledge points go through the same parsing routine, differing
                // only in the id key ("subjectId" or "knowId"); both read the "checked" flag.
                filterEntity.setSubjectList(mCourseListParser.parserCourseFilter(jsonObject.optJSONArray("subjectList"), "subjectId", "checked", false));
                filterEntity.setKnowledgeList(mCourseListParser.parserCourseFilter(jsonObject.optJSONArray("knowledgeList"), "knowId", "checked", false));
                // This method posts the success state itself, before the callback, and does no
                // emptiness check, so even empty filter lists are delivered.
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                callBack.onDataSucess(filterEntity);
            }
        });
    }

    /**
     * 三分屏课程列表的一页：回调 CourseThreeEntity（本页课程与总数）
     */
    public void getThreeCourseList(final DataLoadEntity dataLoadEntity, String gradeId, String subjectId, String knowId, int curPage,
                                   final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // curPage is sent as given, with no load-more adjustment.
        mHttpManager.getThreeCourseList(gradeId, subjectId, knowId, curPage, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseThreeEntity courseThreeEntity = new CourseThreeEntity();
                // The parser writes straight into the entity's own course list, and its return
                // value becomes the total.
                courseThreeEntity.setTotal(mCourseListParser.courseSpecialFilterList(responseEntity, courseThreeEntity.getLstCourse(), 1));
                if (dataLoadEntity == null || !isEmpty(courseThreeEntity.getLstCourse(), dataLoadEntity)) {
                    callBack.onDataSucess(courseThreeEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 录播课筛选条件（年级、学科、版本与排序）：回调 GradeEvent.GradeFilterEvent
     */
    public void recordCourseFilterInfo(final PageDataLoadEntity pageDataLoadEntity, String gradeId, String gradeName,
                                       final AbstractBusinessDataCallBack callBack) {
        if (pageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        mGradeHttpManager.shopFilterRecordInfo(gradeId, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // A new GradeHttpResponseParser is created for each response.
                GradeEvent.GradeFilterEvent event = new GradeHttpResponseParser().gradeRecordParser(responseEntity);
                // A null event becomes a null argument to isEmpty, so the callback runs only when
                // isEmpty returns false for the event's grade entity.
                if (!isEmpty(event == null ? null : event.getGradeEntity(), pageDataLoadEntity)) {
                    callBack.onDataSucess(event);
                }
            }
        });
    }

    /**
     * 课程 id 以逗号连接，例如 101、102 得 "101,102"；列表为空时为 ""
     */
    public String getUmsCourseIds(List<CourseDetailEntity> detailEntityList) {
        if (detailEntityList == null || detailEntityList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < detailEntityList.size(); i++) {
            // The separator goes before every item except the first, so the result never ends with
            // a comma.
            if (i != 0) {
                sb.append(",");
            }
            sb.append(detailEntityList.get(i).getCourseID());
        }
        return sb.toString();
    }

    private static Logger logger = LoggerFactory.getLogger("CourseSelectBll");

}
