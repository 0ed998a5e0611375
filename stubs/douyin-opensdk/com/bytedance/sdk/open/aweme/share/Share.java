// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;

import java.util.ArrayList;

public class Share {
    /** A share request; the answer goes to the activity named by callerLocalEntry. */
    public static class Request extends BaseReq {
        public boolean newShare;
        public ShareParam shareParam;
        public ArrayList<String> mHashTagList;
        public MediaContent mMediaContent;
        public String callerLocalEntry;
        public int shareToType;
    }
}
