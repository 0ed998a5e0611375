/*
 * Names the three assessment cloud types and hands out a cloud holder; every type resolves to the
 * new-offline singleton.
 */
package com.garrora.publish.monkeybook.assess.cloud.sdk;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SdkCloudFactory {
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_CLASS = "class";
    public static final String TYPE_NEW_OFFLINE = "new_offline";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_BOOK, TYPE_CLASS, TYPE_NEW_OFFLINE})
    public @interface CloudType {}

    /**
     * The type argument is only lint-checked through the source-retained CloudType annotation and
     * does not change the returned instance.
     */
    public static BaseSdkCloud getCloud(@CloudType String type) {
        return SdkNewOfflineControl.get();
    }
}
