/*
 * Routes a navigation request to the intelligent recognition screen: dispatch builds an explicit
 * Intent for that activity, copies any caller extras onto it and starts it with the given activity
 * as the launcher.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.IntelligentRecognitionActivity;

/**
 * 打开 IntelligentRecognitionActivity，requestCode 为 -1 时不等待结果
 */
public class EvaluationDispatcher extends AbsDispatcher{

    @Override
    public void dispatch(Activity activity, Bundle bundle, int requestCode) {

        Intent intent = new Intent(activity,IntelligentRecognitionActivity.class);

        // A null bundle is skipped, so the Intent then carries no extras.
        if (bundle!=null) {
            intent.putExtras(bundle);
        }

        if (requestCode==-1) {
            activity.startActivity(intent);
        }else {
            activity.startActivityForResult(intent,requestCode);
        }
    }
}
