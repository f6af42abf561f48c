package pvvm.apk.ui.bean;

import pvvm.apk.common.BaseDataBean;

/**
 * Answer of login1: the account that logged in and its new token.
 */
public class LoginBean extends BaseDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String token;
        /**
         * 0 disabled, 1 normal, 2 deleted, 3 under review, 4 rejected, 5 to authenticate,
         * 6 approved (protocol not yet agreed).
         */
        private int status;
        /**
         * 2 doctor, 3 factory admin, 4 factory operator.
         */
        private int roleId;
        /**
         * Antenna position "1".."9" used by ReadingActivity.
         */
        private String phoneModel;
        private String email;
        private String telephone;
        private String userName;
        /**
         * Id of the user's company (the hospital of a doctor, the factory of the factory roles).
         */
        private int companyId;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getStatus() {
            return status;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserName() {
            return userName;
        }

        public int getCompanyId() {
            return companyId;
        }
    }
}
