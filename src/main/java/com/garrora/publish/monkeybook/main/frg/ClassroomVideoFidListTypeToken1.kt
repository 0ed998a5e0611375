package com.garrora.publish.monkeybook.main.frg

import com.google.gson.reflect.TypeToken
import com.garrora.publish.monkeybook.main.bean.VideoFidBean

// 使用 TypeToken 子类以保留泛型信息，供 Gson 解析
internal class ClassroomVideoFidListTypeToken1 : TypeToken<List<VideoFidBean>>()
