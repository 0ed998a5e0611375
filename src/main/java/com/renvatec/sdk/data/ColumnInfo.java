package com.renvatec.sdk.data;

/**
 * Server object nested in the study-coin answers. No code reads its keys, so it keeps none and
 * Moshi's class adapter skips them.
 */
public class ColumnInfo {
}
