/*
 * Copies intent extras into ActivityActivity when ARouter.inject runs: "type" is read as an int
 * that falls back to the field's current value, while "title" is read as a string with no
 * fallback.
 */
package com.selrono.twengix.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActivityActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute = `object` as ActivityActivity
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    substitute.title = substitute.intent.getStringExtra("title")
  }
}
