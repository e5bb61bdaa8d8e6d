/*
 * Builds scene2d tables from protobuf data with a real uiskin skin and checks which atlas regions,
 * labels and empty cells land at each index. GdxTest supplies the libGDX backend that Gdx.files
 * and textures need. The region helper reads the image a cell shows, looking at the first child
 * when the cell holds a Stack; the later tests cover the energy row, enum text per loader variant,
 * and server regions with their flag images.
 */
package game.rules;

import model.ItemProtos.AttributeSet;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import Y4.Units.Unit;
import Z4.Player;
import app.AppContext;
import app.ui.ReportFilter.ReportFilterType;
import atlas.SpriteAtlas;
import h5.Classes.ClassInfo.ClassType;
import h5.Statuses.Energy;
import h5.Statuses.Energy.StatusCondition;
import k5.Items;
import proto.Items.Item;
import proto.Items.ItemAttributes;
import protocol.items.ItemData;

public class WidgetsTest extends GdxTest {
    /**
     * Loads the skin fresh for each test, so region identity checks compare regions from one skin.
     */
    static Skin skin() {
        return new Skin(Gdx.files.internal("skin/uiskin.json"));
    }

    /** The region an image cell (or a stack cell's image) shows. */
    static TextureRegion region(Table table, int i) {
        Actor actor = table.getCells().get(i).getActor();
        if (actor instanceof Stack)
            actor = ((Stack) actor).getChildren().first();
        return ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
    }

    /**
     * Shared builder with two upgrades and one stat; tests clone it before setting break fields,
     * so this shared state never changes.
     */
    static final ItemAttributes.Builder attributes = ItemAttributes.newBuilder()
            .setUpgrades(AttributeSet.Attributes.newBuilder().setArmor(1).setBless(2))
            .setStats(ItemAttributes.Stats.newBuilder().setMana(3));

    @Test
    public void itemIconsOverlapAndEndWithBreakIcons() {
        Skin skin = skin();
        // Missing attributes give an empty table rather than an error.
        assertEquals(0, AttributeIcons.createItemAttributesTable(new ItemData(null), skin).getCells().size);
        Table table = AttributeIcons.createItemAttributesTable(new ItemData(attributes.build()), skin);
        // Armor, bless and mana give three icons; the second is the simplified bless icon with a
        // left pad of -8, so neighbouring icons overlap.
        assertEquals(3, table.getCells().size);
        assertSame(skin.getRegion("upgrade_bless_simplified"), region(table, 1));
        assertEquals(-8f, table.getCells().get(1).getPadLeft(), 0f);

        world.player.Player player = new world.player.Player();
        Item broken = Item.newBuilder().setAttributes(attributes.clone().setBroken(true).setBreakTime(5)).build();
        // Without an energy condition the broken state adds no icon; with DARK energy a fourth
        // cell shows the dark broken icon, and a break time without the broken flag gives the
        // will-break icon instead.
        assertEquals(3, AttributeIcons.createAttributesTable(broken, player, skin).getCells().size);
        player.setEnergy(Energy.newBuilder().setCondition(StatusCondition.DARK).build());
        assertSame(skin.getRegion("energy_dark_broken"), region(AttributeIcons.createAttributesTable(broken, player, skin), 3));
        Item breaking = Item.newBuilder().setAttributes(attributes.clone().setBreakTime(5)).build();
        assertSame(skin.getRegion("energy_dark_will_break"), region(AttributeIcons.createAttributesTable(breaking, player, skin), 3));
    }

    @Test
    public void attributeTablesAreThreeByThreeGrids() {
        Skin skin = skin();
        // Default data, not loaded and without stats, gives an empty table.
        assertEquals(0, AttributeTables.createPlayerAttributesTable(Player.Data.getDefaultInstance(), skin).getCells().size);
        Player.Data data = Player.Data.newBuilder().setLoaded(true).setStats(Player.Data.Stats.newBuilder()
                .setVitals(Player.Data.Vitals.newBuilder().setHealth(5))
                .setBonuses(Player.Data.Bonuses.newBuilder().setBless(2).setArmor(12).setMagic(4).setAttack(5))).build();
        Table table = AttributeTables.createPlayerAttributesTable(data, skin);
        // The loaded table is a three-by-three grid in which unused positions stay as empty cells,
        // so indexes are fixed: cell 0 stacks a single child, cell 6 stacks an icon with the label
        // "2" from bless, cell 7 shows the attack icon, and cells 1 and 8 hold nothing.
        assertEquals(3, table.getRows());
        assertEquals(1, ((Stack) table.getCells().get(0).getActor()).getChildren().size);
        assertNull(table.getCells().get(1).getActor());
        assertEquals("2", ((Label) ((Stack) table.getCells().get(6).getActor()).getChildren().get(1)).getText().toString());
        assertSame(skin.getRegion("upgrade_attack"), region(table, 7));
        assertNull(table.getCells().get(8).getActor());

        Items.Item def = Items.Item.newBuilder().setAttributes(Items.Attributes.newBuilder().setBroken(true)).build();
        // A monster without an energy condition leaves cell 5 empty; with NATURE energy and a
        // broken item that cell shows the nature broken icon, and the grid still has nine cells.
        assertNull(AttributeTables.createMonsterAttributesTable(def, new Unit(StatusCondition.NONE), skin).getCells().get(5).getActor());
        Table monster = AttributeTables.createMonsterAttributesTable(def, new Unit(StatusCondition.NATURE), skin);
        assertEquals(9, monster.getCells().size);
        assertSame(skin.getRegion("energy_nature_broken"), region(monster, 5));
    }

    @Test
    public void energyRowAndEnumTextByVariant() {
        Skin skin = skin();
        AppContext context = new AppContext();
        RegionAwareAssetLoader plain = new RegionAwareAssetLoader(context);
        SpriteAtlas icons = new SpriteAtlas(skin.getAtlas());
        // LIGHT gives a row whose label, found by the name energyLabel, reads "Light" and whose
        // third cell shows the light icon; NONE leaves a single cell, and energyAssetFor throws
        // IllegalStateException for NONE.
        Table row = EnergyLabelFactory.createEnergyRow(StatusCondition.LIGHT, plain, skin, icons);
        assertEquals("Light", ((Label) row.findActor("energyLabel")).getText().toString());
        assertSame(skin.getRegion("energy_light"), region(row, 2));
        assertEquals(1, EnergyLabelFactory.createEnergyRow(StatusCondition.NONE, plain, skin, icons).getCells().size);
        assertThrows(IllegalStateException.class, () -> EnergyLabelFactory.energyAssetFor(StatusCondition.NONE));

        // A loader built with the ReportsFilter name resolves ReportFilterType text only, the
        // plain one resolves ClassType only, and each throws IllegalArgumentException for the
        // other's enum.
        RegionAwareAssetLoader reports = new RegionAwareAssetLoader(context, "ReportsFilter");
        assertEquals("Mage", plain.getString(ClassType.MAGE));
        assertEquals("Closed", reports.getString(ReportFilterType.CLOSED_REPORTS));
        assertThrows(IllegalArgumentException.class, () -> plain.getString(ReportFilterType.ALL_REPORTS));
        assertThrows(IllegalArgumentException.class, () -> reports.getString(ClassType.MAGE));
    }

    @Test
    public void regionFromInstanceName() {
        AppContext context = new AppContext();
        // "europe-2" and "southeast-asia-1" resolve to their regions, an empty name falls back to
        // North America, and Europe sorts before the region of "us-east".
        Region europe = Region.fromName("europe-2", context);
        assertEquals("Europe", europe.toString());
        assertEquals("http://europe.ping.regions.example", europe.getPingUrl());
        assertEquals(Region.RegionId.SOUTH_EAST_ASIA, Region.fromName("southeast-asia-1", context).getRegion());
        assertEquals("North America", Region.fromName("", context).toString());
        assertTrue(europe.compareTo(Region.fromName("us-east", context)) < 0);
        // createImage takes the flag texture from the context, so it has to be loaded and finished
        // before the call.
        context.load("image/ui/europe.png", Texture.class);
        context.finishLoading();
        Image image = europe.createImage(context);
        assertSame(context.get("image/ui/europe.png", Texture.class), ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture());
    }
}
