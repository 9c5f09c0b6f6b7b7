/*
 * Plays a generated one-second WAV through FileOcarinaPlayer using PlayAudioFile.run. It checks
 * the reported states, the duration and volume, looping, and the error for a missing file.
 */
package xyz.telnotia.ocarina

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class FileOcarinaPlayerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A mono 16-bit PCM WAV of one second at 8 kHz, a 440 Hz tone. */
    private fun oneSecondWav(): File {
        val rate = 8000
        // 8000 samples of 2 bytes each give 16000 data bytes.
        val data = rate * 2
        val wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        // The 44-byte header holds the RIFF size, which is 36 + data (the file length less 8), and
        // then a 16-byte fmt chunk. That chunk gives PCM format 1, one channel, 8000 Hz, 16000
        // bytes per second, 2-byte blocks and 16 bits.
        wav.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        for (i in 0 until rate) wav.putShort((8000 * Math.sin(2 * Math.PI * 440 * i / rate)).toInt().toShort())
        return File.createTempFile("tone", ".wav").apply { writeBytes(wav.array()); deleteOnExit() }
    }

    @Test
    fun playsAWavFileToTheEndAtTheGivenVolume() {
        val ocarina = FileOcarinaPlayer(oneSecondWav().path, 0.5, false, context)
        assertTrue(PlayAudioFile.run(ocarina).containsAll(listOf("READY", "playing", "ENDED")))
        // 16000 bytes at 16000 bytes per second is 1000 ms.
        assertEquals(1000, ocarina.player.duration)
        assertEquals(0.5f, ocarina.player.volume)
    }

    @Test
    fun loopsWithoutEndingWhenLoopIsTrue() {
        val ocarina = FileOcarinaPlayer(oneSecondWav().path, 1.0, true, context)
        val heard = PlayAudioFile.run(ocarina)
        // run stops at the third repeat, so the count is exactly 3 and the player is still
        // playing.
        assertEquals(3, heard.count { it == "repeat" })
        assertFalse("ENDED" in heard)
        assertTrue(ocarina.player.isPlaying)
    }

    @Test
    fun aMissingFileGivesFileNotFound() {
        val ocarina = FileOcarinaPlayer(File(context.cacheDir, "none.wav").path, 1.0, false, context)
        assertTrue("error ERROR_CODE_IO_FILE_NOT_FOUND" in PlayAudioFile.run(ocarina))
    }
}
