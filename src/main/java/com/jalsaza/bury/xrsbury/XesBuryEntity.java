/*
 * Plain holder with public String fields, including businessinfo$json as a string.
 */
package com.jalsaza.bury.xrsbury;

public class XesBuryEntity {
    public String leveltwo;
    public String levelthree;
    public String levelone;
    public String buryId;
    public String businessinfo$json;
}
