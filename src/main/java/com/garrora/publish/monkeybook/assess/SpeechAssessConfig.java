/*
 * Builds speech assessment configurations whose engine client and network type come from
 * AssessControl's cloud-controlled settings. The three lookup factories each ask AssessControl for
 * a CloudConfig (new offline, per lesson and segments, or per book), pass its client to the base
 * constructor and then copy its net type. defConfig skips the lookup and takes the client
 * directly. The private constructor means instances only come from these factories.
 */
package com.garrora.publish.monkeybook.assess;

import com.garrora.imonkey.mkai.assess.AssessConfig;
import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.publish.monkeybook.assess.cloud.AssessControl;
import com.garrora.publish.monkeybook.assess.cloud.CloudConfig;

public class SpeechAssessConfig extends AssessConfig {
    /**
     * 获取离线评测实体
     */
    public static SpeechAssessConfig newOfflineConfig(AssessConstants.LanguageType languageType) {
        CloudConfig cloudConfig = AssessControl.get().getNewOfflineConfig();
        // The client must be supplied at construction, while the net type is applied afterwards
        // through the inherited setter.
        SpeechAssessConfig config = new SpeechAssessConfig(languageType, cloudConfig.getClient());
        config.setNetType(cloudConfig.getNetType());
        return config;
    }

    /**
     * 按课程获取评测实体
     */
    public static SpeechAssessConfig newConfig(AssessConstants.LanguageType languageType, String lessonId, String courseSegmentIds) {
        CloudConfig cloudConfig = AssessControl.get().getConfig(lessonId, courseSegmentIds);
        SpeechAssessConfig config = new SpeechAssessConfig(languageType, cloudConfig.getClient());
        config.setNetType(cloudConfig.getNetType());
        return config;
    }

    /**
     * 按图书获取评测实体
     */
    public static SpeechAssessConfig newConfig(AssessConstants.LanguageType languageType, String bookId) {
        CloudConfig cloudConfig = AssessControl.get().getConfig(bookId);
        SpeechAssessConfig config = new SpeechAssessConfig(languageType, cloudConfig.getClient());
        config.setNetType(cloudConfig.getNetType());
        return config;
    }

    public static SpeechAssessConfig defConfig(AssessConstants.LanguageType languageType, AssessConstants.ImplClient implClient) {
        return new SpeechAssessConfig(languageType, implClient);
    }

    private SpeechAssessConfig(AssessConstants.LanguageType languageType, AssessConstants.ImplClient implClient) {
        super(languageType, implClient);
    }
}
