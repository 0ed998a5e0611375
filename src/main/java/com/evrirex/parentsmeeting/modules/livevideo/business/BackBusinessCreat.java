package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.content.Intent;

/**
 * Named in the playback's business config instead of a business class: it picks, from the
 * playback's intent, the LiveBackBaseBll class to build, or null for none.
 */
public interface BackBusinessCreat {
    Class<?> getClassName(Intent intent);
}
