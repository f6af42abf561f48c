/*
 * Holds the detail record for one chip as read from a JSON response, and is the type
 * uploadChipSuccess receives. The outer class wraps a single DataBean under the key data, and Gson
 * fills both by matching JSON keys to field names. DataBean keeps vaccine, batch, factory,
 * hospital, doctor, inoculated-person and review values exactly as sent, with no checks or
 * conversions. Any key the response omits keeps the Java default: null for Strings, 0 for ints,
 * false for the boolean. DataBean implements Serializable, so it can be stored as a Serializable
 * extra on its own, without the wrapper.
 */
package pvvm.apk.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import pvvm.apk.common.BaseDataBean;

/**
 * Adds only the data payload to what BaseDataBean declares.
 */
public class VnDetailBean extends BaseDataBean {

    /**
     * Stays null when the response has no data key, so callers of getData must check for null
     * before reading any detail field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Delegates to DataBean.toString for the payload and prints data=null when it is absent.
        return "VnDetailBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Gson reads and writes these fields directly by name, not through the getters and setters.
     * Renaming a field therefore changes which JSON key it binds, unless a SerializedName
     * annotation pins the key. No serialVersionUID is declared, so adding or removing a field
     * changes the computed version, and copies serialized before the change then fail to
     * deserialize.
     */
    public static class DataBean implements Serializable {
        private String chipNumber;
        private String vaccinationCipher;
        private String vaccineName;
        private String vaccineNumber;
        /**
         * The JSON key code binds to codeX, so the Java name can change freely while the wire key
         * stays code. getCodeX and setCodeX read and write this same field.
         */
        @SerializedName("code")
        private String codeX;
        /**
         * This field, vaccinateTime, beginDate, inoculatroBirthdate and vaccineExpiryDate all stay
         * as the raw strings from the response; nothing in this class parses or checks their
         * format.
         */
        private String datetime;
        /**
         * factoryId is an int while every other id below is a String. A missing key leaves 0, and
         * a value Gson cannot read as an int makes the whole parse fail, not just this field.
         */
        private int factoryId;
        private String factoryName;
        private String gmpName;
        private String gmpPath;
        private String hospitalName;
        private String doctorName;
        private String doctorTelephone;
        private String doctorEmail;
        private String batchCertificate;
        /**
         * These three are single Strings, so the server must send a JSON string, number, boolean
         * or null for each. A JSON array or object here makes Gson throw and the whole response
         * fails to parse.
         */
        private String sameBatchOtherColdChain;
        private String sameBatchOtherFlow;
        private String sameFactoryOtherVaccines;
        /**
         * type and status are plain ints with no named values in this class, and an absent key
         * reads as 0, which looks the same as a 0 the server actually sent.
         */
        private int type;
        private int status;
        /**
         * hospitalId and doctorId are Strings even though factoryId is an int, so comparing ids
         * across these fields needs a conversion first.
         */
        private String hospitalId;
        private String doctorId;
        private String factoryEmail;
        private String vaccinateTime;
        /**
         * The inoculatro spelling is part of the JSON key Gson matches, so these six fields bind
         * only while the response uses that same spelling.
         */
        private String inoculatroUserName;
        private String inoculatroIdCard;
        private String inoculatroTelePhone;
        private String inoculatroSex;
        private String inoculatroBirthdate;
        private String inoculatroId;
        private String chatImageUrl;
        private String beginDate;
        /**
         * reviewId is a String and reviewed a separate boolean. Nothing here keeps them
         * consistent, so a record can carry an id with reviewed false, or the reverse.
         */
        private String reviewId;
        /**
         * Gson binds the key reviewed to this field; the is-prefix of the getter plays no part,
         * and an absent key reads as false.
         */
        private boolean reviewed;
        private String vaccineExpiryDate;
        private String vaccineCategory;

        private String batch;

        public String getChipNumber() {
            return chipNumber;
        }

        public void setChipNumber(String chipNumber) {
            this.chipNumber = chipNumber;
        }

        public String getVaccinationCipher() {
            return vaccinationCipher;
        }

        public void setVaccinationCipher(String vaccinationCipher) {
            this.vaccinationCipher = vaccinationCipher;
        }

        public String getVaccineName() {
            return vaccineName;
        }

        public void setVaccineName(String vaccineName) {
            this.vaccineName = vaccineName;
        }

        public String getVaccineNumber() {
            return vaccineNumber;
        }

        public void setVaccineNumber(String vaccineNumber) {
            this.vaccineNumber = vaccineNumber;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public int getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(int factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getGmpName() {
            return gmpName;
        }

        public void setGmpName(String gmpName) {
            this.gmpName = gmpName;
        }

        public String getGmpPath() {
            return gmpPath;
        }

        public void setGmpPath(String gmpPath) {
            this.gmpPath = gmpPath;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorTelephone() {
            return doctorTelephone;
        }

        public void setDoctorTelephone(String doctorTelephone) {
            this.doctorTelephone = doctorTelephone;
        }

        public String getDoctorEmail() {
            return doctorEmail;
        }

        public void setDoctorEmail(String doctorEmail) {
            this.doctorEmail = doctorEmail;
        }

        public String getBatchCertificate() {
            return batchCertificate;
        }

        public void setBatchCertificate(String batchCertificate) {
            this.batchCertificate = batchCertificate;
        }

        public String getSameBatchOtherColdChain() {
            return sameBatchOtherColdChain;
        }

        public void setSameBatchOtherColdChain(String sameBatchOtherColdChain) {
            this.sameBatchOtherColdChain = sameBatchOtherColdChain;
        }

        public String getSameBatchOtherFlow() {
            return sameBatchOtherFlow;
        }

        public void setSameBatchOtherFlow(String sameBatchOtherFlow) {
            this.sameBatchOtherFlow = sameBatchOtherFlow;
        }

        public String getSameFactoryOtherVaccines() {
            return sameFactoryOtherVaccines;
        }

        public void setSameFactoryOtherVaccines(String sameFactoryOtherVaccines) {
            this.sameFactoryOtherVaccines = sameFactoryOtherVaccines;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getFactoryEmail() {
            return factoryEmail;
        }

        public void setFactoryEmail(String factoryEmail) {
            this.factoryEmail = factoryEmail;
        }

        public String getVaccinateTime() {
            return vaccinateTime;
        }

        public void setVaccinateTime(String vaccinateTime) {
            this.vaccinateTime = vaccinateTime;
        }

        public String getInoculatroUserName() {
            return inoculatroUserName;
        }

        public void setInoculatroUserName(String inoculatroUserName) {
            this.inoculatroUserName = inoculatroUserName;
        }

        public String getInoculatroIdCard() {
            return inoculatroIdCard;
        }

        public void setInoculatroIdCard(String inoculatroIdCard) {
            this.inoculatroIdCard = inoculatroIdCard;
        }

        public String getInoculatroTelePhone() {
            return inoculatroTelePhone;
        }

        public void setInoculatroTelePhone(String inoculatroTelePhone) {
            this.inoculatroTelePhone = inoculatroTelePhone;
        }

        public String getInoculatroSex() {
            return inoculatroSex;
        }

        public void setInoculatroSex(String inoculatroSex) {
            this.inoculatroSex = inoculatroSex;
        }

        public String getInoculatroBirthdate() {
            return inoculatroBirthdate;
        }

        public void setInoculatroBirthdate(String inoculatroBirthdate) {
            this.inoculatroBirthdate = inoculatroBirthdate;
        }

        public String getInoculatroId() {
            return inoculatroId;
        }

        public void setInoculatroId(String inoculatroId) {
            this.inoculatroId = inoculatroId;
        }

        public String getChatImageUrl() {
            return chatImageUrl;
        }

        public void setChatImageUrl(String chatImageUrl) {
            this.chatImageUrl = chatImageUrl;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getReviewId() {
            return reviewId;
        }

        public void setReviewId(String reviewId) {
            this.reviewId = reviewId;
        }

        public boolean isReviewed() {
            return reviewed;
        }

        public void setReviewed(boolean reviewed) {
            this.reviewed = reviewed;
        }

        public String getVaccineExpiryDate() {
            return vaccineExpiryDate;
        }

        public void setVaccineExpiryDate(String vaccineExpiryDate) {
            this.vaccineExpiryDate = vaccineExpiryDate;
        }

        public String getVaccineCategory() {
            return vaccineCategory;
        }

        public void setVaccineCategory(String vaccineCategory) {
            this.vaccineCategory = vaccineCategory;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order on one line. Fields printed inside single
            // quotes show a null as 'null', which looks the same as the text null, while unquoted
            // fields such as vaccineNumber or hospitalId print a bare null.
            return "DataBean{" +
                    "chipNumber='" + chipNumber + '\'' +
                    ", vaccinationCipher='" + vaccinationCipher + '\'' +
                    ", vaccineName='" + vaccineName + '\'' +
                    ", vaccineNumber=" + vaccineNumber +
                    ", codeX='" + codeX + '\'' +
                    ", datetime='" + datetime + '\'' +
                    ", factoryId=" + factoryId +
                    ", factoryName='" + factoryName + '\'' +
                    ", gmpName='" + gmpName + '\'' +
                    ", gmpPath=" + gmpPath +
                    ", hospitalName='" + hospitalName + '\'' +
                    ", doctorName='" + doctorName + '\'' +
                    ", doctorTelephone='" + doctorTelephone + '\'' +
                    ", doctorEmail=" + doctorEmail +
                    ", batchCertificate=" + batchCertificate +
                    ", sameBatchOtherColdChain=" + sameBatchOtherColdChain +
                    ", sameBatchOtherFlow=" + sameBatchOtherFlow +
                    ", sameFactoryOtherVaccines=" + sameFactoryOtherVaccines +
                    ", type=" + type +
                    ", status=" + status +
                    ", hospitalId=" + hospitalId +
                    ", doctorId=" + doctorId +
                    ", factoryEmail=" + factoryEmail +
                    ", vaccinateTime=" + vaccinateTime +
                    ", inoculatroUserName='" + inoculatroUserName + '\'' +
                    ", inoculatroIdCard=" + inoculatroIdCard +
                    ", inoculatroTelePhone='" + inoculatroTelePhone + '\'' +
                    ", inoculatroSex='" + inoculatroSex + '\'' +
                    ", inoculatroBirthdate='" + inoculatroBirthdate + '\'' +
                    ", inoculatroId=" + inoculatroId +
                    ", chatImageUrl='" + chatImageUrl + '\'' +
                    ", beginDate='" + beginDate + '\'' +
                    ", reviewId=" + reviewId +
                    ", reviewed=" + reviewed +
                    ", vaccineExpiryDate='" + vaccineExpiryDate + '\'' +
                    ", vaccineCategory='" + vaccineCategory + '\'' +
                    ", batch='" + batch + '\'' +
                    '}';
        }
    }
}
