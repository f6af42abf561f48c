/*
 * Holds one page of vaccine reports. Each DataBean gives a chip number, a report number and a
 * report date in yyyy-MM-dd HH:mm:ss form, all as strings read through getters.
 */
package pvvm.apk.ui.bean;

import java.util.List;

import pvvm.apk.common.BaseDataBean;

/**
 * One page of vaccine reports (vaccineReport).
 */
public class VnListBean extends BaseDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String chipNumber;
        /**
         * Report number.
         */
        private String code;
        /**
         * Report date, yyyy-MM-dd HH:mm:ss.
         */
        private String datetime;

        public String getChipNumber() {
            return chipNumber;
        }

        public String getCode() {
            return code;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
