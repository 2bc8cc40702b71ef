/*
 * Declares a setter and getter pair for an animation-finished flag, plus a parameterless
 * notification named prepared.
 */
package princ.animatedloadingoverlay.client.duck.pack.resources;

public interface SimpleReloadInstanceDuck {

	void animatedLoadingOverlay$animationFinished(boolean status);

	boolean animatedLoadingOverlay$animationFinished();

	void animatedLoadingOverlay$prepared();

}
