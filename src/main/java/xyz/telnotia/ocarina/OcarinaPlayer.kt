/*
 * Builds and drives one ExoPlayer per call to load. load creates the player, applies volume and
 * repeat mode, takes the source from the subclass and prepares it; play then starts it. Calling
 * play before load throws, since player is still uninitialised.
 */
package xyz.telnotia.ocarina

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/**
 * Plays the media at url through ExoPlayer 2; subclasses say how a uri becomes a MediaSource.
 */
abstract class OcarinaPlayer(protected val url: String, protected val volume: Double, protected val loop: Boolean, protected val context: Context) {
    lateinit var player: ExoPlayer

    abstract fun extractMediaSourceFromUri(uri: String): MediaSource

    /**
     * A helper that subclasses may return: a progressive source for a single media file, read
     * through DefaultDataSource, which handles file, asset, content and http URIs.
     */
    fun mediaSourceFromUriString(uri: String): MediaSource {
        return ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(uri))
    }

    fun load() {
        player = ExoPlayer.Builder(context).build()
        player.volume = volume.toFloat()
        player.repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        player.setMediaSource(extractMediaSourceFromUri(url))
        player.prepare()
    }

    fun play() {
        player.play()
    }
}
