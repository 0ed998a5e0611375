package com.evrirex.base.live.framework.http.bean;

/**
 * Read-only view over CounselorInfo. A null source is replaced by an empty CounselorInfo, so each getter
 * returns that object's defaults instead of throwing.
 */
public class CounselorInfoProxy {

    private CounselorInfo mCounselorInfo;

    public CounselorInfoProxy(CounselorInfo info) {
        if (info == null) {
            this.mCounselorInfo = new CounselorInfo();
        } else {
            this.mCounselorInfo = info;
        }
    }

    public String getId() {
        return mCounselorInfo.getId();
    }

    public String getAvatar() {
        return mCounselorInfo.getAvatar();
    }
}
