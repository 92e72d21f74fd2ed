package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

/**
 * View of a herb search: results or an error text. The herb screens name the callbacks
 * differently, so each is a default that does nothing.
 */
public interface SearchView extends BaseView {
    default void showSearchResults(HerbsSearch results) {
    }

    default void showHerbSuggestions(HerbsSearch results) {
    }

    default void showInfo(String text) {
    }

    default void onHerbError(String error) {
    }
}
