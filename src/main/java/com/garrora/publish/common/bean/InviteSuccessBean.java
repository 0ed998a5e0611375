package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * <sumamry>
 *     实体对象 [ 邀请成功 ]
 * <sumamry>
 */
public class InviteSuccessBean implements Serializable {

}
