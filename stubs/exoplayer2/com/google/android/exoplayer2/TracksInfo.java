// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): TracksInfo, the tracks of the current media (none here: nothing is rendered).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Collections;
import java.util.List;

public final class TracksInfo {
    public static final TracksInfo EMPTY = new TracksInfo(Collections.<TrackGroupInfo>emptyList());
    private final List<TrackGroupInfo> trackGroupInfos;

    public TracksInfo(List<TrackGroupInfo> trackGroupInfos) {
        this.trackGroupInfos = trackGroupInfos;
    }

    public List<TrackGroupInfo> getTrackGroupInfos() {
        return trackGroupInfos;
    }

    public static final class TrackGroupInfo {
        private final TrackGroup trackGroup;
        private final int trackType;
        private final boolean[] supported;
        private final boolean[] selected;

        public TrackGroupInfo(TrackGroup trackGroup, int trackType, boolean[] supported, boolean[] selected) {
            this.trackGroup = trackGroup;
            this.trackType = trackType;
            this.supported = supported;
            this.selected = selected;
        }

        public TrackGroup getTrackGroup() {
            return trackGroup;
        }

        public int getTrackType() {
            return trackType;
        }

        public boolean isSelected() {
            for (boolean s : selected) {
                if (s) {
                    return true;
                }
            }
            return false;
        }

        public boolean isSupported() {
            for (boolean s : supported) {
                if (s) {
                    return true;
                }
            }
            return false;
        }

        public boolean isTrackSupported(int trackIndex) {
            return supported[trackIndex];
        }

        public boolean isTrackSelected(int trackIndex) {
            return selected[trackIndex];
        }
    }
}
