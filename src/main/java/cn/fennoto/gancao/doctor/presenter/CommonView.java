package cn.fennoto.gancao.doctor.presenter;

/**
 * A herb list screen that keeps its herbs (CommunityAddMedicineActivity).
 */
public interface CommonView {
    void saveHerbs();
}
