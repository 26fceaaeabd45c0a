package com.dranebex.ui.ui.imageviewer

/**
 * One image of the full-screen viewer.
 */
data class KusLargeImage(val url: String)
