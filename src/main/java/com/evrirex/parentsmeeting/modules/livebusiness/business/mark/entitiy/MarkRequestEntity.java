/*
 * Plain holder of public mutable fields for a mark request: biz and plan ids, id, video time and
 * image.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy;

public class MarkRequestEntity {
    public Integer bizId;
    public Integer planId;
    public Long id;
    public Long videoTime;
    public String image;
}
