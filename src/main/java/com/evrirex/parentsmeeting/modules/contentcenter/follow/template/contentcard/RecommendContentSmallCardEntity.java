package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard;

import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * One row of the two-column content template (402): Template splits the section's items into
 * pairs, so itemLists holds two items, the second null when the count is odd.
 */
public class RecommendContentSmallCardEntity extends TemplateEntity {
    private NormalItemList[] itemLists;

    public NormalItemList[] getItemLists() {
        return itemLists;
    }

    public void setItemLists(NormalItemList[] itemLists) {
        this.itemLists = itemLists;
    }
}
