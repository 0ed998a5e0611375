package com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 内容流 tabs: the tab bar's colours and default tab, and the tabs (each with its sub tabs and jump).
 */
public class TabLayoutEntity extends TemplateEntity {
    private int isShowTab;
    private TemplateLayoutBean templateLayout;
    private List<ItemListBean> itemList;

    public int getIsShowTab() {
        return isShowTab;
    }

    public void setIsShowTab(int isShowTab) {
        this.isShowTab = isShowTab;
    }

    public TemplateLayoutBean getTemplateLayout() {
        return templateLayout;
    }

    public void setTemplateLayout(TemplateLayoutBean templateLayout) {
        this.templateLayout = templateLayout;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class TemplateLayoutBean implements Serializable {
        private String normalTextColor;
        private String selectedTextColor;
        private int defaultIndex;

        public String getNormalTextColor() {
            return normalTextColor;
        }

        public void setNormalTextColor(String normalTextColor) {
            this.normalTextColor = normalTextColor;
        }

        public String getSelectedTextColor() {
            return selectedTextColor;
        }

        public void setSelectedTextColor(String selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
        }

    }

    public static class ItemListBean extends BuryParameterBean {
        private ItemTabBean itemMsg;
        private JumpMsgBean jumpMsg;

        public ItemTabBean getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemTabBean itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }


        /**
         * Same tab: same tab id, title and jump address (the sub tabs are not compared).
         */
        public boolean equal(ItemListBean other) {
            if (other == null) {
                return false;
            }
            ItemTabBean tab = other.getItemMsg();
            if (itemMsg == null || tab == null) {
                if (itemMsg != tab) {
                    return false;
                }
            } else if (itemMsg.getTabId() != tab.getTabId() || !TextUtils.equals(itemMsg.getText(), tab.getText())) {
                return false;
            }
            String url = jumpMsg == null ? null : jumpMsg.getJumpUrl();
            String otherUrl = other.getJumpMsg() == null ? null : other.getJumpMsg().getJumpUrl();
            return TextUtils.equals(url, otherUrl);
        }

        public static class ItemTabBean implements Serializable {
            private int tabId;
            private String text;
            private int isRand;
            private List<ItemTabBean> subTabList;

            public int getTabId() {
                return tabId;
            }

            public void setTabId(int tabId) {
                this.tabId = tabId;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getIsRand() {
                return isRand;
            }

            public void setIsRand(int isRand) {
                this.isRand = isRand;
            }

            public List<ItemTabBean> getSubTabList() {
                return subTabList;
            }

            public void setSubTabList(List<ItemTabBean> subTabList) {
                this.subTabList = subTabList;
            }
        }
    }
}
