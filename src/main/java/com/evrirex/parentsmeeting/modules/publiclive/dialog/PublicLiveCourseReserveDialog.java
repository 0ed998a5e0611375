package com.evrirex.parentsmeeting.modules.publiclive.dialog;

import android.app.Application;
import android.content.Context;

/**
 * 公开课详情页的预约成功提示；与讲座预约成功提示相同。
 */
public class PublicLiveCourseReserveDialog extends LiveCourseReserveDialog {

    public PublicLiveCourseReserveDialog(Context context, Application application, boolean isSystem) {
        super(context, application, isSystem);
    }
}
