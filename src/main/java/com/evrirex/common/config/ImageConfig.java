/*
 * Shared starting point for image loading: begins an ImageLoader builder for the given context
 * with 4-unit rounded corners on the top edge only, which callers then extend.
 */
package com.evrirex.common.config;

import android.content.Context;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;

/**
 * Description : 图片加载统一配置类
 */
public class ImageConfig {

    public static SingleConfig.ConfigBuilder with(Context context){
        return ImageLoader.with(context)
                .rectRoundCorner(4, RoundedCornersTransformation.CornerType.TOP);
    }

}
