package com.synevex.bury;

/**
 * The levels and id of a bury event. The package-private fields can be set only from
 * com.synevex.bury. businessinfo$json accepts any Object.
 */
public class XesBuryEntity {
    String leveltwo;
    String levelthree;
    String levelone;
    String buryId;
    Object businessinfo$json;
}
