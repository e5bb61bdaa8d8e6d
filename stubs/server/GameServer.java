// Stand-in for the game's server, which is not rebuilt here. When the client connects it sends a
// small world around the player (heroes, mobs, NPCs, a structure, items on the ground, a house tile,
// guild and world labels) with the definitions that world uses. There is no networking.
package server;

import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.ObjectMap;

import app.defs.LayerDefs.LayerDef;
import app.defs.UnitDefs.UnitDef;
import app.entity.Label;
import app.lookdefs.LookDef;
import app.proto.look.LookProto.Look;
import client.GameClient;
import data.Definitions;
import data.GameData;
import definition.DefinitionProto.ItemDefinition;
import entities.ActionSpec;
import game.effects.EffectProto.Effect;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Entity;
import game.entity.Hero;
import game.entity.Npc;
import game.player.PlayerProto.PlayerInfo.PlayerTag;
import game.player.PlayerProto.PlayerInfo.PremiumTier;
import game.player.PlayerProto.Ranking;
import game.rules.SpriteFrames;
import game.rules.PositionPacker;
import game.world.MonsterProto.Monster.MonsterTier;
import guide.Guide;
import h5.Classes.ClassInfo.ClassType;
import h5.Statuses.Energy.StatusCondition;
import items.Ground;
import maps.SpriteTable;
import proto.Items.Item;
import proto.Items.ItemAttributes;
import proto.TileCatalog.TileData;
import proto.TileCatalog.TileType;
import proto.TileGrid.Creature;
import proto.TileGrid.Orientation.Direction;
import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;
import proto.WorldState.Punishments.PenaltyState;
import stats.ResourceMeter;
import stats.ResourceMeter.ResourceType;
import tiles.TileRules.Tile;

/**
 * Fills the client and game data with a fixed scene when connect is called. sendDefinitions first
 * registers creature types, unit, outfit, special, effect, item, tile-type, quest, tileset and
 * ambient entries; sendWorld then places the player and the other creatures, ground items, tiles,
 * labels, houses and a guide step. Each creature goes through spawn, which builds it into an
 * Entity and stores it in the client's entity map by id. tile adds a TileData to the shared
 * tileset under the next id and points the packed map position at that id. The static builders
 * supply positions, hero defaults and effect bit flags.
 */
public class GameServer {
    private static final int FIRE = 5;
    private static final int GUILD_OBJECT = 4;
    private static final int WORLD_OBJECT = 5;
    private static final int HOUSE_TYPE = 5;

    private GameClient client;
    private GameData data;
    private final SpriteTable tileset = new SpriteTable();

    /** Sends the definitions and the world around the player; the client's map is map 0. */
    public void connect(GameClient client, GameData data) {
        this.client = client;
        this.data = data;
        sendDefinitions(data.getDefinitions());
        sendWorld();
    }

    private void sendDefinitions(Definitions defs) {
        data.getMobs().put(1, CreatureType.newBuilder().setId(1).build());
        data.getCompanions().put(1, CreatureType.newBuilder().setId(1).build());
        data.getStructures().put(1, CreatureType.newBuilder().setId(1).build());
        data.getNpcs().put(7, CreatureType.newBuilder().setId(7).setIconId(2).setSubtitle("Smith").build());
        data.getNpcs().put(8, CreatureType.newBuilder().setId(8).build());
        defs.unitDefs().put(1, new UnitDef(1, -1, List.of()));
        defs.outfitDefs().put(1, new LookDef(new LookDef.Outfit(0, new LayerDef(0, 1), new LayerDef(1, 0)), null));
        defs.specialDefs().put(3, new LookDef(null, new LookDef.Special("star")));
        defs.effects().put(FIRE, Effect.newBuilder().setId(FIRE)
            .addLayers(Effect.Layer.newBuilder().setSprite("fire").setAlpha(0.8f)).build());
        for (int id = 1; id <= 5; id++) {
            defs.getItems().add(ItemDefinition.newBuilder().setId(id).build());
        }
        defs.tileTypes().put(GUILD_OBJECT, TileType.newBuilder().setId(GUILD_OBJECT)
            .setFlags(TileType.Flags.newBuilder().setShowsGuild(true)).build());
        defs.tileTypes().put(WORLD_OBJECT, TileType.newBuilder().setId(WORLD_OBJECT)
            .setFlags(TileType.Flags.newBuilder().setShowsWorld(true)).build());
        defs.getQuests().questsOf(8).put(100, List.of());
        data.maps().spriteTables().put(0, tileset);
        data.maps().ambients().put(0, new Color(0.7f, 0.7f, 0.8f, 1f));
    }

    private void sendWorld() {
        Creature here = pos(50, 50);
        client.setMapId(0);
        client.setPlayerPosition(here);
        Hero player = (Hero) spawn(creature(1, 50, 50, "You").setHealth(150)
            .setHero(hero("Aria").setPremium(true).setPremiumTier(PremiumTier.GOLD)));
        client.setPlayer(player);
        client.tiles().put(player.getId(), new Tile());
        spawn(creature(2, 52, 51, "Lia").setHealth(120).setEffects(flag(Rank.GOLDEN))
            .setHero(hero("Borea").setTag(PlayerTag.NEW_PLAYER).setDirection(Direction.WEST)
                .addRankings(Ranking.newBuilder().setType(Ranking.RankingType.GOLD))));
        spawn(creature(3, 47, 52, "Oren").setHealth(60).setEffects(flag(Rank.MANA_SHIELD) | flag(Rank.CONQUEROR))
            .setHero(hero("Aria").setJobId(5).setPenaltyState(PenaltyState.PUNISHED)));
        spawn(creature(4, 48, 53, "Star").setHealth(180).setHero(hero("Aria")
            .setAppearance(Look.newBuilder().setSpecial(Look.Special.newBuilder().setSpecialId(3)))));
        Entity wolf = spawn(creature(10, 54, 49, "Wolf").setSpriteName("wolf").setVariantCount(1).setHealth(30)
            .setMaxHealth(120).setTier(MonsterTier.ELITE).setCondition(StatusCondition.DARK).setMob(type(1)));
        spawn(creature(11, 55, 51, "Wolf").setSpriteName("wolf").setHealth(100).setMaxHealth(120)
            .setEffects(flag(Rank.LURED)).setWanted(true).setWantedIcon(2).setMob(type(1)));
        spawn(creature(20, 46, 48, "Bram").setSpriteId(1).setNpc(type(7)));
        Npc merchant = (Npc) spawn(creature(21, 52, 47, "Merchant").setSpriteId(2).setSpriteName("merchant")
            .setNpc(type(8)));
        Entity tree = spawn(creature(30, 48, 47, "Tree").setResourceId(1).setStructure(type(1)));
        spawn(creature(40, 49, 50, "Pup").setSpriteId(2).setHealth(40).setMaxHealth(50).setOwnerId(1)
            .setCompanion(type(1)));

        client.actions().put(merchant.getId(), new ActionSpec(1, 1));
        client.setTalkingNpc(merchant);
        client.resources().add(new ResourceMeter(tree, ResourceType.HEALTH, 60, 100));
        client.targets().setAttackId(wolf.getId());
        client.targets().setFollowId(2);
        client.setHoverTarget(client.entities().get(11));
        client.setSelectedId(2);
        client.setMana(25);
        client.getParty().getMembers().add(2);
        client.nearbyHeroes().ids().addAll(2, 3);
        client.startAttackCooldown(3f);

        client.placements().put(PositionPacker.pack(51, 49, 0), new Ground.Placement(pos(51, 49),
            List.of(Item.newBuilder().setItemId(1).build())));
        client.placements().put(PositionPacker.pack(48, 51, 0), new Ground.Placement(pos(48, 51),
            List.of(worn(3), worn(2))));
        tile(53, 53, TileData.newBuilder().setEffectId(FIRE));
        tile(45, 51, TileData.newBuilder().setSlot3(GUILD_OBJECT));
        tileLabel(45, 51, "guild_name", "Knights");
        client.guildEmblems().put("Knights", 1);
        tile(56, 53, TileData.newBuilder().setSlot3(WORLD_OBJECT));
        tileLabel(56, 53, "world_name", "Aria");
        IntIntMap houses = new IntIntMap();
        houses.put(PositionPacker.pack(51, 52, 0), HOUSE_TYPE);
        data.getDefinitions().houseDefs().put(0, houses);
        client.setHouseFade(1f);
        client.labels().all().put(1, new Label(pos(50, 55), "Welcome to Aria", Color.GOLD));
        data.getDefinitions().guide().steps().add(new Guide.Step(new Guide.Step.Action(pos(50, 40))));
    }

    private Entity spawn(CreatureData.Builder creature) {
        Entity entity = SpriteFrames.createEntity(creature.build(), data);
        client.entities().put(entity.getId(), entity);
        return entity;
    }

    private void tile(int x, int y, TileData.Builder tile) {
        tileset.put(tileset.size + 1, tile.build());
        client.mapData().put(PositionPacker.pack(x, y, 0), tileset.size);
    }

    private void tileLabel(int x, int y, String key, String name) {
        ObjectMap<String, String> labels = new ObjectMap<>();
        labels.put(key, name);
        client.tileLabels().put(PositionPacker.pack(x, y, 0), labels);
    }

    private static CreatureData.Builder creature(int id, int x, int y, String name) {
        return CreatureData.newBuilder().setId(id).setPosition(pos(x, y)).setName(name);
    }

    private static CreatureData.Hero.Builder hero(String world) {
        return CreatureData.Hero.newBuilder().setLevel(10).setHeroClass(ClassType.WARRIOR).setUnitType(1)
            .setWorldName(world).setAppearance(Look.newBuilder().setOutfit(Look.Outfit.newBuilder().addPart(1).addPart(2)));
    }

    private static CreatureData.TypeRef.Builder type(int id) {
        return CreatureData.TypeRef.newBuilder().setTypeId(id);
    }

    private static Item worn(int id) {
        return Item.newBuilder().setItemId(id).setAttributes(ItemAttributes.newBuilder().setFlags(1)).build();
    }

    private static long flag(Rank rank) {
        return 1L << rank.getNumber();
    }

    private static Creature pos(int x, int y) {
        return Creature.newBuilder().setX(x).setY(y).build();
    }
}
