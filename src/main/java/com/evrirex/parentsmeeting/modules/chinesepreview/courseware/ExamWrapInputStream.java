package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream a courseware page or script is served from: reads go to the wrapped stream, and
 * closing it closes the wrapped stream.
 */
public class ExamWrapInputStream extends InputStream {
    private final Context context;
    private final InputStream inputStream;

    public ExamWrapInputStream(Context context, InputStream inputStream) {
        this.context = context;
        this.inputStream = inputStream;
    }

    @Override
    public int read() throws IOException {
        return inputStream.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return inputStream.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException {
        return inputStream.skip(n);
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
