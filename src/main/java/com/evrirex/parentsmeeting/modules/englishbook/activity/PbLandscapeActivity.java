/*
 * Landscape subclass of PbResultActivity; its startActivity copies the given bundle into the
 * launch intent as extras.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PbLandscapeActivity extends PbResultActivity {

    public static void startActivity(Context context, Bundle b) {
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.setClass(context, PbLandscapeActivity.class);
        context.startActivity(intent);
    }
}
