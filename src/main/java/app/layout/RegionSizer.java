/*
 * A mutable pair of width and height with value equality, built through of or through the setters.
 */
package app.layout;

/** A width and height; equal when both are. */
public class RegionSizer {
    private float width;
    private float height;

    public static RegionSizer of(float width, float height) {
        RegionSizer size = new RegionSizer();
        size.setWidth(width);
        size.setHeight(height);
        return size;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        // Exact float comparison, so sizes that differ by any rounding are not equal.
        return o instanceof RegionSizer && ((RegionSizer) o).width == width && ((RegionSizer) o).height == height;
    }

    @Override
    public int hashCode() {
        // The hash follows both fields, so changing a size while it sits in a hashed collection
        // means it is no longer found there.
        return Float.hashCode(width) * 31 + Float.hashCode(height);
    }

    /**
     * Gives the same value as width().
     */
    public float getWidth() {
        return width();
    }
}
