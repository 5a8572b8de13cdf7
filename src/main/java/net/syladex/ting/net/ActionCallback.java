/*
 * Success-or-failure callback with no payload, invoked through CallbackNotifier.
 */
package net.syladex.ting.net;

public interface ActionCallback {
    void onSuccess();
    void onFailure();
}
