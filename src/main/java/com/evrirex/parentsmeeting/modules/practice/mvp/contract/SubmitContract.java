/*
 * Defines the callbacks for submitting practice answers. The data side reports the resource upload
 * and the answer submit separately, each with success or failure. The view side sees only the
 * submit outcome.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.contract;

import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitResponse;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.UploadResource;

import java.util.List;

public interface SubmitContract {

    interface DataCallBack {
        void onResourceSuccess(List<UploadResource> list);

        void onResourceFailure(String msg);

        void onSubmitSuccess(SubmitResponse response);

        void onSubmitFailure(String msg);
    }

    interface ViewCallBack {
        void onSubmitSuccess(SubmitResponse response);

        void onSubmitFailure(String error);
    }
}
