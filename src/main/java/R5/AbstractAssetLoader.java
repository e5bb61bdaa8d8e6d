/*
 * Looks up localized text for enum-like constants in the bundle of one variant. A subclass decides
 * through the two match hooks which constants belong to that variant. Each getString throws for a
 * constant its hook refuses; otherwise it builds a dotted key from the constant's type names and
 * reads it from the bundle opened in the constructor.
 */
package R5;

import com.badlogic.gdx.assets.AssetManager;
import com.google.protobuf.Internal.EnumLite;

import util.LocalizedStrings;

/**
 * Localized text of enum constants. Each variant has its own bundle, i18n/Enums{variant}; a
 * constant is looked up only in the variant it belongs to.
 */
public abstract class AbstractAssetLoader {
    private final String variant;
    private final LocalizedStrings strings;

    public AbstractAssetLoader(AssetManager assets) {
        this(assets, "");
    }

    public AbstractAssetLoader(AssetManager assets, String variant) {
        this.variant = variant;
        strings = new LocalizedStrings(assets, "Enums" + variant);
    }

    /**
     * Returning false makes getString(AssetCategory) throw instead of reading a key.
     */
    protected abstract boolean matchesReportSuffix(AssetCategory category, String variant);

    /**
     * Returning false makes getString(EnumLite) throw instead of reading a key.
     */
    protected abstract boolean matchesProtoSuffix(EnumLite e, String variant);

    /** Key: type name and name, e.g. FilterType.allReports. */
    public String getString(AssetCategory category) {
        if (!matchesReportSuffix(category, variant))
            throw new IllegalArgumentException(category + " has no text in variant '" + variant + "'");
        return strings.get(category.getTypeName() + "." + category.getName());
    }

    /** Key: enclosing type, enum and constant, e.g. Energy.StatusCondition.DARK. */
    public String getString(EnumLite e) {
        if (!matchesProtoSuffix(e, variant))
            throw new IllegalArgumentException(e + " has no text in variant '" + variant + "'");
        // The argument must be a Java enum nested in another class, because the key is built from
        // the enclosing class's simple name.
        Class<?> type = ((Enum<?>) e).getDeclaringClass();
        return strings.get(type.getEnclosingClass().getSimpleName() + "." + type.getSimpleName() + "." + ((Enum<?>) e).name());
    }
}
