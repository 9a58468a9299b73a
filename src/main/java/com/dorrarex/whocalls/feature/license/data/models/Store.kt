package com.dorrarex.whocalls.feature.license.data.models

/**
 * The app store a licence was bought in.
 */
enum class Store {
    GOOGLE_PLAY,
    APP_GALLERY
}
