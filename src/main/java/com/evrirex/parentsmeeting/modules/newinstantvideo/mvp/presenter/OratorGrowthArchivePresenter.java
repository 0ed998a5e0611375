/*
 * Drives the growth archive screen: it requests the speech records and the treasure box state,
 * opens a treasure box, fetches certificate info, and keeps a stored flag about the certification
 * tip. Each network call goes through OrationNetworkApi with the view cast to Context, and every
 * answer returns to OratorGrowthArchiveContract.View. Treasure operations carry the caller's
 * OrationTreasure through to the view callbacks, so the view can tell which box an answer refers
 * to. shareable and the two tip methods do no network work.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationCertification;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationReword;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasureInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorOrationRecord;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorOrationRecords;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorGrowthArchiveContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;

public class OratorGrowthArchivePresenter extends OratorPresenter<OratorGrowthArchiveContract.View> implements OratorGrowthArchiveContract.Presenter {

    @Override
    public void getGrowthData(String courseId, String stuCouId, String stuId) {
        // The records arrive as OratorOrationRecords, the same type that shareable later inspects.
        OrationNetworkApi.getInstance((Context) getView()).getGrowthArchive(courseId, stuCouId, stuId,
                new HttpCallback<OratorOrationRecords>() {
                    @Override
                    public void onPmSuccess(OratorOrationRecords orationRecords) {
                        getView().onGetGrowthDataSuccess(orationRecords);
                    }

                    // A transport failure (a Throwable plus a message) and a server error (a
                    // ResponseEntity) both end in onNetFailure, each passing on its own message.
                    // Both are skipped when the view is detached.
                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onNetFailure(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onNetFailure(responseEntity.getErrorMsg());
                    }
                });
    }

    @Override
    public void getTreasure(String courseId, String sutId, int maxPlanNum) {
        // maxPlanNum is passed through as an int here, while openTreasureBox takes it as a String.
        // Failures share onNetFailure with the archive request, so the view cannot tell from the
        // callback which request failed.
        OrationNetworkApi.getInstance((Context) getView()).getTreasureInfo(courseId, sutId, maxPlanNum, new HttpCallback<OrationTreasureInfo>() {
                    @Override
                    public void onPmSuccess(OrationTreasureInfo orationTreasureInfo) {
                        getView().onGetTreasureDataSuccess(orationTreasureInfo);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onNetFailure(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onNetFailure(responseEntity.getErrorMsg());
                    }
                });
    }

    @Override
    public boolean shareable(OratorOrationRecords record) {
        // A null record, a null speech list or an empty list is never shareable.
        if (record == null || record.getSpeechList() == null || record.getSpeechList().size() == 0) {
            return false;
        }
        // Returns true at the first record whose status is 1. For statuses 0, 2, 1, the scan stops
        // at the third entry with true. A list without any 1 gives false.
        for (OratorOrationRecord orationRecord : record.getSpeechList()) {
            if (orationRecord.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void openTreasureBox(String stuId, String stuCouId, String courseId, String maxPlanNum,
                                final OrationTreasure treasure) {
        // The plan number and box level come from the treasure and are sent as text. treasure must
        // be non-null, because it is read before the request is made.
        OrationNetworkApi.getInstance((Context) getView()).openTreasure(courseId, stuCouId, stuId,
                treasure.getPlanNum() + "", treasure.getBoxLevel() + "", maxPlanNum, new HttpCallback<OrationReword>() {
                    @Override
                    public void onPmSuccess(OrationReword orationReword) {
                        // A successful reply with no reward body is turned into a failure with a
                        // fixed message, so openTreasureSuccess never receives a null reward. Each
                        // path passes the same treasure back.
                        if (orationReword == null) {
                            getView().openTreasureFailure("宝箱信息为空", treasure);
                        } else {
                            getView().openTreasureSuccess(orationReword, treasure);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().openTreasureFailure(responseEntity.getErrorMsg(), treasure);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().openTreasureFailure(msg, treasure);
                    }
                });
    }

    /**
     * @param stuId    学生编号
     * @param courseId 课程包编号
     * @param gradeId  阶段
     * @param treasure 对应的宝箱
     */
    @Override
    @Deprecated
    public void getCertification(String stuId, String courseId, String gradeId, final OrationTreasure treasure) {
        // The argument order differs from this method's signature: courseId comes first and
        // gradeId last. The treasure is echoed back in both the success and the failure callbacks.
        OrationNetworkApi.getInstance((Context) getView()).getCertificateInfo(courseId, stuId, gradeId,
                new HttpCallback<OrationCertification>() {
                    @Override
                    public void onPmSuccess(OrationCertification orationCertification) {
                        getView().getCertificationSuccess(orationCertification, treasure);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getCertificationFailure(msg, treasure);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getCertificationFailure(responseEntity.getErrorMsg(), treasure);
                    }
                });
    }

    @Override
    public boolean checkCertificationTipShow() {
        // Reads the stored flag with false as the default, so before any update it reports that
        // the tip has not been shown. The write below uses the same key and the same final
        // argument.
        return ShareDataManager.getInstance().getBoolean("HAS_SHOWN_CERTIFICATION_TIP", false, 2);
    }

    @Override
    public void updateCertificationTipState(boolean certificationTipState) {
        // Stores whatever state the caller gives, under the key and argument that
        // checkCertificationTipShow reads.
        ShareDataManager.getInstance().put("HAS_SHOWN_CERTIFICATION_TIP", certificationTipState, 2);
    }
}
