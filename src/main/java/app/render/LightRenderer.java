/*
 * Builds a light map each frame and multiplies it onto the already drawn scene when lighting is
 * enabled in the player state. drawToBuffer clears an offscreen frame buffer to the ambient
 * colour, then draws the light layers additively into it with the light buffer's batch. render()
 * then draws that buffer's texture over the scene with a multiply blend. The constructor builds
 * all layers once from the render context, sharing that batch and the camera.
 */
package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.math.Matrix4;

import data.GameData;
import client.GameClient;
import app.lighting.AmbientLayer;
import app.lighting.AuraLayer;
import app.lighting.EffectLayer;
import app.lighting.GlowLayer;
import app.lighting.HealthLayer;
import app.lighting.LightBuffer;
import app.lighting.NameLayer;
import app.lighting.ShadowLayer;
import app.lighting.SpriteLayer;
import app.lighting.TextLayer;
import app.util.RenderState;
import scene.CameraView;
import scene.RenderContext;
import game.rules.PlayerState;

public class LightRenderer extends BaseRenderer {

  private final AmbientLayer ambientLayer;
  private final ShadowLayer shadowLayer;
  private final GlowLayer glowLayer;
  private final SpriteLayer spriteLayer;
  private final TextLayer textLayer;
  private final EffectLayer effectLayer;
  private final NameLayer nameLayer;
  private final HealthLayer healthLayer;
  private final AuraLayer auraLayer;

  public LightRenderer(RenderContext context) {
    super(context);
    GameClient game = context.game();
    PlayerState settings = context.playerState();
    GameData gameAssets = context.data();
    CameraView cameraView = context.camera();
    SpriteBatch batch = context.lightBuffer().batch();
    ambientLayer = new AmbientLayer(game, settings, gameAssets);
    shadowLayer = new ShadowLayer(game, settings, gameAssets, cameraView, batch);
    glowLayer = new GlowLayer(game, settings, gameAssets, cameraView, batch, context.grid());
    spriteLayer = new SpriteLayer(game, settings, gameAssets, cameraView, batch);
    textLayer = new TextLayer(game, settings, gameAssets, cameraView, batch);
    effectLayer = new EffectLayer(game, settings, gameAssets, cameraView, batch);
    nameLayer = new NameLayer(game, settings, gameAssets, cameraView, batch);
    healthLayer = new HealthLayer(game, settings, gameAssets, cameraView, batch);
    auraLayer = new AuraLayer(game, settings, gameAssets, cameraView, batch);
  }

  private void drawToBuffer() {
    LightBuffer lightData = Client.lightBuffer();
    SpriteBatch batch = lightData.batch();
    GLFrameBuffer frameBuffer = lightData.frameBuffer();
    Matrix4 camera = Client.camera().viewport().getCamera().combined;
    // Uses the world camera's combined matrix, so layers draw into the buffer in world
    // coordinates.
    batch.setProjectionMatrix(camera);
    frameBuffer.begin();
    Color ambientColor = ambientLayer.color();
    // Clearing to the ambient colour makes it the base light level that every layer adds to.
    Gdx.gl.glClearColor(ambientColor.r, ambientColor.g, ambientColor.b, ambientColor.a);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    // SRC_ALPHA, ONE is additive: each layer's colour, scaled by its alpha, is added to what is
    // already in the buffer, so overlapping lights brighten.
    Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    Gdx.gl20.glEnable(GL20.GL_BLEND);
    batch.begin();
    // The batch applies its own blend function when it flushes, so the function is set on the
    // batch as well as on GL.
    batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    glowLayer.draw();
    healthLayer.draw();
    shadowLayer.draw();
    auraLayer.draw();
    spriteLayer.draw();
    textLayer.draw();
    effectLayer.draw();
    nameLayer.draw();
    batch.end();
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    // frameBuffer.end() returns drawing to the default framebuffer before the pass in render()
    // samples the buffer's texture.
    frameBuffer.end();
    RenderState.restore();
  }

  @Override
  public void render() {
    if (Client.playerState().lightingEnabled()) {
      drawToBuffer();
    }
    else {
      return;
    }
    LightBuffer lightData = Client.lightBuffer();
    SpriteBatch batch = lightData.batch();
    GLFrameBuffer frameBuffer = lightData.frameBuffer();
    TextureRegion frameBufferRegion = lightData.region();
    CameraView cameraView = Client.camera();
    float cameraZoom = ((OrthographicCamera) cameraView.viewport().getCamera()).zoom;
    // The margin is a quarter of the zoom; for example, at zoom 2 the quad starts 0.5 units higher
    // and is 0.5 units shorter.
    float lightMargin = 0.25f * cameraZoom;
    Matrix4 projectionMatrix = batch.getProjectionMatrix();
    // Switches the batch to an orthographic projection the size of the buffer, whose y range
    // starts at the buffer height, the same height the draw below starts from.
    projectionMatrix.setToOrtho2D(0, frameBuffer.getHeight(),
        frameBuffer.getWidth(), frameBuffer.getHeight());
    batch.begin();
    // Multiplies the light buffer with the scene
    batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ZERO);
    batch.draw(frameBufferRegion, 0f, frameBuffer.getHeight() + lightMargin,
        frameBuffer.getWidth(), frameBuffer.getHeight() - lightMargin);
    batch.end();
  }
}
