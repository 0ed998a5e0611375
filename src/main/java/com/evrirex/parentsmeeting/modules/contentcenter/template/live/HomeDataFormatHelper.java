/*
 * Gives a live item's cover image URL: the first entry of its content's image list, or an empty
 * string when the content, the list or its first entry is missing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

public class HomeDataFormatHelper {

    public static String getCoverUrl(LiveEntity.ItemListBean.ItemMsg.ContentMsg contentMsg) {
        if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0)
            return contentMsg.getImageList()[0];
        return "";
    }
}
