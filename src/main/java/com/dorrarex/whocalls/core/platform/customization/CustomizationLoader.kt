package com.dorrarex.whocalls.core.platform.customization

import android.content.Context
import com.google.gson.Gson
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import unnamed.Customization
import unnamed.CustomizationData

/**
 * getCustomization blocks until the background parse finishes. The latch is counted down only
 * after a successful parse, so if the asset fails to open or parse, or loading never started,
 * callers wait forever.
 */
class CustomizationLoader(
    private val context: Context,
    private val gson: Gson
) {
    private lateinit var _customizationData: CustomizationData

    private val loadedLatch = CountDownLatch(1)

    fun loadCustomizationAsync() {
        Thread {
            _customizationData =
                gson.fromJson(InputStreamReader(context.resources.assets.open("custom.config.json"), Charsets.UTF_8), CustomizationData::class.java)
            loadedLatch.countDown()
        }.start()
    }

    fun getCustomization(): Customization {
        loadedLatch.await()
        return _customizationData.customization
    }
}
