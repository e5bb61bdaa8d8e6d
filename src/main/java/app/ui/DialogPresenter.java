/*
 * Shows a non-modal dialog with a title, content, a close icon and an execute button. The dialog
 * field holds the most recent dialog. Each showDialog hides the previous one before building a new
 * one, and hideDialog closes whichever is current.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

import util.LocalizedStrings;
import app.controls.Buttons;
import app.controls.ClickAction;
import app.controls.GameDialog;
import app.controls.Icons;
import app.AppContext;

/**
 * Presents a dialog.
 */
public class DialogPresenter {
	private final AppContext app;

	private GameDialog dialog;

	public DialogPresenter (AppContext ctx) {
		app = ctx;
	}

	public void hideDialog () {
		if (dialog != null) dialog.hide();
	}

	public void showDialog(Actor content, Stage stage, String title, Runnable executeAction) {
		// Hiding first leaves at most one dialog from this presenter on the stage.
		hideDialog();

		var strings = new LocalizedStrings(app, "CommandDialog");
		var skin = app.getSkin();
		var closeButton = Icons.create(app, "button_close");
		closeButton.setName("closeButton");

		var executeButton = Buttons.createText(strings.get("execute"), skin);
		executeButton.setName("executeTextButton");

		dialog = new GameDialog(title, skin, "semiTransparentNoStageBackground");
		// Places the close button in the title row, next to the title label.
		dialog.layoutTitle(null, dialog.getTitleLabel(), closeButton);
		dialog.getContentTable().add(content);
		dialog.button(executeButton);
		dialog.setModal(false);
		dialog.show(stage);

		// Set listeners

		closeButton.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// This uses the dialog field as it stands at touch time. Returning false leaves
				// the event unhandled, so touchUp is not delivered to this listener.
				dialog.hide();
				return false;
			}
		});

		executeButton.addListener(new ClickAction() {
			@Override
			public void onAction () {
				// This runs the caller's action but does not hide the dialog. The dialog stays
				// open until it is closed or replaced.
				executeAction.run();
			}
		}.withFeedback(true));
	}

}
