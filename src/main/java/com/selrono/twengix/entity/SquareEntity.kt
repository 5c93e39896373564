/*
 * Mutable record holding time, title and num as strings, plus an array of image strings.
 */
package com.selrono.twengix.entity

class SquareEntity(var time:String,var title:String,var num:String,var imgs:Array<String>) {
}
