/*
 * Holds a title string and two growable lists, links and labels, which are appended one at a time;
 * the getters return the live Vector fields rather than copies.
 */
package unnamed;

import java.util.Vector;

public class LinkStore
{
	private String title = "";
	private Vector links = new Vector();
	private Vector labels = new Vector();;

	public Vector getLinks()
	{
		return links;
	}

	public void addLink(String link)
	{
		links.addElement(link);
	}

	public Vector getLabels()
	{
		return labels;
	}

	public void addLabel(String label)
	{
		labels.addElement(label);
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

}
