/*
 * Represents a server region chosen from an instance name, pairing a RegionId with its localised
 * display name and supplying the region's map image and ping host. Instances compare and test
 * equal by RegionId alone.
 */
package game.rules;

import util.LocalizedStrings;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.AppContext;

public class Region implements Comparable<Region> {
  private final RegionId region;
  private final String displayName;

  private Region(RegionId id, String displayName) {
    this.region = id;
    this.displayName = displayName;
  }

  /**
   * Reads the display name under the region's key from the "Region" strings, e.g. instance
   * "europe-2" gives EUROPE and key "europe".
   */
  public static Region fromName(String instance, AppContext ctx) {
    final LocalizedStrings strings = new LocalizedStrings(ctx, "Region");
    final RegionId region = regionOf(instance);
    return new Region(region, strings.get(region.key));
  }

  /**
   * Matches by prefix only; any name not starting with a listed prefix, including an empty one,
   * falls back to NORTH_AMERICA.
   */
  private static RegionId regionOf(String instance) {
    if (instance.startsWith("south-america")) {
      return RegionId.SOUTH_AMERICA;
    } else if (instance.startsWith("europe")) {
      return RegionId.EUROPE;
    } else if (instance.startsWith("southeast-asia")) {
      return RegionId.SOUTH_EAST_ASIA;
    } else {
      return RegionId.NORTH_AMERICA;
    }
  }

  @Override public int compareTo(Region other) {
    // Arguments are swapped, so sorting puts later-declared ids first, e.g. SOUTH_EAST_ASIA before
    // NORTH_AMERICA.
    return other.region.compareTo(region);
  }

  @Override public boolean equals(Object that) {
    if (!(that instanceof Region)) return false;
    final Region o = (Region) that;
    return o.region == region;
  }
  
  public enum RegionId {
    NORTH_AMERICA("northAmerica", "north-america"),
    EUROPE("europe", "europe"),
    SOUTH_AMERICA("southAmerica", "south-america"),
    SOUTH_EAST_ASIA("southEastAsia", "southeast-asia");

    /**
     * slug is the hyphenated form that regionOf's prefixes use and getPingUrl puts in the host;
     * key selects the localised name.
     */
    private final String slug;
    private final String key;

    RegionId(String key, String slug) {
      this.key = key;
      this.slug = slug;
    }
  }

  public Image createImage(AppContext ctx) {
    switch (region) {
    case SOUTH_AMERICA:
      return new Image(ctx.get("image/ui/south_america.png", Texture.class));
    case EUROPE:
      return new Image(ctx.get("image/ui/europe.png", Texture.class));
    case SOUTH_EAST_ASIA:
      return new Image(ctx.get("image/ui/south_east_asia.png", Texture.class));
    default:
      return new Image(ctx.get("image/ui/north_america.png", Texture.class));
    }    
  }
  
  public String getPingUrl() {
    return new StringBuilder().append("http://").append(region.slug).append(".ping.regions.example").toString();
  }
  
  public RegionId getRegion() {
    return region;
  }
  
  @Override public String toString() {
    return displayName;
  }
}
