package game.rules;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import Y4.Units.Unit;
import Z4.Player;
import app.AppContext;
import app.ui.ReportFilter.ReportFilterType;
import atlas.SpriteAtlas;
import h5.Classes.ClassInfo.ClassType;
import h5.Statuses.Energy;
import h5.Statuses.Energy.StatusCondition;
import k5.Items;
import k5.Moderation;
import proto.Items.Item;
import proto.Items.ItemAttributes;
import protocol.items.ItemData;

public class WidgetsTest extends GdxTest {
    static Skin skin;
    static AppContext context;

    @BeforeClass
    public static void loadSkin() {
        skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
        context = new AppContext();
    }

    static TextureRegion region(Actor actor) {
        return ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
    }

    static Actor cell(Table table, int i) {
        return table.getCells().get(i).getActor();
    }

    static String label(Actor stackCell) {
        Array<Actor> children = ((Stack) stackCell).getChildren();
        return children.size > 1 ? ((Label) children.get(1)).getText().toString() : null;
    }

    static final ItemAttributes.Builder attributes = ItemAttributes.newBuilder()
            .setUpgrades(ItemAttributes.Upgrades.newBuilder().setArmor(1).setBless(2))
            .setStats(ItemAttributes.Stats.newBuilder().setMana(3));

    @Test
    public void itemIconsOverlapInFixedOrder() {
        Table empty = AttributeIcons.createItemAttributesTable(new ItemData(null), skin);
        assertEquals("attributesTable", empty.getName());
        assertEquals(0, empty.getCells().size);

        Table table = AttributeIcons.createItemAttributesTable(new ItemData(attributes.build()), skin);
        Array<Cell> cells = table.getCells();
        assertEquals(3, cells.size);
        assertSame(skin.getRegion("upgrade_armor_simplified"), region(cells.get(0).getActor()));
        assertSame(skin.getRegion("upgrade_bless_simplified"), region(cells.get(1).getActor()));
        assertSame(skin.getRegion("upgrade_mana_simplified"), region(cells.get(2).getActor()));
        assertEquals(0f, cells.get(0).getPadLeft(), 0f);
        assertEquals(-8f, cells.get(1).getPadLeft(), 0f);
    }

    @Test
    public void breakIconsFollowTheEnergyCondition() {
        world.player.Player player = new world.player.Player();
        Item broken = Item.newBuilder().setAttributes(attributes.clone().setBroken(true).setBreakTime(5)).build();
        assertEquals(3, AttributeIcons.createAttributesTable(broken, player, skin).getCells().size);
        player.setEnergy(Energy.newBuilder().setCondition(StatusCondition.DARK).build());
        Table table = AttributeIcons.createAttributesTable(broken, player, skin);
        assertSame(skin.getRegion("energy_dark_broken"), region(cell(table, 3)));
        Item breaking = Item.newBuilder().setAttributes(attributes.clone().setBreakTime(5)).build();
        assertSame(skin.getRegion("energy_dark_will_break"), region(cell(AttributeIcons.createAttributesTable(breaking, player, skin), 3)));
        Item sound = Item.newBuilder().setAttributes(attributes).build();
        assertEquals(3, AttributeIcons.createAttributesTable(sound, player, skin).getCells().size);
    }

    @Test
    public void playerTableIsAThreeByThreeGrid() {
        assertEquals(0, AttributeTables.createPlayerAttributesTable(Player.Data.getDefaultInstance(), skin).getCells().size);
        Player.Data data = Player.Data.newBuilder().setLoaded(true).setStats(Player.Data.Stats.newBuilder()
                .setVitals(Player.Data.Vitals.newBuilder().setHealth(5))
                .setBonuses(Player.Data.Bonuses.newBuilder().setBless(2).setArmor(12).setMagic(4).setAttack(5))).build();
        Table table = AttributeTables.createPlayerAttributesTable(data, skin);
        assertEquals(9, table.getCells().size);
        assertEquals(3, table.getRows());
        assertNull(label(cell(table, 0)));
        assertNull(cell(table, 1));
        assertEquals("2", label(cell(table, 2)));
        assertEquals("2", label(cell(table, 6)));
        assertEquals("1", label(cell(table, 7)));
        assertSame(skin.getRegion("upgrade_attack"), region(((Stack) cell(table, 7)).getChildren().first()));
        assertNull(cell(table, 8));
    }

    @Test
    public void monsterTableShowsEnergyStatus() {
        Items.Item def = Items.Item.newBuilder().setAttributes(Items.Attributes.newBuilder().setBroken(true)).build();
        assertNull(cell(AttributeTables.createMonsterAttributesTable(def, new Unit(StatusCondition.NONE), skin), 5));
        Table table = AttributeTables.createMonsterAttributesTable(def, new Unit(StatusCondition.NATURE), skin);
        assertEquals(9, table.getCells().size);
        assertSame(skin.getRegion("energy_nature_broken"), region(((Stack) cell(table, 5)).getChildren().first()));
        assertNull(label(cell(table, 5)));
        Items.Item pending = Items.Item.newBuilder().setAttributes(Items.Attributes.newBuilder().setBreakTime(9)).build();
        Table later = AttributeTables.createMonsterAttributesTable(pending, new Unit(StatusCondition.NATURE), skin);
        assertSame(skin.getRegion("energy_nature_will_break"), region(((Stack) cell(later, 5)).getChildren().first()));
    }

    @Test
    public void energyRowNamesTheEnergyAndShowsItsIcon() {
        RegionAwareAssetLoader loader = new RegionAwareAssetLoader(context);
        SpriteAtlas icons = new SpriteAtlas(skin.getAtlas());
        Table row = EnergyLabelFactory.createEnergyRow(StatusCondition.LIGHT, loader, skin, icons);
        assertEquals(4, row.getCells().size);
        assertEquals("Light", ((Label) row.findActor("energyLabel")).getText().toString());
        assertSame(skin.getRegion("energy_light"), region(cell(row, 2)));
        Table none = EnergyLabelFactory.createEnergyRow(StatusCondition.NONE, loader, skin, icons);
        assertEquals(1, none.getCells().size);
        assertThrows(IllegalStateException.class, () -> EnergyLabelFactory.energyAssetFor(StatusCondition.NONE));
    }

    @Test
    public void enumTextComesOnlyFromItsVariant() {
        RegionAwareAssetLoader plain = new RegionAwareAssetLoader(context);
        RegionAwareAssetLoader reports = new RegionAwareAssetLoader(context, "ReportsFilter");
        assertEquals("Mage", plain.getString(ClassType.MAGE));
        assertEquals("English", plain.getString(util.Locale.ENGLISH));
        assertEquals("Closed", reports.getString(ReportFilterType.CLOSED_REPORTS));
        assertThrows(IllegalArgumentException.class, () -> plain.getString(ReportFilterType.ALL_REPORTS));
        assertThrows(IllegalArgumentException.class, () -> plain.getString(Moderation.Entry.Kind.KIND_UNKNOWN));
        assertThrows(IllegalArgumentException.class, () -> reports.getString(ClassType.MAGE));
    }

    @Test
    public void regionFromInstanceName() {
        Region europe = Region.fromName("europe-2", context);
        assertEquals("Europe", europe.toString());
        assertEquals("http://europe.ping.regions.example", europe.getPingUrl());
        assertEquals(Region.RegionId.SOUTH_EAST_ASIA, Region.fromName("southeast-asia-1", context).getRegion());
        assertEquals("South America", Region.fromName("south-america", context).toString());
        assertEquals("North America", Region.fromName("", context).toString());
        assertTrue(europe.compareTo(Region.fromName("us-east", context)) < 0);
        assertEquals(europe, Region.fromName("europe-9", context));

        context.load("image/ui/europe.png", Texture.class);
        context.finishLoading();
        Image image = europe.createImage(context);
        assertSame(context.get("image/ui/europe.png", Texture.class), region(image).getTexture());
    }
}
