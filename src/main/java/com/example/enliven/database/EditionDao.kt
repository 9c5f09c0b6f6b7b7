/*
 * Room query that returns every edition row whose mdf equals the given id.
 */
package com.example.enliven.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface EditionDao {
    @Query("SELECT * FROM edition where mdf=:id")
    fun getEdition(id:Int): List<Edition>

}
