/*
 * One upload waiting to be sent again once the network is back: the endpoint path, the request
 * parameters as JSON, and the isWarning and inoculator values that are copied into the resulting
 * report.
 */
package pvvm.apk.entity;

/**
 * 断网时没有上传成功的请求，联网后重新上传
 */
public class NetReConnectEntity {

    /**
     * Null until the row is inserted or read back; rows are deleted only by this id.
     */
    private Long id;
    /** 1 = 医生上传芯片 */
    private int type;
    /** 请求参数（Gson 转成的 JSON） */
    private String jsonmap;
    /**
     * Stored as 1 or 0, and copied into NRCReportEntity when the replay succeeds.
     */
    private boolean isWarning;
    /** 接口路径的第一段，如 "chip" */
    private String interfaceName;
    /** 接口路径的第二段，如 "uploadChip" */
    private String interfaceUrl;
    /** 接种人员（JSON 数组文本） */
    private String inoculator;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJsonmap() {
        return jsonmap;
    }

    public void setJsonmap(String jsonmap) {
        this.jsonmap = jsonmap;
    }

    public boolean getIsWarning() {
        return isWarning;
    }

    public void setIsWarning(boolean isWarning) {
        this.isWarning = isWarning;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

    public void setInterfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
    }

    public String getInoculator() {
        return inoculator;
    }

    public void setInoculator(String inoculator) {
        this.inoculator = inoculator;
    }
}
