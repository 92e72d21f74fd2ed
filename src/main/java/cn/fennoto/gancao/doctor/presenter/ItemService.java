/*
 * Declares one share-count load taking id, num, imageType and type strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ShareCountPresenterImpl}.
 */
public interface ItemService {
    void loadShareCount(String id, String num, String imageType, String type);
}
