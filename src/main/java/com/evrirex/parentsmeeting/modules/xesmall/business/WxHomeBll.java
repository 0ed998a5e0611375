/*
 * Fetches the data for the mini-program home page and reports it back through callbacks. Callers
 * first register two callbacks with setDataCallback: one for the banner advert and one shared by
 * the other home blocks. pullRefresh then starts the banner, entry-tool, operation-position and
 * lecture-course requests together. Each non-banner result reaches the shared callback with an
 * integer tag as its first argument: 400 grades, 500 tools, 600 operation positions, 700 lecture
 * courses. Reservation requests instead report the list position passed in, along with a result
 * code that isReserveSucc interprets.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseDetailBll;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeEnterToolsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeOperationPositionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeRecommendLectureCoursesEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.WxHomeHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.WxHomeHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * <pre>
 *     desc : 业务逻辑处理类
 * </pre>
 */

public class WxHomeBll extends BaseBll {
    /**
     * Result codes sent to the reservation callback; the reply's result value 1 maps to
     * TYPE_RESERVE_SUCC and any other value to TYPE_RESERVE_FAIL.
     */
    private static final int TYPE_RESERVE_SUCC = 1;
    private static final int TYPE_RESERVE_FAIL = -1;

    /**
     * Advert slot id passed to the advert business when the banner is requested.
     */
    private final static int WX_HOME_BANNER_ADVERTID = 23;

    private CourseSelectBll courseSelectBll;
    private AdvertmanagerBusiness advertmanagerBusiness;
    private PublicLiveCourseDetailBll publicLiveCourseDetailBll;
    private DataLoadEntity dataLoadEntity;

    private WxHomeHttpManager wxHomeHttpManager;
    private WxHomeHttpResponseParser wxHomeHttpResponseParser;

    /**
     * Both callbacks stay null until setDataCallback is called; calls that use them before then
     * have nowhere to report, since they check for null first.
     */
    private AbstractBusinessDataCallBack bannerDataCallback;
    private AbstractBusinessDataCallBack bizDataCallback;

    public WxHomeBll(Context context) {
        super(context);

        courseSelectBll = new CourseSelectBll(context);
        advertmanagerBusiness = new AdvertmanagerBusiness(context);
        wxHomeHttpManager = new WxHomeHttpManager(context);
        publicLiveCourseDetailBll = new PublicLiveCourseDetailBll(context);
        dataLoadEntity = new DataLoadEntity(context);

        wxHomeHttpResponseParser = new WxHomeHttpResponseParser();
    }

    public void setDataCallback(AbstractBusinessDataCallBack bannerDataCallback, AbstractBusinessDataCallBack bizDataCallback) {
        this.bannerDataCallback = bannerDataCallback;
        this.bizDataCallback = bizDataCallback;
    }

    /**
     * The four requests are sent one after another without waiting on each other; begining only
     * controls whether the lecture request raises loading-state events.
     */
    public void pullRefresh(String gradeId, boolean begining) {
        getBannerAdvert(bannerDataCallback);

        getEnterTools(500, gradeId, bizDataCallback);
        getOperationPosition(600, gradeId, bizDataCallback);
        getRecommendLectureCourses(700, begining,  gradeId, bizDataCallback);
    }

    /**
     * 获取年级信息
     *
     * @param gradeId
     */
    public void getGradeList(String gradeId) {
        // The grade result is forwarded to the shared callback under tag 400, with the first two
        // result objects after the tag.
        courseSelectBll.getGradeList(gradeId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                if (objects != null && objects.length > 0 && bizDataCallback != null) {
                    bizDataCallback.onDataSucess(400, objects[0], objects[1]);
                }
            }
        });
    }

    /**
     * 获取年级信息
     */
    public void getGradeList(String testGradeId, AbstractBusinessDataCallBack dataCallBack) {
        courseSelectBll.getGradeList(testGradeId, dataCallBack);
    }

    /**
     * 获取banner广告接口
     *
     * @param dataCallBack
     */
    public void getBannerAdvert(AbstractBusinessDataCallBack dataCallBack) {
        advertmanagerBusiness.getAdvert(WX_HOME_BANNER_ADVERTID, dataCallBack);
    }

    /**
     * 获取工具入口
     *
     * @param netTag
     * @param gradeId
     * @param dataCallBack
     */
    public void getEnterTools(final int netTag, final String gradeId, final AbstractBusinessDataCallBack dataCallBack) {
        wxHomeHttpManager.getEnterTools(gradeId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The callback is still invoked when the response is empty, with a null result, so
                // receivers of tag 500 must handle null.
                WxHomeEnterToolsEntity result = null;
                if (!isEmpty(responseEntity) && responseEntity.getJsonObject() != null) {
                    result = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), WxHomeEnterToolsEntity.class);
                }

                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(netTag, result);
                }
            }
        });
    }

    /**
     * 获取运营推广位
     *
     * @param netTag
     * @param gradeId
     * @param dataCallBack
     */
    public void getOperationPosition(final int netTag, final String gradeId, final AbstractBusinessDataCallBack dataCallBack) {
        wxHomeHttpManager.getOperationPosition(gradeId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                WxHomeOperationPositionEntity result = null;
                if (!isEmpty(responseEntity) && responseEntity.getJsonObject() != null) {
                    // This block is parsed by the dedicated response parser instead of the generic
                    // JSON-to-entity mapping used by the other requests.
                    result = wxHomeHttpResponseParser.parseOperationPosition((JSONObject) responseEntity.getJsonObject());
                }

                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(netTag, result);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * 公开课直播课列表
     *
     * @param netTag       接口唯一id,区别出是哪个接口的
     * @param first        是否第一次请求
     * @param gradeId
     * @param dataCallBack
     */
    public void getRecommendLectureCourses(final int netTag, final boolean first, final String gradeId, final AbstractBusinessDataCallBack dataCallBack) {
        // With first set, a loading event is posted before the request, and every outcome below
        // posts webDataSuccess so the loading state ends even when the request fails.
        if (first) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        wxHomeHttpManager.getRecommendLectureCourses(gradeId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (first) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                WxHomeRecommendLectureCoursesEntity result = null;
                if (!isEmpty(responseEntity) && responseEntity.getJsonObject() != null) {
                    result = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), WxHomeRecommendLectureCoursesEntity.class);
                }
                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(netTag, result);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (first) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (dataCallBack != null) {
                    dataCallBack.onDataFail(netTag, responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (first) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (dataCallBack != null) {
                    dataCallBack.onDataFail(netTag, msg);
                }
            }
        });
    }

    /**
     * 获取公开课直播系列课详情
     *
     * @param seriesId
     * @param dataCallBack
     */
    public void getPublicSeriesDetail(String seriesId, AbstractBusinessDataCallBack dataCallBack) {
        publicLiveCourseDetailBll.seriesLectureDetail(seriesId, dataCallBack);
    }

    /**
     * 发送预约请求
     *
     * @param isSeries
     * @param position
     * @param liveId
     * @param dataCallBack
     */
    public void postPublicLiveCourseReserve(final boolean isSeries, final int position, final String liveId, final AbstractBusinessDataCallBack dataCallBack) {
        // 系列课单独处理
        if (isSeries) {
            // 系列课
            postPublicSeriesReserve(position, liveId, dataCallBack);
            return;
        }
        // 单节课
        postPublicLiveReserve(position, liveId, dataCallBack);
    }

    /**
     * The caller's callback is called without a null check, so it must be non-null; the position
     * is passed back in place of a tag so the caller can update the matching list row.
     */
    private void postPublicLiveReserve(final int position, final String liveId, final AbstractBusinessDataCallBack dataCallBack) {
        publicLiveCourseDetailBll.publicLiveCourseReserve(liveId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event = (PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent) objects[0];
                if (event.getResult() == 1) {
                    dataCallBack.onDataSucess(position, WxHomeBll.TYPE_RESERVE_SUCC);
                } else {
                    dataCallBack.onDataSucess(position, WxHomeBll.TYPE_RESERVE_FAIL);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    /**
     * Same result mapping as the single-lecture reservation, but failures are left to the base
     * callback's handling.
     */
    private void postPublicSeriesReserve(final int position, final String seriesId, final AbstractBusinessDataCallBack dataCallBack) {
        publicLiveCourseDetailBll.publicLiveSeriesCourseReserve(seriesId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event = (PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent) objects[0];
                if (event.getResult() == 1) {
                    dataCallBack.onDataSucess(position, WxHomeBll.TYPE_RESERVE_SUCC);
                } else {
                    dataCallBack.onDataSucess(position, WxHomeBll.TYPE_RESERVE_FAIL);
                }
            }
        });
    }

    /**
     * 刷新公开课直播课
     *
     * @param gradeId
     */
    public void refreshLectureCourse(String gradeId) {
        // Same request and tag as the lecture part of pullRefresh, but never posts loading-state
        // events.
        getRecommendLectureCourses(700, false, gradeId, bizDataCallback);
    }

    /**
     * 是否预约成功
     * @param type
     * @return
     */
    public static boolean isReserveSucc(int type) {
        return type == TYPE_RESERVE_SUCC;
    }
}
