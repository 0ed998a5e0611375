/*
 * Declares an empty type that adds no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

public class CtLiteracyDetailCommentItemEntity {
}
