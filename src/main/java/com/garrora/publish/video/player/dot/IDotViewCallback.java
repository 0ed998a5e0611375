/*
 * Single-method callback that hands a VideoDotBaseBean to its implementer.
 */
package com.garrora.publish.video.player.dot;

public interface IDotViewCallback {
    void NotifyUpdateDotList(VideoDotBaseBean videoFingerData);
}
