/*
 * Subclassing Gson's TypeToken keeps the List<VideoFidBean> element type available at runtime for
 * parsing.
 */
package com.garrora.publish.monkeybook.main.frg

import com.google.gson.reflect.TypeToken
import com.garrora.publish.monkeybook.main.bean.VideoFidBean

internal class ClassroomCocosVideoFidListTypeToken : TypeToken<List<VideoFidBean>>()
