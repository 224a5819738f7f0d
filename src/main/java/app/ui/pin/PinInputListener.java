/*
 * Callbacks for a pin entered, changed, reset or rejected.
 */
package app.ui.pin;

public interface PinInputListener {
    void onPinEntered(String pin);
    void onPinChanged(String pin);
    void onPinReset();
    void onPinRejected(String pin);
}
