/*
 * ARouter injector for ConversationActivity's @Autowired fields, called through ARouter's inject.
 * It copies the long extra id, keeping the current value when the extra is absent, and casts the
 * serializable extra entity to WorldEntity.
 */
package com.selrono.twengix.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.entity.WorldEntity

class `ConversationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ConversationActivity
    // An absent "id" keeps 0: the conversation is then looked up by the other user.
    substitute.id = substitute.intent.getLongExtra("id", substitute.id)
    substitute.entity = substitute.intent.getSerializableExtra("entity") as WorldEntity
  }
}
