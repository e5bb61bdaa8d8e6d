/*
 * Runs the game through libGDX's lifecycle. create builds the assets, the settings, three
 * viewports and three stages, connects a GameClient to a GameServer over one GameData, and gives
 * every world renderer a single shared RenderContext. Each render advances the client, draws every
 * world layer inside one SpriteBatch pass, then runs the light pass and finally each stage through
 * its own viewport. resize keeps the viewports in step with the window, and dispose frees the
 * native resources this class created.
 */
package app;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.github.tommyettinger.textra.Font;

import app.render.ActionIconOverlay;
import app.render.AnimatedOverlay;
import app.render.CooldownRenderer;
import app.render.DarknessOverlay;
import app.render.EntityNameOverlay;
import app.render.GoldenGlowOverlay;
import app.render.GroundItemRenderer;
import app.render.GuidingArrowRenderer;
import app.render.GuildWorldIconOverlay;
import app.render.GuildWorldTextOverlay;
import app.render.HealthBarRenderer;
import app.render.HouseAccessRenderer;
import app.render.IconRenderer;
import app.render.ItemSpriteOverlay;
import app.render.LabelRenderer;
import app.render.LetterboxRenderer;
import app.render.LightRenderer;
import app.render.ManaShieldRenderer;
import app.render.MobRenderer;
import app.render.NameTagRenderer;
import app.render.ObjectRenderer;
import app.render.ResourceOverlay;
import app.render.StatusBarRenderer;
import app.render.StatusEffectOverlay;
import app.render.StatusIconRenderer;
import app.render.TargetOverlay;
import app.render.TileEffectRenderer;
import app.render.UnderwaterOverlay;
import app.render.UnitRenderer;
import app.render.WantedOverlay;
import app.view.StageFactory;
import app.view.ViewportFactory;
import app.view.ViewportSet;
import client.GameClient;
import config.Environment;
import data.GameData;
import game.rules.PlayerState;
import game.rules.PreferencesFactory;
import scene.CameraView;
import scene.RenderContext;
import server.GameServer;
import session.Session;
import util.LocalizedStrings;

/**
 * The game: loads the assets and settings, connects the client to the server, then draws the world
 * layer by layer each frame, the light pass last, and the stages over it.
 */
public class GameApp extends ApplicationAdapter {
    private AppContext assets;
    /**
     * Shared with every renderer through the RenderContext and advanced exactly once per frame,
     * before drawing.
     */
    GameClient client;
    private ViewportSet viewports;
    private CameraView camera;
    /**
     * The one batch that all world layers draw into, between begin and end in render.
     */
    SpriteBatch batch;
    private Stage[] stages;
    /** The world's layers, bottom first; each starts from a white batch. */
    Runnable[] layers;
    /**
     * Drawn after the batch pass ends, so it lies over every world layer and under the stages.
     */
    private LightRenderer light;

    @Override
    public void create() {
        assets = new AppContext();
        // The settings store is built first because each viewport factory method and the
        // RenderContext read it.
        PlayerState settings = new PreferencesFactory().createStore(new Session(new Session.Account(null)),
            new Environment(false, false));
        ViewportFactory factory = new ViewportFactory();
        viewports = new ViewportSet(factory.createMainViewport(settings), factory.createUiViewport(settings),
            factory.createCameraViewport(settings));
        StageFactory stageFactory = new StageFactory(viewports);
        // This array order is the draw order in render: the game stage first, then the HUD, with
        // the overlay on top.
        stages = new Stage[] {stageFactory.createGameStage(), stageFactory.createHudStage(),
            stageFactory.createOverlayStage()};
        client = new GameClient();
        GameData data = new GameData();
        // The server links the client to the same GameData instance that the renderers read later.
        new GameServer().connect(client, data);
        camera = new CameraView(viewports.getMainViewport());
        batch = new SpriteBatch();
        // Taking the font from the skin's default-font makes getSkin load the skin synchronously
        // here if it is not loaded yet.
        RenderContext context = new RenderContext(batch, camera, client, data, settings,
            new Font(assets.getSkin().getFont("default-font")), settings.getLocale(),
            new LocalizedStrings(assets, "Labels"));
        // Each entry is a method reference bound to a renderer built once here and reused every
        // frame. An entry's position is its draw order, from tile effects at the bottom to the
        // letterbox on top.
        layers = new Runnable[] {new TileEffectRenderer(context)::drawAll, new StatusEffectOverlay(context)::drawAll,
            new HouseAccessRenderer(context)::render, new GroundItemRenderer(context)::drawAllItems,
            new TargetOverlay(context)::drawAll, new GoldenGlowOverlay(context)::drawAll,
            new ResourceOverlay(context)::render, new ObjectRenderer(context)::render,
            new MobRenderer(context)::render, new UnitRenderer(context)::render,
            new ItemSpriteOverlay(context)::render, new WantedOverlay(context)::render,
            new ManaShieldRenderer(context)::render, new AnimatedOverlay(context)::drawAll,
            new UnderwaterOverlay(context)::drawAll, new DarknessOverlay(context)::render,
            new HealthBarRenderer(context)::render, new StatusBarRenderer(context)::drawAll,
            new NameTagRenderer(context)::render, new StatusIconRenderer(context)::render,
            new EntityNameOverlay(context)::drawAll, new IconRenderer(context)::render,
            new LabelRenderer(context)::render, new GuildWorldIconOverlay(context)::drawAll,
            new GuildWorldTextOverlay(context)::drawAll, new ActionIconOverlay(context)::drawAll,
            new CooldownRenderer(context)::render, new GuidingArrowRenderer(context)::drawGuides,
            new LetterboxRenderer(context)::render};
        // Kept outside layers because render calls it only after batch.end, not inside the batch
        // pass.
        light = new LightRenderer(context);
    }

    @Override
    public void resize(int width, int height) {
        // The main viewport is resized through the camera view and the others directly; passing
        // true centres their cameras so the origin sits at the bottom-left.
        camera.resize(width, height);
        viewports.getUiViewport().update(width, height, true);
        viewports.getCameraViewport().update(width, height, true);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        // Advancing before any drawing means every layer in this frame sees the same updated
        // state.
        client.advance(delta);
        // The clear colour shows wherever no layer draws.
        Gdx.gl.glClearColor(0.18f, 0.3f, 0.16f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Applying the viewport sets the GL viewport and updates its camera before the camera's
        // combined matrix is copied into the batch.
        camera.viewport().apply();
        batch.setProjectionMatrix(camera.viewport().getCamera().combined);
        batch.begin();
        for (Runnable layer : layers) {
            // Resetting the tint to white before each layer keeps a colour left by one layer from
            // tinting the next.
            batch.setColor(Color.WHITE);
            layer.run();
        }
        batch.end();
        // Runs after the batch has ended, so the light pass never shares the world layers'
        // begin/end span.
        light.render();
        for (Stage stage : stages) {
            // The stages can use different viewports, so each applies its own before it acts and
            // draws.
            stage.getViewport().apply();
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void dispose() {
        // Disposing the asset manager also unloads the skin that the font was taken from.
        for (Stage stage : stages) {
            stage.dispose();
        }
        batch.dispose();
        assets.dispose();
    }
}
