/*
 * A checked Android exception that carries a message along with its underlying cause.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.util.AndroidException;

public class PlayException extends AndroidException {

    public PlayException(String name, Throwable cause) {
        super(name, cause);
    }

}
