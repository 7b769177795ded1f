package com.galdario.radios.ui

import androidx.lifecycle.ViewModel
import com.galdario.radios.datastore.Store

/**
 * Holds the Store that keeps the time of the last interstitial ad.
 */
class AdsViewModel(private val store: Store) : ViewModel()
