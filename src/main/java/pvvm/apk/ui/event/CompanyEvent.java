/*
 * Immutable event carrying a company name, a numeric company id and an int type, all fixed at
 * construction; this class defines no type values.
 */
package pvvm.apk.ui.event;

public class CompanyEvent {
    private String CompanyName;
    private int companyId;
    private int type;

    public CompanyEvent(String companyName, int companyId, int type) {
        CompanyName = companyName;
        this.companyId = companyId;
        this.type = type;
    }


    public String getCompanyName() {
        return CompanyName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getType() {
        return type;
    }
}
