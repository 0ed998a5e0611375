package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * 描述： 用户认证成功
 */
public class UserRoleCheckSuccessEvent implements Serializable {

}
