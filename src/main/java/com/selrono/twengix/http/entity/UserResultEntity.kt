package com.selrono.twengix.http.entity

/**
 * One user of the backend's user list; the square screen shows its face.
 */
class UserResultEntity(var face: String) {
}
