/*
 * Callback interface that receives a start signal, text messages, Update payloads and a finish
 * signal.
 */
package game.rules;

import proto.Updates.Update;

public interface ResponseListener {
    void onStart();
    void onMessage(String message);
    void onData(Update data);
    void onFinish();
}
