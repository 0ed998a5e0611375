/*
 * Source-only constants for DataWrapper status: 0 success, 1 fail.
 */
package com.garrora.http.jetpack;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JetStatus {

    int SUCCESS = 0;
    int FAIL = 1;

}
