// Stand-in for the KOOM (Kwai OOM monitor) class of the same name (not served by Maven Central).
package com.kwai.koom.javaoom;

public interface KOOMProgressListener {
    enum Progress {
        /** No heap dump could be taken. */
        HEAP_DUMP_FAILED
    }

    void onProgress(Progress progress);
}
