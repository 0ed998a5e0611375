// Stand-in for the image cache of the Legado reader library (io.legado.app.model.ImageProvider): no book
// images are cached or fetched here, so each image is a blank placeholder of the asked size.
package io.legado.app.model

import android.graphics.Bitmap
import io.legado.app.data.entities.Book

object ImageProvider {
    fun getImage(book: Book, src: String, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
}
