/*
 * Wraps any adapter set on it in HeaderAdapter, which puts the header views first and shifts the
 * wrapped adapter's positions by the header count. A scroll listener calls the load-more listener
 * once when a downward scroll reaches the last row. The loading flag blocks repeat calls until
 * notifyLoadMoreSuccessful clears it, and hasMore set to false stops loads altogether.
 */
package com.selrono.twengix.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with header views above the adapter's rows and a listener that is called when
 * the list is scrolled to its last row.
 */
class NiuRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface AutoLoadMoreListener {
        fun onLoadMore()
    }

    private val headers = ArrayList<View>()
    private var loadMoreListener: AutoLoadMoreListener? = null
    /** True from a load-more call until notifyLoadMoreSuccessful. */
    private var loading = false
    private var hasMore = true

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = layoutManager as? LinearLayoutManager ?: return
                val listener = loadMoreListener ?: return
                // itemCount includes the headers, since it comes from the wrapper. Example: 1
                // header and 10 rows give 11 items, so a load starts when position 10 is visible.
                // dy > 0 skips layout passes and upward scrolls.
                if (dy > 0 && !loading && hasMore && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                    loading = true
                    listener.onLoadMore()
                }
            }
        })
    }

    fun setLoadMoreListener(listener: AutoLoadMoreListener) {
        loadMoreListener = listener
    }

    /**
     * Ends a load and shows the changed rows; false stops further loads.
     */
    fun notifyLoadMoreSuccessful(hasMore: Boolean) {
        loading = false
        this.hasMore = hasMore
        adapter?.notifyDataSetChanged()
    }

    fun addHeaderView(view: View) {
        headers.add(view)
        adapter?.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setAdapter(adapter: Adapter<*>?) {
        // getAdapter then returns the wrapper, so its item count includes the headers.
        super.setAdapter(if (adapter == null) null else HeaderAdapter(adapter as Adapter<ViewHolder>))
    }

    private inner class HeaderAdapter(val inner: Adapter<ViewHolder>) : Adapter<ViewHolder>() {

        override fun getItemCount(): Int = headers.size + inner.itemCount

        /**
         * Header positions get view types counting up from Int.MIN_VALUE, far from the wrapped
         * adapter's types. Every other position asks the wrapped adapter, with the header count
         * subtracted.
         */
        override fun getItemViewType(position: Int): Int =
            if (position < headers.size) HEADER_TYPE + position else inner.getItemViewType(position - headers.size)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            if (viewType < HEADER_TYPE + headers.size) object : ViewHolder(headers[viewType - HEADER_TYPE]) {}
            else inner.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Header rows have nothing to bind. With 2 headers, row 3 binds item 1 of the wrapped
            // adapter.
            if (position >= headers.size) inner.onBindViewHolder(holder, position - headers.size)
        }
    }

    companion object {
        private const val HEADER_TYPE = Int.MIN_VALUE
    }
}
