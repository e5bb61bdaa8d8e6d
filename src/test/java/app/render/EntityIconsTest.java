/*
 * Checks the small icons and overlays drawn above and beside entities: name-tag slots for heroes
 * and mobs, NPC quest and talking icons, status and effect icons, NPC map icons, floating labels
 * and the no-access mark on house tiles. Each test fills the shared client and game data, runs one
 * renderer against the mocked batch, and checks the exact region, position and size of each draw.
 * Many tests then change one piece of state, call reset(batch) and render again to show an icon
 * appearing, moving or vanishing.
 */
package app.render;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.util.List;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntIntMap;
import com.github.tommyettinger.textra.Layout;

import app.entity.Label;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Hero;
import game.entity.Mob;
import game.entity.Npc;
import game.player.PlayerProto.PlayerInfo.PlayerTag;
import game.player.PlayerProto.PlayerInfo.PremiumTier;
import game.player.PlayerProto.Ranking;
import game.rules.PositionPacker;
import game.world.MonsterProto.Monster.MonsterTier;
import h5.Statuses.Energy.StatusCondition;
import model.QuestProgressProto.QuestLog.QuestProgress;
import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;
import proto.WorldState.Punishments.PenaltyState;
import time.Clock;

public class EntityIconsTest extends RenderTest {
    /**
     * Frame 0 of the named region in the interface atlas. It returns the same region object the
     * renderers draw, so plain equality in verify works.
     */
    private TextureRegion ui(String name) {
        return frame(data.atlases().getInterfaceAtlas(), name, 0);
    }

    /**
     * Name-tag icons are always drawn at 8 by 8 pixels, so only the position varies between
     * checks.
     */
    private void verifyTag(String name, float x, float y) {
        verify(batch).draw(ui(name), x, y, 8f, 8f);
    }

    /**
     * Places a creature named "Bob" on row 10 at the given column and registers it in the client,
     * so every renderer that walks the entity map sees it.
     */
    private Npc npc(int id, int x, CreatureType.Builder type) {
        Npc npc = new Npc(creature(id, x, 10).setName("Bob").build(), type.build());
        client.entities().put(id, npc);
        return npc;
    }

    @Test
    public void heroTagsFillSlotsLeftToRightWithTheWorldTagLeftOfIt() {
        // The hero stands on tile 10, 12, which is drawn at 160, 224. Its tags therefore sit at y
        // 224 + 28 = 252.
        client.entities().put(3, new Hero(creature(3, 10, 12).setHero(CreatureData.Hero.newBuilder().setPremium(true)
            .setPremiumTier(PremiumTier.GOLD).setTag(PlayerTag.NEW_PLAYER).setWorldName("Aria")
            .addRankings(Ranking.newBuilder().setType(Ranking.RankingType.GOLD))).build()));
        // Putting the hero in the party is what adds the "party" slot between the premium and the
        // new-player tags.
        client.getParty().getMembers().add(3);
        new NameTagRenderer(context).render();
        // Slots run left to right in 8-pixel steps from x 193: premium, party, player tag,
        // ranking. The world tag sits apart at x 151, left of the first slot.
        verifyTag("gold_premium", 193, 252);
        verifyTag("party", 201, 252);
        verifyTag("new_player", 209, 252);
        verifyTag("ranking_gold", 217, 252);
        verifyTag("world_enemy", 151, 252);
    }

    @Test
    public void mobTierPushesItsConditionAndObserversSeeNoTags() {
        // Mob on tile 12, 10, drawn at 224, 160. Its tags start at 224 + 33 = 257 and sit at 160 +
        // 28 = 188, matching the hero's offsets.
        client.entities().put(2, new Mob(creature(2, 12, 10).setTier(MonsterTier.ELITE)
            .setCondition(StatusCondition.DARK).build(), CreatureType.getDefaultInstance()));
        new NameTagRenderer(context).render();
        // The elite tier takes the first slot, which pushes the dark condition one 8-pixel slot
        // right, to 265.
        verifyTag("elite", 257, 188);
        verifyTag("energy_dark", 265, 188);

        // Once the mob is the observed entity, it gets no tags at all. Mockito's reset also clears
        // the getColor stub set up in RenderTest.
        client.setObservedId(2);
        reset(batch);
        new NameTagRenderer(context).render();
        verifyNothingDrawn();
    }

    @Test
    public void npcQuestIconUntilTakenThenTalkingIcon() {
        Npc npc = npc(4, 11, CreatureType.newBuilder().setId(7));
        // Registers quest 100 as offered by NPC type 7. The client holds no progress for it yet,
        // so the quest counts as not taken.
        data.getDefinitions().getQuests().questsOf(7).put(100, List.of());
        client.setTalkingNpc(npc);
        new StatusIconRenderer(context).render();
        // The NPC is on tile 11, 10, drawn at 192, 160, so the 16-pixel icons sit 32 pixels
        // higher, at y 192. The talking icon takes the next 16-pixel slot, at x 208.
        verify(batch).draw(ui("quest"), 192, 192, 16, 16);
        verify(batch).draw(ui("talking_to_npc"), 208, 192, 16, 16);

        // Any progress entry for quest 100 marks it taken. The quest icon goes, and the talking
        // icon moves into the first slot at 192.
        client.getQuests().put(100, QuestProgress.getDefaultInstance());
        reset(batch);
        new StatusIconRenderer(context).render();
        verify(batch).draw(ui("talking_to_npc"), 192, 192, 16, 16);
        verify(batch, never()).draw(eq(ui("quest")), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void heroIconsOverlapWhenManySmallOnesHalvedAndMobsShowOnlyLured() {
        // A bit mask with one bit per effect rank, here the conqueror and lured bits set together.
        long effects = 1L << Rank.CONQUEROR.getNumber() | 1L << Rank.LURED.getNumber();
        client.entities().put(3, new Hero(creature(3, 10, 12).setEffects(effects).setHero(CreatureData.Hero.newBuilder()
            .setJobId(5).setPenaltyState(PenaltyState.PUNISHED)).build()));
        client.entities().put(2, new Mob(creature(2, 12, 10).setEffects(effects).build(), CreatureType.getDefaultInstance()));
        // With the clock fixed at 100_999, the last trade was 10_999 ms ago, and the trade icon is
        // still expected.
        client.getTrades().getLastTradeTimes().put(3, 90_000L);
        // Small icons are 8 by 8 but placed only 4 pixels apart, so each overlaps the next. The
        // hero's row runs x 160, 164, 168, 172 at y 224 + 32 = 256.
        prefs.putBoolean("smallIcons", true);
        new StatusIconRenderer(context, new Clock() {
            @Override
            public long currentTimeMillis() {
                return 100_999L;
            }
        }).render();
        // The hero's order is: effect frame 7, trade, job reputation (from the job id) and the
        // punished penalty.
        verify(batch).draw(frame(data.atlases().getEffectAtlas(), "7", 0), 160, 256, 8, 8);
        verify(batch).draw(ui("trade"), 164, 256, 8, 8);
        verify(batch).draw(ui("reputation_job"), 168, 256, 8, 8);
        verify(batch).draw(ui("punished"), 172, 256, 8, 8);
        // The mob carries the same two bits but gets only effect frame 6, at its own tile origin
        // 224, 192. The next check shows it never gets frame 7.
        verify(batch).draw(frame(data.atlases().getEffectAtlas(), "6", 0), 224, 192, 8, 8);
        verify(batch, never()).draw(eq(frame(data.atlases().getEffectAtlas(), "7", 0)), eq(224f), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void npcIconBesideItsNameLowerWithASubtitleAndNoneWhenDisabled() {
        npc(4, 11, CreatureType.newBuilder());
        // Both NPCs stand on tile 11, 10. The one without an icon id gets region "1" and the other
        // gets region "2".
        npc(6, 11, CreatureType.newBuilder().setIconId(2).setSubtitle("Smith"));
        new IconRenderer(context).render();
        // The captor records y values in the order the two verify calls match: first region 1,
        // then region 2.
        ArgumentCaptor<Float> y = ArgumentCaptor.forClass(Float.class);
        verify(batch).draw(eq(data.atlases().icons().getRegion("1")), anyFloat(), y.capture(), eq(8f), eq(8f));
        verify(batch).draw(eq(data.atlases().icons().getRegion("2")), anyFloat(), y.capture(), eq(8f), eq(8f));
        // The subtitled NPC's icon y is exactly 6 greater than the plain one's.
        assertEquals(6f, y.getAllValues().get(1) - y.getAllValues().get(0), 0f);

        client.setIconsDisabled(true);
        reset(batch);
        new IconRenderer(context).render();
        verifyNothingDrawn();
    }

    @Test
    public void labelTextBelowItsTileInItsColour() {
        // The label sits on tile 12, 12, drawn at y 224. Its text is expected at y 208, 16 pixels
        // under the tile origin, with the label's colour as the layout's base colour.
        client.labels().all().put(1, new Label(pos(12, 12), "Hi", Color.RED));
        new LabelRenderer(context).render();
        // The colour is compared by packed float bits, because the layout stores its base colour
        // as a float.
        verify(context.font()).drawGlyphs(eq(batch),
            argThat((Layout l) -> l.getBaseColor() == Color.RED.toFloatBits()), anyFloat(), eq(208f));
    }

    @Test
    public void noAccessMarkFadesInOnHouseTilesWithoutAKey() {
        IntIntMap houses = new IntIntMap();
        // House definitions for map 0 map the packed tile 12, 11, 0 to house 5. That tile is drawn
        // at 224, 192.
        houses.put(PositionPacker.pack(12, 11, 0), 5);
        data.getDefinitions().houseDefs().put(0, houses);
        TextureRegion mark = data.atlases().overlays().getRegion("no_house_access");
        // A fade of 0.1 is expected to yield a batch alpha of 0.4 for the mark.
        client.setHouseFade(0.1f);
        new HouseAccessRenderer(context).render();
        verify(batch).setColor(1, 1, 1, 0.4f);
        verifyDrawn(mark, 224, 192);

        // Holding key 5 hides the mark for that house.
        client.houseKeys().add(5);
        reset(batch);
        new HouseAccessRenderer(context).render();
        verifyNothingDrawn();

        client.houseKeys().clear();
        // With no key but a fade of 0, nothing is drawn either. The mark needs a non-zero fade and
        // a missing key together.
        client.setHouseFade(0f);
        reset(batch);
        new HouseAccessRenderer(context).render();
        verifyNothingDrawn();
    }
}
