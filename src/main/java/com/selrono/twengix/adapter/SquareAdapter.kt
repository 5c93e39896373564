/*
 * Shows a list of SquareEntity items as RecyclerView rows. Each row displays the entity's time,
 * title and interaction count, and loads its image strings with Glide into the row's image views.
 * Tapping a row opens the "/app/square" route through ARouter, passing the title and first image
 * string. ItemHolder looks up the row's views once so that binding only sets content.
 */
package com.selrono.twengix.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selrono.twengix.R
import com.selrono.twengix.entity.SquareEntity
import com.selrono.twengix.utils.ScreenUtil

import java.util.ArrayList

class SquareAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var context: Context
    var data: ArrayList<SquareEntity>
    constructor(context: Context,data: ArrayList<SquareEntity>){
        this.context = context
        this.data = data
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.infalter_square_list,parent,false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemHolder
        itemHolder.tv_time.text = data[position].time
        itemHolder.tv_name.text = data[position].title
        // The num value is joined with a fixed text suffix rather than formatted.
        itemHolder.tv_num.text = data[position].num+"人互动"
        val size = data[position].imgs.size
        // Image i goes into the holder view at index i, so image order follows the entity's list;
        // an empty list runs no iterations.
        for (i in 0..size-1){
            // The 5 dp corner radius is converted to pixels for RoundedCorners, applied after
            // CenterCrop fills the view.
            Glide.with(context).load(data[position].imgs[i]).transform(MultiTransformation<Bitmap>(CenterCrop(),RoundedCorners(ScreenUtil.dip2px(context,5f)))).into(itemHolder.imgs[i])
        }
        // The listener captures the position given at bind time and reads the item from data when
        // clicked.
        itemHolder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/square").withString("title",data[position].title).withString("imgStr",data[position].imgs[0]).navigation(context)
        }
    }
    class ItemHolder: RecyclerView.ViewHolder {
        var tv_time: TextView
        var tv_name: TextView
        var tv_num: TextView
        var img_content1: ImageView
        var img_content2: ImageView
        var img_content3: ImageView
        /**
         * Views are added in the order img_content1, img_content2, img_content3, which sets the
         * index each image slot uses when binding.
         */
        var imgs = ArrayList<ImageView>()
        constructor(itemView: View) : super(itemView) {
            tv_time = itemView.findViewById(R.id.tv_time)
            tv_name = itemView.findViewById(R.id.tv_name)
            tv_num = itemView.findViewById(R.id.tv_num)
            img_content1 = itemView.findViewById(R.id.img_content1)
            img_content2 = itemView.findViewById(R.id.img_content2)
            img_content3 = itemView.findViewById(R.id.img_content3)
            imgs.add(img_content1)
            imgs.add(img_content2)
            imgs.add(img_content3)
        }
    }
}
