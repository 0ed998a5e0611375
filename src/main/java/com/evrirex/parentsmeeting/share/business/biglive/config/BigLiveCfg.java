/*
 * Static business ids for lectures and live courses, plus a plan version number.
 */
package com.evrirex.parentsmeeting.share.business.biglive.config;

public class BigLiveCfg {
    //业务id 2：讲座 3：直播课
    public static int BIGLIVE_BIZID_LECTURE = 2;
    public static int BIGLIVE_BIZID_LIVE = 3;

    public static int BIGLIVE_CURRENT_ACCEPTPLANVERSION = 982;
}
