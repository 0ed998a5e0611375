/*
 * Lets a caller be told which SDK book item was clicked.
 */
package com.evrirex.parentsmeeting.modules.diandu.service;

import com.renvatec.pepsdk.data.PepBookItem;

public interface IDdProtocol {
   public void onBookClick(PepBookItem bookItem);
}
