package app.render;

import com.badlogic.gdx.graphics.Color;
import com.github.tommyettinger.textra.Layout;

import client.GameClient;
import labels.Labeled;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.RenderContext;
import util.Locale;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/**
 * renders name labels for labeled entities.
 *
 * <p>draws text with the correct color and vertical offset.</p>
 *
 * @param <T> labeled entity type
 */
public abstract class NameLabelOverlay<T extends Labeled> extends BaseRenderer {

    /**
     * reusable color for name rendering.
     */
    private final Color tint;

    /**
     * create a name label overlay renderer.
     *
     * @param context render context
     */
    NameLabelOverlay(RenderContext context) {
        super(context);
        this.tint = new Color();
    }

    /**
     * draw a single entity name label.
     *
     * @param target labeled entity to render
     */
    private void drawLabel(T target) {
        GameClient client = context.client();
        Creature player = client.playerPosition();
        Tile tile = client.tiles().get(client.playerId());
        float tileX = TileGeometry.offsetX(tile);
        float tileY = TileGeometry.offsetY(tile);

        // This is the target's offset from the player in tiles, moved into camera space. It equals
        // the target minus (player minus camera origin), as the other overlays compute it.
        int relTileX = target.position().getX() - player.getX();
        int relTileY = target.position().getY() - player.getY();

        CameraView camera = context.camera();
        relTileX += camera.originX();
        relTileY += camera.originY();

        // The option picks the reversed name over the display name; the same string is measured
        // and drawn.
        boolean reverseNameDisplay = context.options().reverseNames();

        String nameText;
        Locale locale = context.locale();
        if (reverseNameDisplay) {
            nameText = target.reversedName(locale);
        } else {
            nameText = target.displayName(locale);
        }

        // The text is measured first because both centering and vertical placement use its size.
        Layout layout = textLayout.layout(context.font(), nameText);

        float nameOffsetX = target.offsetX();

        // This centers the text in a 32-pixel tile, then adds the entity's own x offset. For
        // example, width 20 and offset 0 give 6.
        float nameOffsetXCentered = (32f - layout.getWidth()) / 2f + nameOffsetX;
        // The base is 16 plus a whole number of line heights. For example, OFFSET_2_HEIGHTS with
        // line height 10 gives 36, which labelY then turns into the entity height.
        float nameOffsetYScaled = 16f
            + offsetOf(target).heightCount * layout.getHeight();
        float entityHeight = target.labelY(nameOffsetYScaled);
        float nameOffsetY = -6f;
        // The text height and a further 6 are subtracted from the entity height.
        float nameOffsetYCentered = entityHeight - layout.getHeight() + nameOffsetY;

        float drawX = relTileX * 32 - tileX + nameOffsetXCentered;
        float drawY = relTileY * 32 - tileY + nameOffsetYCentered;

        // The reused color is fully reset from colorOf for each label, so the halved alpha below
        // never carries over to the next label.
        tint.set(colorOf(target));
        if (client.isFaded()) {
            tint.a = 0.5f;
        }
        drawString(nameText, drawX, drawY, tint);
    }

    /**
     * draw all labels for the implementing renderer.
     */
    public void drawAll() {
        for (T target : labeledEntries()) {
            drawLabel(target);
        }
    }

    /**
     * return the iterable labeled entries for this overlay.
     *
     * @return labeled entries
     */
    protected abstract Iterable<T> labeledEntries();

    /**
     * return the label offset vertical height for a target.
     *
     * @param target labeled entity
     * @return height offset enum
     */
    protected abstract HeightOffset offsetOf(T target);

    /**
     * return the label color for a target.
     *
     * @param target labeled entity
     * @return label color
     */
    protected abstract Color colorOf(T target);

    /**
     * vertical offset options for label placement.
     */
    protected enum HeightOffset {
        /**
         * offset by six label heights.
         */
        OFFSET_6_HEIGHTS(6),

        /**
         * offset by five label heights.
         */
        OFFSET_5_HEIGHTS(5),

        /**
         * offset by four label heights.
         */
        OFFSET_4_HEIGHTS(4),

        /**
         * offset by three label heights.
         */
        OFFSET_3_HEIGHTS(3),

        /**
         * offset by two label heights.
         */
        OFFSET_2_HEIGHTS(2),

        /**
         * offset by one label height.
         */
        OFFSET_1_HEIGHTS(1),

        /**
         * no vertical offset.
         */
        OFFSET_0_HEIGHTS(0);

        /**
         * number of label heights for this offset.
         */
        private final int heightCount;

        /**
         * create an offset option.
         *
         * @param heightCount label height count
         */
        HeightOffset(int heightCount) {
            // heightCount sets the offset, not the ordinal. The constants are declared in
            // descending order, so their ordinals run opposite to their counts.
            this.heightCount = heightCount;
        }
    }
}
