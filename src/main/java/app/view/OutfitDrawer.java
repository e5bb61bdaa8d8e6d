/*
 * Turns a look definition into pooled draw commands appended to a caller's list, each shifted by
 * offsetY. drawOutfit copies the definition's layers into one reused array and sorts them by the
 * given order. It then adds each present part's directional frames, followed by the effect layers.
 * drawSpecial adds the special sprite's frames. Because the sort array is a field, one instance
 * must not run two drawOutfit calls at once.
 */
package app.view;

import java.util.function.Supplier;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import app.defs.LayerDefs.LayerDef;
import app.lookdefs.LookDef;
import app.proto.look.LookProto.Look;
import app.tables.TileEffectTable;
import atlas.SpriteAtlas;
import game.effects.EffectProto.Effect;
import game.rules.SpriteFrames;
import proto.TileGrid.Orientation.Direction;
import scene.DrawCommand;

/** Fills the draw commands of a hero's outfit or special look. */
public class OutfitDrawer {
    /** Where a layer goes in the drawing: lower first. */
    public interface LayerOrder {
        int of(LayerDef layer);
    }

    /**
     * Called once for each command added.
     */
    private final Supplier<DrawCommand> commands;
    private final Array<LayerDef> sorted = new Array<>();

    public OutfitDrawer(Supplier<DrawCommand> commands) {
        this.commands = commands;
    }

    /**
     * Each layer of the look that the outfit has a part for, in the order given: the part's frames
     * of the facing in the colour, with their glow when bright. The look's tile effect goes on top.
     */
    public void drawOutfit(Array<DrawCommand> layer, Look.Outfit outfit, Direction direction,
            TileEffectTable tileEffects, SpriteAtlas atlas, SpriteAtlas glowAtlas, LookDef.Outfit look,
            LayerOrder order, float offsetY, int color, boolean bright) {
        sorted.clear();
        sorted.addAll(look.layers());
        sorted.sort((a, b) -> Integer.compare(order.of(a), order.of(b)));
        for (LayerDef def : sorted) {
            // A layer whose part index is past the outfit's part count reads as 0; for example,
            // part 3 with 2 parts is skipped just like an empty slot.
            int part = def.part() < outfit.getPartCount() ? outfit.getPart(def.part()) : 0;
            if (part == 0) {
                continue;
            }
            // Only the main frames get the colour; the glow copy gets no colour call.
            add(layer, SpriteFrames.directionalFrames(atlas.frames(part), direction), offsetY).color(color);
            if (bright) {
                add(layer, SpriteFrames.directionalFrames(glowAtlas.frames(part), direction), offsetY);
            }
        }
        for (Effect.Layer sprite : tileEffects.byId(look.effectId()).getLayersList()) {
            // Effect frames come from the glow atlas by sprite name, not by facing, and each
            // layer's alpha replaces the command tint's alpha.
            add(layer, glowAtlas.frames(sprite.getSprite()), offsetY).tint().a = sprite.getAlpha();
        }
    }

    /** The special look's frames in the colour; when bright, again over them at half strength. */
    public void drawSpecial(Array<DrawCommand> layer, Look.Special special, SpriteAtlas atlas,
            LookDef.Special look, float offsetY, int color, boolean bright) {
        Array<TextureRegion> frames = atlas.frames(look.sprite());
        add(layer, frames, offsetY).color(color);
        if (bright) {
            add(layer, frames, offsetY).tint().a = 0.5f;
        }
    }

    private DrawCommand add(Array<DrawCommand> layer, Array<TextureRegion> frames, float offsetY) {
        DrawCommand command = commands.get().regions(frames);
        // Setting both coordinates replaces any x shift the command carried before.
        command.offset().set(0f, offsetY);
        layer.add(command);
        return command;
    }
}
