/*
 * Empty subclass of JPush's JCommonService that adds no behavior of its own.
 */
package com.ixlatra.pushsdk.vender.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
