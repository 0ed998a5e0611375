package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.content.Intent;

/**
 * Named in the room's business config instead of a business class: it picks, from the room's
 * intent, the LiveBaseBll class to build for this room, or null for none.
 */
public interface BusinessCreat {
    Class<?> getClassName(Intent intent);
}
