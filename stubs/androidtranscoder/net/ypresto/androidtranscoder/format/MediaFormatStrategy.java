// Stand-in for net.ypresto.androidtranscoder.format.MediaFormatStrategy (android-transcoder library): the output format a transcode aims at.
package net.ypresto.androidtranscoder.format;

public class MediaFormatStrategy {

    private final int width;
    private final int height;
    private final int videoBitrate;
    private final int audioBitrate;
    private final int audioChannels;

    MediaFormatStrategy(int width, int height, int videoBitrate, int audioBitrate, int audioChannels) {
        this.width = width;
        this.height = height;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.audioChannels = audioChannels;
    }
}
