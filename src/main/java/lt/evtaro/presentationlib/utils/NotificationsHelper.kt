/*
 * Posts or removes one ongoing notification under a fixed id, so each call replaces the previous
 * one. Its content comes from AdminUseCases.getAdminInfo: the organisation name is the title, and
 * the text is the user's name, or the organisation url when there is no user. Tapping the
 * notification and opening its bubble both go through the same PendingIntent.
 */
package lt.evtaro.presentationlib.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import lt.evtaro.datalib.usecases.concrete.AdminUseCases
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.LicenseBubbleNotificationActivity

/**
 * Keeps a notification of the administered licence (organisation and user chosen in admin mode)
 * on screen; it opens LicenseBubbleNotificationActivity, as a bubble where the system allows.
 */
object NotificationsHelper {
    private const val CHANNEL_ID = "license_info"
    private const val LICENSE_NOTIFICATION_ID = 1001

    fun sendLicenseNotification(activity: Activity) {
        val manager = NotificationManagerCompat.from(activity)
        // Without admin info there is no administered licence to show.
        val adminInfo = AdminUseCases.getAdminInfo() ?: return manager.cancel(LICENSE_NOTIFICATION_ID)

        // Channels exist only from API 26; creating one again with the same id is allowed and
        // keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID, activity.getString(R.string.title_license_info),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        val intent = Intent(activity, LicenseBubbleNotificationActivity::class.java)
        // From API 31 a PendingIntent must state its mutability, and bubbles need a mutable one;
        // UPDATE_CURRENT reuses the PendingIntent for request code 0 and this intent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags)
        val icon = IconCompat.createWithResource(activity, android.R.drawable.ic_dialog_info)

        val notification = NotificationCompat.Builder(activity, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(adminInfo.organization.name)
            .setContentText(adminInfo.user?.name ?: adminInfo.organization.url)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setBubbleMetadata(
                NotificationCompat.BubbleMetadata.Builder(pendingIntent, icon)
                    .setDesiredHeight(600)
                    .build()
            )
            .build()

        // The fixed id makes this replace any earlier licence notification.
        manager.notify(LICENSE_NOTIFICATION_ID, notification)
    }
}
