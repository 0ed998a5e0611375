package com.evrirex.parentsmeeting.modules.livevideo.activity;

import com.evrirex.parentsmeeting.modules.livevideo.fragment.LiveVideoFragmentBase;

/**
 * 普通直播页面的主体，大班直播的业务页面（VerticalLiveFragment）加载不了时用它。
 */
public class LiveVideoFragment extends LiveVideoFragmentBase {
}
