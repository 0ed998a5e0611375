/*
 * Extends the page read detail with a standard_url field, which has a plain getter and setter.
 */
package com.garrora.publish.monkeybook.utils.interact.net.book.bean;

import com.garrora.publish.common.bean.PicReadDetail;

public class ReadDetailBean extends PicReadDetail {
    public String standard_url;

    public void setStandard_url(String standard_url) {
        this.standard_url = standard_url;
    }

    public String getStandard_url() {
        return standard_url;
    }

}
