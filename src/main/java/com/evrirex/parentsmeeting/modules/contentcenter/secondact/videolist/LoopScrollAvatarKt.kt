/*
 * Message code that LoopScrollAvatar's handler uses for each scroll step.
 */
@file:JvmName("LoopScrollAvatarKt")

package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

const val START_AVATAR_LOOP = 111
