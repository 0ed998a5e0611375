package com.garrora.evrirex.hybrid.api.bean;

import com.garrora.evrirex.hybrid.api.provider.TalUIdProvider;

/**
 * What {@code TalHybrid.init} needs: the product id the offline packages are configured under,
 * the environment and the user id provider.
 */
public class TalHybridConfig {
    public String productId;
    public TalHybridEnv talHybridEnv = TalHybridEnv.HybridEnvRelease;
    public TalUIdProvider uid;

    public TalHybridConfig() {
    }

    public TalHybridConfig(String productId, TalHybridEnv talHybridEnv, TalUIdProvider uid) {
        this.productId = productId;
        this.talHybridEnv = talHybridEnv;
        this.uid = uid;
    }
}
