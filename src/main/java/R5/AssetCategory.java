/*
 * Supplies the two parts that AbstractAssetLoader joins with a dot to make a text key.
 */
package R5;

/** A constant with localized text: its key is typeName.name. */
public interface AssetCategory {
    String getTypeName();

    String getName();
}
