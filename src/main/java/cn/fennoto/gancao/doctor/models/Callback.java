package cn.fennoto.gancao.doctor.models;

/**
 * Result of a request made for a screen: the reply, or what went wrong.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onError(Throwable e);
}
