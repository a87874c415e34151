/*
 * Shows a list of ZBook items as rows in a RecyclerView for an XQActivity. onCreateViewHolder
 * inflates the row layout and builds its binding by hand, throwing if a child view is absent.
 * onBindViewHolder then fills title, category and cover from the book at that position and
 * attaches a click listener carrying the adapter and that book.
 */
package com.cydetro.bookreader.adapter

import app.bookshelf.ActionClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cydetro.bookreader.R
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.databinding.ItemRelativeBookBinding
import com.cydetro.bookreader.ui.activity.XQActivity
import com.cydetro.bookreader.utils.CommonUtils

class RelativeAdapter(
    @JvmField val activity: XQActivity,
    val books: List<ZBook>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return books.size
    }

    class VH(val binding: ItemRelativeBookBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder returns only VH instances or throws.
         */
        val vh = holder as VH
        val zBook = books[position]
        zBook.let {
            vh.binding.tvTitle.text = it.xsTitle
            vh.binding.tvCategory.text = it.subLei

            CommonUtils.loadRoundedImage(it.cover, vh.binding.ivCover)

            // A fresh listener is set on every bind, so a recycled row always reports the book now
            // shown, not an earlier one.
            val itemClickListener = ActionClickListener(6, this, zBook)
            vh.binding.rootView.setOnClickListener(itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_relative_book, parent, false)
        // Look up each child view in turn; the id of the first missing one is reported.
        var missingId = 2131230891
        val categoryView = ViewBindings.findChildViewById<TextView>(itemView, 2131230891)
        if (categoryView != null) {
            missingId = 2131230945
            val coverView = ViewBindings.findChildViewById<ImageView>(itemView, 2131230945)
            if (coverView != null) {
                missingId = 2131231463
                val titleView = ViewBindings.findChildViewById<TextView>(itemView, 2131231463)
                if (titleView != null) {
                    // Casting the root assumes the inflated layout's top view is a
                    // ConstraintLayout; anything else throws ClassCastException here.
                    val binding = ItemRelativeBookBinding(
                        itemView as ConstraintLayout, categoryView, coverView,
                        titleView
                    )
                    return VH(binding)
                }
            }
        }
        // Reached only when a lookup returned null, so the name reported is that of the first view
        // not found.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
