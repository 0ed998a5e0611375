package com.synevex.bury.xrsbury;

/**
 * Gson uses the field names as JSON keys, so renaming a field changes the uploaded output.
 */
public class XrsPushBuryEntity {
    String pushId;
    String channel;
    String type;
    String subType;
    String status;
    String result;
    String businessinfo$json;
}
