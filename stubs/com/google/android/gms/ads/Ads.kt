// Stand-in for the ad SDK (no ad service is rebuilt here): only the classes and members that the
// app calls. The banner holds nothing and no request leaves the device.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError

class LoadAdError : AdError()

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Ignores the request and shows nothing, whereas the SDK's AdView fetches and displays a
     * banner.
     */
    fun loadAd(adRequest: AdRequest) {}
}
