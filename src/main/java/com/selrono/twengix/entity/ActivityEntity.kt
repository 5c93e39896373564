/*
 * Mutable holder for one activity list row; ActivityFragment fills four of them, with types 1 to
 * 4.
 */
package com.selrono.twengix.entity

class ActivityEntity(var img: Int,var title:String,var content:String,var type:Int) {
}
