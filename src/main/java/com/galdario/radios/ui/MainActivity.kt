package com.galdario.radios.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.galdario.radios.R
import com.galdario.radios.databinding.ActivityMainBinding
import com.google.android.gms.ads.AdRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    // PlayFragment's sharedViewModel() gets this same instance.
    private val radiosViewModel: RadiosViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController = navHostFragment.navController
        setupActionBarWithNavController(
            navController,
            AppBarConfiguration(setOf(R.id.fragment_main_sponsor, R.id.fragment_play, R.id.fragment_options))
        )
        binding.bottomNavigationView.setupWithNavController(navController)

        binding.adView.loadAd(AdRequest.Builder().build())
    }
}
