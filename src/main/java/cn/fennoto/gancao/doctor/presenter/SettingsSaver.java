package cn.fennoto.gancao.doctor.presenter;

/**
 * A screen that keeps its decoction settings (CommunityDecoctMethodActivity).
 */
public interface SettingsSaver {
    void saveSettings();
}
