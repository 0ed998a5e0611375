/*
 * Maps a type string to its repeat-cloud singleton, book or class. Any other non-null string gets
 * the shared NonRepeatCloud, which answers false.
 */
package com.garrora.publish.monkeybook.assess.cloud.repeat;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RepeatCloudFactory {

    public static final String TYPE_CLASS = "class";
    public static final String TYPE_BOOK = "book";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_CLASS, TYPE_BOOK})
    public @interface CloudType {
    }

    public static BaseRepeatCloud getCloud(@CloudType String mType) {
        BaseRepeatCloud mCloud = BaseRepeatCloud.NonRepeatCloud.DEF;
        // Switching on a String calls its hashCode, so mType must not be null.
        switch (mType) {
            case TYPE_BOOK:
                mCloud = RepeatBookControl.get();
                break;
            case TYPE_CLASS:
                mCloud = RepeatClassControl.get();
                break;
        }
        return mCloud;
    }
}
