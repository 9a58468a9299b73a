/*
 * Wraps a single nullable Android Uri in a data class value.
 */
package com.dorrarex.whocalls.feature.cloudmessaging.data

import android.net.Uri

data class LinkWrapper(val uri: Uri?)
