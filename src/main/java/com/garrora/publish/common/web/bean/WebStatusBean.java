package com.garrora.publish.common.web.bean;

import java.io.Serializable;

/**
 * status is a primitive int, so an unset status is 0, which none of the listed codes uses.
 */
public class WebStatusBean implements Serializable {

    //1  读完了 三秒跳转
    //2  选对了 三秒跳转
    //3  播放结束后跳转
    public int status;

    public String bookId;
    public String chapter_union_id;
}
