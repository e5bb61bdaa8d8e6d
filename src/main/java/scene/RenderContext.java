/*
 * Bundles what renderers draw with, each set once in the constructor, and builds the GPU resources
 * they share when first asked. Several getters are aliases that return the same objects under
 * other names, so renderers may use either. The highlight shader and light buffer are made on
 * first call and then kept, so every caller shares one instance of each.
 */
package scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.IntMap;
import com.github.tommyettinger.textra.Font;

import app.lighting.LightBuffer;
import app.session.InteractionState;
import client.GameClient;
import data.GameData;
import game.rules.PlayerState;
import model.QuestProgressProto.QuestLog.QuestProgress;
import util.Locale;
import util.LocalizedStrings;

/** What every renderer draws with: batch, camera, game client, game data, options, font, locale. */
public class RenderContext {
    private final Batch batch;
    private final CameraView camera;
    private final GameClient client;
    private final GameData assets;
    private final PlayerState options;
    private final Font font;
    private final Locale locale;
    private final LocalizedStrings bundle;
    /**
     * Made along with the context, so there is one grid per context.
     */
    private final WorldGrid grid = new WorldGrid();

    public RenderContext(Batch batch, CameraView camera, GameClient client, GameData assets, PlayerState options,
            Font font, Locale locale, LocalizedStrings bundle) {
        this.batch = batch;
        this.camera = camera;
        this.client = client;
        this.assets = assets;
        this.options = options;
        this.font = font;
        this.locale = locale;
        this.bundle = bundle;
    }

    public Batch batch() {
        return batch;
    }

    public CameraView camera() {
        return camera;
    }

    public GameClient client() {
        return client;
    }

    public GameData assets() {
        return assets;
    }

    public PlayerState options() {
        return options;
    }

    public Font font() {
        return font;
    }

    public Locale locale() {
        return locale;
    }

    /** The strings of the world's labels. */
    public LocalizedStrings bundle() {
        return bundle;
    }

    public WorldGrid grid() {
        return grid;
    }

    /**
     * Returns the same client as client(); the aliases below likewise return their base getter's
     * object.
     */
    public GameClient game() {
        return client();
    }

    public GameClient getGameClient() {
        return client();
    }

    public GameData data() {
        return assets();
    }

    public GameData getGameData() {
        return assets();
    }

    public CameraView getCameraView() {
        return camera();
    }

    public Batch getBatch() {
        return batch();
    }

    public PlayerState getSettings() {
        return options();
    }

    public PlayerState playerState() {
        return options();
    }

    /**
     * One per context, shared by every renderer that reads it.
     */
    private final InteractionState interactionState = new InteractionState();
    private ShaderProgram highlightEffect;
    private LightBuffer lightBuffer;

    /** The player's quests by id. */
    public IntMap<QuestProgress> getQuestLog() {
        // Not stored here; each call asks the client.
        return client.getQuests();
    }

    public InteractionState interactionState() {
        return interactionState;
    }

    /** Draws sprites halfway to the batch colour; made on first use. */
    public ShaderProgram highlightEffect() {
        // Loaded from the internal shader files on the first call; later calls reuse that program.
        if (highlightEffect == null) {
            highlightEffect = new ShaderProgram(Gdx.files.internal("shaders/highlight.vert"),
                Gdx.files.internal("shaders/highlight.frag"));
        }
        return highlightEffect;
    }

    /** The light map; made on first use, the size of the screen. */
    public LightBuffer lightBuffer() {
        if (lightBuffer == null) {
            // The light buffer gets a SpriteBatch of its own, separate from the context's batch.
            lightBuffer = new LightBuffer(new SpriteBatch());
        }
        return lightBuffer;
    }
}
