// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Images (content URIs or paths) to share. */
public class ImageObject {
    public ArrayList<String> mImagePaths;
}
