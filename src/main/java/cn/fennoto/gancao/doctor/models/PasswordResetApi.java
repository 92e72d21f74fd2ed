package cn.fennoto.gancao.doctor.models;

/**
 * Password reset by phone and code; the same postStatus contract as {@link StatusApi}.
 */
public interface PasswordResetApi extends StatusApi {
}
