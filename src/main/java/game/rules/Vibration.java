/*
 * Triggers a short device vibration only when the player setting allows it and the platform
 * reports the needed hardware.
 */
package game.rules;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class Vibration {

    private final PlayerState settings;

    public Vibration(PlayerState settings) {
        this.settings = settings;
    }

    private void vibrateDevice() {
        try {
            // Vibrates for 30 milliseconds. Any exception is swallowed, so a failed vibration
            // never reaches the caller.
            Gdx.input.vibrate(30);
        } catch (Exception ignored) {}
    }

    public static boolean isVibrationSupported() {
        if (!Gdx.input.isPeripheralAvailable(Input.Peripheral.Vibrator)) {
            return false;
        }

        // On iOS a vibrator alone is not enough; haptic feedback must also be available.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            return Gdx.input.isPeripheralAvailable(Input.Peripheral.HapticFeedback);
        }

        return true;
    }

    public void vibrateIfEnabled() {
        if (!settings.isVibrationEnabled()) {
            return;
        }

        if (!isVibrationSupported()) {
            return;
        }

        vibrateDevice();
    }

}
