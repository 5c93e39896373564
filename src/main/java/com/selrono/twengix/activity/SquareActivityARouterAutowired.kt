/*
 * Fills SquareActivity's title and imgStr fields from the "title" and "imgStr" intent extras when
 * ARouter injects the activity.
 */
package com.selrono.twengix.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SquareActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target that is not a SquareActivity makes this cast throw ClassCastException.
    val substitute: SquareActivity = target as SquareActivity
    substitute.title = substitute.intent.getStringExtra("title")
    substitute.imgStr = substitute.intent.getStringExtra("imgStr")
  }
}
