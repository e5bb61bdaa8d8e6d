/*
 * Draws health bars above entities, plus timer and mana bars above heroes. render visits each
 * entity, and drawBars converts the entity's position to screen space and dispatches by entity
 * type. The type-specific methods compute a fill ratio and a colour and pass them through
 * drawBarWithOutline to BarDrawing. Opacity comes from the entity's modifier alpha, and while
 * observing it is also scaled by ObserverVisibility. metrics and screenPos are scratch objects
 * that are overwritten for each bar.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

import client.GameClient;
import data.GameData;
import app.layout.RegionSizer;
import app.util.ObjectPool;
import app.view.BarDrawing;
import scene.CameraView;
import app.view.CompanionBars;
import app.view.ObserverVisibility;
import scene.RenderContext;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Companion;
import game.entity.Entity;
import game.entity.EntityModifier;
import game.entity.Hero;
import game.entity.Mob;
import game.rules.DrawUtil;
import game.rules.Flags;
import game.rules.StatFormulas;
import game.rules.UiColors;

/**
 * {@link HealthBarRenderer} is a class that renders the health bars of entities.
 */
public class HealthBarRenderer extends LayerRenderer {
    private final RegionSizer metrics;
    private final Vector2 screenPos;

    public HealthBarRenderer(RenderContext renderContext) {
        super(renderContext);
        this.metrics = new RegionSizer();
        this.screenPos = new Vector2();
    }

    private void drawBars(Entity entity) {
        GameClient gameClient = this.client.getGameClient();

        // While observing, entities hidden from the observer get no bars.
        if (gameClient.isObserving() && ObserverVisibility.isHidden(gameClient, entity)) {
            return;
        }

        GameData gameData = this.client.getGameData();
        CameraView cameraView = this.client.getCameraView();
        // Pooled vector that is freed at the end of this method for every entity, including
        // entities that match no branch below.
        Vector2 position = ObjectPool.obtain(Vector2.class);

        DrawUtil.toScreen(entity, gameClient, gameData, cameraView, position);

        EntityModifier modifier = this.client.getGameClient().modifiers().get(entity.getId());
        // Entities without a modifier are drawn fully opaque.
        float opacity = modifier == null ? 1 : modifier.alpha();

        if (entity instanceof Hero) {
            drawPlayerBars((Hero) entity, position, opacity);
        } else if (entity instanceof Mob) {
            drawMonsterBar((Mob) entity, position, opacity);
        } else if (entity instanceof Companion) {
            drawCompanionBar((Companion) entity, position, opacity);
        }

        Pools.free(position);
    }

    private void drawBar(Entity entity, Vector2 position, float offsetY, float sizeX, float ratio, Color color, float opacity) {
        drawBarWithOutline(entity, position, offsetY, sizeX, ratio, color, Color.BLACK, opacity);
    }

    private void drawBarWithOutline(Entity entity, Vector2 position, float offsetY, float sizeX, float ratio, Color color, Color outlineColor, float opacity) {
        GameClient gameClient = this.client.getGameClient();

        opacity *= gameClient.isObserving() ? ObserverVisibility.getOpacity(gameClient, entity) : 1;
        // Copies into the scratch field so the caller's pooled vector is not moved, then applies
        // the bar's stacking offset minus BarDrawing's vertical offset.
        this.screenPos.set(position);
        this.screenPos.add(0.0f, offsetY - BarDrawing.getVerticalOffset());

        BarDrawing.drawBar(this, this.screenPos, sizeX, ratio, color, outlineColor, opacity);
    }

    private void drawMonsterBar(Mob mob, Vector2 position, float opacity) {
        DrawUtil.measure(mob, this.client.getGameData(), this.metrics);

        // Health fraction, which also picks the bar colour: 30 of 120 gives 0.25.
        float ratio = (float) mob.getHealth() / mob.getMaxHealth();
        Color color = StatFormulas.colorForRatio(ratio);

        drawBar(mob, position, 0, this.metrics.getWidth(), ratio, color, opacity);
    }

    private void drawCompanionBar(Companion companion, Vector2 position, float opacity) {
        // Companion bars are drawn only when CompanionBars allows it for the current client and
        // settings.
        if (!CompanionBars.isBarVisible(companion, this.client.getGameClient(), this.client.getSettings())) {
            return;
        }

        DrawUtil.measure(companion, this.client.getGameData(), this.metrics);

        float ratio = (float) companion.getHealth() / companion.getMaxHealth();
        Color color = StatFormulas.colorForRatio(ratio);

        drawBar(companion, position, 0, this.metrics.getWidth(), ratio, color, opacity);
    }

    private void drawPlayerBars(Hero hero, Vector2 position, float opacity) {
        GameClient gameClient = this.client.getGameClient();
        DrawUtil.measure(hero, this.client.getGameData(), this.metrics);

        float sizeX = this.metrics.getWidth();
        float barHeight = BarDrawing.getBarHeight(this.client);
        boolean isSelected = gameClient.getSelectedId() == hero.getId();
        // Bars stack downward from offsetY, and a selected hero starts one bar higher to make room
        // for its mana bar. For example, a selected hero with a running timer gets the timer at
        // barHeight, mana at 0 and health at -barHeight. An unselected hero without a timer gets
        // only health, at 0.
        float offsetY = isSelected ? barHeight : 0;

        if (hero.getTimer() > 0.0f) {
            // The timer fill shrinks as the timer grows toward 10: a timer of 4 gives 0.6.
            drawBar(hero, position, offsetY, sizeX, 1.0f - hero.getTimer() / 10.0f, UiColors.warningColor, opacity);

            offsetY -= barHeight;
        }

        if (isSelected) {
            int maxMana = StatFormulas.energyPerLevel(hero.getLevel(), hero.getHeroClass());
            // Mana is the client's own value, measured against a maximum derived from the hero's
            // level and class.
            float ratio = (float) gameClient.getMana() / maxMana;
            // An active mana shield effect switches the mana bar to the accent colour.
            Color color = Flags.has(hero.getEffects(), Rank.MANA_SHIELD) ? UiColors.accentColor : UiColors.linkColor;

            drawBar(hero, position, offsetY, sizeX, ratio, color, opacity);

            offsetY -= barHeight;
        }

        int maxHealth = StatFormulas.maxEnergyFor(hero.getLevel(), hero.getHeroClass());
        float ratio = (float) hero.getHealth() / maxHealth;
        // Heroes whose id is in the party member list get a warning-coloured outline instead of
        // black.
        Color outline = gameClient.getParty().getMembers().contains(hero.getId()) ? UiColors.warningColor : Color.BLACK;

        drawBarWithOutline(hero, position, offsetY, sizeX, ratio, StatFormulas.colorForRatio(ratio), outline, opacity);
    }

    public void render() {
        Hero hero = this.client.getGameClient().getPlayer();

        // The local hero is skipped here and drawn once after the loop.
        for (Entity entity : this.client.getGameClient().getEntities().values()) {
            if (entity == hero) {
                continue;
            }

            drawBars(entity);
        }

        // The player's own bars are drawn last so they stay on top
        drawBars(hero);
    }
}
