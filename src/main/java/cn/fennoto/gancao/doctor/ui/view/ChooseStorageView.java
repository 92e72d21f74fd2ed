/*
 * Single callback through which a screen is handed a ChooseStorage result.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface ChooseStorageView extends BaseView {
    void showChooseStorage(ChooseStorage mChooseStorage);
}
