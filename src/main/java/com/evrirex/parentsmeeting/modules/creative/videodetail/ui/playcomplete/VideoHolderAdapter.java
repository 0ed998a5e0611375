/*
 * Abstract class with no members; PlayCompleteManager holds a field of this type.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

public abstract class VideoHolderAdapter {
}
