/*
 * Read-only view of a playable video item, with status constants shared by its users;
 * WebCallbackBean implements it.
 */
package com.garrora.publish.common.bean;

import java.util.List;

public interface VideoPlayInfoInterface {

    /**
     * Interface fields are implicitly public, static and final.
     */
    String DATA_TYPE_START = "0";
    String DATA_TYPE_FINISH = "1";
    String DATA_TYPE_FINISH_UN = "2";
    float DATA_TYPE_FINISH_STANDARD = 0.95f;

    String getMin_column_id();
    String getColumn_id();
    String getSn();
    int getIs_dot();
    boolean getIsCentral();
    String getMin_column_unionid();
    String getSource_number_id(); // sourceId
    String getContent_id(); // slideId
    String getPlayUrl(); // 视频url
    String getContent_type(); // GTVD
    String getUnionId(); // 点读unionId
    String getTitle(); // 视频口播 title
    int getVideo_source_type(); // 视频类型
    List<BookScanResultFidBean> getFidList(); // 纸质书的 fidList
    int getVideo_player_type();
    /**
     * WebCallbackBean returns the first non-empty fid from the fid list, or "" when there is none.
     */
    String getFirstPlayFid();
}
