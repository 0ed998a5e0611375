package com.evrirex.parentsmeeting.modules.livepublic.fragment;

/**
 * 公开直播回放页面（LiveBackVideoActivityBase）的主体：与直播回放的页面主体相同。
 */
public abstract class LiveBackVideoFragmentBase extends com.evrirex.parentsmeeting.modules.livevideo.fragment.LiveBackVideoFragmentBase {
}
