/*
 * Base class for the details panels. Each subclass supplies fillContent. refresh calls the loader,
 * removes the old rows, refills the table, packs it and then runs the callback. The layout has two
 * columns: a pair puts a caption on the left and a value on the right, and a wide row spans both
 * columns.
 */
package app.ui.details;

import app.AppContext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.concurrent.Callable;

import popup.LabelWrapper;

import game.rules.PlayerState;

public abstract class DetailsTable<T> extends Table {

	protected final AppContext  context;
	protected final PlayerState       playerState;
	private final Callable<T> source;
	/**
	 * Defaults to 302 through the shorter constructor. Every full-width row uses it, and it sets
	 * the width of the right column in a pair.
	 */
	private final float minWidth;
	
	DetailsTable(AppContext context, PlayerState playerState, Callable<T> source) {
		this(context, playerState, source, 302);
	}

	DetailsTable(AppContext context, PlayerState playerState, Callable<T> source, float minWidth) {
		super(context.getSkin());
		this.context     = context;
		this.playerState = playerState;
		this.source      = source;
		this.minWidth          = minWidth;
		setBackground("tooltip");
		pad(8);
		setName("detailsTable");
		// Every cell is at least 34 tall unless a row overrides it, as addTallLabel does.
		defaults().minHeight(34);
	}

	// Returns null when the source fails, so that no content is shown.
	private T load() {
		try {
			return source.call();
		} catch (Exception e) {
			return null;
		}
	}

	abstract void fillContent(T entity);

	void addRow(Actor actor) {
		add(actor).growX().colspan(2).minWidth(minWidth).row();
	}

	void addPair(Actor left, Actor right) {
		add(left).left().padRight(4);
		// The right cell's preferred width is whatever is left after the caption, so pairs line up
		// with wide rows. For example, 302 minus a 60-wide caption gives 242.
		add(right)
			.right().fillX().prefWidth(minWidth - left.getWidth())
			.row();
	}

	void addLabeledRow(Actor left, Label right) {
		// The value is wrapped with a limit of 16 before it goes into the pair.
		addPair(left, LabelWrapper.wrapLimited(right, 16));
	}

	void addWideLabel(Label label) {
		add(LabelWrapper.wrap(label))
			.growX().colspan(2)
			.minWidth(minWidth)
			.row();
	}

	void addTallLabel(Label label, float height) {
		add(LabelWrapper.wrap(label))
			.growX().colspan(2)
			.minWidth(minWidth)
			.minHeight(height)
			.row();
	}

	protected void render(T d, Callback cb) {
		fillContent(d);
		// pack resizes the table to its new rows before the callback runs, so the caller sees the
		// final size.
		pack();
		cb.run();
	}

	public void refresh(Callback cb) {
		T d = load();
		// If the loader throws or returns null, the old rows stay in place and the callback is not
		// run.
		if (d == null) return;
		clearChildren();
		render(d, cb);
	}

	public interface Callback {
		void run();
	}

}
