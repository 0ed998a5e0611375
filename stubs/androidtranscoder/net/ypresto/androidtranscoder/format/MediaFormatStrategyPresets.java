// Stand-in for net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets (android-transcoder library): ready-made output formats.
package net.ypresto.androidtranscoder.format;

public class MediaFormatStrategyPresets {

    /** 1280x720 output with the given video bit rate, audio bit rate and audio channel count. */
    public static MediaFormatStrategy createAndroid720pStrategy(int videoBitrate, int audioBitrate, int audioChannels) {
        return new MediaFormatStrategy(1280, 720, videoBitrate, audioBitrate, audioChannels);
    }
}
