/*
 * Takes the minor version from the version name, so "3.7.1" gives 7; any parse failure gives 0.
 */
package com.dorrarex.whocalls.core.version

import com.dorrarex.whocalls.core.platform.Config

class ReleaseVersionProvider(private val config: Config) {

    val minorVersion: Int get() = runCatching { config.appVersionName.split(".")[1].toInt() }.getOrElse { 0 }
}
