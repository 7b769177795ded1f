/*
 * Streams one radio URL through the platform MediaPlayer inside a foreground service and reports
 * progress to the app with local broadcasts. A START_SERVICE intent runs play, which resets or
 * creates the player and prepares it asynchronously, and then setNotification posts an ongoing
 * notification and moves the service to the foreground. Any other intent action broadcasts
 * MEDIA_STOP, tears the player down and stops the service. The prepared, error and info callbacks
 * turn player events into broadcasts, and the binder lets bound clients poll the playing state.
 * mediaPlayer is shared by play, the callbacks, the binder and onDestroy, and is null whenever no
 * player exists.
 */
package com.galdario.radios.ui.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galdario.radios.IServiceStatus
import com.galdario.radios.R
import com.galdario.radios.ui.MainActivity

/**
 * The same id is shared by notify, startForeground and cancel, in both player services.
 */
const val NOTIFICATION_ID = 1

class MediaPlayerService : Service(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    private var mediaPlayer: MediaPlayer? = null
    private lateinit var notificationManager: NotificationManager

    /**
     * getStatus gives 1 while audio is playing and 0 otherwise, including when no player exists.
     * getSong returns an empty string, because this service reads no stream metadata.
     */
    private val binder = object : IServiceStatus.Stub() {
        override fun getStatus(): Int {
            return mediaPlayer?.let {
                if (it.isPlaying) 1 else 0
            } ?: 0
        }

        override fun getSong(): String {
            return ""
        }
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // A null action compares unequal here, so it takes the stop branch just as
            // STOP_SERVICE does.
            if (intent.action.equals("com.galdario.radios.action.START_SERVICE")) {
                val url = getString(R.string.radio_url_streaming)
                play(url)
                setNotification()
            } else {
                // MEDIA_STOP is sent before teardown, so listeners hear it even when no player was
                // ever created.
                Intent("com.galdario.radios.action.MEDIA_STOP").also {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(it)
                }
                mediaPlayer?.apply {
                    reset()
                    release()
                    mediaPlayer = null
                }
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        } ?: kotlin.run {
            // The service was started with a null intent, meaning it was
            // restarted after it had been killed.
            stopSelf()
        }

        // With START_STICKY the system may restart the service with a null intent, and the branch
        // above then stops it at once.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder = binder

    private fun setNotification() {
        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.notification_channel),
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.description = getString(R.string.notification_channel_description)

            notificationManager.createNotificationChannel(channel)
        }

        // The notification's Stop button sends STOP_SERVICE back to this service, which lands in
        // the else branch of onStartCommand.
        val stopIntent = Intent(this, MediaPlayerService::class.java)
            .setAction("com.galdario.radios.action.STOP_SERVICE")

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent
        // instead of creating a new one.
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
            // Tapping the notification opens MainActivity in a fresh task, and any activities
            // already in that task are cleared.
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

        // Both calls use NOTIFICATION_ID, so the posted notification and the foreground
        // notification are the same one.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
        startForeground(NOTIFICATION_ID, builder.build())
    }

    /**
     * An existing player is reset to its idle state so that it can accept a new data source. For
     * example, a second START_SERVICE during playback stops the stream and prepares it again from
     * the start.
     */
    private fun play(url: String) {
        mediaPlayer?.let {
            it.reset()
        } ?: run {
            mediaPlayer = MediaPlayer()
        }

        val uri = Uri.parse(url)
        try {
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            mediaPlayer?.setDataSource(this, uri)
            // prepareAsync returns at once, and playback begins later in onPrepared.
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener(this)
            mediaPlayer?.setOnErrorListener(this)
            mediaPlayer?.setOnInfoListener(this)
        } catch (e : Throwable) {
            // Covers IOException from setDataSource and IllegalStateException from a bad player
            // state. The player is then released and dropped so the next play creates a new one.
            Intent("com.galdario.radios.action.MEDIA_ERROR").also {
                LocalBroadcastManager.getInstance(this).sendBroadcast(it)
            }
            // The failed player is released and cleared, so the binder reports 0 and the next play
            // builds a new player.
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * MEDIA_LOADED is sent before start, so listeners may receive it a moment before audio is
     * heard.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        Intent("com.galdario.radios.action.MEDIA_LOADED").also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
        mediaPlayer?.start()
    }

    /**
     * Returning false tells MediaPlayer that the error was not handled. stopSelf lets the service
     * end, and onDestroy then releases the player.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Intent("com.galdario.radios.action.MEDIA_ERROR").also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
        stopSelf()
        Log.d("Prueba", "Error ${what} ${extra}")
        return false
    }

    /**
     * Only buffering start and end are turned into broadcasts, and every other info code is
     * ignored. Returning false marks the info as not handled.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                Intent("com.galdario.radios.action.BUFFERING_START").also {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(it)
                }
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                Intent("com.galdario.radios.action.BUFFERING_STOP").also {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(it)
                }
            }
        }
        return false
    }

    /**
     * This only logs the event and frees no memory; onTrimMemory below behaves the same way.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Log.d("Prueba", "Error low memory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.d("Prueba", "Error trim memory")
    }

    /**
     * The player is reset and released before the notification is cancelled with the shared id, so
     * no sound or ongoing notification outlives the service.
     */
    override fun onDestroy() {
        mediaPlayer?.apply {
            reset()
            release()
            mediaPlayer = null
        }
        notificationManager.cancel(NOTIFICATION_ID)
    }
}
