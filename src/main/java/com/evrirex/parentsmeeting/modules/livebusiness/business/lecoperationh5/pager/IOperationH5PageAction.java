package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.pager;

/**
 * What the operation h5 page asks of its driver.
 */
public interface IOperationH5PageAction {
    void mediaControllerOnShow();

    void mediaControllerOnHide();

    void mediaControllerAuto();

    void h5Loaded();

    void onClose();
}
