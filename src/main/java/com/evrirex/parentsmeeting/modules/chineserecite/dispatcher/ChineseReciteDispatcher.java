/*
 * Routes a navigation request to ChineseReciteListActivity. It copies the incoming bundle into the
 * intent, adds the caller's simple class name as referPage, and starts the activity for a result
 * with the given request code.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.chineserecite.activity.ChineseReciteListActivity;

public class ChineseReciteDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity source, Bundle bundle, final int requestCode) {
        Intent intent = new Intent(source, ChineseReciteListActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("referPage", source.getClass().getSimpleName());
        source.startActivityForResult(intent, requestCode);
    }
}
