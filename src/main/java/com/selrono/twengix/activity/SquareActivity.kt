/*
 * Builds a feed screen: a header title and image taken from routing extras, four round user
 * avatars, and a paged list of circle posts with comment counts from a local database. request()
 * fetches one page of posts and appends the posts that have resources to the shared data list as
 * WorldEntity items. It then calls getComments(), which recounts every item's comments from
 * greenDAO and ends the list's load-more state. Load-more raises page before each fetch, and a
 * failed fetch lowers it again. onResume repeats the recount each time the screen comes back.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.greendao.gen.WorldCommentDaoDao
import com.selrono.twengix.R
import com.selrono.twengix.adapter.WorldAdapter
import com.selrono.twengix.base.BaseApplication
import com.selrono.twengix.entity.CircleListRespone
import com.selrono.twengix.entity.WorldEntity
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.entity.UserResultEntity
import com.selrono.twengix.http.request.NetWorkRequest
import com.selrono.twengix.utils.GsonUtil
import com.selrono.twengix.utils.Logutil
import com.selrono.twengix.view.NiuRecycleView

class SquareActivity : BaseActivity() {

    /**
     * title and imgStr start as empty strings and are overwritten by ARouter injection in
     * onCreate; an absent extra makes them null.
     */
    @JvmField
    @Autowired
    var title: String? = ""
    @JvmField
    @Autowired
    var imgStr: String? = ""

    /**
     * This same list instance is passed to WorldAdapter, so request() appending to it and
     * getComments() editing it change what the adapter shows.
     */
    var data: ArrayList<WorldEntity> = arrayListOf()
    var adapter: WorldAdapter? = null
    /**
     * Page numbers start at 1, so the first fetch asks for items 1–20 and the next load-more asks
     * for page 2.
     */
    var page = 1
    val PAGE_SIZE = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_square)
        fullScreen(true)
        // Injection has to happen before title is read on the next line, or the header would show
        // the empty default.
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.img_back).apply {
            setOnClickListener {
                finish()
            }
        }

        // Glide refuses to start a load for a destroyed activity, so the image load is skipped in
        // that state.
        if (!isDestroyed) {
            Glide.with(this).load(imgStr)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.img_content))
        }

        adapter = WorldAdapter(
            this, data,
            object : WorldAdapter.OnClickListener {
                // The position indexes data directly, which works because the adapter was built on
                // that same list.
                override fun onClick(position: Int, fabulous: Boolean) {
                    ARouter.getInstance().build("/app/world")
                        .withSerializable("entity", data[position])
                        .navigation(this@SquareActivity)
                }
            }
        )

        findViewById<NiuRecycleView>(R.id.rlv).apply {
            layoutManager = LinearLayoutManager(this@SquareActivity, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<NiuRecycleView>(R.id.rlv).adapter = adapter
        // Each scroll to the end raises page first and then fetches; for example, after page 1 the
        // next call fetches page 2.
        findViewById<NiuRecycleView>(R.id.rlv).setLoadMoreListener(object : NiuRecycleView.AutoLoadMoreListener {
            override fun onLoadMore() {
                page++
                request()
            }
        })
        findViewById<ImageView>(R.id.img_publish).apply {
            setOnClickListener {
                ARouter.getInstance().build("/app/publish").navigation(this@SquareActivity)
            }
        }
        // The two requests are independent and their callbacks may arrive in either order.
        request()
        requestUsers()
    }

    fun requestUsers() {
        NetWorkRequest.getUserList(1, 10, 2, NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
            override fun onSuccess(result: NetWordResult?) {
                // The first four users fill the four avatar slots in order; a slot with no user stays empty.
                val users = GsonUtil.GsonToList(GsonUtil.GsonToString(result!!.data), UserResultEntity::class.java)
                if (!isDestroyed) {
                    Glide.with(this@SquareActivity)
                        .load(users.getOrNull(0)?.face)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(findViewById<ImageView>(R.id.img_head1))
                    Glide.with(this@SquareActivity)
                        .load(users.getOrNull(1)?.face)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(findViewById<ImageView>(R.id.img_head2))
                    Glide.with(this@SquareActivity)
                        .load(users.getOrNull(2)?.face)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(findViewById<ImageView>(R.id.img_head3))
                    Glide.with(this@SquareActivity)
                        .load(users.getOrNull(3)?.face)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(findViewById<ImageView>(R.id.img_head4))

                }
            }

            override fun onFail(result: NetWordResult?, msg: String?) {
                showCustomToast(msg!!)
            }

            override fun onBegin() {

            }

            override fun onEnd() {

            }
        }))
    }

    fun request() {
        NetWorkRequest.getCircleList(page, PAGE_SIZE, 0, 1, NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
            override fun onSuccess(result: NetWordResult?) {
                Logutil.printD("circle:" + GsonUtil.GsonToString(result))
                // The payload is serialized back to JSON and parsed as a list of posts.
                val response: List<CircleListRespone?> =
                    GsonUtil.GsonToList(
                        GsonUtil.GsonToString(result!!.data),
                        CircleListRespone::class.java
                    )
                // Posts with null circleResourceVos are skipped, only the first resource's url is
                // kept, and the comment count starts at 0 until getComments fills it.
                for (i in response.indices) {
                    if (response.get(i)!!.circleResourceVos != null) {
                        data.add(WorldEntity(
                            response.get(i)!!.userVo.userId,
                            response.get(i)!!.userVo.face,
                            response.get(i)!!.userVo.nick,
                            response.get(i)!!.circleVo.content,
                            response.get(i)!!.circleResourceVos.get(0).url,
                            response.get(i)!!.circleVo.likes.toInt(),
                            0,
                            response.get(i)!!.circleVo.id
                        ))
                    }
                }
                // All items are recounted, not just the page just added.
                getComments()
            }

            // Failure still ends the load-more state with the same call that success uses, so the
            // list does not stay waiting.
            override fun onFail(result: NetWordResult?, msg: String?) {
                showCustomToast(msg!!)
                // The failed page is asked for again on the next load-more.
                if (page > 1) page--
                findViewById<NiuRecycleView>(R.id.rlv).notifyLoadMoreSuccessful(true)
            }

            override fun onBegin() {

            }

            override fun onEnd() {

            }
        }))
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, when the first page has usually not arrived, so the
        // loop often has nothing to count then.
        getComments()
    }

    fun getComments() {
        // This runs one database query per item, so 40 loaded posts cost 40 queries on every
        // resume.
        for (i in data.indices) {
            val worldCommentDaos = BaseApplication.getInstance().daoSession.worldCommentDaoDao
                .queryBuilder().where(WorldCommentDaoDao.Properties.CircleId.eq(data.get(i).circleId)).list()
            // The count is the number of stored comment rows whose CircleId matches the post's
            // circleId.
            data[i].comment = worldCommentDaos.size
        }
        findViewById<NiuRecycleView>(R.id.rlv).notifyLoadMoreSuccessful(true)
    }
}
