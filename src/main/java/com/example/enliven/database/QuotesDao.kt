package com.example.enliven.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface QuotesDao {
    @Query("SELECT * FROM quotes where fav=1")
    fun favList(): List<Quotes>


    /**
     * Resets fav on every row, so favList returns an empty list afterwards.
     */
    @Query("UPDATE quotes SET fav=0")
    fun clearAllFav(): Void?

    @Query("SELECT * FROM quotes")
    fun getAllQuote(): List<Quotes>
}
