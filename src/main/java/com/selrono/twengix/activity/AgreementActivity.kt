/*
 * Displays one of two long text resources in a scrollable TextView, chosen by the injected type. A
 * value of 1 selects the privacy title and text; any other value, including 0 from a missing
 * extra, selects the user agreement.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.R

class AgreementActivity : AppCompatActivity() {


    /**
     * Filled by inject in onCreate before initView reads it.
     */
    @JvmField
    @Autowired
    var type: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        ARouter.getInstance().inject(this)
        initView()
    }

    fun initView() {
        // Lets the content TextView scroll its own text when the text is taller than the view.
        findViewById<TextView>(R.id.tv_content).setMovementMethod(ScrollingMovementMethod.getInstance())
        if (type == 1) {
            findViewById<TextView>(R.id.tv_title).setText("隐私政策")
            findViewById<TextView>(R.id.tv_content).setText(R.string.privace)

        } else {
            findViewById<TextView>(R.id.tv_title).setText("用户协议")
            findViewById<TextView>(R.id.tv_content).setText(R.string.agreement)
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

}
