/*
 * Carries a book id and a completion flag, both set once in the constructor and exposed through
 * getters only.
 */
package com.evrirex.common.event;

public class BookEvent {

    private int book_id;
    private boolean is_complete;

    public BookEvent(int idEvent, boolean isCompleteEvent) {
        book_id = idEvent;
        is_complete = isCompleteEvent;
    }

    public int getBook_id() {
        return book_id;
    }

    public boolean isComplete() {
        return is_complete;
    }
}
