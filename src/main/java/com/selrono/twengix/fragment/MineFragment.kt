/*
 * Shows the signed-in user's name, sign text and round avatar on a profile tab, and sets tap
 * handlers for editing info, feedback and signing out. onActivityCreated first attaches the
 * handlers through initView, then fills the fields through setUserInfo. onSupportVisible fills
 * them again each time the tab becomes visible while a view exists. Signing out asks for
 * confirmation, then clears stored properties, the activity collector and the DAO session before
 * routing to "/app/onekey".
 */
package com.selrono.twengix.fragment

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.selrono.twengix.R
import com.selrono.twengix.base.BaseApplication
import com.selrono.twengix.utils.ActivityCollector
import com.selrono.twengix.utils.AppUtil
import com.selrono.twengix.utils.Logutil
import com.selrono.twengix.utils.PropertiesUtil

import me.yokeyword.fragmentation.SupportFragment

class MineFragment : SupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot must stay false, because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    /**
     * Runs after onCreateView has returned the view, so the requireView() calls in initView and
     * setUserInfo find it instead of throwing IllegalStateException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        setUserInfo()
    }

    /**
     * Reads all three values from AppUtil on each call, so it shows whatever was last saved.
     * CircleCrop makes Glide draw the avatar as a circle.
     */
    fun setUserInfo() {
        requireView().findViewById<TextView>(R.id.tv_name).text = AppUtil.getUserName()
        requireView().findViewById<TextView>(R.id.tv_sign).text = AppUtil.getUserSign()
        val headStr = AppUtil.getUserHead()
        Logutil.printD("headStr:" + headStr)
        Glide.with(requireContext()).load(AppUtil.getUserHead()).
                apply(RequestOptions.bitmapTransform(CircleCrop())).into(requireView().findViewById<ImageView>(R.id.img_head))
    }

    /**
     * Shows edits made on another screen when the tab shows again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // onSupportVisible can fire while no view exists, and requireView() would throw then.
        if (view != null) {
            setUserInfo()
        }
    }

    fun initView() {
        requireView().findViewById<TextView>(R.id.tv_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/app/editinfo").navigation(activity)
            }
        })

        requireView().findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/app/feedback").navigation(context)
            }
        })

        requireView().findViewById<LinearLayout>(R.id.ll_signout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The positive button runs the sign-out steps in order, and the negative button
                // only dismisses the dialog.
                val alertDialog: AlertDialog = AlertDialog.Builder(requireContext())
                        .setTitle("退出登录")
                        .setMessage("确定要退出登录吗?")
                        .setPositiveButton("确定") { _, _ ->
                            PropertiesUtil.getInstance().clear()
                            ActivityCollector.clearAll()
                            BaseApplication.getInstance().daoSession.clear()
                            // Navigation comes last, so the next screen opens only after saved
                            // data and the session have been cleared.
                            ARouter.getInstance().build("/app/onekey").navigation(context)
                        }.setNegativeButton("取消") { _, _ ->
                        }.create()
                alertDialog.show()
                // getButton returns null until the dialog is shown, so the buttons are recoloured
                // after show().
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            }

        })
    }
}
