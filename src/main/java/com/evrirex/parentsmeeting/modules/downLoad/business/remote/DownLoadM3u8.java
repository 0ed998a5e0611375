/*
 * Handles m3u8 download sets for the download service. Adding, progress, saving and deleting write
 * segment sets and segments through DownloadProvider, and prepare is handed to the listeners that
 * the binder's pidItemsForeach visits. When a set finishes, the server is told, or for one plan
 * pattern it is only marked locally, and then finish is set and the local course table is updated.
 * Playlist requests go through mHttpManager and their results are posted to the main thread.
 * accept admits only SegmentSetM3u8, which the casts throughout depend on.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * m3u8格式的下载
 */

public class DownLoadM3u8 extends DownLoadXes {
    private String TAG = "DownLoadM3u8";

    public DownLoadM3u8(DownLoadService service, Intent intent, DownLoadBinderImpl binderImpl) {
        super(service, intent, binderImpl);
    }

    /**
     * The set is written only when save is true. A provider failure is printed and swallowed, so
     * the add path carries on.
     */
    @Override
    public void onAdd(SegmentSet segmentSet, boolean save) {
        if (save) {
            try {
                // This cast holds because accept admits only SegmentSetM3u8 sets to this handler.
                DownloadProvider.instertSegmentSetM3u8(mService, (SegmentSetM3u8) segmentSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The action returns false when a listener throws RemoteException and true otherwise, and
     * "prepare" is passed as the label. The string built into s is not used.
     */
    @Override
    public void prepare(final SegmentSet segmentSet, final PrepareCall call) {
        String s = "prepare:uniqueIdentify=" + segmentSet + ",adds=" + mPidItems.size();
        mBinderImpl.pidItemsForeach(new DownLoadBinderImpl.PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OnUrlAdd oa) {
                try {
                    oa.prepare(segmentSet, call);
                    return true;
                } catch (RemoteException e) {
                    return false;
                }
            }
        }, "prepare");
    }


    @Override
    public void onFinish(SegmentSet segmentSet) {
        finishCourseVideo((SegmentSetM3u8) segmentSet);
    }


    @Override
    public void onDelete(SegmentSet segmentSet) {
        try {
            DownloadProvider.deleteSegmentSet(mService, segmentSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done without a student id, because the server call below needs one.
     */
    private void finishCourseVideo(final SegmentSetM3u8 parcel) {
        if (TextUtils.isEmpty(mEnStuId)) {
            return;
        }

        // A plan pattern of 40 is marked finished locally only, with no server request.
        if (parcel.getPlanPattern() == 40) {
            parcel.finish = 1;
            // The DAO is built lazily from mDBManager, which is set only in onCreateUserDao, so
            // that call must have happened first.
            if (mLocalCourseDao == null) {
                mLocalCourseDao = new LocalCourseDao(mDBManager.getDbUtils());
            }
            mLocalCourseDao.update(parcel);
            return;
        }
        // The id joins the course, chapter and section ids with hyphens, so 12, 3 and 7 give
        // "12-3-7".
        String vcstID = parcel.vCourseID + "-" + parcel.vChapterID + "-" + parcel.vSectionID;
        mHttpManager.finishCourseVideo(mEnStuId, vcstID,
                parcel.isAdditionalCourse(), new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // finish is set only on success. The failure and error callbacks leave the
                        // record unfinished.
                        parcel.finish = 1;
                        if (mLocalCourseDao == null) {
                            mLocalCourseDao = new LocalCourseDao(mDBManager.getDbUtils());
                        }
                        mLocalCourseDao.update(parcel);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {

                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {

                    }
                });
    }

    /**
     * Both fields are overwritten, so later finish reports use the new student id.
     */
    @Override
    public void onLogIn(Intent intent) {
        mUserName = intent.getStringExtra("userName");
        mEnStuId = intent.getStringExtra("enStuId");
    }

    @Override
    public void onUnbind(Intent intent) {

    }

    /**
     * The service is stopped, then System.exit ends the whole process, so nothing after this runs.
     */
    @Override
    public void onLogOut(Intent intent) {
        mService.stopSelf();
        System.exit(0);
    }

    /**
     * A deleted set has the set and its segments removed. Otherwise the set's progress and the
     * segment just downloaded are written. Each call has its own try, so a failure in the first
     * does not skip the second.
     */
    @Override
    public void onDownSegment(SegmentSet segmentSet, Segment downloadSegment) {
        if (segmentSet.isDelete()) {
            try {
                DownloadProvider.deleteSegmentSet(mService, segmentSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                DownloadProvider.deleteSegment(mService, (SegmentSetM3u8) segmentSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                DownloadProvider.updateSegmentSet(mService, (SegmentSetM3u8) segmentSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                DownloadProvider.updateSegment(mService, downloadSegment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveSegment(Segment segment) {
        try {
            DownloadProvider.instertSegment(mService, segment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public OfflineCallback getOfflineCallback(SegmentSet segmentSet) {
        return new DaoM3u8Callback(segmentSet);
    }

    @Override
    public OfflineInter getOfflineInter(SegmentSet segmentSet) {
        return new OfflineM3u8((SegmentSetM3u8) segmentSet);
    }

    @Override
    public void getM3u8File(SegmentSet segmentSet, final AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        SegmentSetM3u8 m3u8 = ((SegmentSetM3u8) segmentSet);
        // A stored addition6 of 1 sends 3 to the server, and any other value sends 1.
        int addition6 = 1;
        if (m3u8.addition6 == 1) {
            addition6 = 3;
        }
        mHttpManager.getM3u8File(addition6, m3u8.stuCouId, m3u8.vChapterID, m3u8.vSectionID, new HttpCallBack() {
            // OkHttp callbacks arrive off the main thread, so this handler is bound to the main
            // looper and the caller's callback runs on the UI thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());

            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        abstractBusinessDataCallBack.onDataFail(-1, "连接失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Codes from 200 through 300 inclusive count as success. A 404, for example, takes
                // the else branch and reports 404 with its message.
                if (response.code() >= 200 && response.code() <= 300) {
                    // The body is read here on the network thread because string() blocks and
                    // consumes it. The text is then captured for the posted runnable.
                    final String r = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            abstractBusinessDataCallBack.onDataSucess(r);
                        }
                    });
                } else {
                    // On the error path the body is closed without being read, which releases the
                    // connection.
                    response.body().close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            abstractBusinessDataCallBack.onDataFail(response.code(), response.message());
                        }
                    });

                }
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }
        });
    }

    @Override
    public void onGetValue(SegmentSet segmentSet, AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        // The key is requested from the set's keypath through mHttpManager.
        mHttpManager.getM3u8Key(((SegmentSetM3u8) segmentSet).keypath, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                responseEntity.getJsonObject();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }


    /**
     * Download dispatch can use this to route only SegmentSetM3u8 sets here.
     */
    @Override
    public boolean accept(SegmentSet segmentSet) {
        if (segmentSet instanceof SegmentSetM3u8) {
            return true;
        }
        return false;
    }
}
