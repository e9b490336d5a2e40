/*
 * Builds the feedback page from arguments set by newInstance. onCreateView shows a details line
 * made from the version name, version code and trimmed subscription, then wires two buttons. Send
 * builds a mailto intent whose subject carries the app name and version and whose body is the
 * typed message, a blank line, the details and the app id. Rate opens marketuri. Both go through
 * open, which tolerates a missing handler.
 */
package promo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valrevio.R

/**
 * The Feedback page: the user's message goes out by e-mail with the version and subscription,
 * and a button opens the app's market page.
 */
class FeedbackFragment : Fragment() {

    companion object {
        fun newInstance(
            versionCode: Int, versionName: String, appId: Int, subscription: String, marketUri: String
        ): FeedbackFragment = FeedbackFragment().apply {
            arguments = Bundle().apply {
                putInt("versioncode", versionCode)
                putString("versionname", versionName)
                putInt("appid", appId)
                putString("subscription", subscription)
                putString("marketuri", marketUri)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        val args = requireArguments()
        val versionName = args.getString("versionname").toString()
        val details = getString(
            R.string.feedback_details, versionName, args.getInt("versioncode"),
            args.getString("subscription").toString().trim()
        )
        view.findViewById<TextView>(R.id.tvFeedbackDetails).text = details
        val message = view.findViewById<EditText>(R.id.etFeedback)
        view.findViewById<View>(R.id.btnSendFeedback).setOnClickListener {
            val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name), versionName))
                .putExtra(Intent.EXTRA_TEXT, message.text.toString() + "\n\n" + details + " · " + args.getInt("appid"))
            open(email)
        }
        view.findViewById<View>(R.id.btnRateApp).setOnClickListener {
            open(Intent(Intent.ACTION_VIEW, Uri.parse(args.getString("marketuri"))))
        }
        return view
    }

    private fun open(intent: Intent) {
        try {
            // When no app handles the intent, the exception is caught and only printed, so the tap
            // has no visible effect.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
