package com.evrirex.parentsmeeting.modules.answer.business;

import android.graphics.Bitmap;

/**
 * Lets callers grab video frames without depending on one retriever class. Call setDataSource
 * first and release once when finished.
 */
public interface XesMediaMetadataRetriever {
    /**
     * Sets the data source (file-path or http URL) to use.
     *
     * @param path The path of the input media file.
     * @throws IllegalArgumentException if the path is invalid.
     */
    public void setDataSource(String path)
            throws IllegalArgumentException;

    /**
     * Call this method after setDataSource(). This method finds a
     * representative frame if successful and returns it as a bitmap. This
     * is BLOCKING call so it should not be called from the UI thread.
     *
     * @return a Bitmap containing a representative video frame, which
     * can be null, if such a frame cannot be retrieved.
     */
    public Bitmap getFrameAtTime(long timeUs, int option);


    /**
     * Releases the underlying retriever.
     */
    public void release();


}
