/*
 * Serializable user post record; MessageFragment builds one with empty text and zero counts before
 * navigating.
 */
package com.selrono.twengix.entity

import java.io.Serializable

class WorldEntity(var userId:Long,var userFace: String,var name:String,var content:String,var imgUrl:String,var fabulous:Int,var comment:Int,var circleId:Long):Serializable {
}
