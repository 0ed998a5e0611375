/*
 * Declares OcrRequestInfo as an empty class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

public class OcrRequestInfo {
}
