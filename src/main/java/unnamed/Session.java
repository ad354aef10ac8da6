/*
 * Holds the lists that server replies fill: messages, games, circles, cities, URLs, ads and
 * flavors. The constructor creates every Vector empty, so no getter returns null. Each add method
 * appends one string. The getters return the stored Vector itself, so a caller that changes it
 * changes the session.
 */
package unnamed;

import java.util.Vector;

public class Session{
	
    private Vector messages, games, circles,cities,  urls, adds, flavors;
	
	public Session()
	{
		
		this.messages = new Vector();
		this.games = new Vector();
		this.circles = new Vector();
		this.cities = new Vector();
		this.urls = new Vector();
		this.adds = new Vector();
		this.flavors =  new Vector();
	}

	public Vector getMessages() 
	{
		return messages;
	}

	public void addMessage(String message) 
	{
		this.messages.addElement(message);
	}
	// urls define 
	public Vector getUrls() {
		return urls;
	}

	public void addUrl(String url) {
		this.urls.addElement(url);
	}
	// Cities define
	public Vector getCities() {
		return this.cities;
	}

	public void addCity(String city) {
		this.cities.addElement(city);
	}
	
	// circles
	public Vector getCircles() {
		return circles;
	}

	public void addCircle(String circle) {
		this.circles.addElement(circle);
	}
	// Games
	public Vector getGames() {
		return games;
	}

	public void addGame(String game) {
		this.games.addElement(game);
	}
	// Ads Returns
	public Vector getAdds() {
		return adds;
	}

	public void addAdd(String add) {
		this.adds.addElement(add);
	}
	// Flavours Returns
	public Vector getFlavors() {
		return flavors;
	}

	public void addFlavor(String flavour) {
		this.flavors.addElement(flavour);
	}
	

         
}
