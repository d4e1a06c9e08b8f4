package com.platform.info.ui.contribute;

import com.platform.info.base.IView;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.MyContribute;

/**
 * showContribute can receive null when the contribute request fails; showDictionaries only
 * receives successful responses.
 */
public interface MyContributeView extends IView {

    /**
     * 获取字典列表
     *
     * @param dictionaries {@link Dictionaries}
     */
    void showDictionaries(Dictionaries dictionaries);

    /**
     * 获取投稿列表
     *
     * @param contribute {@link MyContribute}
     */
    void showContribute(MyContribute contribute);
}
