package com.example.enliven.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface QuotesDao {
    @Query("SELECT * FROM t_quotes WHERE isLiked == 'true' ORDER BY likedAt DESC")
    fun favList(): List<Quotes>


    /**
     * Resets isLiked on every liked row, so favList returns an empty list afterwards.
     */
    @Query("UPDATE t_quotes SET isLiked = 'false', likedAt = 'null' WHERE isLiked = 'true'")
    fun clearAllFav(): Void?

    @Query("select * from t_quotes")
    fun getAllQuote(): List<Quotes>
}
