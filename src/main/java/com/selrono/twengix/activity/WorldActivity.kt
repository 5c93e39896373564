/*
 * Shows one post handed over by the router as a list header, with its comments below, and keeps
 * comments in the local greenDAO database keyed by the post's circleId. onCreate sets the layout,
 * lets ARouter fill entity, then builds the views and loads comments, in that order, because
 * initView and initData both read entity. The data list is created once and passed to
 * CommentAdapter, so initData refills it in place instead of handing the adapter a new list.
 * Posting a comment starts a network request, stores the text locally, clears the input and
 * reloads the list from the database.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.greendao.gen.WorldCommentDaoDao
import com.selrono.twengix.R
import com.selrono.twengix.adapter.CommentAdapter
import com.selrono.twengix.base.BaseApplication
import com.selrono.twengix.data.WorldCommentDao
import com.selrono.twengix.entity.CommentEntity
import com.selrono.twengix.entity.WorldEntity
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest
import com.selrono.twengix.utils.ScreenUtil
import com.selrono.twengix.utils.StringUtil

import java.util.ArrayList
import java.util.Collections

import kotlinx.android.synthetic.main.activity_world.*
import kotlinx.android.synthetic.main.inflater_world.view.*

/**
 * 动态详情评论
 */
class WorldActivity : BaseActivity() {

    // Set from the "entity" extra when onCreate calls inject; the header views and the comment
    // query both read it.
    @Autowired(name = "entity")
    @JvmField
    var entity: WorldEntity = WorldEntity(0L, "", "", "", "", 0, 0, 0L)

    var adapter: CommentAdapter? = null

    // The same instance the adapter holds, so clearing and refilling it here is what the list
    // shows.
    var data: ArrayList<CommentEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_world)
        // Must run before initView, which puts entity's name, content and images into the header.
        ARouter.getInstance().inject(this);
        initView()
        initData()
    }

    fun initView() {
        tv_title.text = "动态详情"
        tv_title.setTextColor(0xFF353535.toInt())
        img_back.setImageResource(R.mipmap.icon_back_black)
        img_back.setOnClickListener {
            finish()
        }

        rlv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = CommentAdapter(this, data)
        rlv.adapter = adapter

        // Passing rlv with attachToRoot false gives the header layout params from the list without
        // adding it yet.
        var headView = LayoutInflater.from(this).inflate(R.layout.inflater_world, rlv, false)
        headView.tv_name.text = entity.name
        headView.tv_content.text = entity.content
        // The bottom bar of the shared post layout is hidden in this screen.
        headView.ll_bottom.visibility = View.GONE
        Glide.with(this)
                .load(entity.userFace)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(headView.img_head)

        // The 5 dp corner radius is turned into pixels for the current screen density before
        // rounding.
        Glide.with(this)
                .load(entity.imgUrl)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(this, 5.0f))))
                .into(headView.img_content)
        headView.img_more.setImageResource(R.mipmap.icon_message_n)
        // Reuses the more button as a message button that opens the conversation route with the
        // same post.
        headView.img_more.setOnClickListener {
            //进入到聊天界面
            ARouter.getInstance().build("/app/conversation")
                    .withSerializable("entity", entity)
                    .navigation(this)
        }

        rlv.addHeaderView(headView)

        tv_fabiao.setOnClickListener {
            //发表评论
            if (StringUtil.isBlank(edt_content.text.toString())) {
                showCustomToast("请输入评论内容")
                return@setOnClickListener
            }

            // Only a failure is reported to the user; the other callbacks do nothing.
            NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                override fun onBegin() {
                }

                override fun onSuccess(result: NetWordResult?) {
                }

                override fun onFail(result: NetWordResult?, msg: String?) {
                    showCustomToast(msg!!)
                }

                override fun onEnd() {
                }
            }))

            //这里存入本地数据库
            var worldCommentDao = WorldCommentDao(null, edt_content.text.toString(), entity.circleId)
            // The comment is saved right after the request starts, without waiting for its result.
            var daoSession = BaseApplication.getInstance().daoSession
            daoSession.worldCommentDaoDao.insert(worldCommentDao)
            // Cleared only after the text has been read for the saved row.
            edt_content.setText("")
            // Reloads from the database so the new comment shows up in the list.
            initData()
            hidenSoftInput()
        }
    }


    fun initData() {

        // Emptied first so that repeated calls do not pile up duplicates.
        data.clear()
        var daoSession = BaseApplication.getInstance().daoSession
        // Only comments whose circleId equals this post's are loaded.
        var mList = daoSession.worldCommentDaoDao.queryBuilder().where(WorldCommentDaoDao.Properties.CircleId.eq(entity.circleId)).list()
        for (i in mList.indices) {
            data.add(CommentEntity(mList[i].content))
        }
        // Reverses the query's order; three rows A, B, C are shown as C, B, A.
        Collections.reverse(data)
        rlv.notifyLoadMoreSuccessful(false)
    }


}
