package pvvm.apk.ui.bean;

import java.util.List;

import pvvm.apk.common.BaseDataBean;

/**
 * List of vaccines (listVaccineManagement), each with its id and name.
 */
public class VnNameBean extends BaseDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
