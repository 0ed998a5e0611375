/*
 * Closes a dialog that hosts a web page; DialogWebPageLogic runs its hide action.
 */
package com.garrora.ssw.lib.web.in;

public interface WebDialogHandlerProtocol {
    void dismissDialog();
}
