package com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5;

/**
 * The page of a common H5 interaction in the new mode ("common_h5_new_mode"): the type its
 * sub-handlers (NewBaseSubBll) are tied to.
 */
public class NewCommonH5Pager {
}
