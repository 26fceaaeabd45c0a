package images

/** A size in pixels that an image is decoded at (e.g. a grid's thumbnails). */
data class ImageSize(val width: Int, val height: Int)
