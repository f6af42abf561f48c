package pvvm.apk.ui.bean;

import pvvm.apk.common.BaseDataBean;

/**
 * Answer of messageModelList (the mail templates); the app reads none of the templates.
 */
public class ModelListBean extends BaseDataBean {
}
