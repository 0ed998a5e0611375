/*
 * Wraps an OkHttp RequestBody to report upload progress. Content type and length are delegated to
 * the wrapped body. writeTo routes the bytes through a CountingSink, which counts them and posts
 * whole-percent progress to the main thread through a Handler on the main looper. Because that
 * Handler is bound to the main looper, the wrapper can be created on any thread, and callbacks
 * still run on the main thread.
 */
package com.evrirex.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgreesRequestBody extends RequestBody {

    private RequestBody requestBody;
    private ProgressCallBack callback;

    private Handler mainHandler = null;

    ProgreesRequestBody(RequestBody requestBody, ProgressCallBack callback) {
        this.requestBody = requestBody;
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        try {
            // An IOException from the wrapped body is reported as -1, OkHttp's value for an
            // unknown length.
            return requestBody.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is created on every writeTo, so the counts restart if the body is
        // written again.
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the bytes still held in the buffer through CountingSink; without it the
        // last bytes would go neither uncounted nor sent.
        bufferedSink.flush();
    }

    private final class CountingSink extends ForwardingSink {

        private long current;

        private long total;

        private int last = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
            // total comes from contentLength when the sink is built and is read again on the first
            // write if it was 0.
            this.total = contentLength();
        }

        @Override
        public void write(final Buffer source, final long byteCount)
                throws IOException {
            super.write(source, byteCount);
            if (total == 0) {
                this.total = contentLength();
            }
            current += byteCount;
            // Example: total 2000 and 500 bytes written give now = 25; percentages are integers
            // from 0 to 100.
            final int now = (int) ((current * 100 / total));
            // The callback fires only when the percentage strictly rises, so writes that do not
            // cross a whole percent post nothing.
            if (last < now) {
                last = now;
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Passes the percentage as the first argument and 100 as the second;
                        // isDone is evaluated when the runnable runs on the main thread, using the
                        // byte count at that moment.
                        callback.onProgressing(now, 100, total == current);
                    }
                });
            }
        }

    }

}
