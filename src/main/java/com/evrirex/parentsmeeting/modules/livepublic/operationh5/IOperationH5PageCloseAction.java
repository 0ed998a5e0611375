/*
 * Declares a single no-argument callback, onClose, for implementers to handle a close action.
 */
package com.evrirex.parentsmeeting.modules.livepublic.operationh5;

public interface IOperationH5PageCloseAction {
    void onClose();
}
