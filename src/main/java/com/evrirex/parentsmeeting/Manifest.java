/*
 * Holds the names of the custom permissions the app uses for push messaging, as string constants
 * grouped the way Android's generated permission class is.
 */
package com.evrirex.parentsmeeting;

public final class Manifest {
    /**
     * Each constant is the literal permission name, so code can reference it without retyping the
     * package-qualified string.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evrirex.parentsmeeting.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.evrirex.parentsmeeting.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.evrirex.parentsmeeting.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.evrirex.parentsmeeting.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.evrirex.parentsmeeting.permission.PROCESS_PUSH_MSG";
        /**
         * This name puts the package suffix last, unlike the other constants, which start with the
         * package.
         */
        public static final String parentsmeeting = "getui.permission.GetuiService.com.evrirex.parentsmeeting";
    }
}
