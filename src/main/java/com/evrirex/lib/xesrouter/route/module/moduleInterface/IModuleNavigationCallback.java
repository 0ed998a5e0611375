package com.evrirex.lib.xesrouter.route.module.moduleInterface;

import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;

/**
 * Destination callback
 */
public interface IModuleNavigationCallback {

    /**
     * Found!
     */
    void onFound(ModuleData postcard);

    /**
     * Lost .
     */
    void onLost(ModuleData postcard);

    /**
     * Arrival
     */
    void onArrival(ModuleData postcard);

    /**
     * Failed to jump
     */
    void onInterrupt(ModuleData postcard);

}
