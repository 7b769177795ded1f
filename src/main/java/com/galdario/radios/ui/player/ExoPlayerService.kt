package com.galdario.radios.ui.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galdario.radios.IServiceStatus
import com.galdario.radios.R
import com.galdario.radios.ui.MainActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes

/**
 * Streams the station URL in a foreground service. It reports state to the UI through local
 * broadcasts and the IServiceStatus binder.
 */
class ExoPlayerService : Service(), Player.Listener {

    private lateinit var notificationManager: NotificationManager

    private var player: ExoPlayer? = null

    // Build the AudioAttributes that ExoPlayer will honor
    private val audioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_SPEECH)
        .build()

    /**
     * Stays empty until the first metadata arrives; empty means no song is known.
     */
    private var currentSong = ""

    private val binder = object : IServiceStatus.Stub() {
        // Reports 1 only while audio is actually playing. It reports 0 for paused, buffering, or
        // no player.
        override fun getStatus(): Int {
            return player?.let {
                if (it.isPlaying) 1 else 0
            } ?: 0
        }

        override fun getSong(): String {
            return currentSong
        }
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // Any non-null intent whose action is not START_SERVICE takes the stop path. This
            // includes the notification's STOP_SERVICE action and an intent with a null action.
            if (intent.action.equals("com.galdario.radios.action.START_SERVICE")) {
                val url = getString(R.string.radio_url_streaming)
                play(url)
                setNotification()
            } else {
                // Releasing and clearing the player means the next START_SERVICE builds a new one
                // and prepares the stream again, rather than resuming this one.
                player?.playWhenReady = false
                player?.release()
                player = null
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        } ?: kotlin.run {
            // The service was started with a null intent, meaning it was
            // restarted after it had been killed.
            stopSelf()
        }

        // With START_STICKY the system may recreate the service with a null intent. That intent
        // falls into the stopSelf branch below.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder = binder

    private fun setNotification() {
        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every start. Creating an existing channel again only updates its name
            // and description.
            val channel = NotificationChannel(
                getString(R.string.notification_channel),
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.description = getString(R.string.notification_channel_description)

            notificationManager.createNotificationChannel(channel)
        }

        val stopIntent = Intent(this, ExoPlayerService::class.java)
            .setAction("com.galdario.radios.action.STOP_SERVICE")

        // The stop action comes back through onStartCommand, because the PendingIntent targets
        // this service.
        val stopPendingIntent = PendingIntent.getService(
            this,
            0,
            stopIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val stopAction: NotificationCompat.Action =
            NotificationCompat.Action.Builder(
                R.drawable.ic_play,
                "Stop",
                stopPendingIntent
            ).build()

        val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel))
            .setSmallIcon(R.drawable.ic_radio)
            .setContentTitle(getString(R.string.radio_name))
            .setContentText(getString(R.string.radio_name))
            .setTicker(getString(R.string.radio_name))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .addAction(stopAction)

        val foregroundIntent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK makes a notification tap replace any existing task with a
            // fresh MainActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Create the pending intent
        val pendingIntent = TaskStackBuilder.create(this).run {
            // Add the intent, which inflates the back stack
            addNextIntentWithParentStack(foregroundIntent)
            // Get the PendingIntent containing the entire back stack
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentIntent(pendingIntent)

        // The same id goes to notify, startForeground and cancel in onDestroy. Changing one
        // without the others leaves a stale notification.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
        startForeground(NOTIFICATION_ID, builder.build())
    }

    private fun play(url: String) {
        // A player that already exists is only resumed, and the url argument is ignored.
        player?.let {
            // Player was already initialized
            it.playWhenReady = true
        } ?: run {
            // Build an ExoPlayer instance configured with AudioAttributes
            val builder = SimpleExoPlayer.Builder(this)
            // Ensure ExoPlayer requests and holds audio focus
            builder.setAudioAttributes(audioAttributes, true)
            val exoPlayer = builder.build()
            player = exoPlayer

            val mediaItem = MediaItem.fromUri(url)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()

            // Enable automatically playing the audio as soon
            // as it's ready.
            exoPlayer.playWhenReady = true
            exoPlayer.addListener(this@ExoPlayerService)
        }
    }

    /**
     * Releasing and dropping the player lets the next START_SERVICE rebuild it. The service itself
     * keeps running, only out of the foreground.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        Intent("com.galdario.radios.action.MEDIA_ERROR").also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
        player?.release()
        player = null
        Log.d("Prueba", error.message ?: "ERROR")
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }

    /**
     * Only BUFFERING and READY are reported. IDLE and ENDED send nothing, so receivers keep the
     * last state they saw.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Intent("com.galdario.radios.action.BUFFERING_START").also {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(it)
                }
            }
            Player.STATE_READY -> {
                // READY while paused is reported as MEDIA_STOP, so a pause and a stop look the
                // same to receivers.
                if (playWhenReady) {
                    Intent("com.galdario.radios.action.MEDIA_LOADED").also {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(it)
                    }
                    // Send the song information if available
                    if (currentSong.isNotEmpty()) {
                        // The last known title is sent again whenever playback becomes ready, so a
                        // listener that missed the metadata event still gets it.
                        Intent("com.galdario.radios.action.SONG_CHANGED").also {
                            it.putExtra("SONG", currentSong)
                            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
                        }
                    }
                } else {
                    Intent("com.galdario.radios.action.MEDIA_STOP").also {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(it)
                    }
                }
            }
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        // A missing title is stored as empty, meaning no song is known.
        currentSong = mediaMetadata.title?.toString() ?: ""
        // Send the song information
        Intent("com.galdario.radios.action.SONG_CHANGED").also {
            it.putExtra("SONG", currentSong)
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }

    override fun onDestroy() {
        // onDestroy can run after the stop path has cleared the player, so the release is
        // null-safe.
        player?.release()
        notificationManager.cancel(NOTIFICATION_ID)
    }
}
