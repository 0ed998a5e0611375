package com.garrora.bixin_base_player.listplayer.view

/**
 * 批注类型
 */
enum class XXJListPlayerAnnotationType { TOP, LEFT, RIGHT, BOTTOM, NO }
