/*
 * RecyclerView adapter for the conversation list. Each row shows the other user's round face
 * image, name, last message and its time, and reports clicks by position to the listener. Rows
 * read the shared list as it stands, so the owner refreshes the list and notifies.
 */
package com.selrono.twengix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.selrono.twengix.R
import com.selrono.twengix.entity.MessageEntity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The stored conversations: the other user's face and name, the last message and its time.
 */
class MessageAdapter(var context: Context, var data: ArrayList<MessageEntity>, var listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the clicked row's position, which the owner uses to look up the entry in its own
     * list.
     */
    interface OnClickListener {
        fun onClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(R.layout.inflater_message, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemHolder
        itemHolder.tv_name.text = data[position].name
        itemHolder.tv_content.text = data[position].content
        // Formats the epoch milliseconds as month-day and hour:minute, with no year. A new
        // formatter is created on each bind.
        itemHolder.tv_time.text = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(data[position].time))
        // Glide fetches the face URL and crops it to a circle. Tying the load to context lets
        // Glide stop it along with that screen.
        Glide.with(context).load(data[position].userFace).apply(RequestOptions.bitmapTransform(CircleCrop())).into(itemHolder.img_head)
        // The listener is set again on every bind, so a recycled row reports its new position.
        itemHolder.itemView.setOnClickListener { listener.onClick(position) }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_head: ImageView = itemView.findViewById(R.id.img_head)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var tv_content: TextView = itemView.findViewById(R.id.tv_content)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
    }
}
