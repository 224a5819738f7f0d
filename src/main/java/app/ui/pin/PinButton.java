/*
 * Twelve keys: digits zero to nine, a dot and delete.
 */
package app.ui.pin;

public enum PinButton {
    PINBUTTON_0, PINBUTTON_1, PINBUTTON_2, PINBUTTON_3, PINBUTTON_4,
    PINBUTTON_5, PINBUTTON_6, PINBUTTON_7, PINBUTTON_8, PINBUTTON_9,
    PINBUTTON_DOT, PINBUTTON_DELETE
}
