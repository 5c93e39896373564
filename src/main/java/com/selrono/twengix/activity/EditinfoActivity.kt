/*
 * Lets the user edit a profile's head image, name and signature, starting from values read through
 * AppUtil. initView fills the fields and wires the clicks. Tapping the head runs checkAlbum, which
 * either asks for storage permission (answered in onRequestPermissionsResult) or opens the Matisse
 * picker, whose pick comes back in onActivityResult and replaces headStr. Saving rejects a blank
 * name or signature, calls NetWorkRequest.editInfo, writes the three values back through AppUtil
 * and closes. Request code 2 is shared by the permission request and the picker.
 */
package com.selrono.twengix.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.selrono.twengix.R
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest
import com.selrono.twengix.matisse.GifSizeFilter
import com.selrono.twengix.matisse.MyGlideEngine
import com.selrono.twengix.utils.AppUtil
import com.selrono.twengix.utils.StringUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import kotlinx.android.synthetic.main.activity_editinfo.*

class EditinfoActivity : BaseActivity() {

    // Head image that save stores: initView sets it from AppUtil.getUserHead(), and a picked image
    // replaces it with that image's Uri string.
    var headStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editinfo)
        fullScreen(true)
        initView()
    }


    fun initView() {
        img_back.setOnClickListener { finish() }
        Glide.with(this).load(AppUtil.getUserHead()).apply(RequestOptions.bitmapTransform(CircleCrop())).into(img_head)
        edt_name.setText(AppUtil.getUserName())
        edt_sign.setText(AppUtil.getUserSign())

        tv_save.setOnClickListener {
            if (StringUtil.isBlank(edt_name.text.toString())) {
                showCustomToast("请填写昵称")
                return@setOnClickListener
            }
            if (StringUtil.isBlank(edt_sign.text.toString())) {
                showCustomToast("请填写签名")
                return@setOnClickListener
            }


            NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                override fun onBegin() {
                }

                override fun onEnd() {
                }

                override fun onFail(result: NetWordResult, msg: String) {
                }

                override fun onSuccess(result: NetWordResult) {
                }
            }))

            // These writes run in the same click right after editInfo is issued, not from its
            // callback. An untouched head saves the value initView read into headStr.
            AppUtil.setUserName(edt_name.text.toString())
            AppUtil.setUserSign(edt_sign.text.toString())
            AppUtil.setUserHead(headStr)

            finish()
        }

        img_head.setOnClickListener {
            checkAlbum()
        }

        headStr = AppUtil.getUserHead()
        if (!isDestroyed) {
            Glide.with(this).load(headStr).apply(RequestOptions.bitmapTransform(CircleCrop())).into(img_head)
        }
    }

    fun checkAlbum() {
        // From API 23 storage access is a runtime permission, so it is checked before the picker
        // opens; on older versions the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasPermission = checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (hasPermission) {
                openAlbum()
            } else {
                // Request code 2 is what onRequestPermissionsResult matches to know this request
                // was answered.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
            }
        } else {
            openAlbum()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2) {
            // verifyPermissions receives every grant result; only when it passes does the picker
            // open, otherwise a toast is shown and nothing else happens.
            if (!verifyPermissions(grantResults)) {
                showCustomToast("请开启权限")
            } else {
                openAlbum()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 matches forResult(2) in openAlbum; a cancelled pick fails the RESULT_OK test and
        // leaves headStr unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val mSelected = Matisse.obtainResult(data!!)
            // maxSelectable(1) caps the selection at one, so index 0 is the chosen image.
            headStr = mSelected[0].toString()
            Glide.with(this).load(headStr).apply(RequestOptions.bitmapTransform(CircleCrop())).into(img_head)
        }
    }

    fun openAlbum() {
        // Opens the picker for one image at a time with thumbnails at 0.85 scale; the choice
        // returns to onActivityResult under request code 2.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(2)
    }

}
