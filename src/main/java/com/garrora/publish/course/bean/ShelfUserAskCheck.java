package com.garrora.publish.course.bean;

public class ShelfUserAskCheck {
    /**
     * Only 1 means success, so the default 0 also reads as failure.
     */
    public int status;		//1-提问成功 其他-提问失败
    public String info;		//返回的提示语
}
