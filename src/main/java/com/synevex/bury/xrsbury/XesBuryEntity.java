/*
 * Public-field holder: an id, three level strings and JSON business info.
 */
package com.synevex.bury.xrsbury;

public class XesBuryEntity {

    public String buryId;
    public String levelone;
    public String leveltwo;
    public String levelthree;
    public String businessinfo$json;

}
