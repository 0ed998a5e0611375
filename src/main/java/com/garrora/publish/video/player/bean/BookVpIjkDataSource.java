/*
 * Serves a content Uri to ijkplayer from memory. create opens an AssetFileDescriptor for reading.
 * getSize copies the whole stream into a byte array on its first call, and readAt then answers
 * reads from that array. readAt relies on the array that getSize fills, so getSize must run first.
 * close releases the descriptor and drops the bytes.
 */
package com.garrora.publish.video.player.bean;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class BookVpIjkDataSource implements IMediaDataSource, Serializable {

    private AssetFileDescriptor mDescriptor;
    private byte[] mMediaBytes;

    public BookVpIjkDataSource(AssetFileDescriptor mDescriptor) {
        this.mDescriptor = mDescriptor;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // A position at or past the end returns -1 to signal end of data.
        if (position >= mMediaBytes.length) {
            return -1;
        } else {
            // When a read reaches the end, size shrinks to the bytes left and is capped at the
            // buffer length; for example, 100 bytes, position 90 and size 32 give 10.
            if ((size) + position >= mMediaBytes.length) {
                int tmpSize = (int) (mMediaBytes.length - position);
                if (tmpSize > buffer.length) {
                    tmpSize = buffer.length;
                }
                size = tmpSize;
            }
            System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        }
        return size;
    }

    @Override
    public long getSize() throws IOException {
        // The size reported is the descriptor length, not the number of bytes read.
        long size = mDescriptor.getLength();
        // media bytes are loaded lazily on the first size query
        if (mMediaBytes == null) {
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Returns null when the Uri cannot be opened; the resolver comes from the application context.
     */
    public static BookVpIjkDataSource create(Context context, Uri uri) {
        AssetFileDescriptor descriptor;
        try {
            descriptor = context.getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return new BookVpIjkDataSource(descriptor);
    }
}
