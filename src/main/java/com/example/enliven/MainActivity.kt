/*
 * Bridges a Flutter UI to locally stored Android data. onCreate opens the quotes database and the
 * private "myPrefsFile" preferences before calling super.onCreate, so both are ready before Dart
 * can call in. configureFlutterEngine then registers one method channel whose handler reads those
 * preferences or the quotes DAO and replies to Dart. Most replies are a plain string, a JSON
 * string built with Gson, or a "404" error. The clearAllData call wipes both stores.
 */
package com.example.enliven

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.example.enliven.database.DatabaseManager
import com.example.enliven.database.QuotesDao
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity: FlutterActivity() {

    /**
     * Stays null if DatabaseManager returns no database. getFavList and clearAllData dereference
     * it with !!, so they need it to be set.
     */
    var quotesDao: QuotesDao? = null

    private lateinit var sharedPreferences : SharedPreferences
    /**
     * Created once in onCreate and reused by clearAllData rather than opening a new editor per
     * call.
     */
    private lateinit var editor : SharedPreferences.Editor

    /**
     * Channel name that the Dart side must use to reach the handler below.
     */
    private val CHANNEL = "preference"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars. On Android 12 and later, the listener removes
        // the splash view at once instead of animating it out.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                splashScreenView.remove()
            }
        }

        val db = DatabaseManager.getInstance(this)
        quotesDao = db?.getQuotesDao()

        sharedPreferences = context.getSharedPreferences(
            "myPrefsFile", Context.MODE_PRIVATE
        )
        editor = sharedPreferences.edit()

        // Runs after the fields are assigned, so the lateinit preferences are initialised before
        // the Flutter engine is set up.
        super.onCreate(savedInstanceState)

    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // Dispatches on the method name. Each recognised name answers with exactly one success or
        // error. Any other name gets notImplemented.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).setMethodCallHandler {
                call, result ->

            if (call.method == "getAppInstallDate") {
                val installDate = getAppInstallDate()
                // A missing key comes back as the "" default from getString, so an absent or empty
                // value is reported as a "404" error rather than returned.
                if (!installDate.isNullOrEmpty()) {
                    result.success(installDate)
                } else result.error("404", "getAppInstallDate NotFound", null)

            } else if (call.method == "getGoGetSuccessPurchasedDate") {
                val goGetSuccessPurchasedDate = getGoGetSuccessPurchasedDate()
                if (!goGetSuccessPurchasedDate.isNullOrEmpty()) {
                    result.success(goGetSuccessPurchasedDate)
                } else result.error("404", "getGoGetSuccessPurchasedDate NotFound", null)

            } else if (call.method == "getLiveLifeNowPurchasedDate") {
                val liveLifeNowPurchasedDate = getLiveLifeNowPurchasedDate()
                if (!liveLifeNowPurchasedDate.isNullOrEmpty()) {
                    result.success(liveLifeNowPurchasedDate)
                } else result.error("404", "getLiveLifeNowPurchasedDate NotFound", null)

            } else if (call.method == "getTheSunWillRisePurchasedDate") {
                val theSunWillRisePurchasedDate = getTheSunWillRisePurchasedDate()
                if (!theSunWillRisePurchasedDate.isNullOrEmpty()) {
                    result.success(theSunWillRisePurchasedDate)
                } else result.error("404", "getTheSunWillRisePurchasedDate NotFound", null)

            } else if (call.method == "getEdition") {
                val edition = getEdition()
                if (!edition.isNullOrEmpty()) {
                    result.success(edition)
                } else result.error("404", "getEdition NotFound", null)

            } else if (call.method == "getFavList") {
                val favList = getFavList()
                // getFavList returns "" when there are no favourites, so an empty list is sent as
                // an error, not as an empty result.
                if (favList.isNotEmpty()) {
                    result.success(favList)
                } else result.error("404", "getFavList NotFound", null)

            } else if (call.method == "getLoginData") {

                // Login fields are sent only when this flag is true. Missing string keys inside
                // the payload become "".
                if(sharedPreferences.getBoolean("is_already_login", false)){
                    val jsonObject = HashMap<String, Any>()

                    jsonObject["access_token"] = sharedPreferences.getString("access_token", "")!!
                    jsonObject["fcm_token"] = sharedPreferences.getString("fcm_token", "")!!
                    jsonObject["is_fcm_checked"] = sharedPreferences.getBoolean("is_fcm_checked", false)
                    jsonObject["user_id"] = sharedPreferences.getString("user_id", "")!!
                    jsonObject["name"] = sharedPreferences.getString("name", "")!!
                    jsonObject["photo_url"] = sharedPreferences.getString("photo_url", "")!!
                    jsonObject["user_social"] = sharedPreferences.getString("user_social", "")!!
                    jsonObject["email"] = sharedPreferences.getString("email", "")!!
                    jsonObject["user_inspiration"] = sharedPreferences.getString("user_inspiration", "")!!
                    jsonObject["product_accept_date"] = sharedPreferences.getString("product_accept_date", "")!!
                    jsonObject["marketing_accept_date"] = sharedPreferences.getString("marketing_accept_date", "")!!

                    result.success(Gson().toJson(jsonObject))

                } else result.error("404", "getLoginData NotFound", null)

            }

            else if(call.method == "getNotificationData") {

                val jsonObject = HashMap<String, Any>()

                // This alarm time is always sent. Each of the other three is added only when its
                // purchased flag is true. For example, with only live_life_now purchased, the JSON
                // has two keys.
                jsonObject["alarm_be_amazing_time"] = sharedPreferences.getString("alarm_be_amazing_time", "")!!

                if(sharedPreferences.getBoolean("is_go_get_success_purchased", false)) {
                    jsonObject["alarm_go_get_success_time"] = sharedPreferences.getString("alarm_go_get_success_time", "")!!
                }

                if(sharedPreferences.getBoolean("is_live_life_now_purchased", false)) {
                    jsonObject["alarm_live_life_now_time"] = sharedPreferences.getString("alarm_live_life_now_time", "")!!
                }

                if(sharedPreferences.getBoolean("is_the_sun_will_rise_purchased", false)) {
                    jsonObject["alarm_the_sun_will_rise_time"] = sharedPreferences.getString("alarm_the_sun_will_rise_time", "")!!
                }

                // Always succeeds, even when every value is "".
                result.success(Gson().toJson(jsonObject))

            }

            else if(call.method == "clearAllData") {

                clearAllData()
                // Replies only after both stores have been cleared, because commit writes
                // synchronously.
                result.success(null)

            }

            else {
                result.notImplemented()
            }

        }
    }

    private fun getAppInstallDate() : String? {
        return sharedPreferences.getString("app_installed_date", "")
    }

    private fun getGoGetSuccessPurchasedDate() : String? {
        return sharedPreferences.getString("go_get_success_purchased_date", "")
    }

    private fun getLiveLifeNowPurchasedDate() : String? {
        return sharedPreferences.getString("live_life_now_purchased_date", "")
    }

    private fun getTheSunWillRisePurchasedDate() : String? {
        return sharedPreferences.getString("the_sun_will_rise_purchased_date", "")
    }

    private fun getEdition() : String? {
        return sharedPreferences.getString("selected_edition", "")
    }

    /**
     * Returns the favourite ids as a Kotlin list string. For example, ids 3 and 7 give "[3, 7]",
     * while no favourites give "".
     */
    private fun getFavList() : String {
        return if(quotesDao!!.favList().isNotEmpty()) {
            quotesDao!!.favList().map { it.id }.toString()
        }
        else ""
    }

    private fun clearAllData() {
        // Removes every key in "myPrefsFile", including login and purchase data, and then deletes
        // all favourites through the DAO.
        editor.clear()
        editor.commit()
        quotesDao!!.clearAllFav()
    }
}
