package com.evrirex.contentcommon.view.knowledgenebula.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 知识星云的一组知识点
 */
public class KnowledgeNebulaListBean implements Serializable {
    private String header_title;
    private List<Items> items;

    /** 一个知识点，有跳转地址时可点击 */
    public static class Items implements Serializable {
        private String title;
        private String jump_scheme;
        private int star_count;
        private int is_have_cup;

        public String getTitle() {
            return title;
        }

        public String getJump_scheme() {
            return jump_scheme;
        }

        public int getStar_count() {
            return star_count;
        }

        public int getIs_have_cup() {
            return is_have_cup;
        }
    }

    public String getHeader_title() {
        return header_title;
    }

    public void setHeader_title(String header_title) {
        this.header_title = header_title;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }
}
