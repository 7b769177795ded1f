/*
 * Runs the player screen end to end. StreamServer listens on the port of the app's streaming URL
 * and sends one song title. ExoPlayer and the server run on real threads, so pumpUntil alternates
 * 10 ms main-looper idles with real 10 ms sleeps until a condition holds or 20 seconds pass.
 * Leaked players are detected by comparing live ExoPlayer:Playback threads before and after.
 * Teardown closes every opened activity, destroys the service and server, and stops Koin.
 */
package com.galdario.radios

import android.content.ComponentName
import android.content.Intent
import android.media.AudioFormat
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galdario.radios.ui.MainActivity
import com.galdario.radios.ui.player.ExoPlayerService
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stream.StreamServer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

private const val TITLE = "Some Artist - First Song"

/**
 * The player screen against ExoPlayerService and the stream's stand-in server. The host's part,
 * as a phone would have it: an MP3 decoder, and the test hands the app's service intents to
 * Robolectric's service controller.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private var server: StreamServer? = null
    private lateinit var activity: MainActivity
    private lateinit var service: ServiceController<ExoPlayerService>
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // This drops decoder lists cached by an earlier test, so ExoPlayer sees the codec added
        // below.
        MediaCodecUtil.clearDecoderInfoCache()
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG) }
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format).setIsEncoder(false).build()
        // The codec list advertises the decoder by name, and ShadowMediaCodec supplies its
        // behaviour under the same name; the two names must match.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.mp3.decoder")
            .setIsEncoder(false).setIsSoftwareOnly(true).setCapabilities(capabilities).build())
        // Both the input and output buffers are 16384 bytes.
        ShadowMediaCodec.addDecoder("test.mp3.decoder", ShadowMediaCodec.CodecConfig(16384, 16384,
            object : ShadowMediaCodec.CodecConfig.Codec {
                override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                    // Declaring raw 16-bit PCM output gives the audio sink a format it can play.
                    format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_RAW)
                    format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
                }

                // One MP3 frame in, 1152 silent stereo samples out.
                override fun process(input: ByteBuffer, output: ByteBuffer) {
                    // An empty input buffer produces no output.
                    if (!input.hasRemaining()) return
                    // Moving to the limit marks the whole frame as consumed.
                    input.position(input.limit())
                    // 1152 samples × 2 channels × 2 bytes = 4608 zero bytes, capped at the space
                    // left in output.
                    output.put(ByteArray(minOf(1152 * 2 * 2, output.remaining())))
                }
            }))
    }

    @After
    fun tearDown() {
        opened.forEach { it.close() }
        // This check covers tests that fail before any service intent is delivered.
        if (::service.isInitialized) service.destroy()
        server?.close()
        stopKoin()
    }

    private fun serveStream() {
        val url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.radio_url_streaming))
        // The service connects to this server without any URL change; a test that skips
        // serveStream finds no one answering.
        server = StreamServer(url.port, listOf(TITLE))
    }

    /** Advances the host's clock while the player's and the server's real threads work. */
    private fun pumpUntil(done: () -> Boolean): Boolean {
        // The deadline uses wall-clock time, not the shadow clock, since the real threads need
        // real time.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(10)
        }
        // A last check after the deadline passes a condition that was met during the final sleep.
        return done()
    }

    /** The internal threads of the ExoPlayers alive now; a released player's thread ends. */
    private fun playerThreads() = Thread.getAllStackTraces().keys.filter { it.name == "ExoPlayer:Playback" }

    private fun openPlayer(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        opened += controller
        // Closing the sponsor screen reaches the player.
        controller.get().requireViewById<View>(R.id.image_view_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Afterwards, nextStartedService yields only intents sent by the media button or the
        // notification.
        shadowOf(controller.get().application).clearStartedServices() // its bindService intent
        return controller.get()
    }

    private fun view(id: Int): View = activity.requireViewById(id)

    /**
     * The icon is matched by the resource id its drawable was created from, and the button must
     * also be visible.
     */
    private fun showsIcon(icon: Int) =
        shadowOf((view(R.id.image_view_media_button) as ImageView).drawable).createdFromResId == icon &&
            view(R.id.image_view_media_button).visibility == View.VISIBLE

    private fun songText() = (view(R.id.text_view_song) as TextView).let {
        // A hidden song line gives null, so a title check fails while the line is hidden.
        if (it.visibility == View.VISIBLE) it.text.toString() else null
    }

    /** Hands the service intent that the app sent on to the host's service. */
    private fun deliverStartedService(): Intent {
        val intent = shadowOf(activity.application).nextStartedService
        // The first intent creates the service with start id 1; every later one goes to that same
        // service with start id 2.
        if (::service.isInitialized) service.get().onStartCommand(intent, 0, 2)
        else service = Robolectric.buildService(ExoPlayerService::class.java, intent).create().startCommand(0, 1)
        return intent
    }

    private fun pressMediaButtonAndPlay() {
        activity = openPlayer()
        view(R.id.image_view_media_button).performClick()
        // The spinner shows at once on the click, before the intent reaches any service.
        assertEquals(View.VISIBLE, view(R.id.progress_bar_loading).visibility)
        assertEquals("com.galdario.radios.action.START_SERVICE", deliverStartedService().action)
    }

    @Test
    fun mediaButtonPlaysTheStationAndShowsTheSong() {
        serveStream()
        pressMediaButtonAndPlay()
        // The first start command already called startForeground.
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)

        assertTrue(pumpUntil { showsIcon(R.drawable.ic_pause) && songText() == TITLE })
    }

    @Test
    fun mediaButtonAndNotificationStopPlaying() {
        val earlierPlayers = playerThreads()
        serveStream()
        pressMediaButtonAndPlay()
        assertTrue(pumpUntil { showsIcon(R.drawable.ic_pause) })

        view(R.id.image_view_media_button).performClick()
        assertEquals("com.galdario.radios.action.STOP_SERVICE", deliverStartedService().action)
        assertTrue(pumpUntil { showsIcon(R.drawable.ic_play) })

        view(R.id.image_view_media_button).performClick()
        deliverStartedService()
        assertTrue(pumpUntil { showsIcon(R.drawable.ic_pause) })
        // This fires the notification's first action, whose PendingIntent sends the service intent
        // that is delivered and checked next.
        shadowOf(service.get()).lastForegroundNotification.actions[0].actionIntent.send()
        assertEquals("com.galdario.radios.action.STOP_SERVICE", deliverStartedService().action)
        assertTrue(pumpUntil { showsIcon(R.drawable.ic_play) })
        // No new ExoPlayer:Playback thread is left, which shows the stopped service released its
        // player.
        assertTrue(pumpUntil { (playerThreads() - earlierPlayers).isEmpty() })
    }

    @Test
    fun unreachableStreamShowsConnectionError() {
        val earlierPlayers = playerThreads()
        pressMediaButtonAndPlay()

        // With no server answering, the song line ends up showing connection_error.
        assertTrue(pumpUntil { songText() == activity.getString(R.string.connection_error) })
        assertTrue(showsIcon(R.drawable.ic_play))
        assertTrue(pumpUntil { (playerThreads() - earlierPlayers).isEmpty() })
    }

    @Test
    fun reopenedScreenShowsThePlayingServiceAndItsSong() {
        serveStream()
        pressMediaButtonAndPlay()
        val status = IServiceStatus.Stub.asInterface(service.get().onBind(Intent()))
        assertTrue(pumpUntil { status.status == 1 && status.song == TITLE })

        // The next bindService from a new activity receives this running service's binder, so
        // onServiceConnected seeds status 1 and the title.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, ExoPlayerService::class.java), service.get().onBind(Intent()))
        activity = openPlayer()

        // The new screen shows pause and the title right away, without pumping, from what the
        // binding seeded.
        assertTrue(showsIcon(R.drawable.ic_pause))
        assertEquals(TITLE, songText())
    }
}
