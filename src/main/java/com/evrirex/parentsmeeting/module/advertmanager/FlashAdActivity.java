/*
 * Opens an ad target and then, once the user comes back, launches a pending next intent. start
 * stores the next intent and scheme in static fields before launching the activity. onCreate opens
 * the scheme: http links go to the browser module, and anything else goes to JumpBll. The first
 * onResume only clears isFirst; a later resume, or a failed open, calls close, which starts the
 * next intent as a new task and finishes. onDestroy clears the static fields.
 */
package com.evrirex.parentsmeeting.module.advertmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

public class FlashAdActivity extends XesBaseActivity {

    /**
     * Static, so start can hand it over before the activity exists; it is also saved in instance
     * state so it can be restored on recreation.
     */
    private static Intent nextIntent;

    /**
     * Not saved in instance state, so if the process is recreated the scheme is null, open returns
     * false and close runs at once.
     */
    private static String scheme;

    private boolean isFirst = true;

    public static void start(Context context, Intent nexIntent, String scheme) {
        FlashAdActivity.nextIntent = nexIntent;
        FlashAdActivity.scheme = scheme;
        context.startActivity(new Intent(context, FlashAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            isFirst = savedInstanceState.getBoolean("is_first");
            if (nextIntent == null) {
                nextIntent = savedInstanceState.getParcelable("next_intent");
            }
        }

        // Closes at once if nothing could be opened or if this is a recreation after the first
        // resume.
        if (!open() || !isFirst) {
            close();
        }
    }

    private boolean open() {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }

        // The prefix check also matches https, so both go to the browser module.
        if (scheme.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", scheme);
            EvriRexRouter.startModule(this, "/module/Browser", bundle);
        } else {
            JumpBll.getInstance(BaseApplication.getContext()).startMoudle(Uri.parse(scheme));
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putBoolean("is_first", isFirst);
            outState.putParcelable("next_intent", nextIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sequence: start, then onResume with isFirst true, which only clears it while the target
        // covers this page; returning to this page triggers the next onResume, which closes.
        if (!isFirst) {
            close();
        }
        isFirst = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleared so a later start does not pick up stale values.
        nextIntent = null;
        scheme = null;
    }

    private void close() {
        if (nextIntent != null) {
            // setFlags replaces any flags already on the intent with NEW_TASK alone.
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nextIntent);
        }
        finish();
    }

}
