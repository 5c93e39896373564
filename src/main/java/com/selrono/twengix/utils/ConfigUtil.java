/*
 * Caches one LoadDataBean that is persisted as JSON text in the PropertiesUtil store. config
 * parses the stored text lazily on first use, and saveLoadDataBean replaces both the cache and the
 * stored text.
 */
package com.selrono.twengix.utils;

import com.selrono.twengix.entity.LoadDataBean;

public class ConfigUtil {

    private static final String LOAD_DATA_BEAN = "LOAD_DATA_BEAN";
    private static LoadDataBean dataBean;

    public static LoadDataBean config() {
        if (dataBean == null) {
            String beanStr = PropertiesUtil.getInstance().getString(LOAD_DATA_BEAN, "");
            if (StringUtil.isBlank(beanStr)) {
                // This result is not cached. While nothing is stored, each call returns a new
                // empty bean, so edits to it are lost unless they are passed to saveLoadDataBean.
                return new LoadDataBean();
            } else {
                dataBean = GsonUtil.GsonToBean(beanStr, LoadDataBean.class);
            }
        }
        return dataBean;
    }

    public static void saveLoadDataBean(LoadDataBean bean) {
        // A null bean is ignored, leaving both the cache and the stored JSON unchanged.
        if (bean != null) {
            ConfigUtil.dataBean = bean;
            PropertiesUtil.getInstance().setString(LOAD_DATA_BEAN, GsonUtil.GsonToString(bean));
        }
    }

}
