package pvvm.apk.ui.toreview.bean;

import java.util.List;

import pvvm.apk.common.BaseDataBean;

/**
 * Review items: used chips whose temperature record was at risk or in alarm.
 */
public class ToreviewBean extends BaseDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Id of the review item (sent back to factoryReview).
         */
        private int id;
        private String chipNumber;
        private String vaccineName;
        /**
         * Time the chip was used, yyyy-MM-dd HH:mm:ss.
         */
        private String datetime;

        public int getId() {
            return id;
        }

        public String getChipNumber() {
            return chipNumber;
        }

        public String getVaccineName() {
            return vaccineName;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
