/*
 * Bundles the views and helpers that a book player UI is built from into one mutable holder. The
 * root view and the four view slots are held through WeakReference, so this bean does not keep
 * them alive and each get() may return null. The net helper and the callback listener are held
 * strongly.
 */
package com.garrora.publish.player.bean

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrora.publish.player.base.BaseDefinitionSelectView
import com.garrora.publish.player.base.BasePlayerNetHelper
import com.garrora.publish.player.base.BaseSpeedSelectView
import com.garrora.publish.player.base.BaseTipView
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.listener.IPlayerUiCallbackListener
import java.lang.ref.WeakReference

class BookPlayerViewBean(
    var rootView: WeakReference<ViewGroup>? = null,
    var playerView: WeakReference<BookBaseUiView<out ViewBinding>>? = null,
    var tipView: WeakReference<BaseTipView<out ViewBinding>>? = null,
    var isDefinitionSelectViewAttach: Boolean = true,
    var definitionSelectView: WeakReference<BaseDefinitionSelectView<out ViewBinding>>? = null,
    var isSpeedSelectViewAttach: Boolean = true,
    var speedSelectView: WeakReference<BaseSpeedSelectView<out ViewBinding>>? = null,
    var netHelper: BasePlayerNetHelper? = null,
    var playerViewCallbackListener: IPlayerUiCallbackListener? = null
)
