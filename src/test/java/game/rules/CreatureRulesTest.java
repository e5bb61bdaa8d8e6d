/*
 * Checks how creatures are filtered for visibility, how a target is kept across attempts, what the
 * stat formulas return, how sprite frames are sliced by direction and which sprite variant each
 * stance picks. The small builders place every creature at y 10 and z 7, so only x tells them
 * apart. Each test gets its own GameClient, which visibleCount fills and then counts through a new
 * CreatureVisibility. Entities stay in the world for the rest of the test, so a call with no
 * arguments counts the creatures already added.
 */
package game.rules;

import java.util.List;
import static game.rules.StatFormulas.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.*;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import V4.Combat;
import atlas.SpriteAtlas;
import automation.Script.Sequence.Action;
import client.GameClient;
import cosmetic.Addons.Addon;
import data.GameData;
import game.effects.EffectProto.Effect.Rank;
import game.entity.*;
import h5.Classes.ClassInfo.ClassType;
import proto.TileGrid.Creature;
import proto.TileGrid.Orientation.Direction;
import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;
import render.SpriteSource;
import shared.Accounts.Account.Role;
import shared.Sprites.Overlay;

public class CreatureRulesTest extends GdxTest {
    /**
     * y is always 10. The second argument goes to z, so at(9, 6) means x 9, z 6.
     */
    static Creature at(int x, int z) {
        return Creature.newBuilder().setX(x).setY(10).setZ(z).build();
    }

    /**
     * The position's z is always 7, so creatures made here differ only by x.
     */
    static CreatureData.Builder data(int id, int x) {
        return CreatureData.newBuilder().setId(id).setPosition(at(x, 7));
    }

    /**
     * The default Hero sub-message marks the data as a hero, and effects is a bit mask of ranks.
     */
    static Hero hero(int id, int x, long effects) {
        return new Hero(data(id, x).setEffects(effects).setHero(CreatureData.Hero.getDefaultInstance()).build());
    }

    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with an empty
     * client.
     */
    final GameClient world = new GameClient();

    /**
     * Entities are keyed by id, so an entity added again replaces the earlier one. The preferences
     * and the CreatureVisibility are built anew on each call, so a setting changed between calls
     * takes effect on the next count.
     */
    int visibleCount(Entity... entities) {
        for (Entity e : entities)
            world.entities().put(e.getId(), e);
        Preferences prefs = Gdx.app.getPreferences("crt");
        return new CreatureVisibility(world, new PlayerState(prefs)).getVisibleCreatures().size;
    }

    @Test
    public void seesMobsAndHeroesButNotStaffOrCompanions() {
        // The "crt" store lives in the headless application for the whole run, so it is cleared to
        // drop an ignoreLimits value left by an earlier run.
        Gdx.app.getPreferences("crt").clear();
        CreatureType type = CreatureType.getDefaultInstance();
        Hero me = hero(1, 5, 0);
        world.setPlayer(me);
        // Five entities go in and two count. When the player is then added to getPlayers the count
        // falls to one, so the player itself was one of those two.
        assertEquals(2, visibleCount(me, new Mob(data(2, 6).build(), type), new Companion(data(3, 7).build(), type),
                new Npc(data(4, 8).setRole(Role.MODERATOR).build(), type), new Npc(data(5, 9).setRole(Role.OTHERS).build(), type)));
        world.getPlayers().put(1, me);
        assertEquals(1, visibleCount());
        // With ignoreLimits set, the count goes back to two even though the player is registered.
        Gdx.app.getPreferences("crt").putBoolean("ignoreLimits", true);
        assertEquals(2, visibleCount());
        // A hidden profile brings the count to zero, even with ignoreLimits still set.
        world.getProfile().setHidden(true);
        assertEquals(0, visibleCount());
    }

    @Test
    public void inZonesOnlyTheThirdHeroOnATileOnwardShows() {
        // One bit per rank, at the rank's number. This only works while that number is below 64.
        long protection = 1L << Rank.PROTECTION_ZONE.getNumber();
        world.setPlayer(hero(99, 0, 0));
        // Two protected heroes on tile x 1 show nothing. A third on the same tile makes the count
        // one.
        assertEquals(0, visibleCount(hero(1, 1, protection), hero(2, 1, protection)));
        assertEquals(1, visibleCount(hero(3, 1, protection)));
        // The world is emptied so that the unprotected hero at x 2 is counted on its own.
        world.entities().clear();
        assertEquals(1, visibleCount(hero(4, 2, 0)));
        // Once TRAINING is among the zones, that same hero no longer counts.
        world.getZones().put(Rank.TRAINING, 1);
        assertEquals(0, visibleCount());
    }

    /**
     * The player is moved before each attempt, so the tracker always sees the position the caller
     * gives.
     */
    boolean target(TargetTracker tracker, Action action, int x, int z) {
        world.setPlayerPosition(at(x, z));
        return tracker.tryTarget(action);
    }

    @Test
    public void stickyTargetKeepsItsRangedHitsAndFloor() {
        // One tracker serves every attempt, so whatever it keeps from one try affects the next.
        TargetTracker t = new TargetTracker(world);
        Action ranged = new Action(at(10, 7), true, new Action.Settings(6, false));
        // The target is at x 10. Ranged shots from 2 and 5 tiles away hit, a shot from 7 tiles
        // misses, and after that miss, trying again from 5 tiles also fails.
        assertTrue(target(t, ranged, 8, 7));
        assertTrue(target(t, ranged, 5, 7));
        assertFalse(target(t, ranged, 3, 7));
        assertFalse(target(t, ranged, 5, 7));
        Action melee = new Action(at(10, 7), false, new Action.Settings(6, false));
        // A new melee action hits from 2 tiles but not from 5.
        assertTrue(target(t, melee, 8, 7));
        assertFalse(target(t, melee, 5, 7));
        Action diagonal = new Action(at(10, 7), true, new Action.Settings(0, true));
        // With settings (0, true), a start diagonal to the target fails and a start beside it on
        // the same z succeeds. After that, even x -10 keeps the target.
        assertFalse(target(t, diagonal, 9, 6));
        assertTrue(target(t, diagonal, 9, 7));
        assertTrue(target(t, diagonal, -10, 6));
    }

    @Test
    public void healthColourEnergyAndDamage() {
        // Health ratio bands: full health gives darkGreen, 0.6 gives yellow, 0.3 gives red and
        // 0.05 gives gray.
        assertEquals(darkGreen, colorForRatio(1f));
        assertEquals(Color.YELLOW, colorForRatio(0.6f));
        assertEquals(Color.RED, colorForRatio(0.3f));
        assertEquals(Color.GRAY, colorForRatio(0.05f));
        // At level 10 the expected values depend on the class. A warrior's maximum energy is 350,
        // and a hunter gains 150 per level where an alchemist gains 300.
        assertEquals(350, maxEnergyFor(10, ClassType.WARRIOR));
        assertEquals(150, energyPerLevel(10, ClassType.HUNTER));
        assertEquals(300, energyPerLevel(10, ClassType.ALCHEMIST));
        assertEquals(40, computeValue(new Combat.Stats(10, 2), 5, true));

        GameData gameData = new GameData();
        // Type id 7 is registered in all four tables, with different damage, so each result shows
        // which table was used: mobs 25, companions 9, structures and NPCs 0.
        gameData.getMobs().put(7, CreatureType.newBuilder().setDamage(25).build());
        gameData.getCompanions().put(7, CreatureType.newBuilder().setDamage(9).build());
        gameData.getStructures().put(7, CreatureType.getDefaultInstance());
        gameData.getNpcs().put(7, CreatureType.getDefaultInstance());
        CreatureData.TypeRef type = CreatureData.TypeRef.newBuilder().setTypeId(7).build();
        // createEntity picks the entity kind from whichever type reference is set on the data.
        Entity mob = SpriteFrames.createEntity(data(1, 0).setMob(type).build(), gameData);
        Entity companion = SpriteFrames.createEntity(data(2, 0).setCompanion(type).build(), gameData);
        Entity structure = SpriteFrames.createEntity(data(3, 0).setStructure(type).build(), gameData);
        Entity npc = SpriteFrames.createEntity(data(4, 0).setNpc(type).build(), gameData);
        // A hero gets no type from GameData. A level-10 hunter is expected to deal 270.
        Entity hero = SpriteFrames.createEntity(data(5, 0).setHero(CreatureData.Hero.newBuilder()
                .setLevel(10).setHeroClass(ClassType.HUNTER)).build(), gameData);
        assertEquals(25, damageOf(mob));
        assertEquals(9, damageOf(companion));
        assertEquals(0, damageOf(structure) + damageOf(npc));
        assertEquals(270, damageOf(hero));
    }

    @Test
    public void framesOfEachDirection() {
        // Twelve frames: in the cases checked, each direction owns three frames in a row, with
        // south at 6 to 8, east at 3 to 5 and west at 9 to 11.
        Array<TextureRegion> f = new Array<>();
        for (int i = 0; i < 12; i++)
            f.add(new TextureRegion());
        assertEquals(Array.with(f.get(6), f.get(7), f.get(8)), SpriteFrames.directionalFrames(f, Direction.SOUTH));
        // A walk cycle is the three frames of a direction and then the middle one again, four
        // frames in all.
        assertEquals(Array.with(f.get(3), f.get(4), f.get(5), f.get(4)), SpriteFrames.walkFrames(f, Direction.EAST));
        // Standing uses only the middle frame of the direction.
        assertEquals(Array.with(f.get(10)), SpriteFrames.standingFrames(f, Direction.WEST));
        Array<TextureRegion> reused = SpriteFrames.walkFrames(f, Direction.NORTH);
        // fillWalkFrames writes into the given array. It must end with exactly the four west
        // frames, so the north frames it held before are replaced, not appended to.
        SpriteFrames.fillWalkFrames(f, Direction.WEST, reused);
        assertEquals(Array.with(f.get(9), f.get(10), f.get(11), f.get(10)), reused);
        // assertSame requires the very same region, the middle south frame, and not an equal copy.
        assertSame(f.get(7), SpriteFrames.firstFrame(f));
    }

    @Test
    public void eachStancePicksOneVariant() {
        // Nine separate atlases: indexes 0 to 2 hold the base variants, 3 to 5 the overlay
        // variants and 6 to 8 the shadow variants. Each is its own object, so assertSame can tell
        // them apart.
        SpriteAtlas[] atlases = new SpriteAtlas[9];
        for (int i = 0; i < 9; i++)
            atlases[i] = new SpriteAtlas(null);
        SpriteSource outfit = new SpriteSource(atlases);
        // The three overlays are named after their variant index, so the name of the part returned
        // shows which one was picked.
        Addon addon = new Addon(1, null, null, List.of(), List.of(), Overlay.newBuilder().setName("0").build(),
                Overlay.newBuilder().setName("1").build(), Overlay.newBuilder().setName("2").build());
        for (StanceSelector.Stance stance : StanceSelector.Stance.values()) {
            // STANDING_MOUNTED uses variant 1, ATTACKING uses variant 2, and every other stance
            // uses variant 0.
            int v = stance == StanceSelector.Stance.STANDING_MOUNTED ? 1 : stance == StanceSelector.Stance.ATTACKING ? 2 : 0;
            assertSame(atlases[v], StanceSelector.selectBaseSprite(stance, outfit));
            assertSame(atlases[3 + v], StanceSelector.selectOverlaySprite(stance, outfit));
            assertSame(atlases[6 + v], StanceSelector.selectShadowSprite(stance, outfit));
            assertEquals("" + v, StanceSelector.selectSlotPart(stance, addon).getName());
        }
    }
}
