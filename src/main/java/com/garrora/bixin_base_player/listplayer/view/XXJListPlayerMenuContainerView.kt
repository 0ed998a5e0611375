/*
 * Hosts a menu panel that slides in and out from the right of the list player. getView inflates
 * the layout and sends taps on its root to the listener. showMenu puts the given view into the
 * inner container.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerMenuContainerBinding
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerMenuContainerViewListener

class XXJListPlayerMenuContainerView constructor(private val listener: IXXJListPlayerMenuContainerViewListener) : XXJListPlayerBaseView() {

    private lateinit var binding: ViewXxjListplayerMenuContainerBinding

    override fun enterAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.RIGHT

    override fun exitAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.RIGHT

    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerMenuContainerBinding.inflate(LayoutInflater.from(container.context),container,false)
        // Taps on the root layout, the area around the menu, go to listener.onContainerClick.
        binding.root.setOnClickListener {
            listener.onContainerClick()
        }
        return binding.root
    }

    fun showMenu(view: View){
        // Clearing first keeps at most one menu view; addView throws if the passed view still has
        // another parent.
        binding.menuContainer.removeAllViews()
        binding.menuContainer.addView(view)
    }

    /**
     * Views added through this reference skip the clearing done in showMenu.
     */
    fun getMenuContainer(): ViewGroup = binding.menuContainer
}
