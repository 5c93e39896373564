/*
 * Binds a list of WorldEntity posts to RecyclerView rows and wires each row's taps. Glide loads
 * the avatar cropped to a circle and the post image center-cropped with 5dp rounded corners. Each
 * bind creates a local liked flag shared by its click closures. A row tap passes the position and
 * that flag to the OnClickListener. Tapping the like icon or the like count sends
 * NetWorkRequest.homeData, and on success sets the flag and increments the entity's count in data.
 */
package com.selrono.twengix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selrono.twengix.R
import com.selrono.twengix.entity.WorldEntity
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest
import com.selrono.twengix.utils.ScreenUtil
import com.selrono.twengix.utils.ToastCommon
import com.noober.menu.FloatMenu

/**
 * context is used for Glide, toasts, the menu and dp conversion; data is read by position and its
 * fabulous counts are changed by successful likes.
 */
class WorldAdapter(var context: Context, var data: ArrayList<WorldEntity>, var listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnClickListener {
        /**
         * fabulous carries the row's liked flag as it was when the row was tapped.
         */
        fun onClick(position: Int, fabulous: Boolean)
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values and listeners.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_head: ImageView = itemView.findViewById(R.id.img_head)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var img_more: ImageView = itemView.findViewById(R.id.img_more)
        var tv_content: TextView = itemView.findViewById(R.id.tv_content)
        var img_content: ImageView = itemView.findViewById(R.id.img_content)
        var tv_fabulous: TextView = itemView.findViewById(R.id.tv_fabulous_num)
        var tv_comment: TextView = itemView.findViewById(R.id.tv_comment_num)
        var img_fabulous: ImageView = itemView.findViewById(R.id.img_fabulous)
        var ll_bottom: LinearLayout = itemView.findViewById(R.id.ll_bottom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.inflater_world, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemHolder.
        val itemHolder = holder as ItemHolder
        itemHolder.tv_name.text = data[position].name
        itemHolder.tv_content.text = data[position].content
        itemHolder.tv_fabulous.text = data[position].fabulous.toString()
        itemHolder.tv_comment.text = data[position].comment.toString()
        Glide.with(context).load(data[position].userFace).apply(RequestOptions.bitmapTransform(CircleCrop())).into(itemHolder.img_head)
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap; the 5dp radius is converted to pixels for this context.
        Glide.with(context).load(data[position].imgUrl).transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(context, 5f)))).into(itemHolder.img_content)
        itemHolder.img_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A new menu is built on each tap and anchored to the more icon.
                val menu = FloatMenu(context, itemHolder.img_more)
                // The menu is 70dp wide and has a single item, so index 0 is the only case handled
                // below.
                menu.items(ScreenUtil.dip2px(context, 70f), "举报")
                menu.setOnItemClickListener(object : FloatMenu.OnItemClickListener {
                    override fun onClick(view: View?, i: Int) {
                        when (i) {
                            0 -> {
                                ToastCommon.showMyToast(context, "举报成功")
                            }
                        }
                    }
                })
                menu.showAsDropDown(itemHolder.img_more)
            }
        })
        // Whether this item has been liked since it was bound
        var fabulous: Boolean = false
        if (itemHolder.itemView != null) {
            itemHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // position is the value captured when this row was bound.
                    listener.onClick(position, fabulous)
                }
            })
        }
        itemHolder.img_fabulous.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The flag is set only in onSuccess, so it blocks repeat likes after a success but
                // not taps made while a request is still pending.
                if (fabulous) {
                    ToastCommon.showMyToast(context, "已赞过")
                    return
                }
                NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {}
                    override fun onSuccess(networkResult: NetWordResult) {
                        fabulous = true
                        ToastCommon.showMyToast(context, "点赞成功")
                        // The prefix increment updates the entity in data before showing it, so a
                        // count of 7 shows 8, and later binds also read 8.
                        itemHolder.tv_fabulous.text = (++data[position].fabulous).toString()
                    }

                    override fun onFail(networkResult: NetWordResult, msg: String) {
                        // On failure the flag and the count stay unchanged, and only the message
                        // passed to onFail is shown.
                        ToastCommon.showMyToast(context, msg)
                    }

                    override fun onEnd() {}
                }))
            }
        })
        // Tapping the count runs the same like flow as the icon, and both handlers read and set
        // the same flag.
        itemHolder.tv_fabulous.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (fabulous) {
                    ToastCommon.showMyToast(context, "已赞过")
                    return
                }
                NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {}
                    override fun onSuccess(networkResult: NetWordResult) {
                        fabulous = true
                        ToastCommon.showMyToast(context, "点赞成功")
                        itemHolder.tv_fabulous.text = (++data[position].fabulous).toString()
                    }

                    override fun onFail(networkResult: NetWordResult, msg: String) {
                        ToastCommon.showMyToast(context, msg)
                    }

                    override fun onEnd() {}
                }))
            }
        })

    }
}
