/*
 * RecyclerView adapter for the messages of one conversation, with one view type. Each row inflates
 * inflater_conversation and shows the message text. ConversationActivity passes in its own data
 * list and refills it in initData, so the rows follow that list's current order.
 */
package com.selrono.twengix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selrono.twengix.R
import com.selrono.twengix.entity.ConversationEntity

import java.util.ArrayList

/**
 * The messages of one conversation, oldest first.
 */
class ConversationAdapter(var context: Context, var data: ArrayList<ConversationEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(R.layout.inflater_conversation, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).tv_content.text = data[position].content
    }

    /**
     * Caches the row's tv_content lookup, so each bind only sets text.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_content: TextView = itemView.findViewById(R.id.tv_content)
    }
}
