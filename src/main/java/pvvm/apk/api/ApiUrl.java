/*
 * Holds the server addresses and path prefixes that ApiService joins with endpoint names.
 */
package pvvm.apk.api;

/**
 * Only LINE_URL is handed to RxHttpUtils as the base URL, by MyApplication; it falls back to
 * BASE_URL when the vvm.api.url system property is unset.
 */
public class ApiUrl {

    public static final String BASE_URL = "http://203.0.113.10:8085/";
    public static final String MY_URL =  "http://datacenter.example/";
    public static final String MY_URL2 =  "http://192.168.1.3:8081/";
    public static final String TEST_URL =  "http://testapi.example:8080/";
    //配置
    public static final String USE_URL =  BASE_URL;
    //服务器地址可由系统属性 vvm.api.url 指定
    public static final String LINE_URL =  System.getProperty("vvm.api.url", BASE_URL);

    /**
     * Each prefix ends with a slash, so appending a name such as "login1" gives a full relative
     * path like api/auth/login1.
     */
    public static final String ARTICLE_LIST = "api/auth/";
    public static final String ARTICLE_API = "api/";
    public static final String AREA = "api/area/";
    public static final String ARTICLE_VACCINEMANAGEMENT = "api/vaccineManagement/";
    public static final String ARTICLE_CHIP = "api/chip/";
    public static final String ARTICLE_VACCINECATEGORY = "api/vaccineCategory/";
    public static final String ARTICLE_REVIEW = "api/review/";
    public static final String ARTICLE_CATEGORY_TIMES = "api/categoryTimes/";
    //任意用户
    public static final String ARTICLE_MANAGER = "api/manager/";

    public static final String ARTICLE_USER = "api/user/";

    public static final String ARTICLE_INOCULATOR = "api/inoculator/";

    public static final String authPath = "http://fileapi.example/file/gmp/auth.png";
}
