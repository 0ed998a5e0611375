// Stand-in for net.grandcentrix.tray.AppPreferences (Tray preferences library): the app-wide preferences module.
package net.grandcentrix.tray;

import android.content.Context;

public class AppPreferences extends TrayPreferences {

    public AppPreferences(Context context) {
        super(context, context.getPackageName(), 1);
    }
}
