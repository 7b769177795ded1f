@file:JvmName("StoreKt")

package com.galdario.radios.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level, so one DataStore serves this file per process; renaming the file drops saved ad
 * times.
 */
val Context.adStore: DataStore<Preferences> by preferencesDataStore("ad_preferences")
