// Stands in for the Easemob 2.x chat SDK (com.easemob, which no registry serves): the result of an
// asynchronous call that returns a value.
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
