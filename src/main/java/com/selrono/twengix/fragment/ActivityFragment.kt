/*
 * Shows a vertical list of four fixed activity categories. onActivityCreated runs initView, which
 * attaches an ActivityAdapter over the shared data list and sends a NetWorkRequest.editInfo call.
 * It then runs initData, which appends the four entries and refreshes the adapter. The adapter
 * holds this same ArrayList, so rows appear only because data is filled and notifyDataSetChanged
 * is called afterwards.
 */
package com.selrono.twengix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrono.twengix.R
import com.selrono.twengix.adapter.ActivityAdapter
import com.selrono.twengix.entity.ActivityEntity
import com.selrono.twengix.http.NetWordResult
import com.selrono.twengix.http.NetWorkCallBack
import com.selrono.twengix.http.request.NetWorkRequest

import me.yokeyword.fragmentation.SupportFragment

/**
 * 活动
 */
class ActivityFragment : SupportFragment() {
    var adapter: ActivityAdapter? = null
    /**
     * The adapter gets this list by reference, and initData appends to it without clearing it
     * first.
     */
    var data= ArrayList<ActivityEntity>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.fragment_activity,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // This call must come after initView, because initData dereferences adapter with !! and
        // would throw if adapter were still null.
        initData()
    }
    fun initView(){
        requireView().findViewById<RecyclerView>(R.id.rlv).layoutManager=LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,false)
        // context!! throws if the fragment is not attached when this runs.
        adapter= ActivityAdapter(context!!,data)
        requireView().findViewById<RecyclerView>(R.id.rlv).adapter=adapter
        val baseCallBack: NetWorkCallBack.BaseCallBack = object : NetWorkCallBack.BaseCallBack {
            override fun onBegin() {}
            override fun onEnd() {}
            override fun onFail(result: NetWordResult?, msg: String?) {}
            override fun onSuccess(result: NetWordResult?) {}
        }
        NetWorkRequest.editInfo(NetWorkCallBack(baseCallBack))
    }
    fun initData(){
            data.add(ActivityEntity(1,"生活","找群同类搞事情",1))
            data.add(ActivityEntity(1,"恋爱","找对的人谈恋爱",2))
            data.add(ActivityEntity(1,"出游","找群同类搞事情",3))
            data.add(ActivityEntity(1,"游戏","找群同类搞事情",4))
            adapter!!.notifyDataSetChanged()

    }
}
