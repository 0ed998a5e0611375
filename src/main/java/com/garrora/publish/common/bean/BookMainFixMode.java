/*
 * Four int codes, 0 through 3; SOURCE retention discards the annotation itself at compile time.
 */
package com.garrora.publish.common.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookMainFixMode {
    int HOME = 0;
    int DISCOVER = 1;
    int STUDY = 2;
    int MINE = 3;
}
