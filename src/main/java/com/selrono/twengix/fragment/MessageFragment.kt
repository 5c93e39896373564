/*
 * Lists locally stored conversations in the reverse of the query's order and opens a conversation
 * screen when a row is tapped. initView creates the MessageAdapter over the shared data list and
 * wires up the click handler. initData reloads every record from the daoSession's message-list DAO
 * into data and refreshes the adapter. createView gates reloading, so onSupportVisible re-queries
 * only after the first onActivityCreated has built the adapter.
 */
package com.selrono.twengix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.R
import com.selrono.twengix.adapter.MessageAdapter
import com.selrono.twengix.base.BaseApplication
import com.selrono.twengix.entity.MessageEntity
import com.selrono.twengix.entity.WorldEntity
import com.selrono.twengix.utils.Logutil

import java.util.Collections

import me.yokeyword.fragmentation.SupportFragment

class MessageFragment:SupportFragment() {
    var adapter: MessageAdapter? = null
    var data = ArrayList<MessageEntity>()
    /**
     * Stays false until initView and initData have both run, so onSupportVisible never calls
     * initData before adapter exists.
     */
    var createView=false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        createView=true
    }

    fun initView() {
        adapter = MessageAdapter(context!!, data,object : MessageAdapter.OnClickListener{
            override fun onClick(position: Int) {
                // Builds a WorldEntity that carries only the user id, face and name, with empty
                // content and image and zero counts, to pass as the serializable entity extra.
                val world= WorldEntity(data[position].userId,data[position].userFace,data[position].name,"","",0,0,0L)
                ARouter.getInstance().build("/app/conversation")
                    .withLong("id",data[position].id).withSerializable("entity",world)
                    .navigation(context)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(context!!,
            LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rlv).adapter = adapter
    }
    fun initData(){
        // Clearing first keeps repeated calls from onSupportVisible from adding duplicate rows.
        data.clear()
        val daoSession=BaseApplication.getInstance().daoSession
        val list=daoSession.messageListDaoDao.queryBuilder().list()
        for (i in list.indices){
            // Maps toUserId, toUserName, toUserFace and lastMessage onto the userId, name,
            // userFace and content fields of MessageEntity.
            data.add(MessageEntity(list[i].id,list[i].toUserId,list[i].toUserName,list[i].toUserFace,list[i].lastMessage,list[i].time))
        }
        // Reverses the list in place, so records A, B, C become rows C, B, A.
        Collections.reverse(data)
        adapter!!.notifyDataSetChanged()
        Logutil.printD("dataSize:${data.size}")
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if(createView){
            initData()
        }
    }
}
