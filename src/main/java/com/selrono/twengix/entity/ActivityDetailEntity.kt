/*
 * Holds one activity detail record and implements Serializable so instances can go through Java
 * serialization.
 */
package com.selrono.twengix.entity

import java.io.Serializable

class ActivityDetailEntity(var id:Int,var name:String,var sex:Int,var time:String,var imgStr:String,var look:Int,var collection:Int,var price:String):Serializable {
}
