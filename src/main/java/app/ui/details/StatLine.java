/*
 * Builder for one tooltip stat. Each setter returns this, so calls chain, and toString gives the
 * shown text.
 */
package app.ui.details;

import com.badlogic.gdx.graphics.Color;

/** One stat line of an item tooltip: a value with its prefix and suffix, a color and a name. An empty line shows nothing. */
public class StatLine {
	/**
	 * Boxed so that null can mean no value was set.
	 */
	Integer value;
	String prefix = "";
	String suffix = "";
	Color color = Color.WHITE;
	String name;
	boolean primary;

	public StatLine value(int value) {
		this.value = value;
		return this;
	}

	public StatLine prefix(String prefix) {
		this.prefix = prefix;
		return this;
	}

	public StatLine suffix(String suffix) {
		this.suffix = suffix;
		return this;
	}

	public StatLine color(Color color) {
		this.color = color;
		return this;
	}

	public StatLine name(String name) {
		this.name = name;
		return this;
	}

	/** The item's own stat, shown before its breakdown. */
	public StatLine primary() {
		primary = true;
		return this;
	}

	@Override
	public String toString() {
		// For example, value 5 with prefix "+" and suffix "%" gives "+5%"; with no value the text
		// is empty whatever the prefix.
		return value == null ? "" : prefix + value + suffix;
	}
}
