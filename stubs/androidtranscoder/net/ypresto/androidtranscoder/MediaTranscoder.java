// Stand-in for net.ypresto.androidtranscoder.MediaTranscoder (android-transcoder library): no hardware codec pipeline here, so every transcode is reported to the listener as failed.
package net.ypresto.androidtranscoder;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaTranscoder {

    private static volatile MediaTranscoder sMediaTranscoder;

    public static MediaTranscoder getInstance() {
        if (sMediaTranscoder == null) {
            synchronized (MediaTranscoder.class) {
                if (sMediaTranscoder == null) {
                    sMediaTranscoder = new MediaTranscoder();
                }
            }
        }
        return sMediaTranscoder;
    }

    /** Throws for an input that can't be opened; otherwise tells the listener the transcode failed. */
    public void transcodeVideo(String inPath, String outPath, MediaFormatStrategy outFormatStrategy, Listener listener)
            throws IOException {
        File in = new File(inPath);
        if (!in.isFile() || !in.canRead()) {
            throw new FileNotFoundException(inPath);
        }
        listener.onTranscodeFailed(new UnsupportedOperationException("Video transcoding is not supported here: " + inPath));
    }

    public interface Listener {

        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }
}
