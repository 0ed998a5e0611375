package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.util.Log;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PlayBackEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.greenrobot.eventbus.EventBus;

public class CourseSelectBll extends BaseBll {

    CourseSelectHttpManager mHttpManager;
    CourseSelectHttpResponseParser mHttpResponseParser;


    String TAG = "CourseSelectBll";

    public CourseSelectBll(Context context) {
        super(context);
        mHttpManager = new CourseSelectHttpManager(context);
        mHttpResponseParser = new CourseSelectHttpResponseParser();
    }

    /**
     * The result goes to no callback. It is posted on the default EventBus as a "playback"
     * MiniEvent carrying title, url and liveId.
     */
    public void getPlaybackInfo(final VideoSectionEntity sectionEntity, final String liveId) {
        final DataLoadEntity loadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(loadEntity.beginLoading());
        mHttpManager.getPlaybackInfo(liveId, new HttpCallBack(loadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Log.e("Morgan", "responseEntity:" + responseEntity);
                PlayBackEntity playBackEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), PlayBackEntity.class);
                // No event is posted when the body does not parse into a PlayBackEntity.
                if (playBackEntity != null) {
                    EventBus.getDefault().post(new MiniEvent(
                            "playback",
                            playBackEntity.getTitle(),
                            playBackEntity.getUrl(), liveId
                    ));

                }
            }

            // Neither failure override calls super, so HttpCallBack's default handling is skipped
            // and subscribers get no event.
            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });
    }

    private static Logger logger = LoggerFactory.getLogger("CourseSelectBll");

}
