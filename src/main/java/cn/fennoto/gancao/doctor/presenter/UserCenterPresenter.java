package cn.fennoto.gancao.doctor.presenter;

/**
 * The doctor info requests ({@link DoctorInfoPresenter}) as the user centre screens use them.
 */
public interface UserCenterPresenter extends DoctorInfoPresenter {
}
