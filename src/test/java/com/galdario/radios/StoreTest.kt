/*
 * Checks that Store, taken from the Koin container the application starts, emits null before any
 * save and then the value just saved. runBlocking lets the suspend calls run inside a plain test
 * method.
 */
package com.galdario.radios

import com.galdario.radios.datastore.Store
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savedInterstitialTimeIsEmittedBack() = runBlocking {
        val store = GlobalContext.get().get<Store>()
        assertNull(store.lastInterstitialAd.first())

        store.setLastInterstitialAdTime(1_700_000_000_000L)
        assertEquals(1_700_000_000_000L, store.lastInterstitialAd.first())
    }
}
