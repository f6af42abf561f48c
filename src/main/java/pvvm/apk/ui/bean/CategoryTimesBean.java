package pvvm.apk.ui.bean;

import java.util.List;

import pvvm.apk.common.BaseDataBean;

/**
 * Temperature rules per vaccine category (categoryTimesList).
 */
public class CategoryTimesBean extends BaseDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Category key: the digit ReadingActivity derives from a chip number (second digit of the
         * decimal value of its first two hex characters).
         */
        private String category;
        /**
         * Number of out-of-range stretches allowed before a chip counts as over-temperature.
         */
        private int times;
        /**
         * Normal upper / lower temperature limit in degrees; null when not set.
         */
        private String normalUp;
        private String normalDown;

        public String getCategory() {
            return category;
        }

        public int getTimes() {
            return times;
        }

        public String getNormalUp() {
            return normalUp;
        }

        public String getNormalDown() {
            return normalDown;
        }
    }
}
