/*
 * Loads and pages free-course lists, topic details, filter options and course video trees over
 * FreeCourseHttpManager, turning responses into entities through FreeCourseHttpResponseParser.
 * Course-list results go back through AbstractBusinessDataCallBack. Filter lists and video lists
 * are posted on the default EventBus instead. The grade and subject filter, the current page and
 * the accumulated list are shared fields. changeQueryFilter must run first to set the filter and
 * reset paging, and loadQueryMore then appends further pages to the same list. nextFreeVideoPlayer
 * is purely local: it walks a course's chapter and section tree to pick the video after the
 * current one.
 */
package com.evrirex.parentsmeeting.modules.freecourse.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.XSAsykTask;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.freecourse.config.CourseCacheData;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseEntity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseTopicEntity;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseEvent;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseVideoListEvent;
import com.evrirex.parentsmeeting.modules.freecourse.http.FreeCourseHttpManager;
import com.evrirex.parentsmeeting.modules.freecourse.http.FreeCourseHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 免费课程
 */
public class FreeCourseBll extends BaseBll {

    /**
     * Built in the constructor from the context and reused for every request this object makes.
     */
    private FreeCourseHttpManager mFreeCourseHttpManager;
    private FreeCourseHttpResponseParser mFreeCourseHttpResponseParser;

    /**
     * Page number sent with each course-list query; it stays at Java's default 0 until
     * changeQueryFilter sets it to 1.
     */
    private int mCurPage;
    /**
     * Written back from the parser on every successful list page through an AtomicInteger holder;
     * this class never reads it for paging.
     */
    private int mTotal;
    /**
     * Filter values set only by changeQueryFilter and reused by every later page request, the
     * feedback data and topic-detail parsing.
     */
    private String mQueryGradeId;
    private String mQuerySubjectId;
    /**
     * Message passed to onDataFail when the first page is empty or the server returns an error.
     */
    private String mStrFreeCourse = "没有这个科目的免费课";
    /**
     * All pages fetched so far for the current filter, handed to the callback whole on each
     * success; cleared only when the filter changes.
     */
    List<FreeCourseEntity> mLstFreeCourse = new ArrayList<>();

    public FreeCourseBll(Context context) {
        super(context);
        mFreeCourseHttpManager = new FreeCourseHttpManager(mContext);
        mFreeCourseHttpResponseParser = new FreeCourseHttpResponseParser();
    }

    /**
     * 筛选选择回调，刷新数据
     *
     * @param gradeid
     * @param subjectid
     */
    public void changeQueryFilter(String gradeid, String subjectid, DataLoadEntity mDataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // Both ids must be stored before the request, because getFreeCourseList reads them from
        // the fields rather than from parameters.
        mQueryGradeId = gradeid;
        mQuerySubjectId = subjectid;

        //筛选条件改变，mCurPage恢复初始值
        mCurPage = 1;
        //清除就数据
        mLstFreeCourse.clear();
        // Only this first-page request carries the DataLoadEntity, so only it drives the loading
        // state.
        getFreeCourseList(mDataLoadEntity, callBack);
    }

    /**
     * 列表网络请求回调，翻页请求下一页数据
     */
    public void loadQueryMore(final AbstractBusinessDataCallBack callBack) {
        // The page number goes up before the request and is rolled back if the network request fails.
        // Passing null means no loading state is shown while paging.
        mCurPage++;
        getFreeCourseList(null, callBack);
    }

    /**
     * Fetches one page of a topic's courses; the page number comes from the caller and does not
     * touch mCurPage or mLstFreeCourse.
     */
    public void getTopicDetailList(final int topicId,final int nowPage, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // Both error paths call super first and then report code 0 with the failure text or the
        // server's error message.
        mFreeCourseHttpManager.requestTopicDetailList(topicId, nowPage, new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The topic id is passed to the parser as a string, together with the current
                // grade and subject filter.
                List<FreeCourseEntity> lstFreeCourseEntity = mFreeCourseHttpResponseParser.freeCourseEntityQueryParser(responseEntity,mQueryGradeId,mQuerySubjectId,topicId+"");
                if (isEmpty(lstFreeCourseEntity,dataLoadEntity)) {
                    callBack.onDataFail(0, "");
                } else {
                    // Only page 1 asks the caller for a header; page 2 and later pass false.
                    boolean shouldHavingHead = nowPage == 1 ? true : false;
                    callBack.onDataSucess(lstFreeCourseEntity, shouldHavingHead);
                }
            }
        });
    }

    /**
     * Only success is overridden, so failures and errors fall to HttpCallBack's own handling and
     * the callback is not called for them.
     */
    public void uploadHeart(String ismmid, String courseId, final AbstractBusinessDataCallBack callBack) {
        mFreeCourseHttpManager.uploadHeart(ismmid, courseId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Returns the "courseid" value from the response body, or -1 when that key is
                // missing or not a number.
                callBack.onDataSucess(((JSONObject) responseEntity.getJsonObject()).optInt("courseid", -1));
            }
        });
    }
    //网络请求
    private void getFreeCourseList(DataLoadEntity mDataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        //用户反馈
        if (mBaseActivity != null) {
            //添加当前年级id、科目id用于错误反馈数据
            BaseCacheData.addUmsData("gradeid", mQueryGradeId);
            // Recorded only while a base activity is attached, so feedback data carries the filter
            // in effect at request time.
            BaseCacheData.addUmsData("subjectid", mQuerySubjectId);
        }

        // The callback is built with the DataLoadEntity, which is null for pages fetched by
        // loadQueryMore.
        mFreeCourseHttpManager.queryFreeCourseList(mQueryGradeId, mQuerySubjectId, mCurPage, new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parser cannot assign an int parameter, so the current total goes in a
                // mutable holder and is read back into mTotal afterwards.
                AtomicInteger atomicTotal = new AtomicInteger(mTotal);
                List<FreeCourseEntity> lstFreeCourseEntity = mFreeCourseHttpResponseParser.freeCourseEntityQueryParser(responseEntity, atomicTotal, mQueryGradeId, mQuerySubjectId);
                mTotal = atomicTotal.get();

                // An empty page ends paging. If nothing was loaded before, it is a failure with
                // mStrFreeCourse. Otherwise the existing list is sent again with no next page.
                if (lstFreeCourseEntity.isEmpty()) {
                    if (mLstFreeCourse.isEmpty()) {
                        callBack.onDataFail(0, mStrFreeCourse);
                    } else {
                        callBack.onDataSucess(mLstFreeCourse, false);
                    }
                } else {
                    //把新数据归并到已有的数据集合
                    mLstFreeCourse.addAll(lstFreeCourseEntity);
                    //判断分页是否请求完成
                    boolean isHaveNext = lstFreeCourseEntity.size() == 10 ? true : false;
                    // Only a page of exactly 10 entries signals another page. For example, 10 new
                    // entries give true and 7 give false, so a last page of exactly 10 needs one
                    // more empty request to end.
                    callBack.onDataSucess(mLstFreeCourse, isHaveNext);
                }

                //数据加载完成，隐藏loading
                if (mDataLoadEntity != null) {
                    // Reached only on the success path; the error handlers below do not post
                    // webDataSuccess.
                    BaseBll.postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Does not call super and does not change mCurPage, so the page number stays
                // advanced after a server-side error.
                callBack.onDataFail(0, mStrFreeCourse);
            }

            // On network failure the page number is rolled back and the caller is told of the failure.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // The guard keeps the page at 1 or above, so a failed first page leaves mCurPage
                // at 1.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                callBack.onDataFail(0, msg);
            }
        });
    }

    /**
     * Requests the topic list and parses its "list" field with fastjson into FreeCourseTopicEntity
     * objects.
     */
    private void getTopicList(DataLoadEntity mDataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        mFreeCourseHttpManager.getFreeCourseTopicList(new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonobject = (JSONObject) responseEntity.getJsonObject();
                String list = jsonobject.optString("list");
                ArrayList<FreeCourseTopicEntity> lstFreeCourseTopicEntity = (ArrayList) JSON.parseArray(list, FreeCourseTopicEntity.class);
                // An empty or missing list returns without calling the callback, so the caller
                // hears nothing in that case.
                if (isEmpty(lstFreeCourseTopicEntity, mDataLoadEntity)) {
                    return;
                }
                callBack.onDataSucess(lstFreeCourseTopicEntity, false);
            }

            // Both overrides only call super, so the callback is not told of failures or errors
            // here.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * function: 获取免费课筛选列表
     *
     * @param mDataLoadEntity
     */
    public void getFreeCourseFilterList(final DataLoadEntity mDataLoadEntity) {
        // Results are not returned through a callback; they are cached and broadcast on EventBus.
        mFreeCourseHttpManager.getFreeCourseFilterList(new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                List<DataFilterEntity> lstDataFilterEntity = mFreeCourseHttpResponseParser.freeCourseFilterListParser(responseEntity);
                if (isEmpty(lstDataFilterEntity, mDataLoadEntity)) {
                    return;
                }
                // Stored in a static field of CourseCacheData, so later readers share the last
                // non-empty filter list.
                CourseCacheData.mLstFreeCourseFilterEntity = lstDataFilterEntity;
                EventBus.getDefault().post(new FreeCourseEvent.OnGetFreeCourseFilterListEvent(lstDataFilterEntity));
            }

            // Empty bodies replace HttpCallBack's handling of errors and failures, so no event or
            // message comes from this request on failure.
            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }
        });
    }

    /**
     * function: 获取免费课程章节，小节详情，默认播放第一个视频的数据
     */
    public void getFreeCourseVideoDetail(final DataLoadEntity mDataLoadEntity, final String vCourseId) {
        // The request is sent from postTask, while preTask and doInBack are empty, so the task
        // only wraps the HTTP call.
        new XSAsykTask() {
            private VideoCourseEntity mCourseEntity = new VideoCourseEntity();

            @Override
            public void preTask() {
            }

            @Override
            public void postTask() {
                // The id is set on the entity before the parser fills it, so the parsed course
                // keeps the requested id.
                mCourseEntity.setvCourseID(vCourseId);
                mFreeCourseHttpManager.getFreeCourses(vCourseId, new HttpCallBack(mDataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        //解析返回数据
                        mCourseEntity = mFreeCourseHttpResponseParser.videoFreeCourseVideoListParser(mCourseEntity, responseEntity);

                        //获取默认播放第一个视频的数据
                        List<VideoCourseEntity.ShowVideoCourseList> lstVideoCourseListEntity = mCourseEntity.fetchFreeCourseList();
                        // When isEmpty reports no playable list, nothing is posted.
                        if (isEmpty(lstVideoCourseListEntity, mDataLoadEntity)) {
                            return;
                        }
                        // The second argument is true on this initial load; nextFreeVideoPlayer
                        // passes its own value for later moves.
                        EventBus.getDefault().post(new FreeCourseVideoListEvent.OnGetFreeDataEvent(lstVideoCourseListEntity, true));
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Network failures show a fixed toast; server errors below show the
                        // server's own message.
                        XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                    }
                });
            }

            @Override
            public void doInBack() {

            }
        }.execute(true);
    }

    /**
     * function: 自动播放
     */
    public void nextFreeVideoPlayer(VideoCourseEntity mCourseEntity) {
        // Scans chapters in order for the section whose id equals the current one and returns
        // right after posting the events for the chosen section.
        for (int i = 0; i < mCourseEntity.getLstVideoChapter().size(); i++) {
            VideoChapterEntity videoChapterEntity = mCourseEntity.getLstVideoChapter().get(i);
            for (int j = 0; j < videoChapterEntity.getLstVideoSection().size(); j++) {
                final VideoSectionEntity videoSectionEntity = videoChapterEntity.getLstVideoSection().get(j);
                if (mCourseEntity.getCurrentPlayerSectionID() == videoSectionEntity.getvSectionID()) {
                    //如果有下一节，则播放下一节
                    if (j < videoChapterEntity.getLstVideoSection().size() - 1) {
                        // Next section in the same chapter. For example, with sections 5 and 6 and
                        // current 5, section 6 is chosen and the flag sent is false.
                        mCourseEntity.setCurrentPlayerChapterID(videoChapterEntity.getvChapterID());
                        mCourseEntity.setCurrentPlayerSectionID(videoChapterEntity.getLstVideoSection().get(j + 1).getvSectionID());

                        //通知界面 播放下一个视频
                        EventBus.getDefault().post(new FreeCourseVideoListEvent.OnFreeSectionVideoEvent(videoChapterEntity.getLstVideoSection().get(j + 1)));
                        EventBus.getDefault().post(new FreeCourseVideoListEvent.OnFreeVideoPlayNext(mCourseEntity.fetchFreeCourseList(), false));
                        return;
                    }
                    //播放完毕，如果有下一组视频，播放下一组中第一个视频
                    else {
                        // At the end of a chapter, later chapters are searched and the first one
                        // with at least one section is used. For example, if chapter 2 is empty
                        // and chapter 3 holds section 9, section 9 is chosen and the flag sent is
                        // true.
                        if (i < mCourseEntity.getLstVideoChapter().size() - 1) {
                            for (int k = i + 1; k < mCourseEntity.getLstVideoChapter().size(); k++) {
                                if (mCourseEntity.getLstVideoChapter().get(k).getLstVideoSection().size() > 0) {
                                    //播放下一组的第一个视频
                                    mCourseEntity.setCurrentPlayerChapterID(mCourseEntity.getLstVideoChapter().get(k).getvChapterID());
                                    mCourseEntity.setCurrentPlayerSectionID(mCourseEntity.getLstVideoChapter().get(k).getLstVideoSection().get(0).getvSectionID());

                                    //通知界面 播放下一节
                                    EventBus.getDefault().post(new FreeCourseVideoListEvent.OnFreeSectionVideoEvent(mCourseEntity.getLstVideoChapter().get(k).getLstVideoSection().get(0)));
                                    EventBus.getDefault().post(new FreeCourseVideoListEvent.OnFreeVideoPlayNext(mCourseEntity.fetchFreeCourseList(), true));
                                    return;
                                }
                            }
                        }
                        //如果当前已经是最后一节，则停留在当前视频，视频播放完毕后，什么动作都不做，所以发送一个播放完毕的命令给播放器。
                        else {
                            //通知界面 再次发送当前视频
                            EventBus.getDefault().post(new FreeCourseVideoListEvent.OnFreeSectionVideoEvent(videoSectionEntity));
                            // Last section of the last chapter: the current section is posted
                            // again with false, and the current ids are not changed.
                            EventBus.getDefault().post(new FreeCourseVideoListEvent.OnFreeVideoPlayNext(mCourseEntity.fetchFreeCourseList(), false));
                            return;
                        }
                    }
                }
            }
        }
    }
}
