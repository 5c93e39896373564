/*
 * One conversation summary row, with time as a Long, which MessageFragment builds from stored list
 * records.
 */
package com.selrono.twengix.entity

class MessageEntity(var id:Long,var userId:Long,var name:String,var userFace:String,var content:String,var time: Long) {
}
