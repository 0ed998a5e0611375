/*
 * Exposes three public string fields directly, with no accessors or defaults.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

public class CtLiteracyCourseStudyCompleteEntity {

    public String exp;
    public String gold;
    public String curLevel;
}
