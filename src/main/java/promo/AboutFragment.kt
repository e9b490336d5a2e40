/*
 * Shows the About page from arguments set by newInstance. The icon resource, app name and version
 * are kept in the fragment's Bundle, so they survive re-creation, and onCreateView reads them back
 * into the layout's views.
 */
package promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valrevio.R

/** The About page: the app's icon, name and version. */
class AboutFragment : Fragment() {

    companion object {
        fun newInstance(appName: String, version: String, iconRes: Int): AboutFragment =
            AboutFragment().apply {
                arguments = Bundle().apply {
                    putString("appname", appName)
                    putString("version", version)
                    putInt("icon", iconRes)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // Throws when the fragment was made without arguments, so it must come from newInstance,
        // and the keys read here must match those written there.
        val args = requireArguments()
        view.findViewById<ImageView>(R.id.ivAboutIcon).setImageResource(args.getInt("icon"))
        view.findViewById<TextView>(R.id.tvAboutName).text = args.getString("appname")
        view.findViewById<TextView>(R.id.tvAboutVersion).text = args.getString("version")
        return view
    }
}
