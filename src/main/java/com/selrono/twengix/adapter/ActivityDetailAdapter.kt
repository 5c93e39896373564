/*
 * Shows ActivityDetailEntity items as cards with a remote image, name, sex limit, count of people
 * and time, and on a tap sends the whole item to the "/app/activitydetail" route. Holders cache
 * their views once; onBindViewHolder loads the image with Glide and writes the text fields for the
 * given position.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.selrono.twengix.R
import com.selrono.twengix.entity.ActivityDetailEntity

import java.util.ArrayList

import kotlinx.android.synthetic.main.inflater_activity_detail.view.*

class ActivityDetailAdapter(var context: Context, var data: ArrayList<ActivityDetailEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.inflater_activity_detail, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var itemHolder = holder as ItemHolder
        // Glide loads the image from imgStr and center-crops it to fill the view.
        Glide.with(context)
                .load(data[position].imgStr)
                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                .into(itemHolder.img_content)
        itemHolder.tv_name.text = data[position].name
        // Only a sex of 1 reads as men only; every other value, 0 included, reads as women only.
        if (data[position].sex == 1) {
            itemHolder.tv_sex.text = "仅限男"
        } else {
            itemHolder.tv_sex.text = "仅限女"
        }
        // The count is put into a sentence; a collection of 12 reads "已有12人参加".
        itemHolder.tv_num.text = "已有" + data[position].collection + "人参加"
        itemHolder.tv_time.text = data[position].time

        // Passes the item itself as a Serializable extra, so the detail screen receives the whole
        // object.
        itemHolder.itemView.setOnClickListener {
            //活动详情
            ARouter.getInstance().build("/app/activitydetail")
                    .withSerializable("entity", data[position])
                    .navigation(context)

        }
    }

    // Finds each card's views once so binding does not search the layout again.
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_content: ImageView = itemView.img_content
        var tv_name: TextView = itemView.tv_name
        var tv_num: TextView = itemView.tv_num
        var tv_sex: TextView = itemView.tv_sex
        var tv_time: TextView = itemView.tv_time
        var tv_sign_up: TextView = itemView.tv_sign_up

    }
}
