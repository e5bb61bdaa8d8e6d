/*
 * Draws a row of animated status icons at each entity's screen position. Heroes get effect, trade,
 * job and penalty icons, mobs get the lured effect, and NPCs get quest and talking icons. For each
 * entity the shared icons list is cleared, the add methods append one frame array per matching
 * icon, and drawIconRow lays the icons out with overlap on a shared animation clock. The list is
 * reused across entities, so each draw method clears it before adding. Companions get no icons.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import atlas.SpriteAtlas;
import client.GameClient;
import time.Clock;
import app.util.ObjectPool;
import scene.CameraView;
import app.view.QuestIndicators;
import scene.RenderContext;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Companion;
import game.entity.Entity;
import game.entity.EntityModifier;
import game.entity.Hero;
import game.entity.Mob;
import game.entity.Npc;
import proto.WorldState.Punishments.PenaltyState;
import game.quests.QuestData;
import game.rules.DrawUtil;
import game.rules.Flags;
import game.rules.SpriteKey;

/**
 * {@link StatusIconRenderer} is a class that renders the status icons of entities.
 */
public class StatusIconRenderer extends LayerRenderer {
    /**
     * Wall-clock time source for the trade check and the quest check.
     */
    private final Clock clock;
    private final Random random;
    /**
     * Frame arrays of the icons for the entity currently being drawn, rebuilt for each entity.
     */
    private final Array<Array<TextureRegion>> icons;

    public StatusIconRenderer(RenderContext renderContext) {
        this(renderContext, new Clock());
    }

    /**
     * Lets code in the same package supply its own clock; the public constructor passes a new
     * Clock.
     */
    StatusIconRenderer(RenderContext renderContext, Clock clock) {
        super(renderContext);
        this.clock = clock;
        this.random = new Random();
        this.icons = new Array<>();
    }

    private void addStatusIcon(Entity entity, Rank rank) {
        // Effect icons are looked up in the effect atlas by the effect rank's number.
        if (!Flags.has(entity.getEffects(), rank)) {
            return;
        }

        SpriteAtlas atlas = this.client.getGameData().getAssets().getEffectAtlas();

        this.icons.add(atlas.frames(rank.getNumber()));
    }

    private void addPenaltyIcon(Hero hero) {
        PenaltyState state = hero.getPenaltyState();
        SpriteAtlas atlas = this.client.getGameData().getAssets().getInterfaceAtlas();

        // Only the punished and doomed states add an icon; any other state adds nothing.
        if (state == PenaltyState.PUNISHED) {
            this.icons.add(atlas.getRegions(SpriteKey.PUNISHED.getKey()));
        } else if (state == PenaltyState.DOOMED) {
            this.icons.add(atlas.getRegions(SpriteKey.DOOMED.getKey()));
        }
    }

    private void addQuestIcon(Npc npc) {
        GameClient gameClient = this.client.getGameClient();
        QuestData questData = this.client.getGameData().getDefinitions().getQuests();

        // QuestIndicators decides, from the quest log, quest data, clock and random source,
        // whether this NPC shows a quest icon.
        if (!QuestIndicators.hasAvailableQuest(gameClient, npc, this.clock, this.random, this.client.getQuestLog(), questData)) {
            return;
        }

        SpriteAtlas atlas = this.client.getGameData().getAssets().getInterfaceAtlas();

        this.icons.add(atlas.getRegions(SpriteKey.QUEST.getKey()));
    }

    private void addReputationIcon(Hero hero) {
        // A job id of -1 adds no reputation icon.
        if (hero.getJobId() == -1) {
            return;
        }

        SpriteAtlas atlas = this.client.getGameData().getAssets().getInterfaceAtlas();

        this.icons.add(atlas.getRegions(SpriteKey.REPUTATION_JOB.getKey()));
    }

    private void addTalkingIcon(Npc npc) {
        if (npc != this.client.getGameClient().getTalkingNpc()) {
            return;
        }

        SpriteAtlas atlas = this.client.getGameData().getAssets().getInterfaceAtlas();

        this.icons.add(atlas.getRegions(SpriteKey.TALKING_TO_NPC.getKey()));
    }

    private void addTradeIcon(Hero hero) {
        long lastTradeTick = this.client.getGameClient().getTrades().getLastTradeTimes().get(hero.getId(), Long.valueOf(0L));
        // A hero with no recorded trade defaults to time 0, so the elapsed time is huge and no
        // icon shows. Elapsed time is truncated to whole seconds, so 10,999 ms still counts as
        // recent and 11,000 ms does not.
        boolean recentTrade = TimeUnit.MILLISECONDS.toSeconds(this.clock.currentTimeMillis() - lastTradeTick) <= 10;

        if (!recentTrade) {
            return;
        }

        SpriteAtlas atlas = this.client.getGameData().getAssets().getInterfaceAtlas();

        this.icons.add(atlas.getRegions(SpriteKey.TRADE.getKey()));
    }

    private void drawEntityIcons(Entity entity) {
        CameraView cameraView = this.client.getCameraView();
        GameClient gameClient = this.client.getGameClient();
        // Pooled vector, returned with Pools.free after the entity is drawn.
        Vector2 position = ObjectPool.obtain(Vector2.class);

        DrawUtil.toScreen(entity, gameClient, this.client.getGameData(), cameraView, position);

        EntityModifier modifier = this.client.getGameClient().modifiers().get(entity.getId());
        float opacity = modifier == null ? 1 : modifier.alpha();

        if (entity instanceof Npc) {
            drawNpcStatus((Npc) entity, position, opacity);
        } else if (entity instanceof Hero) {
            drawPlayerStatus((Hero) entity, position, opacity);
        } else if (entity instanceof Mob) {
            drawMonsterStatus((Mob) entity, position, opacity);
        } else if (entity instanceof Companion) {
            skip();
        }

        Pools.free(position);
    }

    private void drawIconRow(Vector2 position, float opacity) {
        // An empty row draws nothing and leaves the batch colour unchanged.
        if (this.icons.isEmpty()) {
            return;
        }

        Batch batch = this.client.getBatch();

        batch.setColor(1, 1, 1, opacity);

        float offsetX = 0;
        // Icons overlap more the more of them there are
        float offset = this.icons.size > 4 ? 0.3f : this.icons.size > 2 ? 0.5f : 1;
        // Small icons halve both the drawn size and the spacing between icons.
        float scale = this.client.getSettings().isSmallIconsEnabled() ? 0.5f : 1;
        // One shared frame counter that advances 4 times per second; each icon takes it modulo its
        // own frame count, so icons of different lengths loop independently.
        int frame = (int) (this.client.getGameClient().time() / 0.25f);

        for (Array<TextureRegion> icon : this.icons) {
            TextureRegion textureRegion = icon.get(frame % icon.size);
            float sizeX = textureRegion.getRegionWidth() * scale;
            float sizeY = textureRegion.getRegionHeight() * scale;

            drawSized(textureRegion, position.x + offsetX, position.y, sizeX, sizeY);

            // The step is the unscaled width times the overlap factor and the scale. For example,
            // three 16 px icons at scale 1 step by 8 and land at x 0, 8 and 16.
            offsetX += textureRegion.getRegionWidth() * offset * scale;
        }
    }

    private void drawMonsterStatus(Mob mob, Vector2 position, float opacity) {
        this.icons.clear();

        addStatusIcon(mob, Rank.LURED);
        drawIconRow(position, opacity);
    }

    private void drawNpcStatus(Npc npc, Vector2 position, float opacity) {
        this.icons.clear();

        addQuestIcon(npc);
        addTalkingIcon(npc);
        drawIconRow(position, opacity);
    }

    private void skip() {
        // NOP
    }

    private void drawPlayerStatus(Hero hero, Vector2 position, float opacity) {
        this.icons.clear();

        // The add order sets the left-to-right order of the icons.
        addStatusIcon(hero, Rank.CONQUEROR);
        addStatusIcon(hero, Rank.PVP_BATTLE);
        addTradeIcon(hero);
        addReputationIcon(hero);
        addPenaltyIcon(hero);
        drawIconRow(position, opacity);
    }

    public void render() {
        for (Entity entity : this.client.getGameClient().getEntities().values()) {
            drawEntityIcons(entity);
        }
    }
}
