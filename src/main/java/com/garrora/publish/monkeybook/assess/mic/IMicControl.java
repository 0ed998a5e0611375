/*
 * Lets mic logic restyle the mic view: background color, icon and background resource.
 */
package com.garrora.publish.monkeybook.assess.mic;

public interface IMicControl {

    void changeMikeBgColor(int color);

    void changeMikeIcon(int rawID);

    void changeViewBgRes(int rawID);
}
