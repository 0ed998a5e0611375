package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.MetadataDetailInfo;

/**
 * Callbacks of the teacher's notes page.
 */
public interface MetadataDetailContract {
    interface DataCallBack {
        void onMetadataDetailSuccess(MetadataDetailInfo metadataDetailInfo);

        void onMetadataDetailFailure(String msg);
    }

    interface ViewCallBack {
        void onMetadataDetailSuccess(MetadataDetailInfo response);

        void onMetadataDetailFailure(String msg);
    }
}
