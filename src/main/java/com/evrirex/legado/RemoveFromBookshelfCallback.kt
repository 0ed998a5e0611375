package com.evrirex.legado

/**
 * Closes the activity through the superclass finish, so the bookshelf prompt is not shown again.
 */
class RemoveFromBookshelfCallback(private val superFinish: () -> Unit) : () -> Unit {
    /**
     * Runs as the removal callback and closes the activity through the superclass.
     */
    override fun invoke() {
        superFinish()
    }
}
