package pvvm.apk.ui.bean;

import pvvm.apk.common.BaseDataBean;

/**
 * Answer of refresh: data is the new token.
 */
public class TokenBean extends BaseDataBean {

    private String data;

    public String getData() {
        return data;
    }
}
