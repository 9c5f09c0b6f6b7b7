/*
 * OcarinaPlayer that gets its media source by handing the uri string straight to
 * mediaSourceFromUriString; all constructor arguments pass unchanged to the parent.
 */
package xyz.telnotia.ocarina

import android.content.Context

import com.google.android.exoplayer2.source.MediaSource

class FileOcarinaPlayer(url: String, volume: Double,loop: Boolean, context: Context): OcarinaPlayer(url, volume,loop, context) {
    override fun extractMediaSourceFromUri(uri: String): MediaSource {
        return mediaSourceFromUriString(uri)
    }
}
