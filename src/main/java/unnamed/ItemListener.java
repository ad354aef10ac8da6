package unnamed;

public interface ItemListener {

    public void onResponse(Command2 activatingCommand, Item itemOnForm);

}
