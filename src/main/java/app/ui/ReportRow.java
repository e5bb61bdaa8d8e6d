/*
 * Builds a list row for a report. The left side shows a state icon, the id, the author and the
 * creation date. The right side shows the last reply date and the last reply author, and the two
 * sides are stacked in one cell. The creation date comes from the first reply and the last date
 * from the final reply, both formatted in the clock's zone. A report with no replies uses a reply
 * timestamped now in both places.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import java.util.concurrent.TimeUnit;

import time.Clock;
import util.LocalizedStrings;
import app.common.TextFormat;
import app.AppContext;
import game.proto.ReportProto.Report;
import game.proto.ReportProto.Report.Reply;
import game.rules.DateFormats;
import game.rules.GameConstants;

/**
 * Handles building a report row.
 */
public class ReportRow {
	private final AppContext app;

	private final LocalizedStrings strings;

	private final float width;

	private final Clock clock;

	public ReportRow (AppContext ctx, float rowWidth) {
		this(ctx, rowWidth, new Clock());
	}

	private Reply createEmptyReply() {
		// The clock's milliseconds are converted to whole seconds, so 1500 ms becomes 1. The reply
		// carries only that timestamp.
		long now = TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis());

		return Reply.newBuilder()
			.setTimestamp(now)
			.build();
	}

	private Reply firstReply(Report report) {
		return report.getReplyCount() == 0 ? createEmptyReply() : report.getReply(0);
	}

	private Reply lastReply(Report report) {
		return report.getReplyCount() == 0
			? createEmptyReply()
			: report.getReply(report.getReplyCount() - 1);
	}

	private Stack createStateIcon(boolean isAnswered) {
		Skin skin = app.getSkin();
		Stack stack = new Stack();
		stack.add(new Image(skin.getRegion("icon_report")));

		// Builds "icon_state_complete" or "icon_state_pending", which is layered over the base
		// report icon.
		String iconName = "icon_state_" + (isAnswered ? "complete" : "pending");

		stack.add(new Image(skin.getRegion(iconName)));

		return stack;
	}

	public WidgetGroup createRow(Report rep) {
		Skin skin = app.getSkin();

		Label idLabel = new Label("#" + TextFormat.formatNumber(rep.getId()), skin, "small");
		idLabel.setName("idLabel");

		String creationDate = DateFormats.formatDateTime(firstReply(rep).getTimestamp(), clock.getZone());

		Label authorLabel = new Label(rep.getAuthor(), skin, "tiny");
		authorLabel.setName("authorLabel");

		Label creationDateLabel = new Label(creationDate, skin, "tiny");
		creationDateLabel.setName("creationDateLabel");

		Reply lastReply = lastReply(rep);
		String lastReplyDate = DateFormats.formatDate(lastReply.getTimestamp(), clock.getZone());
		// The last reply label is highlighted only when someone other than the report's author
		// wrote that reply.
		boolean lastReplyByAuthor = lastReply.getAuthor().equals(rep.getAuthor());
		String text = TextFormat.formatTemplate(strings.get("lastReplyTemplate"), lastReply.getAuthor());

		Label lastReplyAuthorLabel = new Label(text, skin, "tiny");
		lastReplyAuthorLabel.setName("lastReplyLabel");

		if (!lastReplyByAuthor) {
			lastReplyAuthorLabel.setColor(GameConstants.highlightColor);
		}

		Label lastReplyDateLabel = new Label(lastReplyDate, skin, "tiny");
		lastReplyDateLabel.setName("lastReplyDateLabel");

		Table labelTable = new Table();
		// The left-aligned defaults stack the author above the creation date.
		labelTable.defaults().left();
		labelTable.add(authorLabel).row();
		labelTable.add(creationDateLabel);

		Table leftTextTable = new Table();
		leftTextTable.add(createStateIcon(rep.getAnswered())).padRight(4);
		leftTextTable.add(idLabel).padRight(4);
		leftTextTable.add(labelTable);
		// The trailing growX cell keeps the left group pressed to the left edge.
		leftTextTable.add().growX();

		Table rightTextTable = new Table();
		rightTextTable.defaults().right();
		rightTextTable.add(lastReplyDateLabel).row();
		rightTextTable.add(lastReplyAuthorLabel);

		Table rightTextRow = new Table();
		// The leading growX cell pushes the date and author block to the right edge inside the
		// shared stack.
		rightTextRow.add().growX();
		rightTextRow.add(rightTextTable);

		Table row = new Table();
		row.add(new Stack(leftTextTable, rightTextRow))
			.prefWidth(width - 4)
			.padLeft(2)
			.padRight(2);

		return row;
	}

	/**
	 * The package-level constructor accepts a clock. The public one creates a new Clock.
	 */
	ReportRow (AppContext ctx, float rowWidth, Clock rowClock) {
		app = ctx;
		strings = new LocalizedStrings(app, "ReportListActor");
		width = rowWidth;
		clock = rowClock;
	}

}
