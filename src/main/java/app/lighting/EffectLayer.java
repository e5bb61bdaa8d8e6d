/*
 * Covers the visible world with white light whose alpha comes from the player's screen effect, and
 * draws nothing when the effect kind is NONE.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import client.GameClient;
import data.GameData;
import game.rules.PlayerState;
import proto.StateProto.ScreenEffect.ActionKind;
import scene.CameraView;

/** The light of the player's screen effect over the whole view, at the effect's alpha. */
public class EffectLayer extends LightLayer {
    /**
     * Reused on every draw so that no Color is allocated each frame; only its alpha changes.
     */
    private final Color color = new Color();

    public EffectLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        super(client, settings, data, camera, batch);
    }

    @Override
    public void draw() {
        if (client.playerState().kind() == ActionKind.NONE) {
            return;
        }
        Vector2 view = camera.viewSize();
        Vector3 center = camera.viewport().getCamera().position;
        color.set(1f, 1f, 1f, client.playerState().alpha());
        // The rectangle starts at the camera centre minus half the view, so it covers the view
        // exactly: centre (400, 240) with an 800 x 480 view gives origin (0, 0).
        fill(shape(), center.x - view.x / 2f, center.y - view.y / 2f, view.x, view.y, color);
    }
}
