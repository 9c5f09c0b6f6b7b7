/*
 * launch and call are shared with MainActivityTest. launch resolves the package's launcher
 * activity and drives it through Robolectric's full setup. call answers synchronously: it records
 * what the channel's handler reports before the handler returns.
 */
package com.example.enliven

import android.app.Activity
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start (not named like a test, so only `-Dtest=LaunchMainActivity` runs it): Robolectric, the
 * Android host here, launches the manifest's launcher activity as a phone's launcher would; then each
 * method named in -Dcalls (comma-separated) goes into the "preference" channel as the Dart side sends
 * it, and its answer is printed.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchMainActivity {
    @Test
    fun launchAndCall() {
        val activity = launch()
        println("launched ${activity.javaClass.name}")
        // Blank entries are dropped and each name is trimmed, so an unset property or "a, ,b" runs
        // only the real names.
        for (method in System.getProperty("calls", "").split(",").filter { it.isNotBlank() }) {
            println("$method -> ${call(activity, method.trim())}")
        }
    }

    companion object {
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // Throws when the manifest declares no launcher activity.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // setup() runs create, start, postCreate, resume and visible, so onCreate, and
            // configureFlutterEngine with it, has already run.
            return Robolectric.buildActivity(activityClass, intent).setup().get()
        }

        /** Sends method into the "preference" channel, as the Dart side does, and tells its answer. */
        fun call(activity: Activity, method: String): String {
            // The result stays "no answer" when the handler replies only after returning, since
            // the answer is read at once.
            var answer = "no answer"
            (activity as FlutterActivity).flutterEngine.dartExecutor.binaryMessenger.handleMessageFromDart(
                "preference", MethodCall(method, null), object : MethodChannel.Result {
                    override fun success(result: Any?) { answer = "success: $result" }
                    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode: $errorMessage" }
                    override fun notImplemented() { answer = "not implemented" }
                })
            return answer
        }
    }
}
