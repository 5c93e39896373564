package com.selrono.twengix.matisse

import com.zhihu.matisse.filter.Filter

/**
 * The album's limits: at least minWidth by minHeight pixels, at most maxSize bytes.
 */
class GifSizeFilter(val minWidth: Int, val minHeight: Int, val maxSize: Int) : Filter() {
}
