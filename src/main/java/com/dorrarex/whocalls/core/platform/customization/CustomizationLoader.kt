package com.dorrarex.whocalls.core.platform.customization

import android.content.Context
import com.google.gson.Gson
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Customization
import unnamed.CustomizationData

/**
 * getCustomization starts the background parse if nothing has started it yet and blocks until it
 * finishes. The latch is counted down only after a successful parse, so if the asset fails to open
 * or parse, callers wait forever.
 */
class CustomizationLoader(
    private val context: Context,
    private val gson: Gson
) {
    private lateinit var _customizationData: CustomizationData

    private val loadedLatch = CountDownLatch(1)

    private val loadStarted = AtomicBoolean()

    fun loadCustomizationAsync() {
        if (!loadStarted.compareAndSet(false, true)) return
        Thread {
            _customizationData =
                InputStreamReader(context.resources.assets.open("custom.config.json"), Charsets.UTF_8).use { gson.fromJson(it, CustomizationData::class.java) }
            loadedLatch.countDown()
        }.start()
    }

    fun getCustomization(): Customization {
        loadCustomizationAsync()
        loadedLatch.await()
        return _customizationData.customization
    }
}
