package unnamed;

/**
 * Holder for a registration profile plus a token. Every field is a String and stays null until
 * set. No setter checks its value.
 */
public class AppState {
	   private String userId;
	   private String email;
	   private String mobile; // mobile of registration user
	   private String password; // password of registration user
	   private String confirmPassword; // confirmPassword of registration user
	   private String firstName; // firstName of registration user
	   private String lastName; // lastName of registration user
	  
	   private String city; // city of registration user
	   private String gender; // gender of registration user
	   private String state; // state of registration user
	   private String pinCode; // pinCode of registration user
	   private String country; // country of registration user
	   private String address; // address of registration user
	   private String dateOfBirth; // dateOfBirth of registration user
	   private String occupation; // occupation of registration user
	   private String token;

	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	public String getDateOfBirth() {
		return dateOfBirth;
	}
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getOccupation() {
		return occupation;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getConfirmPassword() {
		return confirmPassword;
	}
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getPinCode() {
		return pinCode;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	
	/**
	 * Getter for the token stored in this state.
	 *
	 * @return the current token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Setter to update the token stored in this state.
	 *
	 * @param token the new token value
	 */
	public void setToken(String token) {
		this.token = token;
	}

	// A quiz reply is kept in the fields above: XmlQuizParser fills them, the play and coupon screens read them here.
	public String getQuestion() {
		// The quiz getters share storage with the profile fields. Calling setUserId, setMobile,
		// setPassword and the others overwrites the matching question, option, answer, tip, reward
		// or info text, so one instance cannot hold a profile and a quiz reply at once.
		return userId;
	}
	public String getFirstOption() {
		return mobile;
	}
	public String getSecondOption() {
		return password;
	}
	public String getThirdOption() {
		return confirmPassword;
	}
	public String getFourthOption() {
		return firstName;
	}
	public String getAnswer() {
		// The answer is read from lastName, so a later setLastName call replaces it.
		return lastName;
	}
	public String getFirstTip() {
		return city;
	}
	public String getSecondTip() {
		return gender;
	}
	public String getThirdTip() {
		return state;
	}
	public String getReward() {
		return pinCode;
	}
	public String getInfoText() {
		return country;
	}
}
