/*
 * Checks MainActivity's answers on the preference channel. Each test seeds its state either in the
 * myPrefsFile shared preferences or straight into t_quotes. Every test launches its own activity.
 * Afterwards the DatabaseManager instance is closed and cleaned up, so the next test's getInstance
 * builds a new one.
 */
package com.example.enliven

import android.content.Context
import com.example.enliven.database.DatabaseManager
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    /**
     * Because this is a getter, it reads the preferences of whichever activity the current test
     * launched.
     */
    private val prefs get() = activity.getSharedPreferences("myPrefsFile", Context.MODE_PRIVATE)

    @Before
    fun launch() {
        activity = LaunchMainActivity.launch() as MainActivity
    }

    @After
    fun closeDatabase() {
        DatabaseManager.getInstance(activity)!!.run { close(); cleanUp() }
    }

    private fun call(method: String) = LaunchMainActivity.call(activity, method)

    private fun insertQuote(id: Int, isLiked: String, likedAt: String) {
        // Writes straight through the open helper, bypassing the DAOs. Besides the liked fields,
        // only id, dayNo and status are set, since dayNo and status are NOT NULL; every other
        // column stays null.
        DatabaseManager.getInstance(activity)!!.openHelper.writableDatabase.execSQL(
            "INSERT INTO t_quotes (id, dayNo, status, isLiked, likedAt) VALUES (?, 1, 0, ?, ?)",
            arrayOf<Any>(id, isLiked, likedAt))
    }

    /**
     * Strips the success prefix and parses the rest with Gson, which turns JSON numbers into
     * Double and true into Boolean.
     */
    private fun successJson(method: String): Map<*, *> =
        Gson().fromJson(call(method).removePrefix("success: "), Map::class.java)

    @Test
    fun launchLaysOutEdgeToEdgeOpensTheDatabaseAndAnswersOnPreference() {
        assertFalse(activity.window.decorFitsSystemWindows())
        assertNotNull(activity.quotesDao)
        assertEquals("not implemented", call("getVersion"))
    }

    @Test
    fun storedDatesAndEditionAreAnsweredAndMissingOnesGive404() {
        // Before any preference is stored, a missing value gives error code 404 with the message
        // "<method> NotFound".
        assertEquals("error 404: getAppInstallDate NotFound", call("getAppInstallDate"))
        prefs.edit().putString("app_installed_date", "2024-01-02")
            .putString("go_get_success_purchased_date", "2024-02-03")
            .putString("live_life_now_purchased_date", "2024-03-04")
            .putString("the_sun_will_rise_purchased_date", "2024-04-05")
            .putString("selected_edition", "live_life_now").commit()
        assertEquals("success: 2024-01-02", call("getAppInstallDate"))
        assertEquals("success: 2024-02-03", call("getGoGetSuccessPurchasedDate"))
        assertEquals("success: 2024-03-04", call("getLiveLifeNowPurchasedDate"))
        assertEquals("success: 2024-04-05", call("getTheSunWillRisePurchasedDate"))
        assertEquals("success: live_life_now", call("getEdition"))
    }

    @Test
    fun favListGivesLikedIdsNewestFirstOr404() {
        assertEquals("error 404: getFavList NotFound", call("getFavList"))
        insertQuote(3, "true", "2024-01-01 10:00")
        insertQuote(5, "false", "null")
        insertQuote(7, "true", "2024-02-01 10:00")
        // Only rows whose isLiked is "true" are listed, newest likedAt first. So 7 (the later
        // month) comes before 3, and 5 is left out.
        assertEquals("success: [7, 3]", call("getFavList"))
    }

    @Test
    fun loginDataIsJsonOnlyWhenLoggedIn() {
        prefs.edit().putString("name", "Ann").putBoolean("is_fcm_checked", true).commit()
        // A name alone is not enough: without is_already_login the answer is still 404.
        assertEquals("error 404: getLoginData NotFound", call("getLoginData"))
        prefs.edit().putBoolean("is_already_login", true).commit()
        val login = successJson("getLoginData")
        assertEquals("Ann", login["name"])
        assertEquals(true, login["is_fcm_checked"])
        assertEquals("", login["email"])
        // All 11 keys come back, and an unset one such as email comes back as an empty string.
        assertEquals(11, login.size)
    }

    @Test
    fun notificationDataHoldsTheAlarmsOfPurchasedEditionsOnly() {
        prefs.edit().putString("alarm_be_amazing_time", "08:00")
            .putString("alarm_go_get_success_time", "09:00")
            .putBoolean("is_live_life_now_purchased", true).putString("alarm_live_life_now_time", "10:00").commit()
        // be_amazing's alarm is listed even though no purchase flag is set for it.
        // go_get_success's alarm is dropped because its purchase is not set, and live_life_now's
        // is kept because it is.
        assertEquals(mapOf("alarm_be_amazing_time" to "08:00", "alarm_live_life_now_time" to "10:00"),
            successJson("getNotificationData"))
    }

    @Test
    fun clearAllDataClearsPrefsAndFavourites() {
        prefs.edit().putString("selected_edition", "be_amazing").putBoolean("is_already_login", true).commit()
        insertQuote(3, "true", "2024-01-01 10:00")
        // The handler's success(null) reads as "success: null".
        assertEquals("success: null", call("clearAllData"))
        assertEquals(emptyMap<String, Any>(), prefs.all)
        assertEquals("error 404: getFavList NotFound", call("getFavList"))
    }
}
