/*
 * A single-method callback that hands an AuthToken to the implementer.
 */
package cc.dot.rtc.inteface;

import cc.dot.rtc.utils.AuthToken;

public interface GetSchedulerParameter {
    void onParams(AuthToken authToken);
}
