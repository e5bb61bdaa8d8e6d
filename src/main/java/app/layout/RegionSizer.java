package app.layout;

/** A width and height pair; equal by value. */
public class RegionSizer {
    private float width;
    private float height;

    public static RegionSizer of(float width, float height) {
        RegionSizer size = new RegionSizer();
        size.width = width;
        size.height = height;
        return size;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegionSizer && ((RegionSizer) o).width == width && ((RegionSizer) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(width) + Float.hashCode(height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
