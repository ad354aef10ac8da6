package unnamed;

public interface ItemListener2 {
	public void onItemSelected(Item item);
}
