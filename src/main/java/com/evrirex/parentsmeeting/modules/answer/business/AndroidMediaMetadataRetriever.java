/*
 * Adapts the platform MediaMetadataRetriever to the XesMediaMetadataRetriever interface by
 * forwarding each call to one retriever created in the constructor. Callers set a data source
 * before asking for frames, then release it.
 */
package com.evrirex.parentsmeeting.modules.answer.business;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class AndroidMediaMetadataRetriever implements XesMediaMetadataRetriever {
    private MediaMetadataRetriever mediaMetadataRetriever;

    public AndroidMediaMetadataRetriever() {
        this.mediaMetadataRetriever = new MediaMetadataRetriever();
    }

    @Override
    public void setDataSource(String path) throws IllegalArgumentException {
        mediaMetadataRetriever.setDataSource(path,new HashMap<String, String>());
    }

    @Override
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return mediaMetadataRetriever.getFrameAtTime(timeUs,option);
    }

    @Override
    public void release() {
        try {
            mediaMetadataRetriever.release();
        }catch (Throwable e){
            // Rethrows whatever release() throws, unchanged; the unchecked generic cast in rethrow
            // lets even a checked Throwable escape without a throws clause.
            throw rethrow(e);
        }
    }

    /**
     * 不声明地重新抛出任意异常（包括受检异常）
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
