package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The orator main page the dispatcher opens (portrait recording). The tree holds it as OratorOlderMainActivity, on
 * the built OratorMainContract and presenter; this is that page under the name the dispatcher and the preview use.
 */
public class OratorMainActivity extends OratorOlderMainActivity {

    /** params is the JSON of OratorParams, read back under the same key by the page. */
    public static void startActivity(Context context, String params) {
        Intent intent = new Intent(context, OratorMainActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", params);
        context.startActivity(intent);
    }
}
