/*
 * Holds one user's account, contact and login-reply strings as a mutable bean that callers share
 * by reference. RegisterThread hands the sign-up screen's instance on to the new LoginScreen.
 * Identity and password start empty, while the contact and location fields start as a single
 * space. A caller testing those for emptiness therefore sees them as filled in until a setter
 * replaces them. Only some fields have setters, so the others keep their initial values.
 */
package unnamed;

public class Navigator {

    private String userId = "";
    /**
     * A single space, not empty, so getMobile returns " " until setMobile runs.
     */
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

    // The login reply's values, read by ServerRequest.
    private String description = "";
    private String firstName = "";
    private String lastName = "";
    /**
     * Starts empty and stays so until setTokenId is called.
     */
    private String tokenId = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
