package com.jalsaza.bury;

/**
 * The package-private fields can be set only from com.jalsaza.bury. businessinfo$json accepts any
 * Object.
 */
public class XesBuryEntity {
    String leveltwo;
    String levelthree;
    String levelone;
    String buryId;
    Object businessinfo$json;
}
