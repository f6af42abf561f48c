package pvvm.apk.common;

/**
 * Common part of every response: code 200 means success, 102 an expired token, and msg is the
 * server's message.
 */
public class BaseDataBean {
    private int code;
    private String msg;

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
}
