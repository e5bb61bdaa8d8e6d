/*
 * Adds effects for each grid creature passed to drawEffects. These are the tile's own effect, the
 * effects of items in the three slots of the cell at y + 1, and a roof effect that fades with roof
 * progress. Which effects appear depends on tile data read through the inherited lookup.
 */
package app.render;

import client.GameClient;
import scene.RenderContext;
import definition.DefinitionProto.ItemDefinition;
import game.rules.BuildingPart;
import proto.TileGrid.Creature;
import proto.TileCatalog.TileData;

public class TileEffectRenderer extends EffectOverlay {
    public TileEffectRenderer(RenderContext renderContext) {
        super(renderContext);
    }

    private void drawItemEffect(int id, Creature creature) {
        // Id 0 marks an empty slot, and items whose effect id is 0 add nothing.
        if (id == 0) {
            return;
        }

        ItemDefinition itemTemplate = this.client.getGameData().getDefinitions().getItems().getItem(id);

        if (itemTemplate.getEffectId() != 0) {
            addEffect(creature, itemTemplate.getEffectId(), 1.0f, -1);
        }
    }

    private void drawNeighborEffects(Creature creature) {
        // The neighbour is one step along y on the same z level.
        Creature neighbor = this.client.grid().getAt(creature.getX(), creature.getY() + 1, creature.getZ());

        TileData tileData = this.lookup.dataAt(neighbor);

        drawItemEffect(tileData.getSlot1(), neighbor);
        drawItemEffect(tileData.getSlot2(), neighbor);
        drawItemEffect(tileData.getSlot3(), neighbor);
    }

    private boolean shouldShowEffects() {
        GameClient gameClient = this.client.getGameClient();
        float progress = gameClient.getRoofProgress();
        boolean isFinished = progress == 1.0f;
        boolean isRoof = gameClient.getLocation().getType() == BuildingPart.ROOF.ordinal();

        // Roof effects show while roof fading is enabled and not yet finished, or at any time when
        // the location is a roof.
        return (this.client.getSettings().isRoofFadeEnabled() && !isFinished) || isRoof;
    }

    @Override
    protected void drawEffects(Creature creature) {
        TileData tileData = this.lookup.dataAt(creature);

        if (tileData.getEffectId() != 0) {
            addEffect(creature, tileData.getEffectId(), 1.0f);
        }

        drawNeighborEffects(creature);

        if (tileData.getRoofEffectId() != 0 && shouldShowEffects()) {
            GameClient gameClient = this.client.getGameClient();
            // The roof effect fades as progress rises: progress 0.25 gives 0.75, and on a roof at
            // progress 1 it is 0.
            float ratio = 1.0f - gameClient.getRoofProgress();

            addEffect(creature, tileData.getRoofEffectId(), ratio);
        }
    }
}
