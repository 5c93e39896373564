package com.selrono.twengix.entity

/**
 * The configuration that ConfigUtil keeps in the stored settings.
 */
class LoadDataBean {
}
