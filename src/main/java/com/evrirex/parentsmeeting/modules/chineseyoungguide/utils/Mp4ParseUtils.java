/*
 * Joins several MP4 files into one at target using the mp4parser library. Each path is parsed into
 * a Movie, and its sound and video tracks are gathered in list order. Each kind is chained into
 * one AppendTrack, and the combined movie is built and written through a file channel.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.utils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Mp4ParseUtils {

    public static void appendMp4List(List<String> images, String target) throws IOException {
        List<Movie> moives = new ArrayList<>();
        for (String f : images) {
            try {
                // A file that fails to parse is printed and skipped, so the output holds only the
                // readable inputs.
                Movie m = MovieCreator.build(f);
                moives.add(m);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<Track> videoTracks = new LinkedList<>();
        List<Track> audioTracks = new LinkedList<>();

        for (Movie m : moives) {
            // Tracks whose handler is neither sound nor video are dropped.
            for (Track t : m.getTracks()) {
                if ("soun".equals(t.getHandler())) {
                    audioTracks.add(t);
                }
                if ("vide".equals(t.getHandler())) {
                    videoTracks.add(t);
                }
            }
        }
        Movie result = new Movie();
        // A kind with no tracks is left out rather than added as an empty AppendTrack.
        if (!audioTracks.isEmpty()) {
            Track[] re = new Track[audioTracks.size()];
            result.addTrack(new AppendTrack(audioTracks.toArray(re)));
        }
        if (!videoTracks.isEmpty()) {
            Track[] re = new Track[videoTracks.size()];
            result.addTrack(new AppendTrack(videoTracks.toArray(re)));
        }

        Container out = new DefaultMp4Builder().build(result);

        // The file is closed in finally even if writing fails; IOExceptions from here go to the
        // caller.
        RandomAccessFile ram = new RandomAccessFile(target, "rw");
        try {
            FileChannel fc = ram.getChannel();
            out.writeContainer(fc);
            fc.close();
        } finally {
            ram.close();
        }
    }
}
