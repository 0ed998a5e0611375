package com.evrirex.parentsmeeting.modules.livebusiness.plugin.statements.listener;

/**
 * Told when a tips page ends; pageType names the page.
 */
public interface TipsPagerListener {
    void onPageEnd(String pageType);
}
