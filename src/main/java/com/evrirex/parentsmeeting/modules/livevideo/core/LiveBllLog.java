package com.evrirex.parentsmeeting.modules.livevideo.core;

import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;

import java.util.List;

/**
 * Log of how the live room set itself up: the businesses that were slow to load once the room's
 * info came.
 */
public class LiveBllLog {
    private static final Logger logger = LiveLoggerFactory.getLogger("LiveBllLog");

    /** A business class and the ms its loading took. */
    public static class BusinessTime {
        public final String className;
        public final long time;

        public BusinessTime(String className, long time) {
            this.className = className;
            this.time = time;
        }
    }

    /** Logs the slow loads of the room's businesses and their total. */
    public static void onGetInfoEnd(LiveGetInfo getInfo, List<BusinessTime> times) {
        long total = 0;
        StringBuilder sb = new StringBuilder();
        for (BusinessTime time : times) {
            total += time.time;
            sb.append(time.className).append('=').append(time.time).append(',');
        }
        logger.d("onGetInfoEnd:liveId=" + (getInfo != null ? getInfo.getId() : null)
                + ",total=" + total + ",slow=" + sb);
    }
}
