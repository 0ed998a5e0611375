package com.evrirex.base.live.framework.live;

/**
 * <p> 实现unity活动   </p>
 */

public class UnityLiveActivity extends LiveActivity<LiveViewModel> {
}
