/*
 * Builds one table row for a daily reward. The row shows the item sprite, a "new" icon when the
 * login count is at the streak or one past it, the localized name, a points label and a claim
 * status label. The image and name table is stacked over a right-aligned count table in a single
 * cell. That cell is width minus 4 wide with 2 px padding on each side, so it fills the row width.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import util.LocalizedStrings;
import app.common.TextFormat;
import app.controls.SpriteImage;
import app.AppContext;
import data.GameData;
import client.GameClient;
import game.rewards.RewardProto.Reward;
import game.rules.Bundles;
import game.rules.PlayerState;
import game.rules.ActorTints;

/**
 * Handles the drawing of rewards.
 */
public class DailyRewardRow {
	private final AppContext app;

	private final GameClient gameClient;

	private final PlayerState playerState;

	private final GameData gameData;

	private final float width;

	private final LocalizedStrings strings;

	public DailyRewardRow (AppContext ctx, GameClient client, PlayerState state, GameData data, float rowWidth) {
		app = ctx;
		gameClient = client;
		playerState = state;
		gameData = data;
		width = rowWidth;
		strings = new LocalizedStrings(app, "DailyRewardActor");
	}

	/**
	 * Unavailable rewards get a bare Actor, so the count table's second row still has a cell. A
	 * reward is claimed when its item id is in the daily progress's claimed rewards. Claimed
	 * rewards show "claimed" with the error tint; others show "claimableOnce" with the highlight
	 * tint.
	 */
	private Actor createClaimedLabel (Reward reward) {

		if (!reward.getStatus().isAvailable()) return new Actor();
		
		var rewardId = reward.getItemId();
		boolean hasClaimed = gameClient.getProgress().getDaily().getClaimedRewards().contains(rewardId);
		String key = hasClaimed ? "claimed" : "claimableOnce";
		Actor label = new Label(strings.get(key), app.getSkin(), "tiny");
		label.setName("claimableOnceLabel");
		if (hasClaimed) {
			ActorTints.tintError(label);
		} else {
			ActorTints.tintHighlight(label);
		}

		return label;
	}

	public WidgetGroup buildRow (Reward reward) {
		var skin = app.getSkin();
		var locale = playerState.getLocale();
		var atlas = gameData.getAssets().items();

		var image = new SpriteImage(atlas.regionAt(reward.getItemId()));
		var imageCell = new Stack(image);
		imageCell.setName("imageStack");

		var loginDays = gameClient.getProgress().getDaily().getLoginDays();
		var streak = reward.getStatus().getStreak();
		// The "new" icon shows only when delta is 0 or 1. For example, 7 login days with streak 6
		// gives delta 1, so the icon shows. Streak 8 gives delta -1, so it does not.
		var delta = loginDays - streak;

		if (delta >= 0 && delta <= 1) {
			var icon = new SpriteImage(skin.getRegions("icon_new"));
			imageCell.add(icon);
		}

		var nameLabel = new Label(Bundles.localize(locale, reward.getName()), skin, "small");
		nameLabel.setName("nameLabel");
		var countLabel = new Label(TextFormat.formatTemplate(strings.get("pointsTemplate"), TextFormat.formatNumber(streak)), skin, "tiny");
		countLabel.setName("loginPointsLabel");
		var streakReached = loginDays >= streak;

		// The negation is passed, so the flag is true while the login count is still below the
		// streak.
		ActorTints.tintByFlag(!streakReached, countLabel);

		var claimable = createClaimedLabel(reward);

		var countTable = new Table();
		// The empty growX cells push the count label and claim label to the right edge.
		countTable.add().growX();
		countTable.add(countLabel).right().row();
		countTable.add().growX();
		countTable.add(claimable).row();

		var rewardTable = new Table();
		rewardTable.add(imageCell).left().padRight(2);
		rewardTable.add(nameLabel).left();
		rewardTable.add().growX();

		var row = new Table();
		// Stacking overlays both tables in the same area, so the name side and the count side
		// share the row.
		row.add(new Stack(rewardTable, countTable))
			.prefWidth(width - 4)
			.padLeft(2)
			.padRight(2);

		return row;
	}

}
