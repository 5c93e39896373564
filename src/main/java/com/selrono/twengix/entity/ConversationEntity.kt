/*
 * Wraps a single mutable conversation text string and holds no other state.
 */
package com.selrono.twengix.entity

class ConversationEntity(var content:String) {
}
