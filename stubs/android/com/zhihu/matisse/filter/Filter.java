// Stand-in for Matisse's Filter (not served by any registry): the base of a picker's limits.
package com.zhihu.matisse.filter;

public abstract class Filter {

    /** Bytes in a kilobyte. */
    public static final int K = 1024;
}
