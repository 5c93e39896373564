/*
 * Post composer. After checking that the text is not blank, it issues NetWorkRequest.homeData with
 * callbacks that do nothing. It then shows the success toast and closes at once, without waiting
 * for the reply.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import com.selrono.twengix.R
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest
import com.selrono.twengix.utils.StringUtil
import kotlinx.android.synthetic.main.activity_publish.*

/**
 * Publishes a post; it shows after review.
 */
class PublishActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish)
        fullScreen(true)
        img_back.setOnClickListener { finish() }
        tv_commit.setOnClickListener {
            // Blank includes whitespace-only text, per StringUtil.isBlank. In that case the toast
            // asks for content and the screen stays open.
            if (StringUtil.isBlank(edt_content.text.toString())) {
                showCustomToast("请输入内容")
                return@setOnClickListener
            }
            NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                override fun onBegin() {
                }

                override fun onEnd() {
                }

                override fun onFail(result: NetWordResult, msg: String) {
                }

                override fun onSuccess(result: NetWordResult) {
                }
            }))
            showCustomToast("发布成功，等待审核")
            finish()
        }
    }
}
