/*
 * Static entry points for reporting errors and class events under a CmScope category, with an
 * optional extra data string, and for opening and releasing room and room-evaluation sessions.
 */
package com.garrora.publish.monkeybook.assess.scene.report;

public class ReportAgent {
    public static void reportError(CmScope pack, String msg) {

    }

    public static void reportError(CmScope pack, String msg, String data) {

    }

    public static void reportClass(CmScope pack, String msg) {

    }

    public static void reportClass(CmScope pack, String msg, String data) {

    }

    public static void releaseRoomSession() {

    }

    public static void releaseRoomEvalSession() {

    }

    public static void initRoomSession() {

    }

    public static void initRoomEvalSession() {

    }
}
