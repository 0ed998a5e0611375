/*
 * Reading screen subclass of EnglishReadBookActivity whose static launcher forwards the given
 * extras unchanged; cover routing sends orientation-2 books here.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class EnglishLandscapeActivity extends EnglishReadBookActivity {

    public static void startActivity(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(context, EnglishLandscapeActivity.class);
        context.startActivity(intent);
    }
}
