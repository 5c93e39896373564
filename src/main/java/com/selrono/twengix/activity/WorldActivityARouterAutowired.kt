/*
 * Fills WorldActivity's entity from its intent: inject reads the "entity" extra and casts it to
 * WorldEntity.
 */
package com.selrono.twengix.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.twengix.entity.WorldEntity

open class `WorldActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WorldActivity

        // The non-null cast throws if the extra is missing or not a WorldEntity.
        substitute.entity = substitute.intent.getSerializableExtra("entity") as WorldEntity
    }
}
