/*
 * Checks whether a downloaded video segment set may be used by calling the video question list
 * endpoint, and reports the result through a PrepareCall. The constructor and setItem copy the
 * course, chapter and section ids from a SegmentSetM3u8. activateAndCallback parses those ids as
 * integers, builds an MD5 signature from the user id and a value derived from the ids, and sends
 * the request through the shared download HTTP manager. Each outcome goes to call.fail,
 * call.callback or call.error, and any RemoteException from those calls is passed to
 * DownLoadInstance.onRemoteException.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business;

import android.os.RemoteException;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;

public class ActivateM3U8 {
    SegmentSetM3u8 segmentSet;
    /**
     * Receives every RemoteException thrown while calling back into the PrepareCall.
     */
    DownLoadInstance downinstance = DownLoadInstance.getInstance();
    private String TAG = ActivateM3U8.class.getSimpleName();
    private DownLoadHttpManager mHttpManager;
    private CourseInstance instance = CourseInstance.getInstance();
    private String stuCouId, chapterId, sectionId, enStuId;


    ActivateM3U8(SegmentSetM3u8 segmentSet) {
        this.segmentSet = segmentSet;
        // The HTTP manager comes from the CourseInstance singleton at construction and is kept
        // when setItem swaps the segment set.
        mHttpManager = instance.mDownloadHttpManager;
        stuCouId = segmentSet.stuCouId;
        chapterId = segmentSet.vChapterID;
        sectionId = segmentSet.vSectionID;
        // enStuId is read once here and setItem does not refresh it, so a reused instance signs
        // with the user who was logged in when it was built.
        enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
    }


    /**
     * Replaces segmentSet and the ids copied from it.
     */
    public void setItem(SegmentSetM3u8 item) {
        this.segmentSet = item;
        stuCouId = item.stuCouId;
        chapterId = item.vChapterID;
        sectionId = item.vSectionID;
    }


    @SuppressWarnings("ConstantConditions")
    void activateAndCallback(final PrepareCall call) {
        // These local ints shadow the String fields. The request still sends the String forms, and
        // the parsed ints only feed the signature.
        int stuCouId, chapterId, sectionId;
        // A null or non-numeric id makes parseInt throw NumberFormatException, which reports fail
        // for the segment set and returns before any request is made.
        try {
            stuCouId = Integer.parseInt(this.stuCouId);
        } catch (NumberFormatException e) {
            try {
                call.fail(segmentSet);
            } catch (RemoteException e1) {
                downinstance.onRemoteException(null);
            }
            return;
        }
        try {
            chapterId = Integer.parseInt(this.chapterId);
        } catch (NumberFormatException e) {
            try {
                call.fail(segmentSet);
            } catch (RemoteException e1) {
                downinstance.onRemoteException(null);
            }
            return;
        }
        try {
            sectionId = Integer.parseInt(this.sectionId);
        } catch (NumberFormatException e) {
            try {
                call.fail(segmentSet);
            } catch (RemoteException e1) {
                downinstance.onRemoteException(null);
            }
            return;
        }
        // For stuCouId 100, chapterId 20 and sectionId 5 the value is 115. The arithmetic runs in
        // int and the result is then widened to long.
        long timestamp = (stuCouId + chapterId) - sectionId;
        // The signed text is enStuId, then the derived value, then a constant suffix. For example,
        // enStuId "abc" with 115 gives the digest of "abc115" followed by that suffix.
        String signature = MD5Utils.disgest(enStuId + String.valueOf(timestamp) + "YOUR_SIGN_SALT");
        // The ids are sent as their original strings. The additional-course flag is taken from the
        // current segment set.
        mHttpManager.getVideoQuestionList(enStuId, this.stuCouId, this.chapterId, this.sectionId, signature,segmentSet.isAdditionalCourse(),
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        XesMobAgent.httpUrlTestInfoStatistics("testinfo_dwonload", "Success");
                        try {
                            // On success the callback receives the current wall-clock time in
                            // milliseconds.
                            call.callback(segmentSet, System.currentTimeMillis());
                        } catch (RemoteException e) {
                            downinstance.onRemoteException(null);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XesMobAgent.httpUrlTestInfoStatistics("testinfo_dwonload", "Failure_" + msg);
                        try {
                            call.fail(segmentSet);
                        } catch (RemoteException e) {
                            downinstance.onRemoteException(null);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XesMobAgent.httpUrlTestInfoStatistics("testinfo_dwonload", "Error_" + responseEntity.getErrorMsg());
                        try {
                            // The status is passed on unchanged, so errorNo equals getmStatus() in
                            // every case, including 0.
                            int errorNo = responseEntity.getmStatus() == 0 ? 0 : responseEntity.getmStatus();
                            call.error(segmentSet, errorNo);
                        } catch (RemoteException e) {
                            downinstance.onRemoteException(null);
                        }
                    }
                });
    }


}
