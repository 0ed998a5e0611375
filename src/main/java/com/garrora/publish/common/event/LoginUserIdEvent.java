package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * 登录后通知其他进程（web 进程）切换到该用户
 */
public class LoginUserIdEvent implements Serializable {
    public String userId;

    public LoginUserIdEvent() {
    }

    public LoginUserIdEvent(String userId) {
        this.userId = userId;
    }
}
