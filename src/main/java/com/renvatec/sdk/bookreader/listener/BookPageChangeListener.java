package com.renvatec.sdk.bookreader.listener;

import com.renvatec.sdk.bookreader.data.BookPage;

/**
 * Told by the reader's view model when the shown page changes: the new page index and its page
 * (which may be null while the book is not loaded). Written in Java so that listeners may take the
 * page as nullable or not.
 */
public interface BookPageChangeListener {
    void onBookPageChange(int index, BookPage bookPage);
}
