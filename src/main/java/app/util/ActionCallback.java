/*
 * Two-method callback: one for confirm, one for cancel.
 */
package app.util;

public interface ActionCallback {
    void onConfirm();
    void onCancel();
}
