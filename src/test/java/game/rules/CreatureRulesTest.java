package game.rules;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import V4.Combat;
import atlas.SpriteAtlas;
import automation.Script.Sequence.Action;
import client.GameClient;
import cosmetic.Addons.Addon;
import cosmetic.Appearances.Appearance;
import cosmetic.Skins.Skin;
import data.GameData;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Companion;
import game.entity.Entity;
import game.entity.Hero;
import game.entity.Mob;
import game.entity.Npc;
import game.entity.Structure;
import h5.Classes.ClassInfo.ClassType;
import proto.TileGrid.Creature;
import proto.TileGrid.Orientation.Direction;
import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;
import render.SpriteSource;
import shared.Sprites.Overlay;
import shared.Sprites.Part;
import shared.Sprites.Sprite;
import shared.Accounts.Account.Role;

public class CreatureRulesTest extends GdxTest {
    static Creature at(int x, int y, int z) {
        return Creature.newBuilder().setX(x).setY(y).setZ(z).build();
    }

    static CreatureData.Builder creature(int id, Creature position) {
        return CreatureData.newBuilder().setId(id).setPosition(position);
    }

    static Hero hero(int id, Creature position, long effects) {
        return new Hero(creature(id, position).setEffects(effects).setHero(CreatureData.Hero.getDefaultInstance()).build());
    }

    GameClient world;
    Preferences prefs;
    CreatureVisibility visibility;

    @Before
    public void setUp() {
        world = new GameClient();
        prefs = Gdx.app.getPreferences("creature-rules-test");
        prefs.clear();
        visibility = new CreatureVisibility(world, new PlayerState(prefs));
    }

    void add(Entity entity) {
        world.entities().put(entity.getId(), entity);
    }

    @Test
    public void seesMobsAndHeroesButNotStaffOrCompanions() {
        Hero me = hero(1, at(5, 5, 7), 0);
        world.setPlayer(me);
        add(me);
        add(new Mob(creature(2, at(6, 5, 7)).build(), CreatureType.getDefaultInstance()));
        add(new Companion(creature(3, at(7, 5, 7)).build(), CreatureType.getDefaultInstance()));
        add(new Npc(creature(4, at(8, 5, 7)).setRole(Role.MODERATOR).build(), CreatureType.getDefaultInstance()));
        add(new Npc(creature(5, at(9, 5, 7)).setRole(Role.OTHERS).build(), CreatureType.getDefaultInstance()));
        IntMap<Entity> visible = visibility.getVisibleCreatures();
        assertEquals(2, visible.size);
        assertSame(me, visible.get(StatPacker.packStats(at(5, 5, 7))));
        assertTrue(visible.containsKey(StatPacker.packStats(at(6, 5, 7))));

        world.getPlayers().put(1, me);
        assertEquals(1, visibility.getVisibleCreatures().size);
        prefs.putBoolean("ignoreLimits", true);
        assertEquals(2, visibility.getVisibleCreatures().size);

        world.getPlayerState().setHidden(true);
        assertEquals(0, visibility.getVisibleCreatures().size);
    }

    @Test
    public void inZonesOnlyTheThirdHeroOnATileOnwardShows() {
        long protection = 1L << Rank.PROTECTION_ZONE.getNumber();
        world.setPlayer(hero(99, at(0, 0, 0), 0));
        add(hero(1, at(1, 1, 7), protection));
        add(hero(2, at(1, 1, 7), protection));
        assertEquals(0, visibility.getVisibleCreatures().size);
        add(hero(3, at(1, 1, 7), protection));
        assertEquals(1, visibility.getVisibleCreatures().size);

        world.entities().clear();
        add(hero(4, at(2, 2, 7), 0));
        assertEquals(1, visibility.getVisibleCreatures().size);
        world.getZones().put(Rank.TRAINING, 1);
        assertEquals(0, visibility.getVisibleCreatures().size);
    }

    @Test
    public void stickyTargetKeepsItsRangedHits() {
        TargetTracker tracker = new TargetTracker(world);
        Action ranged = new Action(at(10, 10, 7), true, new Action.Settings(6, false));
        world.setPlayerPosition(at(8, 10, 7));
        assertTrue(tracker.tryTarget(ranged));
        world.setPlayerPosition(at(5, 10, 7));
        assertTrue(tracker.tryTarget(ranged));
        world.setPlayerPosition(at(3, 10, 7));
        assertFalse(tracker.tryTarget(ranged));
        world.setPlayerPosition(at(5, 10, 7));
        assertFalse(tracker.tryTarget(ranged));

        Action melee = new Action(at(10, 10, 7), false, new Action.Settings(6, false));
        world.setPlayerPosition(at(8, 10, 7));
        assertTrue(tracker.tryTarget(melee));
        world.setPlayerPosition(at(5, 10, 7));
        assertFalse(tracker.tryTarget(melee));

        Action noHits = new Action(at(10, 10, 7), true, new Action.Settings(0, false));
        world.setPlayerPosition(at(9, 10, 7));
        assertTrue(tracker.tryTarget(noHits));
        world.setPlayerPosition(at(-10, 10, 7));
        assertTrue(tracker.tryTarget(noHits));
    }

    @Test
    public void otherFloorOnlyWhenStickyWithDiagonal() {
        TargetTracker tracker = new TargetTracker(world);
        Action diagonal = new Action(at(10, 10, 7), false, new Action.Settings(0, true));
        world.setPlayerPosition(at(9, 10, 6));
        assertFalse(tracker.tryTarget(diagonal));
        world.setPlayerPosition(at(9, 10, 7));
        assertTrue(tracker.tryTarget(diagonal));
        world.setPlayerPosition(at(9, 10, 6));
        assertTrue(tracker.tryTarget(diagonal));
    }

    @Test
    public void healthColourByRatio() {
        assertEquals(StatFormulas.darkGreen, StatFormulas.colorForRatio(1f));
        assertEquals(StatFormulas.green, StatFormulas.colorForRatio(0.61f));
        assertEquals(Color.YELLOW, StatFormulas.colorForRatio(0.6f));
        assertEquals(Color.RED, StatFormulas.colorForRatio(0.3f));
        assertEquals(Color.GRAY, StatFormulas.colorForRatio(0.05f));
    }

    @Test
    public void energyAndDamageByClassAndKind() {
        assertEquals(350, StatFormulas.maxEnergyFor(10, ClassType.WARRIOR));
        assertEquals(270, StatFormulas.maxEnergyFor(10, ClassType.BERSERKER));
        assertEquals(200, StatFormulas.maxEnergyFor(10, ClassType.MAGE));
        assertEquals(150, StatFormulas.energyPerLevel(10, ClassType.HUNTER));
        assertEquals(300, StatFormulas.energyPerLevel(10, ClassType.ALCHEMIST));
        assertEquals(50, StatFormulas.energyPerLevel(10, ClassType.WARRIOR));
        assertEquals(40, StatFormulas.computeValue(new Combat.Stats(10, 2), 5, true));
        assertEquals(20, StatFormulas.computeValue(new Combat.Stats(10, 2), 5, false));

        GameData data = new GameData();
        data.getMobs().put(7, CreatureType.newBuilder().setId(7).setDamage(25).build());
        data.getCompanions().put(8, CreatureType.newBuilder().setId(8).setDamage(9).build());
        data.getStructures().put(9, CreatureType.getDefaultInstance());
        data.getNpcs().put(10, CreatureType.getDefaultInstance());
        CreatureData.TypeRef.Builder type = CreatureData.TypeRef.newBuilder();
        Entity mob = SpriteFrames.createRenderer(creature(1, at(0, 0, 0)).setMob(type.setTypeId(7)).build(), data);
        Entity companion = SpriteFrames.createRenderer(creature(2, at(0, 0, 0)).setCompanion(type.setTypeId(8)).build(), data);
        Entity structure = SpriteFrames.createRenderer(creature(3, at(0, 0, 0)).setStructure(type.setTypeId(9)).build(), data);
        Entity npc = SpriteFrames.createRenderer(creature(4, at(0, 0, 0)).setNpc(type.setTypeId(10)).build(), data);
        Entity hero = SpriteFrames.createRenderer(creature(5, at(0, 0, 0)).setHero(CreatureData.Hero.newBuilder()
                .setLevel(10).setHeroClass(ClassType.HUNTER)).build(), data);
        assertTrue(mob instanceof Mob && companion instanceof Companion && structure instanceof Structure
                && npc instanceof Npc && hero instanceof Hero);
        assertEquals(25, StatFormulas.damageOf(mob));
        assertEquals(9, StatFormulas.damageOf(companion));
        assertEquals(0, StatFormulas.damageOf(structure));
        assertEquals(0, StatFormulas.damageOf(npc));
        assertEquals(270, StatFormulas.damageOf(hero));
    }

    @Test
    public void framesOfEachDirection() {
        Array<TextureRegion> frames = new Array<>();
        for (int i = 0; i < 12; i++)
            frames.add(new TextureRegion());
        assertEquals(Array.with(frames.get(6), frames.get(7), frames.get(8)), SpriteFrames.directionalFrames(frames, Direction.SOUTH));
        assertEquals(Array.with(frames.get(3), frames.get(4), frames.get(5), frames.get(4)), SpriteFrames.walkFrames(frames, Direction.EAST));
        assertEquals(Array.with(frames.get(10)), SpriteFrames.standingFrames(frames, Direction.WEST));
        Array<TextureRegion> reused = SpriteFrames.walkFrames(frames, Direction.NORTH);
        SpriteFrames.fillWalkFrames(frames, Direction.WEST, reused);
        assertEquals(4, reused.size);
        assertSame(frames.get(9), reused.first());
        Image image = SpriteFrames.toImage(frames);
        assertSame(frames.get(7), ((TextureRegionDrawable) image.getDrawable()).getRegion());
    }

    @Test
    public void eachStancePicksOneVariantEverywhere() {
        SpriteAtlas[] atlases = new SpriteAtlas[9];
        for (int i = 0; i < 9; i++)
            atlases[i] = new SpriteAtlas(null);
        SpriteSource outfit = new SpriteSource(atlases);
        String[] names = {"default", "mounted", "attacking"};
        Addon addon = Addon.newBuilder().setDefaultOverlay(Overlay.newBuilder().setName(names[0]))
                .setMountedOverlay(Overlay.newBuilder().setName(names[1])).setAttackingOverlay(Overlay.newBuilder().setName(names[2])).build();
        Appearance look = Appearance.newBuilder().setDefaultPart(Part.newBuilder().setName(names[0]))
                .setMountedPart(Part.newBuilder().setName(names[1])).setAttackingPart(Part.newBuilder().setName(names[2])).build();
        Skin skin = Skin.newBuilder().setDefaultSprite(Sprite.newBuilder().setName(names[0]))
                .setMountedSprite(Sprite.newBuilder().setName(names[1])).setAttackingSprite(Sprite.newBuilder().setName(names[2])).build();
        for (StanceSelector.Stance stance : StanceSelector.Stance.values()) {
            int v = stance == StanceSelector.Stance.STANDING_MOUNTED ? 1 : stance == StanceSelector.Stance.ATTACKING ? 2 : 0;
            assertSame(atlases[v], StanceSelector.selectBaseSprite(stance, outfit));
            assertSame(atlases[3 + v], StanceSelector.selectOverlaySprite(stance, outfit));
            assertSame(atlases[6 + v], StanceSelector.selectShadowSprite(stance, outfit));
            assertEquals(names[v], StanceSelector.selectSlotPart(stance, addon).getName());
            assertEquals(names[v], StanceSelector.selectMountPart(stance, look).getName());
            assertEquals(names[v], StanceSelector.selectDisplayLook(stance, skin).getName());
        }
    }
}
