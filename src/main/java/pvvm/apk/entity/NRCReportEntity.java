/*
 * One report waiting to be shown: the server's response JSON plus the isWarning flag and
 * inoculator copied from the queued request that produced it.
 */
package pvvm.apk.entity;

/**
 * 联网后重新上传得到的报告，等待依次显示
 */
public class NRCReportEntity {

    /**
     * Null until the row is inserted or read back; the DAO deletes only entities that have an id.
     */
    private Long id;
    /** 整个 VnDetailBean 的 JSON */
    private String vnDetailBean;
    /**
     * Stored in the table as 1 or 0.
     */
    private boolean isWarning;
    /** 接种人员（JSON 数组文本） */
    private String inoculator;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVnDetailBean() {
        return vnDetailBean;
    }

    public void setVnDetailBean(String vnDetailBean) {
        this.vnDetailBean = vnDetailBean;
    }

    public boolean getIsWarning() {
        return isWarning;
    }

    public void setIsWarning(boolean isWarning) {
        this.isWarning = isWarning;
    }

    public String getInoculator() {
        return inoculator;
    }

    public void setInoculator(String inoculator) {
        this.inoculator = inoculator;
    }
}
