/*
 * Marker interface over ARouter's IInterceptor; it adds no methods of its own.
 */
package com.evrirex.common.route.IInterceptor;

import com.alibaba.android.arouter.facade.template.IInterceptor;

public interface EvriRexInterruptCallback extends IInterceptor {
}
