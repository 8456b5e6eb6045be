package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS User Consent broadcast (SmsRetriever.SMS_RETRIEVED_ACTION) that follows
 * SmsRetriever's startSmsUserConsent. When a message has arrived, the listener gets the consent
 * intent, which the screen launches to ask the user whether the app may read that message; the
 * message itself comes back in the result of that intent. When the five-minute wait ends without
 * a message, the listener's onTimeout is called. Broadcasts of any other action or status are
 * ignored.
 */
class SmsRetrieverHelper : BroadcastReceiver() {

    /**
     * Told of each consent broadcast the receiver gets.
     */
    interface SmsListener {
        /**
         * A message arrived; [intent] is the consent prompt to launch for a result.
         */
        fun onSmsReceived(intent: Intent)

        /**
         * No message arrived before the consent request timed out.
         */
        fun onTimeout()
    }

    private var listener: SmsListener? = null

    /**
     * Sets the listener that hears of later broadcasts, replacing any earlier one.
     */
    fun setListener(listener: SmsListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.getParcelable<Status>(SmsRetriever.EXTRA_STATUS) ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                @Suppress("DEPRECATION")
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                if (consentIntent != null) listener?.onSmsReceived(consentIntent)
            }
            CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
        }
    }
}
