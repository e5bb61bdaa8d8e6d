/*
 * A purchase reports its outcome through the callback's success or failure method.
 */
package platform;

/**
 * A platform's purchase flow, as the game asks for it.
 */
public interface BillingPort {

    boolean isSupported();

    void purchase(Callback callback);

    interface Callback {
        void onSuccess();

        void onFailure();
    }
}
