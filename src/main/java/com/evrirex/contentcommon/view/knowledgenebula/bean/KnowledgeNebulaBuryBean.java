package com.evrirex.contentcommon.view.knowledgenebula.bean;

import java.io.Serializable;

/**
 * 知识星云埋点参数
 */
public class KnowledgeNebulaBuryBean implements Serializable {
    private String con_type;
    private String creator_id;
    private String item_id;

    public String getCon_type() {
        return con_type;
    }

    public void setCon_type(String con_type) {
        this.con_type = con_type;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
