/*
 * Shows a feedback form with a styled title bar. On commit it rejects blank content, issues a
 * request through NetWorkRequest.editInfo whose callback methods do nothing, then shows a
 * confirmation toast and closes.
 */
package com.selrono.twengix.activity

import android.graphics.Color
import android.os.Bundle
import com.selrono.twengix.R
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest
import com.selrono.twengix.utils.StringUtil
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        fullScreen(true)
        initView()
    }

    fun initView() {
        // The literal exceeds Int.MAX_VALUE, so Kotlin types it as Long; toInt() keeps the low 32
        // bits, giving the ARGB Int with full alpha.
        rl_title.setBackgroundColor(0xffFE8E5C.toInt())
        img_back.setImageResource(R.mipmap.icon_back)
        img_back.setOnClickListener { finish() }
        tv_title.text = "反馈中心"
        tv_title.setTextColor(Color.WHITE)

        tv_commit.setOnClickListener {
            if (StringUtil.isBlank(edt_content.text.toString())) {
                showCustomToast("请填写内容")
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
            // The toast and finish run immediately after the request is issued, without waiting
            // for any callback.
            showCustomToast("我们已收到您的反馈")
            finish()
        }

    }

}
