package com.evrirex.parentsmeeting.modules.studycenter.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.iwriter.activity.WriterCameraActivity;
import com.evrirex.parentsmeeting.modules.iwriter.activity.WriterViewerActivity;

/**
 * Opens other modules' pages from the study center's task items.
 */
public class ModuleTackHub {

    /**
     * The AI composition task: page 1 opens the composition camera to hand the writing in, page 2
     * the corrected composition. The bundle carries planId, courseId, stuCourseId and
     * compositionId, which both pages read; any other page opens nothing.
     */
    public static void hubIwriterModule(Activity activity, Bundle bundle) {
        int page = bundle.getInt("page");
        Class<?> target;
        if (page == 1) {
            target = WriterCameraActivity.class;
        } else if (page == 2) {
            target = WriterViewerActivity.class;
        } else {
            return;
        }
        Intent intent = new Intent(activity, target);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
