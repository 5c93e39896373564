package com.selrono.twengix.matisse

import com.zhihu.matisse.engine.ImageEngine

/**
 * The album's image engine.
 */
class MyGlideEngine : ImageEngine {
}
