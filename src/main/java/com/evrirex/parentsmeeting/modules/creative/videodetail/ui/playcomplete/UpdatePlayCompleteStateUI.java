/*
 * Empty interface that declares no methods.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

public interface UpdatePlayCompleteStateUI {
}
