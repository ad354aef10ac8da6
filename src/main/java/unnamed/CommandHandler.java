/*
 * Callback interface taking an ActionCommand and a SizeListener target.
 */
package unnamed;

public interface CommandHandler
{
	void onCommand(ActionCommand actioncommand, SizeListener commandtarget);
}
