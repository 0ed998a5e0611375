/*
 * Captures the generic type List<VideoFidBean> so Gson can parse JSON arrays into it.
 */
package com.garrora.publish.monkeybook.main.frg

import com.google.gson.reflect.TypeToken
import com.garrora.publish.monkeybook.main.bean.VideoFidBean

class VideoFidListTypeToken : TypeToken<List<VideoFidBean>>()
