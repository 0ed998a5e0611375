/*
 * Holds scanner options: bounding box, continuous scanning, bitmap return, beep, vibration and an
 * optional ILogger. Scan tasks read these when building their views. Builder collects the values,
 * and build() copies each one into a new ScanConfig through its setters. Defaults differ by route:
 * a Builder starts with continuous scanning on, while a directly constructed ScanConfig starts
 * with it false. Both routes default beep and vibrate to true.
 */
package com.garrora.publish.base.scan;

import android.graphics.Rect;

public class ScanConfig {

    private boolean mContinuouslyScan;
    private Rect mRect;
    private boolean mReturnedBitmap;
    private boolean playBeep = true;
    private boolean vibrate = true;
    /**
     * Package-private. When it is non-null, ScanHelp installs it into the shared Log singleton.
     */
    ILogger logger = null;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setBoundingBox(Rect rect) {
        // The Rect reference is stored as given, and HwScanTask hands it to RemoteView unchanged.
        this.mRect = rect;
    }

    public Rect getBoundingBox() {
        return mRect;
    }

    public boolean isContinuouslyScan() {
        return mContinuouslyScan;
    }

    public void setContinuouslyScan(boolean mContinuouslyScan) {
        this.mContinuouslyScan = mContinuouslyScan;
    }

    public boolean isReturnedBitmap() {
        return mReturnedBitmap;
    }

    public void setReturnedBitmap(boolean mReturnedBitmap) {
        this.mReturnedBitmap = mReturnedBitmap;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logger;
    }

    public static class Builder {

        /**
         * Stays null unless setBoundingBox is called; the bitmap option defaults to false.
         */
        Rect mRect;
        boolean mContinuouslyScan = true;
        boolean mReturnedBitmap = false;
        boolean playBeep = true;
        boolean vibrate = true;
        ILogger logger ;

        public Builder setPlayBeep(boolean playBeep) {
            this.playBeep = playBeep;
            return this;
        }

        public Builder setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.mRect = boundingBox;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.mContinuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setReturnedBitmap(boolean returnedBitmap) {
            this.mReturnedBitmap = returnedBitmap;
            return this;
        }

        public Builder setLogger(ILogger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Each call makes a new ScanConfig, so the Builder can be reused. The Rect and logger
         * objects are shared by reference, not duplicated.
         */
        public ScanConfig build() {
            ScanConfig config = new ScanConfig();
            config.setBoundingBox(mRect);
            config.setContinuouslyScan(mContinuouslyScan);
            config.setReturnedBitmap(mReturnedBitmap);
            config.setPlayBeep(playBeep);
            config.setVibrate(vibrate);
            config.setLogger(logger);
            return config;
        }
    }


}
