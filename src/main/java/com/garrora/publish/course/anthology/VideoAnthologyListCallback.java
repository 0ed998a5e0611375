/*
 * Callback that receives a loaded playlist, or null when loading fails.
 */
package com.garrora.publish.course.anthology;

import com.garrora.publish.course.bean.VideoPlayListBean;

public interface VideoAnthologyListCallback {
    void NotifyUpdateVideoList(VideoPlayListBean bookElectoral);
}
