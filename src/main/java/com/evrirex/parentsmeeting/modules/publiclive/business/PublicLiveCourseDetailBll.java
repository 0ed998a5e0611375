/*
 * Loads data for the public lecture screens: lecture detail, lecture questions, big-live playback
 * entry, series detail, creator info, single and series reservation, and a gray-status check. Each
 * public method asks PublicLiveCourseHttpManager for the request and passes an anonymous
 * HttpCallBack, and on success the shared PublicLiveCourseHttpResponseParser turns the
 * ResponseEntity into the value handed to the caller's AbstractBusinessDataCallBack. Most methods
 * post beginLoading on a DataLoadEntity first and webDataSuccess or webDataError once the reply
 * arrives. Five of the eight methods read the current user from UserBll for the student id, and
 * the reservation methods also send the grade code.
 */
package com.evrirex.parentsmeeting.modules.publiclive.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.publiclive.entity.BigLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.FreeVideoResultEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveGrayEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveSeriesCourse;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.publiclive.http.PublicLiveCourseHttpManager;
import com.evrirex.parentsmeeting.modules.publiclive.http.PublicLiveCourseHttpResponseParser;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * 公开课课程详情业务
 */

public class PublicLiveCourseDetailBll extends BaseBll {

    /**
     * Builds and sends every request in this class; created once in the constructor from the
     * inherited mContext.
     */
    private PublicLiveCourseHttpManager mPublicLiveCourseHttpManager;
    /**
     * Turns each ResponseEntity into the entity or result the callbacks pass on; one instance is
     * shared by all methods.
     */
    private PublicLiveCourseHttpResponseParser mPublicLiveCourseHttpResponseParser;

    public PublicLiveCourseDetailBll(Context context) {
        super(context);

        mPublicLiveCourseHttpManager = new PublicLiveCourseHttpManager(mContext);
        mPublicLiveCourseHttpResponseParser = new PublicLiveCourseHttpResponseParser();
    }

    /**
     * 课程详情
     */
    public void liveLectureInfo(String liveId, final AbstractBusinessDataCallBack callBack) {
        // The current user's student id is sent with the request.
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Loading state is bound to the lecture detail content view, so that view shows loading,
        // then success.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_public_livecourse_detail_content, 1);
        // Posted before the request, so the view stays in loading until onPmSuccess posts
        // webDataSuccess.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // The DataLoadEntity is handed to HttpCallBack, and inside the callback it is reached as
        // mDataLoadEntity.
        mPublicLiveCourseHttpManager.liveLectureInfo(myUserInfoEntity.getEnstuId(),
                liveId, new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                logger.i("liveLectureInfo:responseEntity");
                PublicLiveCourseEntity entity = mPublicLiveCourseHttpResponseParser.liveLectureInfoParser(responseEntity);
                // The caller gets the parsed entity before the loading view is switched to
                // success.
                callBack.onDataSucess(entity);
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failure and server error both report code -1 with a message, and
                // neither posts a data-load event here.
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Only success is handled, so on failure or error this method makes no call on callBack.
     */
    public void getPublicLiveCourseQuestion(final PublicLiveCourseEntity publicLiveCourseEntity, final AbstractBusinessDataCallBack callBack) {
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Built from the context rather than from a view id, unlike the detail and series loaders.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // The class time is turned into a string by concatenating an empty string.
        mPublicLiveCourseHttpManager.publicLiveCourseQuestion(myUserInfoEntity.getEnstuId(), publicLiveCourseEntity.getCourseId(),
                publicLiveCourseEntity.getTeacherId(), publicLiveCourseEntity.getGotoClassTime() + "", new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parser writes the questions into the passed entity in place, and that same
                // object is wrapped in the event; no webDataSuccess is posted here.
                mPublicLiveCourseHttpResponseParser.publicLiveCourseQuestionParser(responseEntity, publicLiveCourseEntity);
                callBack.onDataSucess(new PublicLiveCourseEvent.OnGetPublicLiveCourseQuestionEvent(publicLiveCourseEntity));
            }
        });
    }

    /**
     * planId, bizId and stuCouId go to the request unchanged, and liveCourseEntity is handed to
     * the parser with the reply.
     */
    public void enterBigLivePlayBack(final int planId, final int bizId, final int stuCouId, final PublicLiveCourseEntity liveCourseEntity,
                                     final AbstractBusinessDataCallBack callBack) {

        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mPublicLiveCourseHttpManager.enterBigLivePlayBack(planId, bizId, stuCouId,
                new HttpCallBack(dataLoadEntity) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        BigLivePlayBackEntity bigLivePlayBackEntity = mPublicLiveCourseHttpResponseParser.praseBigLiveEnterPlayBack(responseEntity, liveCourseEntity);
                        // A null parse result is reported as a failure with code 0, the only place
                        // in this class that uses code 0.
                        if (bigLivePlayBackEntity != null) {
                            callBack.onDataSucess(bigLivePlayBackEntity);
                        } else {
                            // The message says that parsing the data failed.
                            callBack.onDataFail(0, "数据解析失败");
                        }
                    }
                });
    }


    /**
     * 系列详情页
     */
    public void seriesLectureDetail(final String liveId, final AbstractBusinessDataCallBack callBack) {
        // Loading state is bound to the series loading view.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_public_live_series_load, 1);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mPublicLiveCourseHttpManager.publicLiveSeriesLectureDetail(myUserInfoEntity.getEnstuId(), liveId,
                new HttpCallBack(dataLoadEntity) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // Logs the raw reply JSON at debug level.
                        logger.d("seriesLectureDetail:onPmSuccess:responseEntity=" + responseEntity.getJsonObject());
                        PublicLiveSeriesCourse entity = mPublicLiveCourseHttpResponseParser.seriesLectureDetailParser(responseEntity);
                        callBack.onDataSucess(entity);
                        // Success is posted on the view only after the caller has the parsed
                        // series.
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        callBack.onDataFail(-1, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        callBack.onDataFail(-1, responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * Sends only the creator id, with no user id, and builds no DataLoadEntity, so no loading or
     * result events are posted for this request.
     */
    public void getCreatorInfo(String creatorId, final AbstractBusinessDataCallBack callBack) {
        mPublicLiveCourseHttpManager.getCreatorInfo(creatorId, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                logger.d("getCreatorInfo:onPmSuccess:responseEntity=" + responseEntity.getJsonObject());
                PublicLiveCreatorInfoEntity entity = mPublicLiveCourseHttpResponseParser.parseCreatorInfo(responseEntity);
                callBack.onDataSucess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Every outcome reaches the caller through onDataSucess as an
     * OnPublicLiveCourseReserveResultEvent, and the result code tells them apart: -1 when offline,
     * the server result type on success, 2 on transport failure or server error.
     */
    public void publicLiveCourseReserve(final String liveId, final AbstractBusinessDataCallBack callBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // Network is checked before any request; when offline, the view gets webDataError, the
        // caller gets an event with liveId and -1, and the method returns without calling the
        // server.
        boolean isNetworkAvailable = NetWorkHelper.isNetworkAvailable(mContext);
        if (!isNetworkAvailable) {
            postDataLoadEvent(dataLoadEntity.webDataError());
            callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(liveId, -1));
            return;
        }
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mPublicLiveCourseHttpManager.publicLiveCourseReserve(myUserInfoEntity.getEnstuId(),
                liveId, myUserInfoEntity.getGradeCode(), new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // The parser fills this empty entity with the result type and message.
                        FreeVideoResultEntity entity = new FreeVideoResultEntity();
                        mPublicLiveCourseHttpResponseParser.parserReserveResult(responseEntity, entity);
                        // Result type 1 builds the event from liveId; any other type builds it
                        // from the server message. For example, a reply with type 3 gives an event
                        // holding the message and 3.
                        if (entity.getResultType() == 1) {
                            callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(liveId,
                                    entity.getResultType()));
                        } else {
                            callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(entity.getMsg(), entity.getResultType()));
                        }
                        // webDataSuccess is posted whatever the result type, since the request
                        // itself succeeded.
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // A transport failure is still passed to onDataSucess, with code 2 and the
                        // failure message.
                        callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(msg, 2));
                        postDataLoadEvent(mDataLoadEntity.webDataError());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(responseEntity.getErrorMsg(), 2));
                        // The server's error message goes both to the caller's event and to the
                        // webDataError shown on the view.
                        postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                    }
                });
    }

    /**
     * Same flow as publicLiveCourseReserve, down to the offline check, but the success event
     * carries the server message and the whole result entity, and there is no branch on the result
     * type.
     */
    public void publicLiveSeriesCourseReserve(final String liveId, final AbstractBusinessDataCallBack callBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        boolean isNetworkAvailable = NetWorkHelper.isNetworkAvailable(mContext);
        if (!isNetworkAvailable) {
            postDataLoadEvent(dataLoadEntity.webDataError());
            callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(liveId, -1));
            return;
        }
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mPublicLiveCourseHttpManager.publicLiveSeriesCourseReserve(myUserInfoEntity.getEnstuId(),
                liveId, myUserInfoEntity.getGradeCode(), new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        FreeVideoResultEntity entity = new FreeVideoResultEntity();
                        mPublicLiveCourseHttpResponseParser.parserReserveResult(responseEntity, entity);
                        PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event = new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(entity.getMsg(), entity);
                        // The result type is set on the event after it is built, so the caller
                        // sees the server's type for every reply.
                        event.setResult(entity.getResultType());
                        callBack.onDataSucess(event);
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // As in the single reservation, failure uses code 2 through onDataSucess.
                        callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(msg, 2));
                        postDataLoadEvent(mDataLoadEntity.webDataError());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        callBack.onDataSucess(new PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent(responseEntity.getErrorMsg(), 2));
                        postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                    }
                });
    }

    /**
     * dataLoadEntity may be null, and then no loading events are posted. isLive and isIntentTo are
     * not sent to the server; they are copied into the result so the caller knows what the check
     * was for.
     */
    public void publicLiveIsGrayLecture(final String liveId, final boolean isLive, final boolean isIntentTo, final AbstractBusinessDataCallBack callBack, DataLoadEntity dataLoadEntity) {

        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mPublicLiveCourseHttpManager.publicLiveIsGrayLecture(liveId, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                PublicLiveGrayEntity grayEntity = new PublicLiveGrayEntity();
                // The parsed result becomes the gray entity's status.
                grayEntity.setStatus(mPublicLiveCourseHttpResponseParser.parserPublicResult(responseEntity));
                grayEntity.setIntentTo(isIntentTo);
                grayEntity.setLive(isLive);
                callBack.onDataSucess(grayEntity);
                // Same null guard as at the start, because the caller may not pass a loader.
                if (mDataLoadEntity != null) {
                    postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error go to onDataFail with -1 and post no data-load event, even
                // when a loader was passed.
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }
}
