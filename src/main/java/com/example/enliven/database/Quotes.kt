/*
 * Room entity for t_quotes. id is declared in the body, so it starts at 0, and equals, hashCode
 * and copy ignore it.
 */
package com.example.enliven.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_quotes")
data class Quotes(
    var textUK: String?,
    var textUS: String?,
    var author: String?,
    var edition: String?,
    var hashTag: String?,
    var dayNo: Int,
    var ranking: String?,
    var isLiked: String?,
    var likedAt: String?,
    var imageId: String?,
    var animationId: String?,
    var status: Int
) {
    @PrimaryKey
    var id: Int = 0
}
