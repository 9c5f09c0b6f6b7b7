/*
 * Room entity for table edition: an id key and an integer mdf.
 */
package com.example.enliven.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "edition")
data class Edition(
    @PrimaryKey var id: Int,
    var mdf: Int
)
