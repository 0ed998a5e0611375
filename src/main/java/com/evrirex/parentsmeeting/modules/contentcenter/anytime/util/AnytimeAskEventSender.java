/*
 * Static helpers that send broadcasts with fixed action strings, two of them carrying an extra (an
 * int pageType or a String scheme) that a receiver registered for that action can read.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.util;

import android.content.Context;
import android.content.Intent;

public class AnytimeAskEventSender {

    public static void sendBannerClickBroadcast(Context context) {
        Intent intent = new Intent("com.evrirex.parentsmeeting.module.anytimeask.HOMO_INIT_DEPLOY");
        // This action carries no extras.
        context.sendBroadcast(intent);
    }

    public static void sendJumpCorrectionPageBroadcast(Context context, int pageType) {
        Intent intent = new Intent("com.evrirex.parentsmeeting.module.anytimeask.JUMP_PHOTO_PAGE");
        // The "pageType" key must match the key the receiver reads.
        intent.putExtra("pageType", pageType);
        context.sendBroadcast(intent);
    }

    public static void sendJumpCorrectionDetailsPageBroadcast(Context context, String scheme) {
        Intent intent = new Intent("com.evrirex.parentsmeeting.module.anytimeask.JUMP_CORRECTION_DETAILS_PAGE");
        intent.putExtra("scheme", scheme);
        context.sendBroadcast(intent);
    }
}
