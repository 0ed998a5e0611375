/*
 * Asks the server for a module's details by name, posting a JSON request and returning the parsed
 * Module to the caller's callback.
 */
package com.evrirex.common.route.module.moduleInfo.model;

import android.content.Context;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.network.EvriRexNetModle;
import com.evrirex.common.network.EvriRexResPonse;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.moduleInfo.protocol.GetPluginModuleParam;

public class ModuleModel extends EvriRexNetModle {

    /**
     * Built once from the login host in AppConfig plus a fixed path.
     */
    public static final String URL_MODULE_INFO = AppConfig.HTTP_HOST_LOGIN + "/Apps/module/getModules";

    public ModuleModel(Context cxt) {
        super(cxt);
    }

    public void getPluginModule(String moduleName, EvriRexResPonse<Module> callBack) {
        GetPluginModuleParam req = new GetPluginModuleParam();
        // The module name is sent in the request's moduleNO field, and the post uses the inherited
        // mContext.
        req.moduleNO = moduleName;
        baseSendPostJson(mContext, URL_MODULE_INFO, req, callBack);
    }
}
