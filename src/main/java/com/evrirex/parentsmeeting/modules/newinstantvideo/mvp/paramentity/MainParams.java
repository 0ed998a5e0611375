/*
 * Empty Serializable type with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity;

import java.io.Serializable;

public class MainParams implements Serializable {
}
