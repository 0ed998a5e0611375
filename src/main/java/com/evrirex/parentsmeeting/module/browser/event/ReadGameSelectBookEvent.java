/*
 * Plain event holding a chosen book id and an isBack flag.
 */
package com.evrirex.parentsmeeting.module.browser.event;

public class ReadGameSelectBookEvent {
    public int bookId;
    public boolean isBack;

    public ReadGameSelectBookEvent(int bookId, boolean isBack) {
        this.bookId = bookId;
        this.isBack = isBack;
    }
}
