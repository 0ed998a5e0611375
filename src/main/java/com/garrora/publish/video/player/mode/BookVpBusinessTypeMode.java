/*
 * Source-only annotation whose int constants number business types one after another from DEFAULT,
 * so GOODS is 1 and INTELLIGENCE_HELP is 3.
 */
package com.garrora.publish.video.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookVpBusinessTypeMode {
    int DEFAULT=0;
    int GOODS = DEFAULT + 1;
    int INTELLIGENCE = DEFAULT + 2;
    int INTELLIGENCE_HELP = DEFAULT + 3;
}
