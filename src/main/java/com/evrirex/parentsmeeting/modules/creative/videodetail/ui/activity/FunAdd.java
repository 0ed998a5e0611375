package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity;

import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.DetailFun;

/**
 * Lets a detail module hand its place back to the page: remove itself and have the page add the
 * modules that follow it.
 */
public interface FunAdd {
    void addFun();

    void removeFun(DetailFun detailFun);
}
