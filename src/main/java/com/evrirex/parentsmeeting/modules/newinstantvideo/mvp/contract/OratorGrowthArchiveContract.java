package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationCertification;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationReword;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasureInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorOrationRecords;

/** 成长档案: the speech records, the treasure boxes and the certification. */
public interface OratorGrowthArchiveContract {

    interface View {
        void onGetGrowthDataSuccess(OratorOrationRecords records);

        void onGetTreasureDataSuccess(OrationTreasureInfo treasureInfo);

        void onNetFailure(String msg);

        void openTreasureSuccess(OrationReword reword, OrationTreasure treasure);

        void openTreasureFailure(String msg, OrationTreasure treasure);

        void getCertificationSuccess(OrationCertification certification, OrationTreasure treasure);

        void getCertificationFailure(String msg, OrationTreasure treasure);
    }

    interface Presenter {
        void getGrowthData(String courseId, String stuCouId, String stuId);

        void getTreasure(String courseId, String sutId, int maxPlanNum);

        boolean shareable(OratorOrationRecords record);

        void openTreasureBox(String stuId, String stuCouId, String courseId, String maxPlanNum, OrationTreasure treasure);

        void getCertification(String stuId, String courseId, String gradeId, OrationTreasure treasure);

        boolean checkCertificationTipShow();

        void updateCertificationTipState(boolean certificationTipState);
    }
}
