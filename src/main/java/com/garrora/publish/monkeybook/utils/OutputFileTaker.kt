/*
 * Holds one mutable File that is null unless given; @JvmOverloads adds a no-argument constructor
 * for Java callers.
 */
package com.garrora.publish.monkeybook.utils

import java.io.File

internal class OutputFileTaker
@JvmOverloads
constructor (var file: File? = null)
