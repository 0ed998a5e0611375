package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationProps;

public interface OratorVideoRecordContract {

    /**
     * The recording page gets its props (stickers and backgrounds); a failure passes only a
     * message string.
     */
    interface View {
        void onGetPropSuccess(OrationProps ret);

        void onGetPropFailure(String msg);
    }

    interface Presenter {
        void getProps(String courseId, String stuCouId, String stuId, String maxPlanNum);
    }
}
