/*
 * A fun interface, so a lambda can serve as the listener.
 */
package app.listeners

/** Reports a tapped row (1-based) or number. */
fun interface ItemClickListener {
    fun onItemClick(position: Int)
}
