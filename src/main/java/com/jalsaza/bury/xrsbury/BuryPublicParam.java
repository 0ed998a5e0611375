/*
 * Declares nothing itself; every member comes from XrsLogPublicParam.
 */
package com.jalsaza.bury.xrsbury;

import com.jalsaza.log.xrsLog.XrsLogPublicParam;

public class BuryPublicParam extends XrsLogPublicParam {

}
