/*
 * Static helpers that construct a BaseStrategy, the type RtcServer.setupStrategy accepts, from the
 * live-room provider, the business config string and the plan and course info.
 */
package com.evrirex.base.live.rtc.strategy;

import com.evrirex.base.live.framework.http.bean.CourseInfoProxy;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;

public class StrategyFactory {
    /**
     * The provider is passed through so the strategy can read the AI check flag from its module
     * config; GroupClassStrategy accepts a null provider.
     */
    public static BaseStrategy createGroupClassStrategy(ILiveRoomProvider liveRoomProvider,
                                                        String liveBiz, PlanInfoProxy planInfoProxy, CourseInfoProxy courseInfoProxy) {
        return new GroupClassStrategy(liveRoomProvider, liveBiz, planInfoProxy, courseInfoProxy);
    }
    public static BaseStrategy createDefaultStrategy(ILiveRoomProvider liveRoomProvider,
                                                     String liveBiz, PlanInfoProxy planInfoProxy, CourseInfoProxy courseInfoProxy) {
        return new GroupClassStrategy(liveRoomProvider, liveBiz, planInfoProxy, courseInfoProxy);
    }
}
