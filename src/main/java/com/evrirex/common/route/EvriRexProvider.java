/*
 * Marker interface over ARouter's IProvider that declares no methods of its own.
 */
package com.evrirex.common.route;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface EvriRexProvider extends IProvider {
}
