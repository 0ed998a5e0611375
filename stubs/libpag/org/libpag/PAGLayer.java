// Stand-in for the PAG animation library (org.libpag.PAGLayer): a layer's timing, progress and visibility.
package org.libpag;

public class PAGLayer {
    protected String layerName = "";
    private boolean visible = true;
    private long startTime;
    private long duration;
    private double progress;

    public String layerName() {
        return layerName;
    }

    public boolean visible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long startTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Duration in microseconds. */
    public long duration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }
}
