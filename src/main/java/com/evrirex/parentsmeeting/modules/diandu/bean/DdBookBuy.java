/*
 * Holds a single int flag, is_purchase, for a book.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

public class DdBookBuy {
    public int is_purchase;
}
