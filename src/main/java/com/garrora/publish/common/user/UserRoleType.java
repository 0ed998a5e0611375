/*
 * Source-retained annotation holding two int role constants: OFFICIAL = 1 and TOURIST = 2.
 */
package com.garrora.publish.common.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserRoleType {

    int OFFICIAL = 1;

    int TOURIST = 2;

}
