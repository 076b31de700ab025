/*
 * A RateControl that also sets and reads a tempo as an int.
 */
package javax.microedition.media.control;

public interface TempoControl extends RateControl {
	int setTempo(int millitempo);

	int getTempo();
}
