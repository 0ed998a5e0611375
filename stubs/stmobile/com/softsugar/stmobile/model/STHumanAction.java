// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile.model;

/** One detection result: the faces and hands found in a frame. */
public class STHumanAction {
    private STMobileFaceInfo[] faceInfos = new STMobileFaceInfo[0];
    private STHandInfo[] handInfos = new STHandInfo[0];

    public STMobileFaceInfo[] getFaceInfos() {
        return faceInfos;
    }

    public STHandInfo[] getHandInfos() {
        return handInfos;
    }

    public int getHandCount() {
        return handInfos == null ? 0 : handInfos.length;
    }

    /** One detected hand and the bit set of gestures it shows. */
    public static class STHandInfo {
        private long handAction;

        public long getHandAction() {
            return handAction;
        }
    }
}
