package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

/**
 * The {status, msg, data} envelope of every server reply: status 1 is success, other codes are
 * read by presenter.ResponseHandler (-99 token error, -10000 update). Each subclass declares its
 * own data field with the type its reply carries.
 */
public class Base implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
