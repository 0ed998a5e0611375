package com.evrirex.parentsmeeting.modules.studycenter.common;

/**
 * Study center settings kept in memory only, for the life of the process.
 */
public class StudyCenterMemConfig {

    /** Set when the user closes the live-class notice; the notice then stays hidden until restart. */
    private static boolean closeClassNotice;

    public static boolean isCloseClassNotice() {
        return closeClassNotice;
    }

    public static void setCloseClassNotice(boolean close) {
        closeClassNotice = close;
    }
}
