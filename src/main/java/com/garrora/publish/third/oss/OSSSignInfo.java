/*
 * Carries the sign service's response for one module and bucket type, which BookOss caches and
 * signs requests with. It is read by field access only, and toString masks the secret.
 */
package com.garrora.publish.third.oss;

import java.io.Serializable;

/**
 *
 * @desc : 签名实体类
 */

public class OSSSignInfo implements Serializable {

    /**
     * Base64 text; the signer decodes it and drops two characters from each end to get the access
     * key id.
     */
    public String accessId;

    public String host;

    public String policy;

    public String signature;

    public String expire;

    /**
     * Prefix of every object key BookOss builds.
     */
    public String dir;

    public String object;

    public String attachId;

    /**
     * Decoded and trimmed the same way as accessId to get the signing secret.
     */
    public String secret;

    /**
     * When non-null, getSignInfo copies it into the module's bucket field in OSSConfig.
     */
    public String bucket_name;

    public String endpoint;

    /**
     * The secret is written as *** so that logging this object, as getSignInfo does, never prints
     * its value.
     */
    @Override
    public String toString() {
        return "OSSSignInfo{" +
                "accessId='" + accessId + '\'' +
                ", host='" + host + '\'' +
                ", policy='" + policy + '\'' +
                ", signature='" + signature + '\'' +
                ", expire='" + expire + '\'' +
                ", dir='" + dir + '\'' +
                ", object='" + object + '\'' +
                ", attachId='" + attachId + '\'' +
                ", secret='***'" +
                ", bucket_name='" + bucket_name + '\'' +
                ", endpoint='" + endpoint + '\'' +
                '}';
    }
}
