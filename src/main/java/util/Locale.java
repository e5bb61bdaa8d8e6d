/*
 * Three player languages, each reporting "Language" as its asset type name and its lower-case
 * label as its asset name.
 */
package util;

import R5.AssetCategory;

/** The player's language. */
public enum Locale implements AssetCategory {
    ENGLISH("english"),
    PORTUGUESE("portuguese"),
    SPANISH("spanish");

    private final String label;

    Locale(String label) {
        this.label = label;
    }

    @Override
    public String getTypeName() {
        return "Language";
    }

    @Override
    public String getName() {
        return label;
    }
}
