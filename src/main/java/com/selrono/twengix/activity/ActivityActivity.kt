/*
 * Shows a vertical list of activity entries for the category chosen by the launching intent.
 * onCreate first lets ARouter inject type and title from the intent extras. initView then builds
 * the adapter over the shared data list, and only after that does initData fill the list from one
 * of four fixed sets and refresh the adapter. This order matters because initData dereferences
 * adapter with !!, so running it before initView would throw.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.R
import com.selrono.twengix.adapter.ActivityDetailAdapter
import com.selrono.twengix.entity.ActivityDetailEntity
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest
import java.util.Random

class ActivityActivity : BaseActivity() {
    /**
     * Category selector read from the "type" int extra; it stays 0 when the extra is absent, and
     * for 0 or any value outside 1..4 initData adds nothing, so the list stays empty.
     */
    @JvmField
    @Autowired
    var type = 0

    /**
     * Header text from the "title" string extra; the injector assigns whatever getStringExtra
     * returns, so it can be null, and a null here shows as empty text in the TextView.
     */
    @JvmField
    @Autowired
    var title: String? = ""
    /**
     * Created in initView over the same data list, so later appends show up once the adapter is
     * notified.
     */
    var adapter: ActivityDetailAdapter? = null
    /**
     * Shared with the adapter by reference; entries are only appended here, and a
     * notifyDataSetChanged call after appending is what redraws the screen.
     */
    var data: ArrayList<ActivityDetailEntity> = ArrayList<ActivityDetailEntity>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity)
        fullScreen(true)
        // Must run before initView and initData, because both read the type and title it fills in.
        ARouter.getInstance().inject(this)
        initView()
        initData()
        // Started after the list is already filled; none of these callbacks touch data or the
        // adapter.
        NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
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

    /**
     * Wires the back button to finish, shows the injected title and attaches a vertical
     * LinearLayoutManager plus the adapter to the RecyclerView.
     */
    fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_title).text = title
        adapter = ActivityDetailAdapter(this, data)
        findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rlv).adapter = adapter
    }

    /**
     * Dispatches on type; for example, type 3 appends the three entries from getData3, and the
     * notify call below then redraws the whole list.
     */
    fun initData() {

        when (type) {
            1 -> {
                getData1()
            }
            2 -> getData2()
            3 -> getData3()
            4 -> getData4()
        }
        // Throws if initView has not created the adapter yet.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Each getDataN appends three entries with fixed ids, names, times and image links; the two
     * Random values are drawn fresh for each entry, in 0..9 and 0..2, so those fields change on
     * every launch.
     */
    fun getData1() {
        data.add(ActivityDetailEntity(1, "打羽毛球", 1, "周五20：00", "http://cdn.example//subpackage/upload/100-25/15669761858269083.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
        data.add(ActivityDetailEntity(2, "跳舞", 2, "周六21：00", "http://cdn.example//subpackage/upload/100-25/15669761862481617.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
        data.add(ActivityDetailEntity(3, "吃西餐", 2, "周日 13：00", "http://cdn.example//subpackage/upload/100-25/15669761865901946.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
    }

    /**
     * Ids 4 to 6 continue from getData1, so every entry across the four sets has a distinct id,
     * which the detail screen uses as its key for sign-ups and comments.
     */
    fun getData2() {
        data.add(ActivityDetailEntity(4, "看电影", 2, "周五20：00", "http://cdn.example//subpackage/upload/100-25/15669761845998577.png", Random().nextInt(10), Random().nextInt(3), "男方出"))
        data.add(ActivityDetailEntity(5, "动物园", 2, "周六09：00", "http://cdn.example//subpackage/upload/100-25/156697618495417.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
        data.add(ActivityDetailEntity(6, "逛街", 2, "周四19：00", "http://cdn.example//subpackage/upload/100-25/15669761854144404.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
    }

    /**
     * Ids 7 to 9, following the same fixed three-entry pattern.
     */
    fun getData3() {
        data.add(ActivityDetailEntity(7, "出国", 1, "周三9：15分", "http://cdn.example//subpackage/upload/100-25/15669761832021049.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
        data.add(ActivityDetailEntity(8, "景点打卡", 2, "周日07：00分", "http://cdn.example//subpackage/upload/100-25/15669761837298958.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
        data.add(ActivityDetailEntity(9, "美食", 1, "周五19：30", "http://cdn.example//subpackage/upload/100-25/15669761842105899.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
    }

    /**
     * Ids 10 to 12 close the sequence.
     */
    fun getData4() {
        data.add(ActivityDetailEntity(10, "真人CS", 1, "周六14：00", "http://cdn.example//subpackage/upload/100-25/15669761869651477.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
        data.add(ActivityDetailEntity(11, "野外探险", 1, "周六06：00", "http://cdn.example//subpackage/upload/100-25/1566976187342443.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
        data.add(ActivityDetailEntity(12, "游乐场", 2, "周六15：00", "http://cdn.example//subpackage/upload/100-25/1566976187725402.png", Random().nextInt(10), Random().nextInt(3), "AA制"))
    }
}
