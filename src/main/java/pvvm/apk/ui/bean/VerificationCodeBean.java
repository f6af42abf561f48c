package pvvm.apk.ui.bean;

import pvvm.apk.common.BaseDataBean;

/**
 * Answer of the calls that only report success or failure. data is whatever the call returns:
 * the new user's id (register), the failure reason (auditFailureReasons) or nothing.
 */
public class VerificationCodeBean extends BaseDataBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
