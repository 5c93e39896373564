/*
 * Chat screen for one other user, stored locally through greenDAO as one MessageListDao row per
 * conversation and one ConversationDao row per message, linked by messageListId. onCreate injects
 * the intent extras, finds the conversation row, then fills data through initData. send stores the
 * message, updates the row and reloads. The adapter holds the same data list, so initData changes
 * that list in place and then notifies.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.greendao.gen.ConversationDaoDao
import com.greendao.gen.MessageListDaoDao
import com.selrono.twengix.R
import com.selrono.twengix.adapter.ConversationAdapter
import com.selrono.twengix.base.BaseApplication
import com.selrono.twengix.data.ConversationDao
import com.selrono.twengix.data.MessageListDao
import com.selrono.twengix.entity.ConversationEntity
import com.selrono.twengix.entity.WorldEntity
import com.selrono.twengix.utils.StringUtil
import kotlinx.android.synthetic.main.activity_conversation.*

/**
 * A conversation with the user of "entity". With "id" (from the messages tab) it continues that
 * row; without it, the row of that user, if there is one.
 */
class ConversationActivity : BaseActivity() {

    @JvmField
    @Autowired
    var id: Long = 0

    @JvmField
    @Autowired
    var entity: WorldEntity = WorldEntity(0L, "", "", "", "", 0, 0, 0L)

    /**
     * The conversation's row in the messages tab; null until the first message to a new user.
     */
    var messageList: MessageListDao? = null
    var adapter: ConversationAdapter? = null
    var data = ArrayList<ConversationEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        fullScreen(true)
        // Must run before entity and id are read, because it replaces the placeholder entity with
        // the one from the intent.
        ARouter.getInstance().inject(this)
        tv_title.text = entity.name
        img_back.setOnClickListener { finish() }
        val messageListDaoDao = BaseApplication.getInstance().daoSession.messageListDaoDao
        // A nonzero id loads that row directly. Otherwise the first row whose toUserId matches the
        // author is taken, so every post by one author continues one conversation. When no row is
        // found, messageList stays null until send.
        messageList = if (id != 0L) messageListDaoDao.load(id)
        else messageListDaoDao.queryBuilder().where(MessageListDaoDao.Properties.ToUserId.eq(entity.userId)).list().firstOrNull()
        adapter = ConversationAdapter(this, data)
        rlv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rlv.adapter = adapter
        tv_send.setOnClickListener { send() }
        initData()
    }

    fun initData() {
        data.clear()
        val row = messageList
        if (row != null) {
            val list = BaseApplication.getInstance().daoSession.conversationDaoDao.queryBuilder()
                .where(ConversationDaoDao.Properties.MessageListId.eq(row.id)).list()
            for (message in list) {
                data.add(ConversationEntity(message.content))
            }
        }
        adapter!!.notifyDataSetChanged()
        // Scrolls to the last loaded message. The step is skipped when the list is empty, where it
        // would ask for position -1.
        if (data.size > 0) rlv.scrollToPosition(data.size - 1)
    }

    fun send() {
        val content = edt_content.text.toString()
        if (StringUtil.isBlank(content)) {
            showCustomToast("请输入内容")
            return
        }
        val daoSession = BaseApplication.getInstance().daoSession
        val time = System.currentTimeMillis()
        var row = messageList
        if (row == null) {
            // A null id lets greenDAO assign the key on insert and write it back into row, so
            // row.id is set for the message below. Example: the first message to a new user
            // inserts the row, say with id 1, then a ConversationDao with messageListId 1.
            row = MessageListDao(null, entity.userId, entity.name, entity.userFace, content, time)
            daoSession.messageListDaoDao.insert(row)
            messageList = row
        } else {
            // Later messages reuse the row and refresh its last message and time, which the
            // messages tab shows.
            row.lastMessage = content
            row.time = time
            daoSession.messageListDaoDao.update(row)
        }
        daoSession.conversationDaoDao.insert(ConversationDao(null, row.id, content, time))
        edt_content.setText("")
        // Reloads from the database instead of appending, so the list matches what was stored.
        initData()
        hidenSoftInput()
    }
}
