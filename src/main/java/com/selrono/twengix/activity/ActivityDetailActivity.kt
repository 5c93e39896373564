/*
 * Shows one activity's details, lets the user sign up for it and keeps a local comment thread for
 * it. The entity arrives through ARouter injection, and its id is the key for both the sign-up and
 * comment tables in the greenDAO session from BaseApplication. Sign-up state is read once in
 * onCreate and written on click. Comments are written on submit and reloaded by initData, which
 * rebuilds the shared list in reverse query order.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.greendao.gen.CommentDaoDao
import com.greendao.gen.SignUpDaoDao
import com.selrono.twengix.R
import com.selrono.twengix.adapter.CommentAdapter
import com.selrono.twengix.base.BaseApplication
import com.selrono.twengix.data.CommentDao
import com.selrono.twengix.data.SignUpDao
import com.selrono.twengix.entity.ActivityDetailEntity
import com.selrono.twengix.entity.CommentEntity
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest
import com.selrono.twengix.utils.GsonUtil
import com.selrono.twengix.utils.Logutil
import com.selrono.twengix.utils.StringUtil
import java.util.Collections

class ActivityDetailActivity : BaseActivity() {

    /**
     * Default with id 0 and empty strings; inject replaces it before any view is filled.
     */
    @Autowired()
    @JvmField
    var entity = ActivityDetailEntity(0, "", 0, "", "", 0, 0, "")
    var adapter: CommentAdapter? = null
    /**
     * Comment list shared with the adapter; initData clears and refills it in place instead of
     * reassigning it, so the adapter keeps seeing the same list.
     */
    var data = ArrayList<CommentEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        fullScreen(true)
        // Must come before every read of entity below, or the views would show the default values.
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.tv_title).setText("活动详情")
        findViewById<TextView>(R.id.tv_title).setTextColor(0xff333333.toInt())
        findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.icon_back_black)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        Logutil.printD("entity:" + GsonUtil.GsonToString(entity))
        // The isDestroyed check keeps Glide from starting a load for an activity that is already
        // destroyed, which Glide rejects.
        if (!isDestroyed) Glide.with(this).load(entity.imgStr).centerCrop().into(findViewById<ImageView>(R.id.img_content))
        findViewById<TextView>(R.id.tv_activity_title).text = entity.name
        // Joins both counts into one line; for example, look 4 and collection 2 give the first
        // label with 4, five spaces, then the second label with 2.
        findViewById<TextView>(R.id.tv_look).text = "浏览·" + entity.look + "     收藏·" + entity.collection
        findViewById<TextView>(R.id.tv_price).text = entity.price
        findViewById<TextView>(R.id.tv_sex).text = "仅限男"
        findViewById<TextView>(R.id.tv_time).text = "时间:" + entity.time
        findViewById<TextView>(R.id.tv_sign_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Records the sign-up locally first; the button is disabled right after, so
                // further taps on this screen cannot add more rows.
                BaseApplication.getInstance().daoSession.signUpDaoDao.insert(SignUpDao(null, true, entity.id.toLong()))
                findViewById<TextView>(R.id.tv_sign_up).setText("已报名")
                findViewById<TextView>(R.id.tv_sign_up).setBackgroundResource(R.drawable.bg_btn_unenable)
                findViewById<TextView>(R.id.tv_sign_up).setEnabled(false)
                NetWorkRequest.register(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onSuccess(result: NetWordResult?) {

                    }

                    override fun onFail(result: NetWordResult?, msg: String?) {

                    }

                    override fun onBegin() {

                    }

                    override fun onEnd() {

                    }
                }))
            }
        })
        // Restores the disabled signed-up state when the screen is reopened; any stored row for
        // this id, whether one or several, is enough.
        if (BaseApplication.getInstance().daoSession.signUpDaoDao.queryBuilder().where(SignUpDaoDao.Properties.ActivityId.eq(entity.id)).list().size > 0) {
            findViewById<TextView>(R.id.tv_sign_up).setText("已报名")
            findViewById<TextView>(R.id.tv_sign_up).setBackgroundResource(R.drawable.bg_btn_unenable)
            findViewById<TextView>(R.id.tv_sign_up).setEnabled(false)
        }
        // The adapter must exist before initData runs, since initData dereferences it with !!.
        adapter = CommentAdapter(this, data)
        findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rlv).adapter = adapter
        // Blank input only shows a toast and stores nothing; otherwise the text is saved, the
        // field is cleared, and the list is reloaded from the database rather than appended to, so
        // it always matches what is stored.
        findViewById<TextView>(R.id.tv_fabiao).setOnClickListener {
            val content = findViewById<EditText>(R.id.edt_content).text.toString()
            if (StringUtil.isBlank(content)) {
                showCustomToast("请输入评论内容")
                return@setOnClickListener
            }
            // Stored under the activity's id, which initData filters on.
            BaseApplication.getInstance().daoSession.commentDaoDao.insert(CommentDao(null, content, entity.id.toLong()))
            findViewById<EditText>(R.id.edt_content).setText("")
            initData()
            hidenSoftInput()
        }
        // First load of the stored comments for this activity, done after the adapter is attached.
        initData()
    }

    /**
     * Rebuilds data from every stored comment with this activity id, then reverses it; for
     * example, rows returned as A, B, C are shown as C, B, A. With no rows, the range 0..-1 is
     * empty and the list shows nothing.
     */
    fun initData() {
        data.clear()
        var list = BaseApplication.getInstance().daoSession.commentDaoDao.queryBuilder().where(CommentDaoDao.Properties.ActivityId.eq(entity.id)).list()
        for (i in 0..list.size - 1) {
            data.add(CommentEntity(list.get(i).getContent()))
        }
        Collections.reverse(data)
        adapter!!.notifyDataSetChanged()
    }

}
