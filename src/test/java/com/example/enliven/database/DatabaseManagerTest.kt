/*
 * Tests the DAOs and the DatabaseManager singleton on Robolectric's application. db calls
 * getInstance on every read, so after close and cleanUp it yields a fresh instance. Each test ends
 * with that close and cleanUp.
 */
package com.example.enliven.database

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    private val db get() = DatabaseManager.getInstance(context)!!

    private fun execSQL(sql: String, vararg args: Any?) = db.openHelper.writableDatabase.execSQL(sql, args)

    @After
    fun closeDatabase() {
        db.run { close(); cleanUp() }
    }

    @Test
    fun getAllQuoteMapsEveryColumn() {
        execSQL("INSERT INTO t_quotes (id, textUK, textUS, author, edition, hashTag, dayNo, ranking, isLiked, likedAt, imageId, animationId, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            4, "colour", "color", "Ann", "be_amazing", "#joy", 12, "high", "true", "2024-01-01", "img4", "anim4", 2)
        val quote = db.getQuotesDao().getAllQuote().single()
        // Quotes.equals ignores id, which is not a constructor property, so id is checked on its
        // own.
        assertEquals(Quotes("colour", "color", "Ann", "be_amazing", "#joy", 12, "high", "true", "2024-01-01", "img4", "anim4", 2), quote)
        assertEquals(4, quote.id)
    }

    @Test
    fun getEditionGivesTheRowsOfThatMdfOrNone() {
        execSQL("INSERT INTO edition (id, mdf) VALUES (?, ?), (?, ?), (?, ?)", 1, 10, 2, 20, 3, 10)
        // The list is sorted because the query has no ORDER BY. Rows 1 and 3 share mdf 10, which
        // is the column getEdition matches.
        assertEquals(listOf(Edition(1, 10), Edition(3, 10)), db.getEditionDao().getEdition(10).sortedBy { it.id })
        assertEquals(emptyList<Edition>(), db.getEditionDao().getEdition(30))
    }

    @Test
    fun getInstanceKeepsOneInstanceUntilCleanUp() {
        val first = db
        assertSame(first, db)
        execSQL("INSERT INTO edition (id, mdf) VALUES (?, ?)", 1, 10)
        first.close()
        first.cleanUp()
        assertNotSame(first, db)
        // The row outlives close and cleanUp, so the new instance opens the same stored file
        // rather than an empty one.
        assertEquals(listOf(Edition(1, 10)), db.getEditionDao().getEdition(10))
    }
}
