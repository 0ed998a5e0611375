/*
 * Source-only annotation naming two player types as ints, with PS_MEDIA at 0 and ALI_YUN at 1.
 */
package com.garrora.publish.video.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookVpPlayerTypeMode {
    int PS_MEDIA = 0;
    int ALI_YUN = PS_MEDIA + 1;
}
