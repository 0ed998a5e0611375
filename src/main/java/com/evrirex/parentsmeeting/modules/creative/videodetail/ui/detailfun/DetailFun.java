package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;

import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;

/**
 * A module of the video detail page (course info, teacher, comments, recommendations...): named by
 * its mode, it puts its view into the detail head when the detail data is loaded and follows the
 * page and the video.
 */
public interface DetailFun {
    /** The module's name in the page's module list, e.g. "commentList" or "creatorInfo". */
    String getMode();

    View getView();

    void onLoad(CtLiteracyDetailHeadReturnData returnData, DetailHead detailHead, ModuleInfo moduleInfo);

    void reLoad(CtLiteracyDetailHeadReturnData returnData, DetailHead detailHead);

    void onResume();

    void onPaused();

    void onShow(int show);

    void videoStatus(boolean isEnd);

    void onDestroy();
}
