/*
 * Gson-mapped model of the card. It holds a list of entries and an optional subject header. Each
 * entry carries an image source, a name and a description as TextBean, plus a jump target. The
 * tracking ids and the public, click and show parameter maps that the parser and controller read
 * come from the TemplateEntity and BuryParameterBean supertypes.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncteacher;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.util.List;

/**
 *同步名师卡片
 */
public class SyncTearcherCardEntity extends TemplateEntity {
    /**
     * May hold any number of entries, but only the first three are rendered; null or empty renders
     * no items.
     */
    private List<ItemListBean> itemList;
    /**
     * When null, the controller hides the title view and reports no header show event.
     */
    private SubjectHeaderMsg headerMsg;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public SubjectHeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(SubjectHeaderMsg headerMsg) {
        this.headerMsg = headerMsg;
    }

    /**
     * Inherits the click id and parameter maps that the controller reads when the entry is
     * clicked.
     */
    public static class ItemListBean extends BuryParameterBean {
        /**
         * Required for binding, since the controller reads it without a null check.
         */
        ItemMsg itemMsg;
        /**
         * When null, a click only reports the tracking event and opens nothing.
         */
        JumpMsgBean jumpMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsg itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;

        }

        public static class ItemMsg {
            /**
             * Passed as is to ImageLoader as the avatar source.
             */
            String image;
            /**
             * Name and description are applied through TemplateUtil.setTextInfo.
             */
            TextBean name;
            TextBean description;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public TextBean getName() {
                return name;
            }

            public void setName(TextBean name) {
                this.name = name;
            }

            public TextBean getDescription() {
                return description;
            }

            public void setDescription(TextBean description) {
                this.description = description;
            }
        }

    }
}
