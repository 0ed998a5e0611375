/*
 * Runs as the delayed check that ForegroundMonitor posts after an activity pauses. If no resume
 * has cleared paused since then and the app is still marked visible, it flips visible to false and
 * calls onBackground. Because visible is checked first, onBackground fires only once until the
 * next resume sets visible back to true.
 */
package com.mivatro.sdk;

class BackgroundCheckTask implements Runnable {
    final ForegroundMonitor owner;

    BackgroundCheckTask(ForegroundMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.visible && owner.paused) {
            owner.visible = false;
            owner.onBackground();
        }
    }
}
