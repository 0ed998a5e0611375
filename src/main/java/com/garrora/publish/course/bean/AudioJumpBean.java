/*
 * Serializable jump target for audio content, holding column and content ids. toString prints
 * every field except min_column, for logging.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class AudioJumpBean implements Serializable {
    public String big_column;
    public String content_id;
    public String content_type;
    public String min_column;
    public String min_column_id;
    public String unionid;

    @Override
    public String toString() {
        return "{content_id='" + this.content_id + "', unionid='" + this.unionid + "', content_type='" + this.content_type + "', big_column='" + this.big_column + "', min_column_id='" + this.min_column_id + "'}";
    }
}
