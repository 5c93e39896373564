// Stand-in for Matisse's ImageEngine (not served by any registry): the picker's image loader type.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
