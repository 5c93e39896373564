/*
 * Shows a vertical list of square posts built from four hard-coded SquareEntity items. Each item
 * holds a date label, a text, a random count and three image URLs. onActivityCreated builds the
 * list and attaches the adapter through initView, then starts NetWorkRequest.homeData with a
 * callback.
 */
package com.selrono.twengix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrono.twengix.R
import com.selrono.twengix.adapter.SquareAdapter
import com.selrono.twengix.entity.SquareEntity
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest

import java.util.ArrayList
import java.util.Random

import me.yokeyword.fragmentation.SupportFragment

class SquareFragment : SupportFragment() {

    /**
     * Stays null until initView creates the adapter.
     */
    var adapter : SquareAdapter?= null
    /**
     * Filled only in initView, which appends and never clears, so each extra call adds four more
     * items.
     */
    var data = ArrayList<SquareEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_square, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // Starts after initView, so the list already shows the local items while the request runs.
        NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
            override fun onBegin() {
            }

            override fun onFail(result: NetWordResult?, msg: String?) {
            }

            override fun onSuccess(result: NetWordResult?) {
            }

            override fun onEnd() {
            }

        }))
    }

    fun initView() {
        // Random().nextInt(500) gives a value from 0 to 499, turned into a String such as "237". A
        // new Random is made for each item, so each entry gets its own value.
        data.add(SquareEntity("12月18日","有时候觉得自己善良如天使，有时候觉得自己心里住着一个恶魔",
            (Random().nextInt(500)).toString(), arrayOf("http://cdn.example//subpackage/upload/100-25/15669766981062588.png",
            "http://cdn.example//subpackage/upload/100-25/1566976697414204.png",
            "http://cdn.example//subpackage/upload/100-25/15669766977102953.png")))
        data.add(SquareEntity("12月16日","红尘里，美梦有好多方向，找痴痴梦幻中心爱",
            (Random().nextInt(500)).toString(), arrayOf("http://cdn.example//subpackage/upload/100-25/1566976698442258.png",
            "http://cdn.example//subpackage/upload/100-25/15669766966778243.png",
            "http://cdn.example//subpackage/upload/100-25/15669766970525744.png")))
        data.add(SquareEntity("12月15日","一个人的真正价值",
            (Random().nextInt(500)).toString(), arrayOf("http://cdn.example//subpackage/upload/100-25/1566976951408736.jpg",
            "http://cdn.example//subpackage/upload/100-25/15669769516408478.jpg",
            "http://cdn.example//subpackage/upload/100-25/15669769526709859.jpg")))
        data.add(SquareEntity("12月14日","纵然岁月流逝，但愿你我情深，天长地久，永恒不变",
            (Random().nextInt(500)).toString(), arrayOf("http://cdn.example//subpackage/upload/100-25/15669769521591491.jpg",
            "http://cdn.example//subpackage/upload/100-25/15669769524255090.jpg",
            "http://cdn.example//subpackage/upload/100-25/15669769519084358.jpg")))

        // requireContext() throws if the fragment is detached. Here it runs from
        // onActivityCreated, where the fragment is attached.
        adapter = SquareAdapter(requireContext(), data)
        // RecyclerView lays out no items without a layout manager. This one stacks the posts top
        // to bottom, in the order they were added to data.
        requireView().findViewById<RecyclerView>(R.id.rlv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlv).adapter = adapter
    }
}
