package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity;

import java.util.List;

/**
 * An activity shown in the cart: its title and lines of text.
 */
public class CartActivityInfoEntity {

    private List<String> content;
    private String title;

    public List<String> getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
