// Stands in for the Easemob 2.x chat SDK (com.easemob, which no registry serves): the result of an
// asynchronous call.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
