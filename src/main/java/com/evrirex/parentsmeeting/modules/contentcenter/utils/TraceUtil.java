/*
 * Wraps android.os.Trace; each beginSection must be matched by endSection on the same thread.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.os.Trace;

public class TraceUtil {

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
