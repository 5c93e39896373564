/*
 * Entry screen. A non-blank stored sign-in goes straight to home before any layout is set.
 * Otherwise the login button stores AppUtil's user name as the sign-in and goes home, and the two
 * links open the agreement route with a type.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.R
import com.selrono.twengix.utils.AppUtil
import com.selrono.twengix.utils.StringUtil
import kotlinx.android.synthetic.main.activity_login.*

/**
 * The launcher: one-key login, or straight on to home when already signed in.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!StringUtil.isBlank(AppUtil.getUserSignIn())) {
            toHome()
            return
        }
        setContentView(R.layout.activity_login)
        fullScreen(true)
        tv_login.setOnClickListener {
            AppUtil.setUserSignIn(AppUtil.getUserName())
            toHome()
        }
        // Type 1 is the privacy policy, any other the user agreement.
        tv_privacy.setOnClickListener {
            ARouter.getInstance().build("/app/agreement").withInt("type", 1).navigation(this)
        }
        tv_agreement.setOnClickListener {
            ARouter.getInstance().build("/app/agreement").withInt("type", 2).navigation(this)
        }
    }

    fun toHome() {
        ARouter.getInstance().build("/app/home").navigation(this)
        // Finishing this screen keeps back from home from returning to login.
        finish()
    }
}
