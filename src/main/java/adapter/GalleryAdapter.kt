/*
 * Shows photo thumbnails from file URI strings in a RecyclerView and tracks which of them are
 * selected. The screen supplies the list through setItems and switches selection on or off through
 * setSelectionMode. Binding decodes a down-sampled bitmap for each row. A tap either toggles the
 * photo or, outside selection mode, goes to GalleryListener.saveImageAt. Each toggle redraws its
 * row and reports the count and the all-selected state to a GalleryActivity host. removeSelected
 * runs deletion through the listener and then ends selection mode.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGalleryImageBinding
import com.valrevio.activities.GalleryActivity

/**
 * The gallery grid over file URI strings. In selection mode each photo has a check box, and the
 * screen's count and select-all box follow the selection.
 */
@SuppressLint("NotifyDataSetChanged")
class GalleryAdapter(private val context: Context, private val listener: GalleryListener) :
    RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemGalleryImageBinding) : RecyclerView.ViewHolder(binding.root)

    // The screen's own list, so its removals show here too
    private var items: ArrayList<String> = ArrayList()
    /**
     * Keyed by URI, so a photo is selected at most once. LinkedHashMap keeps pick order and stores
     * the position the photo had when it was picked.
     */
    private val selected = LinkedHashMap<String, Int>()
    private var selectionMode = false

    fun setItems(items: ArrayList<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        // Leaving selection mode drops the whole selection, so turning it on again starts empty.
        if (!enabled) selected.clear()
        notifyDataSetChanged()
    }

    /** Selected URI strings and their positions, in the order they were picked. */
    fun getSelectedPaths(): Map<String, Int> = selected

    fun selectedCount(): Int = selected.size

    fun selectAll(select: Boolean) {
        selected.clear()
        // Rebuilds the map from the current list, so positions match it: items a, b, c give {a:0,
        // b:1, c:2}.
        if (select) items.forEachIndexed { position, uri -> selected[uri] = position }
        notifyDataSetChanged()
    }

    /** Has the screen delete each selected photo, then leaves selection mode. */
    fun removeSelected() {
        // Loops over a copy of the keys, so the map can change during the loop without a
        // ConcurrentModificationException.
        for (uri in selected.keys.toList()) listener.onDeleteImage(uri)
        selected.clear()
        notifyDataSetChanged()
        listener.exitSelectionMode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemGalleryImageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uri = items[position]
        // Null when the file cannot be decoded; the row then shows no image and a plain tap does
        // nothing.
        val thumbnail = loadThumbnail(uri)
        holder.binding.galleryImage.setImageBitmap(thumbnail)
        holder.binding.checkBox.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.binding.checkBox.isChecked = selected.containsKey(uri)
        // The position is captured at bind time; a later rebind replaces these listeners with
        // fresh ones.
        holder.binding.checkBox.setOnClickListener { toggle(uri, position) }
        holder.binding.root.setOnClickListener {
            if (selectionMode) toggle(uri, position)
            else if (thumbnail != null) listener.saveImageAt(position, thumbnail)
        }
    }

    private fun toggle(uri: String, position: Int) {
        // remove returns null only when the URI was not selected, so one call both tests and
        // deselects; otherwise the URI is added.
        if (selected.remove(uri) == null) selected[uri] = position
        notifyItemChanged(position)
        (context as? GalleryActivity)?.apply {
            updateSelectionCount(selected.size)
            // Only a GalleryActivity host is updated; with 4 items and 4 selected the select-all
            // box becomes checked.
            setSelectAllChecked(selected.size == items.size)
        }
    }

    // Decoded at about 256 px, enough for a grid cell
    private fun loadThumbnail(uri: String): Bitmap? {
        val path = uri.toUri().toFile().path
        // inJustDecodeBounds makes the first decode fill only outWidth and outHeight, without
        // allocating pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles the sample while both halved sides stay at least 256. A 4000x3000 photo gives
        // sample 8, which decodes at 500x375. When the bounds decode fails, the sides are -1 and
        // sample stays 1.
        while (bounds.outWidth / (sample * 2) >= 256 && bounds.outHeight / (sample * 2) >= 256) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
