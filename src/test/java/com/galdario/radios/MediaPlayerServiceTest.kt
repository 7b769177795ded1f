/*
 * Tests MediaPlayerService against Robolectric's ShadowMediaPlayer. The streaming URL is
 * registered as known media, and a receiver records the final segment of each MEDIA_LOADED,
 * MEDIA_STOP or MEDIA_ERROR local broadcast in arrival order. start() creates and starts the
 * service with START_SERVICE, then advances the clock past preparation. Tests compare the recorded
 * list and IServiceStatus.status with the codes 0 stopped and 1 playing.
 */
package com.galdario.radios

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galdario.radios.ui.player.MediaPlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaPlayerServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val broadcasts = mutableListOf<String>()
    /**
     * The duration of 24 * 3600 * 1000 = 86,400,000 ms keeps the media from ending during a test;
     * 200 ms is the preparation delay that start() waits out.
     */
    private val media = ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 200)
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // For example, com.galdario.radios.action.MEDIA_STOP is recorded as MEDIA_STOP.
            broadcasts += intent.action!!.substringAfterLast('.')
        }
    }

    /**
     * Registering in the constructor means each test listens before its service starts; tearDown
     * must unregister because LocalBroadcastManager is shared by the whole process.
     */
    init {
        val url = context.getString(R.string.radio_url_streaming)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url)), media)
        val filter = IntentFilter()
        listOf("MEDIA_LOADED", "MEDIA_STOP", "MEDIA_ERROR").forEach { filter.addAction("com.galdario.radios.action.$it") }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        stopKoin()
    }

    private fun start() = Robolectric.buildService(MediaPlayerService::class.java,
        Intent(context, MediaPlayerService::class.java).setAction("com.galdario.radios.action.START_SERVICE"))
        .create().startCommand(0, 1).get().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }

    @Test
    fun startPlaysAndStopReportsStopped() {
        val service = start()
        val status = IServiceStatus.Stub.asInterface(service.onBind(Intent()))
        assertEquals(listOf("MEDIA_LOADED"), broadcasts)
        assertEquals(1, status.status)

        // This is called directly as a second start command with start id 2; idling then delivers
        // the stop broadcast.
        service.onStartCommand(Intent().setAction("com.galdario.radios.action.STOP_SERVICE"), 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("MEDIA_LOADED", "MEDIA_STOP"), broadcasts)
        assertEquals(0, status.status)
    }

    @Test
    fun playerErrorReportsItAndStopsTheService() {
        // The error is scheduled before start, so it fires 1000 ms into playback, which the idle
        // below reaches.
        media.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0)
        val service = start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        assertEquals("MEDIA_ERROR", broadcasts.last())
        // isStoppedBySelf is true only after the service called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
