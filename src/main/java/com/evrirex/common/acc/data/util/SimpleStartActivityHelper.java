/*
 * Inspects the target activity's annotations before it is started. When DataAccelerated is
 * enabled, it generates an id, puts it on the intent and submits a preload request built from the
 * annotation's settings and the extras. When InflateAccelerated is enabled, it resolves a layout
 * id and passes it to InflateParserManager. Any exception is printed and swallowed, leaving the
 * intent with whatever changes were already made.
 */
package com.evrirex.common.acc.data.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrirex.common.acc.annotation.DataAccelerated;
import com.evrirex.common.acc.annotation.InflateAccelerated;
import com.evrirex.common.acc.data.DataPreloadManager;
import com.evrirex.common.acc.inflate.LayoutIdWrapper;
import com.evrirex.common.acc.inflate.parser.InflateMetadata;
import com.evrirex.common.acc.inflate.parser.InflateParserManager;

public class SimpleStartActivityHelper {

    public static void startWrapper(Intent intent) {
        try {

            // Intent.getExtras returns a copy, so later puts into this bundle do not reach the
            // intent.
            Bundle bundle = intent.getExtras();
            ComponentName componentName = intent.getComponent();
            // An intent without an explicit component throws here, and the catch skips all
            // acceleration.
            String className = componentName.getClassName();

            Class<?> activityClz = Class.forName(className);

            DataAccelerated accelerated = activityClz.getAnnotation(DataAccelerated.class);
            if (accelerated != null && accelerated.enable()) {
                if (bundle == null) {
                    bundle = new Bundle();
                    // Copies the still-empty bundle into the intent; the id reaches the intent
                    // only through the putExtra call below.
                    intent.putExtras(bundle);
                }

                String uuid = DataPreloadManager.getInstance().genId();
                // The same key is the header that CacheUtil.isAccelerated checks and one of the
                // keys RequestParserHelper skips.
                bundle.putString("DATA_ACCELERATED_X_UUID_TAG", uuid);
                intent.putExtra("DATA_ACCELERATED_X_UUID_TAG", uuid);
                DataPreloadManager.submit(accelerated.host(),
                        accelerated.method(),
                        accelerated.strategy(),
                        accelerated.convert(),
                        uuid,
                        accelerated.skipKeys(),
                        accelerated.mapKeys(),
                        bundle);
            }

            InflateAccelerated inflateAccelerated = activityClz.getAnnotation(InflateAccelerated.class);
            if(inflateAccelerated != null && inflateAccelerated.enable()){
                int layoutId = inflateAccelerated.layoutId();

                if(layoutId <= 0){
                    // Used when no positive layout id is given; newInstance needs an accessible
                    // no-argument constructor.
                    Class<? extends LayoutIdWrapper> wrapper = inflateAccelerated.layoutIdWrapper();
                    LayoutIdWrapper layoutIdWrapper = wrapper.newInstance();
                    Log.d("startWrapper", "startWrapper: layoutId -> " + layoutIdWrapper.getLayoutId());
                    layoutId = layoutIdWrapper.getLayoutId();
                }

                // Inflation is skipped when neither source gives a positive id.
                if(layoutId > 0){
                    InflateMetadata metadata = new InflateMetadata();
                    metadata.setLayoutId(layoutId);
                    metadata.setParserClz(activityClz);
                    InflateParserManager.getInstance().inflate(metadata);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
