package com.synevex.bury.xrsbury;

import com.synevex.log.xrsLog.XrsLogPublicParam;

/**
 * The public parameters of bury events: the log public parameters plus the app version code and
 * the user's type and role, which BaseBury adds to each event's business info.
 */
public class BuryPublicParam extends XrsLogPublicParam {
    public String vn;
    public String userType;
    public int userRole;

    public String getUserType() {
        return userType;
    }

    public int getUserRole() {
        return userRole;
    }
}
