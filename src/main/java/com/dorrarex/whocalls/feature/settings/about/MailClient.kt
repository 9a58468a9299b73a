package com.dorrarex.whocalls.feature.settings.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor
import java.io.File

/**
 * Opens the user's mail client with a prepared mail to support. The body carries the app, device
 * and licence data support needs. Throws [MailClientNotFoundException] when no mail app is installed.
 */
class MailClient(
    private val context: Context,
    private val licenseManager: LicenseManager,
    private val offlineDbUpdateInteractor: OfflineDbUpdateInteractor,
    private val config: Config,
    private val platform: Platform
) {

    class MailClientNotFoundException(cause: Throwable) : RuntimeException(cause)

    fun sendRateUsMail() = send(SUBJECT_FEEDBACK, deviceInfo())

    fun sendSpamReport() = send(SUBJECT_SPAM_REPORT, deviceInfo())

    fun sendSupportMail() = send(SUBJECT_SUPPORT, deviceInfo())

    fun sendRateUsMailWithFile(file: File) = send(SUBJECT_FEEDBACK, deviceInfo(), file)

    /**
     * A mail about a failed licence activation; errors go to [onError] instead of being thrown.
     */
    fun sendLicenseExpiredMail(errorType: Int, statusCode: Int, orderId: String?, onError: (Throwable) -> Unit) {
        try {
            send(SUBJECT_LICENSE, deviceInfo() + "\nError type: $errorType\nStatus code: $statusCode\nOrder: ${orderId.orEmpty()}")
        } catch (e: MailClientNotFoundException) {
            onError(e)
        }
    }

    private fun deviceInfo(): String {
        val license = licenseManager.license
        return "App version: ${config.appVersionName} (${config.versionCode})\n" +
            "Device: ${platform.deviceModel}\n" +
            "OS: ${platform.osName} ${platform.osVersion}\n" +
            "Installation: ${platform.hardwareId}\n" +
            "License: ${license?.state} ${license?.type}"
    }

    private fun send(subject: String, body: String, attachment: File? = null) {
        val intent = if (attachment == null) {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_ADDRESS"))
        } else {
            Intent(Intent.ACTION_SEND).apply {
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_ADDRESS))
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", attachment))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            throw MailClientNotFoundException(e)
        }
    }

    private companion object {
        const val SUPPORT_ADDRESS = "support@vendor.example"
        const val SUBJECT_FEEDBACK = "Feedback"
        const val SUBJECT_SPAM_REPORT = "Spam report"
        const val SUBJECT_SUPPORT = "Support request"
        const val SUBJECT_LICENSE = "License activation problem"
    }
}
