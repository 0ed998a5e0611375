// Stand-in for com.hw.videoprocessor.VideoProcessor (VideoProcessor library): no media codec pipeline here, so mixing an audio track into a video fails with an IOException.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoProcessor {

    public static void mixAudioTrack(Context context, String videoInput, String audioInput, String output,
                                     Integer startTimeMs, Integer endTimeMs, int videoVolume, int aacVolume,
                                     float videoScale, float audioScale) throws IOException {
        if (!new File(videoInput).isFile()) {
            throw new FileNotFoundException(videoInput);
        }
        if (!new File(audioInput).isFile()) {
            throw new FileNotFoundException(audioInput);
        }
        throw new IOException("Audio mixing is not supported here: " + output);
    }
}
