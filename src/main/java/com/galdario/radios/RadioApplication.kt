/*
 * Starts Koin when the process is created, registering one Store for the whole app and building a
 * new view model on each request; AdsViewModel gets that shared Store through get().
 */
package com.galdario.radios

import android.app.Application
import com.galdario.radios.datastore.Store
import com.galdario.radios.ui.AdsViewModel
import com.galdario.radios.ui.RadiosViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

class RadioApplication : Application() {
  override fun onCreate() {
    super.onCreate()

    startKoin {
      androidLogger(Level.NONE)
      androidContext(this@RadioApplication)
      modules(module {
        single { Store(androidContext()) }
        factory { RadiosViewModel() }
        factory { AdsViewModel(get()) }
      })
    }
  }
}
