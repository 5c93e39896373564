/*
 * Fills ActivityDetailActivity.entity from the "entity" serializable extra when ARouter.inject
 * runs; if the extra is missing, the cast of null to the non-null type throws instead of keeping
 * the default.
 */
package com.selrono.twengix.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.entity.ActivityDetailEntity

class `ActivityDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute = `object` as ActivityDetailActivity
    substitute.entity = substitute.intent.getSerializableExtra("entity") as ActivityDetailEntity
  }
}
