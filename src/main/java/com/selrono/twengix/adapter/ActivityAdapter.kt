/*
 * Shows ActivityEntity items as cards with a title, text and a bundled image chosen by the item's
 * type, and on a tap opens the "/app/activity" route with that type and title. Each holder finds
 * its three views once, and onBindViewHolder fills them for the given position.
 */
package com.selrono.twengix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.R
import com.selrono.twengix.entity.ActivityEntity

import java.util.ArrayList

import kotlinx.android.synthetic.main.inflater_activity.view.*

class ActivityAdapter(var context: Context, var data: ArrayList<ActivityEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent for its layout params but not attached, as the RecyclerView
        // adds the view itself.
        var view = LayoutInflater.from(context).inflate(R.layout.inflater_activity, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var itemHolder = holder as ItemHolder
        itemHolder.tv_name.text = data[position].title
        itemHolder.tv_content.text = data[position].content
        // Types 1 to 4 each map to one image; for any other value no image is set, so a reused
        // view keeps whatever it showed before.
        when (data[position].type) {
            1 -> {
                itemHolder.img_content.setImageResource(R.mipmap.img_activity1)
            }
            2 -> {
                itemHolder.img_content.setImageResource(R.mipmap.img_activity2)
            }
            3 -> {
                itemHolder.img_content.setImageResource(R.mipmap.img_activity3)
            }
            4 -> {
                itemHolder.img_content.setImageResource(R.mipmap.img_activity4)
            }
        }

        // Set again on each bind, replacing the listener from the view's previous position.
        itemHolder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity")
                    .withInt("type", data[position].type)
                    .withString("title", data[position].title)
                    .navigation(context)

        }
    }

    // Looks up the card's views once per holder rather than on every bind.
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var img_content: ImageView = itemView.img_content
        var tv_name: TextView = itemView.tv_name
        var tv_content: TextView = itemView.tv_content

    }
}
