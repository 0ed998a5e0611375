/*
 * Request parameters that extend EvriRexRequest with one module number field.
 */
package com.evrirex.common.route.module.moduleInfo.protocol;

import com.evrirex.common.network.EvriRexRequest;

public class GetPluginModuleParam extends EvriRexRequest {
    public String moduleNO;//模块id
}
