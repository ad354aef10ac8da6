package unnamed;

public class Navigator {

    private String userId = "";
    private String mobile = " ";
    private String city = " ";
    private String district = " ";
    private String region = " ";
    private String email = " ";
    private String password = "";

    public Navigator() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String emailId) {
        email = emailId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mob) {
        mobile = mob;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String dist) {
        district = dist;
    }
}
