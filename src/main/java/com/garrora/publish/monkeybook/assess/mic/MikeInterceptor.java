/*
 * Decides from a mic state and data key whether to intercept.
 */
package com.garrora.publish.monkeybook.assess.mic;

public interface MikeInterceptor {

    boolean interceptor(int micState, String dataKey);
}
