package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * A section whose items are content cards (the home banner, for one). Read from the section JSON
 * with Gson.
 */
public class ColumnNormalEntity extends TemplateEntity {
    private List<NormalItemList> itemList;

    public List<NormalItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<NormalItemList> itemList) {
        this.itemList = itemList;
    }
}
