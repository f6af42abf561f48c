/*
 * Immutable event carrying an error message and the noNetRepeatFlag boolean, both fixed at
 * construction and only read back through getters.
 */
package pvvm.apk.ui.event;

public class ReadingErrorEvent {
    private String msg;
    private boolean noNetRepeatFlag;


    public ReadingErrorEvent(String msg, boolean noNetRepeatFlag) {
        this.msg = msg;
        this.noNetRepeatFlag = noNetRepeatFlag;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isNoNetRepeatFlag() {
        return noNetRepeatFlag;

    }
}
