package com.synevex.bury.xrsbury;

/**
 * Gson uses the field names as JSON keys, so renaming a field changes the uploaded output.
 */
public class XrsLaunchBuryEntity {
    String fromType;
    String openType;
    String businessinfo$json;
}
