/*
 * Posts course ware requests as JSON. requestCourseWare builds the fetch body from plan ids and a
 * cube id, while submitCourseWare sends a finish body that the caller has already built.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.courseware;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.readpartner.config.ReadHttpConfig;

public class CourseWareHttpManager extends BaseHttpBusiness {

    public CourseWareHttpManager(Context context) {
        super(context);
    }

    /** 提交下载的包 */
    public void submitCourseWare(CourseWareParams requestEntry, HttpCallBack requestCallBack) {
        // A null body returns without sending or calling back.
        if (requestEntry == null) {
            return;
        }
        sendJsonPost(ReadHttpConfig.URL_OPTION_COURSEWARE_SUBMIT, requestEntry, requestCallBack);
    }

    public void requestCourseWare(int planId, int previewPlanId, String cubeId, HttpCallBack requestCallBack) {
        CourseWareGetParams params = new CourseWareGetParams();
        params.bizId = 3;
        params.planId = planId;
        params.previewPlanId = previewPlanId;
        params.cubeId = cubeId;
        // The fetch uses businessType 52, while the read requests in OptionHttpManager use 50; all
        // of them set bizId to 3.
        params.businessType = 52;

        sendJsonPost(ReadHttpConfig.URL_OPTION_COURSEWARE, params, requestCallBack);
    }
}
