/*
 * Parcelable holder for four optional banner fields, all nullable strings that stay null when
 * absent.
 */
package com.garrora.ssw.lib.web.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowAdBannerBean(val imageId: String? = null,
                            val imageUrl: String? = null,
                            val questionId: String? = null,
                            val points: String? = null) : Parcelable
