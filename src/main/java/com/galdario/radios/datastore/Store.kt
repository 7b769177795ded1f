/*
 * Persists the time of the last interstitial ad in a Preferences DataStore and exposes it as a
 * Flow; writers call setLastInterstitialAdTime and readers collect lastInterstitialAd, both
 * sharing one process-wide store.
 */
package com.galdario.radios.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Top-level, so one DataStore serves the "ad_preferences" file per process; renaming that file
 * drops saved ad times.
 */
val Context.adStore: DataStore<Preferences> by preferencesDataStore("ad_preferences")

class Store(context: Context) {
  private val adStore = context.adStore

  // Emits null until a time has been saved; emits again whenever the preferences file changes.
  val lastInterstitialAd: Flow<Long?> = adStore.data.map { it[LAST_INTERSTITIAL_AD] }

  suspend fun setLastInterstitialAdTime(currentTime: Long) {
    adStore.edit {
      it[LAST_INTERSTITIAL_AD] = currentTime
    }
  }

  companion object {
    val LAST_INTERSTITIAL_AD = longPreferencesKey("LAST_INTERSTITIAL_AD")
  }
}
