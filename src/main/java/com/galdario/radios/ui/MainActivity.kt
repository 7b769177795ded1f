/*
 * Hosts the sponsor, player and options screens under one toolbar and bottom bar, shows a banner,
 * and keeps the shared RadiosViewModel in step with the player service in two ways. Prefixed local
 * broadcasts update status and song as they happen. Binding to ExoPlayerService reads the current
 * status and song once through IServiceStatus. Both are set up in onCreate and undone in
 * onDestroy, so the view model hears from the service only while this activity exists.
 */
package com.galdario.radios.ui

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.galdario.radios.IServiceStatus
import com.galdario.radios.R
import com.galdario.radios.databinding.ActivityMainBinding
import com.galdario.radios.ui.player.ExoPlayerService
import com.google.android.gms.ads.AdRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every action the receiver accepts is this prefix plus a key of STATUS_BY_ACTION or SONG_CHANGED;
 * onReceive strips it off again before the lookup.
 */
private const val ACTION_PREFIX = "com.galdario.radios.action."

/**
 * Status each service broadcast stands for. Status codes: 0 stopped, 1 playing, 2 loading, 3 error.
 */
private val STATUS_BY_ACTION = mapOf(
    "MEDIA_LOADED" to 1,
    "BUFFERING_START" to 2,
    "BUFFERING_STOP" to 1,
    "MEDIA_STOP" to 0,
    "MEDIA_ERROR" to 3
)

class MainActivity : AppCompatActivity() {

    // PlayFragment's sharedViewModel() gets this same instance.
    private val radiosViewModel: RadiosViewModel by viewModel()

    private val playerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // For example, com.galdario.radios.action.BUFFERING_START becomes BUFFERING_START,
            // which maps to status 2 (loading).
            val action = intent.action?.removePrefix(ACTION_PREFIX)
            if (action == "SONG_CHANGED") {
                // A broadcast without the SONG extra passes null, which clears the shown song.
                radiosViewModel.setSong(intent.getStringExtra("SONG"))
            } else {
                // An action that is not a key gives null from the map, and nothing changes.
                STATUS_BY_ACTION[action]?.let { radiosViewModel.setStatus(it) }
            }
        }
    }

    /**
     * Seeds the view model from a service that may already be playing, as when the notification
     * opens a fresh MainActivity.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A null binder gives null from asInterface, so nothing is seeded then.
            IServiceStatus.Stub.asInterface(binder)?.let {
                radiosViewModel.setStatus(it.status)
                radiosViewModel.setSong(it.song)
            }
        }

        // Nothing is reset here; the view model keeps its last values until a broadcast changes
        // them.
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController = navHostFragment.navController
        // Listing the three tab screens as top-level keeps an Up arrow off all of them.
        setupActionBarWithNavController(
            navController,
            AppBarConfiguration(setOf(R.id.fragment_main_sponsor, R.id.fragment_play, R.id.fragment_options))
        )
        binding.bottomNavigationView.setupWithNavController(navController)

        binding.adView.loadAd(AdRequest.Builder().build())

        val filter = IntentFilter()
        (STATUS_BY_ACTION.keys + "SONG_CHANGED").forEach { filter.addAction(ACTION_PREFIX + it) }
        LocalBroadcastManager.getInstance(this).registerReceiver(playerReceiver, filter)
        // With BIND_AUTO_CREATE the bind creates ExoPlayerService when it is not running, so the
        // connection can be made at any time.
        bindService(Intent(this, ExoPlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        // These undo both registrations from onCreate; skipping them would leave the connection
        // bound and the process-wide broadcast manager holding this activity.
        unbindService(serviceConnection)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playerReceiver)
        super.onDestroy()
    }
}
