package com.evrirex.parentsmeeting.modules.livebusiness.plugin.useronline.bll;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;

/**
 * 录播课（插件）的用户在线时长上报：每次上报带班级、场次、播放进度、老师模式和当前章节小节，
 * 第一次的时长为 0（进入），之后为上报间隔（秒）。暂停（退到后台）期间的上报带 suspend。
 */
public class UserOnlineBll {

    private final Context mContext;
    private final LiveHttpManager mHttpManager;
    /** 在线时长上报地址（模块配置 studentDuration） */
    private final String mStudentDurationUrl;
    /** 模块配置 pushReload 给的地址 */
    private final String mPushReloadUrl;
    /** 上报间隔，秒 */
    private final int mInterval;
    private final DataStorage mDataStorage;

    private boolean isNewRecord;
    private int unitId;
    private int chapterId;
    private String sectionId;
    private boolean suspend = false;
    /** 进入已经报过 */
    private boolean enterSent;

    public UserOnlineBll(Context context, LiveHttpManager httpManager, String studentDurationUrl, String pushReloadUrl,
                         int interval, DataStorage dataStorage) {
        mContext = context;
        mHttpManager = httpManager;
        mStudentDurationUrl = studentDurationUrl;
        mPushReloadUrl = pushReloadUrl;
        mInterval = interval;
        mDataStorage = dataStorage;
    }

    public void setNewRecordInfo(boolean isNewRecord, int unitId) {
        this.isNewRecord = isNewRecord;
        this.unitId = unitId;
    }

    public void setChapterSectionId(int chapterId, String sectionId) {
        this.chapterId = chapterId;
        this.sectionId = sectionId;
    }

    /** 只标记之后的上报，不停上报 */
    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    /**
     * 上报一次在线。没有上报地址时不报。
     *
     * @param playProgress 播放进度（秒）或小节内的计数
     * @param teacherMode  老师模式，作为 planStatus 上报
     */
    public void playBackSendUserOnline(String playProgress, int teacherMode) {
        if (TextUtils.isEmpty(mStudentDurationUrl) || mHttpManager == null || mDataStorage == null) {
            return;
        }
        try {
            RecordUserOnLineRequestParam param = new RecordUserOnLineRequestParam();
            if (mDataStorage.getPlanInfo() != null) {
                param.setBizId(mDataStorage.getPlanInfo().getBizId());
                param.setPlanId(mDataStorage.getPlanInfo().getId());
                if (!TextUtils.isEmpty(mDataStorage.getPlanInfo().getStuCouId())) {
                    param.setStuCouId(mDataStorage.getPlanInfo().getStuCouId());
                }
            }
            param.setClassId(mDataStorage.getClassId());
            long serverSeconds = mDataStorage.getRoomData() != null ? mDataStorage.getRoomData().getServeNowTime()
                    : System.currentTimeMillis() / 1000;
            param.setDottingTime("" + serverSeconds);
            param.setPlayProgress(playProgress);
            param.setFromType(4);
            param.setDuration(enterSent ? mInterval : 0);
            enterSent = true;
            param.setLive(false);
            param.setPlanStatus(teacherMode);
            param.setSuspend(suspend);
            param.setNewRecord(isNewRecord);
            param.setUnitId(unitId);
            param.setChapterId(chapterId);
            param.setSectionId(sectionId);
            mHttpManager.sendJsonPost(mStudentDurationUrl, param, new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
