package com.evrirex.parentsmeeting.module.fusionlogin.entity;

/**
 * The login process under way: the tip of its grade page, the word of its last page's button (each page has
 * its own default while these are empty) and the route of the page it opens next (empty once the signed-in
 * user lacks nothing).
 */
public class ProcessEntity {
    public String gradeTip;
    public String showInfo;
    public String tarUrl;
}
