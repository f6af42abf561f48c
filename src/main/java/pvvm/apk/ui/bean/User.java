package pvvm.apk.ui.bean;

/**
 * Request body carrying the user's token ({"token": ...}).
 */
public class User {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
