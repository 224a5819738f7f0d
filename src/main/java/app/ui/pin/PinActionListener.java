/*
 * Two callbacks, one for submitting and one for cancelling.
 */
package app.ui.pin;

public interface PinActionListener {
    void onSubmit();
    void onCancel();
}
