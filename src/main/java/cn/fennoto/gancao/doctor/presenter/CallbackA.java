package cn.fennoto.gancao.doctor.presenter;

/**
 * Type of HomeFragment's home data cache field.
 */
public interface CallbackA {
}
