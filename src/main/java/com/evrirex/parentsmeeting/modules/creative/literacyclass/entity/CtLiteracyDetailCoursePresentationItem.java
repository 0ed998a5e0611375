/*
 * Declares an empty type with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

public class CtLiteracyDetailCoursePresentationItem {
}
