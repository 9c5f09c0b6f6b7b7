/*
 * PlayAudioFile.run is the shared driver: FileOcarinaPlayerTest calls it and checks the strings it
 * returns. playFile reads its inputs from system properties and prints what run returns.
 */
package xyz.telnotia.ocarina

import android.os.Looper
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The player's example (not named like a test, so only `-Dtest=PlayAudioFile` runs it): plays
 * -Dfile at -Dvolume, looping when -Dloop=true, with Robolectric's AudioTrack as the speaker, and
 * prints what the player reports.
 */
@RunWith(RobolectricTestRunner::class)
class PlayAudioFile {
    @Test
    fun playFile() {
        // file is required, and the !! throws when it is unset; volume defaults to 1.0 and loop to
        // false.
        val ocarina = FileOcarinaPlayer(System.getProperty("file")!!, System.getProperty("volume", "1.0").toDouble(),
            System.getProperty("loop", "false").toBoolean(), RuntimeEnvironment.getApplication())
        run(ocarina).forEach(::println)
        println("duration ${ocarina.player.duration} ms, volume ${ocarina.player.volume}")
    }

    companion object {
        /**
         * Loads and plays, moving the paused clock of Robolectric in 10 ms steps (and giving the
         * playback thread real time between them) until the player ends, fails or has looped three
         * times, for at most a minute; returns what the player's listener heard.
         */
        fun run(ocarina: OcarinaPlayer): List<String> {
            val heard = mutableListOf<String>()
            ocarina.load()
            ocarina.player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // ExoPlayer numbers its states from 1 (IDLE) to 4 (ENDED), so index 0 is
                    // filler.
                    heard += arrayOf("", "IDLE", "BUFFERING", "READY", "ENDED")[state]
                }
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    heard += if (isPlaying) "playing" else "not playing"
                }
                override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                    // Only automatic transitions count as a repeat; a looping single item makes
                    // one each time it wraps to the start. Seeks do not count.
                    if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) heard += "repeat"
                }
                override fun onPlayerError(error: PlaybackException) {
                    // errorCodeName gives the name of the error constant, such as
                    // ERROR_CODE_IO_FILE_NOT_FOUND for a missing file.
                    heard += "error ${error.errorCodeName}"
                }
            })
            ocarina.play()
            val end = System.currentTimeMillis() + 60_000
            // The deadline is wall-clock time, so a player that never reports anything still
            // returns within a minute.
            while (System.currentTimeMillis() < end && heard.count { it == "repeat" } < 3 &&
                heard.none { it == "ENDED" || it.startsWith("error") }) {
                // Advancing the paused main looper runs the player callbacks that were posted to
                // it, and those callbacks add to heard.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(1)
            }
            return heard
        }
    }
}
