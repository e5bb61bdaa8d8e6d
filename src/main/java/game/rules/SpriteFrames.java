/*
 * Picks the animation frames for one facing out of a sprite sheet laid out as equal blocks, one
 * per cardinal direction, and builds game entities from creature data. Every frame picker goes
 * through selectFrames, which finds the block from the direction's protocol number and
 * UiColors.directionCount, then copies the chosen indices into the caller's array.
 */
package game.rules;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import game.entity.Companion;
import game.entity.Entity;
import game.entity.Hero;
import game.entity.Mob;
import game.entity.Npc;
import game.entity.Structure;
import animation.Pose;
import data.GameData;
import proto.TileGrid.Orientation.Direction;
import proto.WorldState;

public class SpriteFrames {
    /**
     * The indices are Pose ordinals, so Pose's declaration order must match the frame order within
     * a block; the walk cycle steps left foot, stand, right foot, stand.
     */
    private static final IntArray walkIndices = IntArray.with(Pose.LEFT_FOOT.ordinal(), Pose.STANDING.ordinal(), Pose.RIGHT_FOOT.ordinal(), Pose.STANDING.ordinal());
    private static final IntArray standingIndices = IntArray.with(Pose.STANDING.ordinal());

    public static Array<TextureRegion> directionalFrames(Array<TextureRegion> frames, Direction direction) {
        // A 12-frame sheet with four directions gives 3 frames per direction, and all of them are
        // picked in order.
        int frameCount = frames.size / UiColors.directionCount;
        IntArray frameIndices = new IntArray(frameCount);

        for (int i = 0; i < frameCount; i++) {
            frameIndices.add(i);
        }

        Array<TextureRegion> regions = new Array<>();
        selectFrames(frames, direction, frameIndices, regions);

        return regions;
    }

    public static Entity createEntity(WorldState.CreatureData creature, GameData gameData) {
        // The checks run in the order hero, mob, companion, structure; creature data matching none
        // of them is built as an Npc.
        if (creature.hasHero()) {
            return new Hero(creature);
        }

        if (creature.hasMob()) {
            return new Mob(creature, gameData.getMobs().get(creature.getMob().getTypeId()));
        }

        if (creature.hasCompanion()) {
            return new Companion(creature, gameData.getCompanions().get(creature.getCompanion().getTypeId()));
        }

        if (creature.hasStructure()) {
            return new Structure(creature, gameData.getStructures().get(creature.getStructure().getTypeId()));
        }

        return new Npc(creature, gameData.getNpcs().get(creature.getNpc().getTypeId()));
    }

    public static Array<TextureRegion> walkFrames(Array<TextureRegion> frames, Direction direction) {
        Array<TextureRegion> regions = new Array<>();
        fillWalkFrames(frames, direction, regions);

        return regions;
    }

    public static void fillWalkFrames(Array<TextureRegion> frames, Direction direction, Array<TextureRegion> regions) {
        selectFrames(frames, direction, walkIndices, regions);
    }

    // Frames are stored in blocks of equal size, one block per direction.
    public static void selectFrames(Array<TextureRegion> frames, Direction direction, IntArray frameIndices, Array<TextureRegion> regions) {
        // Clears regions first, so a caller can reuse one array across calls.
        regions.clear();

        int frameCount = frames.size / UiColors.directionCount;
        // Direction numbers start at 1: with 3 frames per block, number 2 starts at index 3, so
        // frame index 1 picks frame 4.
        int directionOffset = (direction.getNumber() - 1) * frameCount;

        for (int i = 0; i < frameIndices.size; i++) {
            regions.add(frames.get(directionOffset + frameIndices.get(i)));
        }
    }

    public static Array<TextureRegion> standingFrames(Array<TextureRegion> frames, Direction direction) {
        Array<TextureRegion> regions = new Array<>();
        selectFrames(frames, direction, standingIndices, regions);

        return regions;
    }

    public static Image toImage(Array<TextureRegion> frames) {
        return new Image(firstFrame(frames));
    }

    public static TextureRegion firstFrame(Array<TextureRegion> frames) {
        // Always returns index 7, so frames needs at least eight entries.
        return frames.get(7);
    }
}
