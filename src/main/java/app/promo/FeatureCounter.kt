/*
 * Shows one upgrade page at a time in a bare FrameLayout that is emptied and refilled on each page
 * change. Page 0 fills it with the feature table from SubscriptionAdapter; other pages stack a
 * horizontal strip from NumberListAdapter above one feature row. Both adapters receive this
 * fragment as their click listener, so a tap comes back through onItemClick and switches the page.
 */
package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.NumberListAdapter
import app.adapters.SubscriptionAdapter
import app.databinding.SubscriptionItemBinding
import app.databinding.UpgradeListBinding
import app.listeners.ItemClickListener
import com.example.commoncodelibrary.model.PremiumFeatureIntroPojo
import com.example.commoncodelibrary.model.SubscriptionPojo

/**
 * The upgrade screen's pages. Page 0 lists the free-versus-premium table and every feature; page n
 * shows feature n under a strip of the page numbers. A table row or a number opens its page.
 */
class FeatureCounter : Fragment(), ItemClickListener {
    private var subscriptions = ArrayList<SubscriptionPojo>()
    private var premiumFeatures = ArrayList<PremiumFeatureIntroPojo>()
    private var currentPage = 0
    private var pageFrame: FrameLayout? = null

    /**
     * Kept in the companion, so every instance shares one value and it outlives the fragment.
     */
    companion object {
        /** The page shown; the number strip highlights it. */
        var selectedNumber = 0

        fun newInstance(
            subscriptions: ArrayList<SubscriptionPojo>,
            premiumFeatures: ArrayList<PremiumFeatureIntroPojo>,
            startPage: Int
        ) = FeatureCounter().also {
            it.subscriptions = subscriptions
            it.premiumFeatures = premiumFeatures
            it.currentPage = startPage
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also {
            // The frame is stored before showPage runs, since showPage draws nothing without it.
            pageFrame = it
            showPage(currentPage)
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, showPage only records the page and returns.
        pageFrame = null
    }

    fun getCurrentPage() = currentPage

    fun showPreviousPage() = showPage(currentPage - 1)

    override fun onItemClick(position: Int) = showPage(position)

    private fun showPage(page: Int) {
        currentPage = page
        selectedNumber = page
        val frame = pageFrame ?: return
        val activity = requireActivity()
        val inflater = layoutInflater
        frame.removeAllViews()
        if (page == 0) {
            val list = UpgradeListBinding.inflate(inflater, frame, true).upgradelist
            list.layoutManager = LinearLayoutManager(activity)
            list.adapter = SubscriptionAdapter(activity, subscriptions, premiumFeatures, this)
            return
        }
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        frame.addView(column)
        column.addView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = NumberListAdapter(activity, subscriptions.size, this@FeatureCounter)
        })
        // The table's row holder is bound directly, without a RecyclerView, so one feature is
        // shown in the same look as a table row.
        val feature = SubscriptionItemBinding.inflate(inflater, column, true)
        // page indexes subscriptions, so it must be below its size; with 5 features, pages 1 to 4
        // show entries 1 to 4 here.
        SubscriptionAdapter.SubscriptionViewHolder(feature).bind(activity, subscriptions[page], page)
    }
}
