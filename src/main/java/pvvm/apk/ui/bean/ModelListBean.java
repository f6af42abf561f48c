package pvvm.apk.ui.bean;

import java.util.List;

import pvvm.apk.common.BaseDataBean;

/**
 * Message templates (messageModelList) used for the mails sent to users.
 */
public class ModelListBean extends BaseDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
