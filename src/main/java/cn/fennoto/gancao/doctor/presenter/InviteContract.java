package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that invites by phone and loads the invite data.
 */
public interface InviteContract {
    void invite(String phone, String invitedPerson);

    void load();
}
