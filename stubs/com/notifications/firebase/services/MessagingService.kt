// Stand-in for the push-message service com.notifications.firebase.services.MessagingService (no push service here).
package com.notifications.firebase.services

import android.content.Context

class MessagingService {

    companion object {
        fun initialize(context: Context) {
        }
    }
}
