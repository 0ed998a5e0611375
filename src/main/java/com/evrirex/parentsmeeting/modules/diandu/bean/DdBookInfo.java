/*
 * Book entry with an id, a scheme, display texts and an optional PepBookItem. DdPurchasedAdapter
 * shows these texts and uses the item's icon_url as the cover when it is set.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

import com.renvatec.pepsdk.data.PepBookItem;

public class DdBookInfo {
    public String book_id;
    public String scheme;
    public String countdown_text;
    public String book_name;
    public String expire_text;

    /**
     * Can be null; the adapters check for that before loading a cover.
     */
    private PepBookItem textbooksBean;

    public PepBookItem getTextbooksBean() {
        return textbooksBean;
    }

    public void setTextbooksBean(PepBookItem textbooksBean) {
        this.textbooksBean = textbooksBean;
    }
}
