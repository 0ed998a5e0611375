package com.evrirex.parentsmeeting.modules.livevideo.core;

/**
 * A part of a recorded (standard) live class that follows the class's progress, in seconds.
 */
public interface ProgressAction {
    void onProgressBegin(int position);

    void onProgressChanged(int position);
}
