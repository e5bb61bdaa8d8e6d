/*
 * Holds five independent report flags, all false until set. Each setter returns this so calls can
 * chain, for example new ReportState().setClosed(true).setLocked(true).
 */
package app.ui;

/**
 * Holds a set of flags.
 */
public class ReportState {
	private boolean archived;

	private boolean closed;

	private boolean starred;

	private boolean hidden;

	private boolean locked;

	public boolean isArchived () {
		return archived;
	}

	public boolean isClosed () {
		return closed;
	}

	public boolean isStarred () {
		return starred;
	}

	public boolean isHidden () {
		return hidden;
	}

	public boolean isLocked () {
		return locked;
	}

	/**
	 * Setters only store the value; no flag depends on another.
	 */
	public ReportState setArchived (boolean value) {
		archived = value;
		return this;
	}

	public ReportState setClosed (boolean value) {
		closed = value;
		return this;
	}

	public ReportState setStarred (boolean value) {
		starred = value;
		return this;
	}

	public ReportState setHidden (boolean value) {
		hidden = value;
		return this;
	}

	public ReportState setLocked (boolean value) {
		locked = value;
		return this;
	}

}
