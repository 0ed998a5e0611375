/*
 * Holds a process-wide Glide RGB565 preference; isByExtSetted turns true once setUseRGB565 is
 * first called and stays true.
 */
package com.evrirex.common.resources;

public class XesGlideConfig {
    private static boolean isUseRGB565;
    private static boolean isByExtSetted;

    public static boolean isUseRGB565(){
        return isUseRGB565;
    }
    public static void setUseRGB565(boolean useRGB565){
        isUseRGB565 = useRGB565;
        isByExtSetted = true;
    }
    public static boolean isByExtSetted(){
        return isByExtSetted;
    }
}
