package com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5;

/**
 * Keeps the common H5 interactions of the new mode ("common_h5_new_mode"): the type its
 * sub-handlers (NewBaseSubBll) are given.
 */
public class NewLiveCommonH5Manager {
}
