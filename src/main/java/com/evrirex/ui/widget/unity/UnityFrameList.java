/*
 * Holds one action's frame file paths with their time stamps; frameIndex maps an elapsed play time
 * to the frame to show.
 */
package com.evrirex.ui.widget.unity;

public class UnityFrameList {
    protected String actionName;
    protected int duration;
    protected int[] playTimes;
    protected String[] playFiles;
    protected boolean loopMode;

    UnityFrameList(String actionName, int duration, int[] times, String[] paths) {
        this.actionName = actionName;
        this.duration = duration;
        this.playTimes = times;
        this.playFiles = paths;
        this.loopMode = false;
    }

    public UnityFrameList setLoopMode(boolean loopMode) {
        this.loopMode = loopMode;
        return this;
    }

    public String framePath(int index) {
        return playFiles[index];
    }

    public int frameCount() {
        return playFiles.length;
    }

    /**
     * Finds the frame at or before playTime, then moves to the next frame once 80% of the gap to
     * it has passed. With times [0,100,200], 150 gives 1 and 185 gives 2. Assumes the times are
     * non-empty and ascending.
     */
    public int frameIndex(long playTime) {
        int len = playTimes.length;
        int index = frameIndex(playTime, 0, len - 1);
        int nf = index + 1;
        if (nf < len) {
            int min = playTimes[index];
            int max = playTimes[nf];
            float value = (playTime - min) / (float) (max - min);
            if (value >= 0.8f) {
                index = nf;
            }
        }
        return index;
    }

    /**
     * Each pass sets i to a non-negative index, so the loop body runs once. Ties at mid search the
     * left half, and a time before the first frame or after the last clamps to small or big.
     */
    private int frameIndex(long playTime, int small, int big) {
        int i = -1;
        while (i < 0) {
            if (playTimes[small] == playTime) {
                i = small;
            } else if (playTimes[big] == playTime) {
                i = big;
            } else if (big - small > 1) {
                int mid = (small + big) / 2;
                if (playTimes[mid] >= playTime) {
                    i = frameIndex(playTime, small, mid);
                } else {
                    i = frameIndex(playTime, mid, big);
                }
            } else if (playTimes[big] <= playTime) {
                i = big;
            } else {
                i = small;
            }
        }
        return i;
    }
}
