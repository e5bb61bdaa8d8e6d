/*
 * Checks the input validators, actor tints, named-color lookups, team and palette colors and the
 * report filter, mostly by pairing a value just inside a limit with one just outside it. Several
 * steps write to the global libGDX Colors map, so the order of steps in tintsAndNamedColors
 * matters, and its entries stay in place for later tests in the same run.
 */
package game.rules;

import static game.rules.InputValidator.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.ReportFilter;
import app.ui.ReportFilter.ReportFilterType;
import game.GameSetup.Team.TeamColor;
import game.proto.ReportProto.Report;
import game.proto.ReportProto.ReportList.Listing;
import profile.Profile.Appearance.PaletteColor;

public class TextAndColorsTest {
    @Test
    public void validation() {
        // Each pair puts the accepted value first and the rejected one second, so a failing line
        // does not say which half broke; tokens of 25 characters pass and 24 fail.
        assertTrue(isValidToken("a".repeat(25)) && !isValidToken("a".repeat(24)));
        assertTrue(isValidEmail("ann.b-c@mail.example.com") && !isValidEmail("ann@example.c"));
        assertTrue(isValidCharacterName("Ann Lee") && !isValidPlayerName("TheAdmin") && !isValidCharacterName("An"));
        // 1250 copies of the non-ASCII "é" are within the text limit and 1251 are not.
        assertTrue(isWithinTextLimit("é".repeat(1250)) && !isWithinTextLimit("é".repeat(1251)));
        assertTrue(isValidCode("ab1") && !isValidCode("ab-1"));
        assertTrue(hasNoUppercase("") && !hasNoUppercase("abC") && isLongEnough("12345678") && !isLongEnough("1234567"));
        assertTrue(isValidSecretKey("ABCDEFGHIJKLMN27") && !isValidSecretKey("ABCDEFGHIJKLMN28") && !isValidSecretKey(""));
    }

    @Test
    public void tintsAndNamedColors() {
        Actor actor = new Actor();
        assertEquals(ColorTable.red, ActorTints.tintByFlag(true, actor).getColor());
        assertEquals(Color.WHITE, ActorTints.tintByFlag(false, actor).getColor());
        ActorTints.registerColors();
        assertEquals(ColorTable.yellow, Colors.get("hltd"));
        // After registerColors the list holds 223 entries, and index 500, past the end, gives the
        // last entry instead of throwing.
        assertEquals(223, ColorList.colors.size);
        assertSame(ColorList.colors.peek(), ColorList.getColor(500));
        ColorResolver resolver = new ColorResolver();
        assertSame(ColorTable.azure, resolver.getColor("panel-blue"));
        // An unknown name falls back to LIGHT_GRAY, and this resolver still answers LIGHT_GRAY
        // after TEAL2 is registered; only the fresh resolver below sees the new entry.
        assertSame(Color.LIGHT_GRAY, resolver.getColor("x-teal2"));
        Colors.put("TEAL2", Color.TEAL);
        assertSame(Color.LIGHT_GRAY, resolver.getColor("x-teal2"));
        assertSame(Color.TEAL, new ColorResolver().getColor("teal2"));
    }

    @Test
    public void teamAndPaletteColors() {
        assertSame(Color.LIGHT_GRAY, ColorPalette.getTeamColor(TeamColor.GRAY));
        assertEquals(Color.valueOf("ba000dff"), ColorPalette.getPaletteColor(PaletteColor.DARK_RED));
    }

    @Test
    public void reportsByAnswerState() {
        // One reply leaves a report unanswered and a second reply makes it answered, as the
        // filters below show.
        Report unanswered = Report.newBuilder().addReply(Report.Reply.getDefaultInstance()).build();
        Report answered = unanswered.toBuilder().addReply(Report.Reply.getDefaultInstance()).build();
        Listing listing = Listing.newBuilder().addOpenReports(unanswered).addOpenReports(answered).addClosedReports(answered).build();
        // ALL_REPORTS counts the open and closed lists together: two open plus one closed give 3.
        assertEquals(3, ReportFilter.filterReports(listing, ReportFilterType.ALL_REPORTS).size);
        assertSame(answered, ReportFilter.filterReports(listing, ReportFilterType.OPENED_ANSWERED_REPORTS).first());
        assertSame(unanswered, ReportFilter.filterReports(listing, ReportFilterType.OPENED_UNANSWERED_REPORTS).first());
        assertEquals(1, ReportFilter.filterReports(listing, ReportFilterType.CLOSED_REPORTS).size);
    }
}
