/*
 * Empty, deprecated Application subclass that adds nothing to Application.
 */
package com.garrora.publish.framework.base;

import android.app.Application;

@Deprecated
public class BaseApplication extends Application{
}
