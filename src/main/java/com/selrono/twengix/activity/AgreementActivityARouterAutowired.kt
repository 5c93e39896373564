/*
 * Sets AgreementActivity.type from the "type" int extra during ARouter.inject, falling back to the
 * field's current value, 0 by default, when the extra is missing.
 */
package com.selrono.twengix.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AgreementActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute = `object` as AgreementActivity
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
  }
}
