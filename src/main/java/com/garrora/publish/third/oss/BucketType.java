/*
 * Source-only annotation holding the bucket type strings that getSignInfo sends to the sign
 * service.
 */
package com.garrora.publish.third.oss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BucketType {
    String PHOTO ="PHOTO";
    String LOG = "LOGAND";
    String COURSEWARE = "COURSEWARE";

}
