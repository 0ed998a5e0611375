package com.midatec.omni;

import com.midatec.omni.jwt.Claim;
import com.midatec.omni.jwt.JWT;
import com.midatec.omni.logger.Logger;
import com.wushuangtech.expansion.bean.ChannelMediaInfo;
import com.wushuangtech.expansion.bean.ChannelMediaRelayConfiguration;

import java.util.Map;

/**
 * Shared helpers of the SDK-backed engines.
 */
public class OMNIEngine {

    /**
     * Converts the app-facing RTC types into the SDK ones.
     */
    public static class ClassConverter {

        /**
         * Each destination's token is a room token (a JWT, as in RTCEngine.initWithToken): its
         * roomStr becomes the channel id, its userId the uid, and its token (or attachToken) the
         * token to enter the channel. A destination whose token can't be read is left out.
         * Returns null for a null configuration.
         */
        public static ChannelMediaRelayConfiguration getCoreChannelMediaRelayConfigurationFromRTC(RTCEngine.RTCChannelMediaRelayConfiguration config) {
            if (config == null) {
                return null;
            }
            ChannelMediaRelayConfiguration result = new ChannelMediaRelayConfiguration();
            RTCEngine.RTCChannelMediaInfo[] destInfos = config.getDestChannelMediaInfos();
            if (destInfos == null) {
                return result;
            }
            for (RTCEngine.RTCChannelMediaInfo destInfo : destInfos) {
                if (destInfo == null || destInfo.getToken() == null) {
                    continue;
                }
                try {
                    Map<String, Claim> claims = new JWT(destInfo.getToken()).getClaims();
                    String roomId = claimString(claims, "roomStr");
                    if (roomId == null) {
                        continue;
                    }
                    String attach = claimString(claims, "attachToken");
                    String inner = claimString(claims, "token");
                    String uid = claimString(claims, "userId");
                    ChannelMediaInfo info = new ChannelMediaInfo();
                    info.mChannelId = roomId;
                    info.mToken = attach != null ? attach : (inner != null ? inner : destInfo.getToken());
                    info.mUid = uid == null ? 0 : Long.parseLong(uid);
                    result.getDestChannelMediaInfos().put(roomId, info);
                } catch (Exception e) {
                    Logger.e("OMNIEngine ClassConverter bad relay token: " + e);
                }
            }
            return result;
        }

        private static String claimString(Map<String, Claim> claims, String name) {
            Claim claim = claims.get(name);
            return claim == null ? null : claim.asString();
        }
    }
}
