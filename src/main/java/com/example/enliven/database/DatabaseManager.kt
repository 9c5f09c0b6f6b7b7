/*
 * Room database holding the Quotes and Edition tables in enliven.db; callers get their DAOs from
 * one instance cached in the companion object, and cleanUp drops that cache.
 */
package com.example.enliven.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Quotes::class,Edition::class], version = 1, exportSchema = false)
abstract class DatabaseManager: RoomDatabase() {
    abstract fun getQuotesDao(): QuotesDao
    abstract fun getEditionDao(): EditionDao
    fun cleanUp() {
        databaseManager = null
    }

    companion object {
        private var databaseManager: DatabaseManager? = null

        fun getInstance(context: Context): DatabaseManager? {
            // A new database is built only while nothing is cached, so a context passed on later
            // calls goes unused until cleanUp runs.
            if (databaseManager == null) {
                databaseManager = buildDatabaseInstance(context)
            }
            return databaseManager
        }

        private fun buildDatabaseInstance(context: Context): DatabaseManager {
            return Room.databaseBuilder(context, DatabaseManager::class.java, "enliven.db").allowMainThreadQueries().build()
        }
    }
}
