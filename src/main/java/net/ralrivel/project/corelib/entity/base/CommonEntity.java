package net.ralrivel.project.corelib.entity.base;

import java.io.Serializable;

/**
 * Base of the server's reply entities: BaseHttpCallback copies the envelope's code, msg and
 * detailCode into the entity parsed from data.
 */
public class CommonEntity implements Serializable {

    private int code;
    private String msg;
    private int detailCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(int detailCode) {
        this.detailCode = detailCode;
    }
}
