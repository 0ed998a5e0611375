/*
 * Holds colour strings and a loadingPag value; petContents and petIcons start as empty lists
 * rather than null.
 */
package com.evrirex.unitybridge.bean;

import java.util.ArrayList;
import java.util.List;

public class LoadingConfig {
    public String contentTextColor;
    public String contentTextStrokeColor;
    public String loadingPag;
    public String progressBgColor;
    public String progressColor;
    public List<String> petContents = new ArrayList<>();
    public List<String> petIcons = new ArrayList<>();
}
