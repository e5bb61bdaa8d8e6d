/*
 * Draws small 8x8 label icons beside heroes and mobs. Heroes can get premium, condition, party,
 * player tag, ranking and world tag icons; mobs get a tier icon and a condition icon. Each
 * optional draw method returns whether it drew, and the caller moves the x offset by 8 only when
 * it did, so icons pack left to right without gaps. drawLabel positions, tints and picks the
 * animation frame for every icon. Nothing is drawn while the client is observing.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import atlas.SpriteAtlas;
import client.GameClient;
import app.layout.RegionSizer;
import app.view.BarDrawing;
import scene.CameraView;
import scene.RenderContext;
import game.entity.Entity;
import game.entity.EntityModifier;
import game.entity.Hero;
import game.entity.Mob;
import game.player.PlayerProto.PlayerInfo.PlayerTag;
import game.player.PlayerProto.Ranking.RankingType;
import game.rules.ColorResolver;
import game.rules.DrawUtil;
import game.rules.EnergyLabelFactory;
import game.rules.SpriteKey;
import game.social.Party;
import h5.Statuses.Energy.StatusCondition;
import game.world.MonsterProto.Monster.MonsterTier;

public class NameTagRenderer extends LayerRenderer {
    private final RegionSizer metrics;
    private final Vector2 screenPos;
    /**
     * Maps a world name to the colour used for its world tag.
     */
    private final ColorResolver nameColors;

    public NameTagRenderer(RenderContext renderContext) {
        super(renderContext);
        this.metrics = new RegionSizer();
        this.screenPos = new Vector2();
        this.nameColors = new ColorResolver();
    }

    private void drawLabel(Entity entity, float offsetX, Color color, SpriteKey spriteKey, boolean hasIcon) {
        SpriteAtlas atlas = this.client.getGameData().getAssets().getInterfaceAtlas();
        Array<TextureRegion> regions = atlas.getRegions(spriteKey.getKey());
        EntityModifier modifier = this.client.getGameClient().modifiers().get(entity.getId());
        // A missing modifier means full opacity; the batch tint below keeps the label colour and
        // replaces its alpha.
        float opacity = modifier == null ? 1 : modifier.alpha();
        GameClient gameClient = this.client.getGameClient();
        CameraView cameraView = this.client.getCameraView();

        DrawUtil.toScreen(entity, gameClient, this.client.getGameData(), cameraView, this.screenPos);
        DrawUtil.measure(entity, this.client.getGameData(), this.metrics);

        this.client.getBatch().setColor(color.r, color.g, color.b, opacity);

        // frameIndex picks the frame, so the labels of different entities animate at different
        // times.
        TextureRegion textureRegion = regions.get(frameIndex(entity, regions.size, gameClient.time()));
        // Icon labels start one unit right of the entity's measured width; labels drawn without
        // icon padding start at the entity's x.
        float iconPadding = hasIcon ? this.metrics.getWidth() + 1.0f : 0;

        drawSized(textureRegion, this.screenPos.x + iconPadding + offsetX, this.screenPos.y - BarDrawing.getVerticalOffset(), 8.0f, 8.0f);
    }

    private void drawIcon(Entity entity, float offsetX, SpriteKey spriteKey) {
        drawLabel(entity, offsetX, Color.WHITE, spriteKey, true);
    }

    private boolean drawCondition(Entity entity, StatusCondition statusCondition, float offsetX) {
        // No condition draws nothing and returns false, so the caller does not move the offset.
        if (statusCondition == StatusCondition.NONE) {
            return false;
        }

        drawIcon(entity, offsetX, EnergyLabelFactory.energyAssetFor(statusCondition));

        return true;
    }

    private boolean drawEventIcon(Hero hero, float offsetX) {
        SpriteKey spriteKey = playerTagIcon(hero.getTag());

        if (spriteKey == null) {
            return false;
        }

        drawIcon(hero, offsetX, spriteKey);

        return true;
    }

    private void drawMonsterIcons(Mob mob) {
        SpriteKey spriteKey = monsterTierIcon(mob.getTier());
        float offsetX = 0;

        // The condition icon moves right by 8 only when a tier icon was drawn first.
        if (spriteKey != null) {
            drawIcon(mob, offsetX, spriteKey);

            offsetX += 8.0f;
        }

        drawCondition(mob, mob.getCondition(), offsetX);
    }

    private boolean drawPartyIcon(Hero hero, float offsetX) {
        Party party = this.client.getGameClient().getParty();
        boolean isPlayer = hero == this.client.getGameClient().getPlayer();
        // For the local player any party with members counts; other heroes must appear in the
        // member list by id.
        boolean isInParty = isPlayer ? !party.getMembers().isEmpty() : party.getMembers().contains(hero.getId());

        if (isInParty) {
            drawIcon(hero, offsetX, SpriteKey.PARTY);

            return true;
        }

        return false;
    }

    private void drawPlayerLabels(Hero hero) {
        // The order of these calls fixes the left-to-right order of the icons.
        float offsetX = 0;

        if (drawPremiumIcon(hero)) {
            offsetX += 8.0f;
        }

        if (drawCondition(hero, hero.getCondition(), offsetX)) {
            offsetX += 8.0f;
        }

        if (drawPartyIcon(hero, offsetX)) {
            offsetX += 8.0f;
        }

        if (drawEventIcon(hero, offsetX)) {
            offsetX += 8.0f;
        }

        drawRankingIcon(hero, offsetX);
        drawWorldName(hero);
    }

    private boolean drawPremiumIcon(Hero hero) {
        if (!hero.isPremium()) {
            return false;
        }

        // The premium icon always takes the first slot, so it uses no offset.
        float x = 0;

        switch (hero.getPremiumTier()) {
            case DEFAULT:
                drawIcon(hero, x, SpriteKey.DEFAULT_PREMIUM);

                break;
            case BRONZE:
                drawIcon(hero, x, SpriteKey.BRONZE_PREMIUM);

                break;
            case GOLD:
                drawIcon(hero, x, SpriteKey.GOLD_PREMIUM);
        }

        return true;
    }

    private void drawRankingIcon(Hero hero, float offsetX) {
        if (hero.getRankings().isEmpty()) {
            return;
        }

        // Only the first ranking in the list gets an icon.
        drawIcon(hero, offsetX, rankingIcon(hero.getRankings().get(0).getType()));
    }

    private void drawWorldName(Hero hero) {
        String worldName = hero.getWorldName();
        if (worldName.isEmpty()) {
            return;
        }
        GameClient gameClient = this.client.getGameClient();

        // Heroes from the local player's own world and heroes from any other world get different
        // world tag sprites.
        boolean sameWorld = gameClient.getPlayer().getWorldName().equals(worldName);
        SpriteKey worldTag = sameWorld ? SpriteKey.WORLD : SpriteKey.WORLD_ENEMY;
        Color color = this.nameColors.getColor(worldName);

        // Drawn without icon padding at x -9, so the world tag sits just left of the entity rather
        // than in the icon row.
        drawLabel(hero, -9.0f, color, worldTag, false);
    }

    // Plays the animation only in the time slot assigned to this entity, otherwise shows the first frame
    private int frameIndex(Entity entity, int frames, float stateTime) {
        // The slot is id % 20, and one cycle lasts frames * 0.1 s. For example, with 5 frames at
        // time 3.25 the current cycle is 6, so the entity with id 26 animates. Its frame is
        // (int)(3.25 / 0.1) % 5 = 32 % 5 = 2.
        int offset = entity.getId() % 20;
        boolean show = (int) (stateTime / (frames * 0.1f)) % 20 == offset;

        return show ? (int) (stateTime / 0.1f) % frames : 0;
    }

    private SpriteKey rankingIcon(RankingType rankingType) {
        switch (rankingType) {
            case PET_POINTS:
                return SpriteKey.RANKING_PET_POINTS;
            case ACHIEVEMENTS:
                return SpriteKey.RANKING_ACHIEVEMENTS;
            case ATTACK:
                return SpriteKey.RANKING_ATTACK;
            case ARMOR:
                return SpriteKey.RANKING_ARMOR;
            case MAGIC:
                return SpriteKey.RANKING_MAGIC;
            case EXPERIENCE:
                return SpriteKey.RANKING_EXPERIENCE;
            case GOLD:
                return SpriteKey.RANKING_GOLD;
            case BESTIARY:
                return SpriteKey.RANKING_BESTIARY;
        }

        // Any ranking type not listed above falls back to the login points icon.
        return SpriteKey.RANKING_LOGIN_POINTS;
    }

    private SpriteKey playerTagIcon(PlayerTag playerTag) {
        switch (playerTag) {
            case NEW_PLAYER:
                return SpriteKey.NEW_PLAYER;
            case RECENTLY_PURCHASED_IN_MARKET:
                return SpriteKey.TRADED_PLAYER;
            case RETURNING_PLAYER:
                return SpriteKey.RETURNING_PLAYER;
        }

        // Other tags have no icon, and the caller then skips both the icon and its offset.
        return null;
    }

    private SpriteKey monsterTierIcon(MonsterTier monsterTier) {
        switch (monsterTier) {
            case ELITE:
                return SpriteKey.ELITE;
            case ENRAGED:
                return SpriteKey.ENRAGED;
            case RAID_BOSS:
                return SpriteKey.RAID_BOSS;
            case RAID:
                return SpriteKey.RAID;
            case DUNGEON:
                return SpriteKey.DUNGEON;
            default:
                // Tiers without an icon return null, so drawMonsterIcons gives the first slot to
                // the condition icon.
                return null;
        }
    }

    public void render() {
        GameClient gameClient = this.client.getGameClient();

        // No labels are drawn while observing.
        if (gameClient.isObserving()) {
            return;
        }

        for (Entity entity : gameClient.getEntities().values()) {
            if (entity instanceof Hero) {
                drawPlayerLabels((Hero) entity);
            } else if (entity instanceof Mob) {
                drawMonsterIcons((Mob) entity);
            }
        }
    }
}
