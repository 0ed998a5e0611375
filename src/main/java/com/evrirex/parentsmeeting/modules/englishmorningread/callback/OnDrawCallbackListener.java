package com.evrirex.parentsmeeting.modules.englishmorningread.callback;

/**
 * Told by EnMorTextView when a draw finds a new line count, so the line count and line height can
 * be read.
 */
public interface OnDrawCallbackListener {

    void timeToGetLinecount();
}
