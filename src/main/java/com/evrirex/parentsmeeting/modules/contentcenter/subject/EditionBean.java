package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import java.util.List;

/**
 * The textbook editions a subject page offers ("edition" of the subject home response): the
 * selector's title and the editions, one of them marked as checked.
 */
public class EditionBean {
    private String title;
    private List<ItemListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ItemListBean> getList() {
        return list;
    }

    public void setList(List<ItemListBean> list) {
        this.list = list;
    }

    public static class ItemListBean {
        private int editionId;
        private String text;
        private boolean checked;

        public int getEditionId() {
            return editionId;
        }

        public void setEditionId(int editionId) {
            this.editionId = editionId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
