package com.evrirex.parentsmeeting.modules.contentcenter.template.title;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 标题 (title row): the first item holds the title, second title and sub title with its jump.
 */
public class TitleEntity extends TemplateEntity {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean extends BuryParameterBean {
        private ItemMsg itemMsg;
        private JumpMsgBean jumpMsg;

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

        /**
         * type is the channel's English name, read directly by the search page's bury calls.
         */
        public static class ItemMsg implements Serializable {
            public String type;
            private TextBean title;
            private TextBean secTitle;
            private TextBean subTitle;

            public TextBean getTitle() {
                return title;
            }

            public void setTitle(TextBean title) {
                this.title = title;
            }

            public TextBean getSecTitle() {
                return secTitle;
            }

            public void setSecTitle(TextBean secTitle) {
                this.secTitle = secTitle;
            }

            public TextBean getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(TextBean subTitle) {
                this.subTitle = subTitle;
            }
        }
    }
}
