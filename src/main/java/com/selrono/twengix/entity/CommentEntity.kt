/*
 * Wraps a single mutable comment text string and holds no other state.
 */
package com.selrono.twengix.entity

class CommentEntity(var content:String) {
}
