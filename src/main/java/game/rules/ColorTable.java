/*
 * Defines named colour constants parsed from hex strings and a fixed, ordered palette that mixes
 * those constants with many unnamed shades. The named fields are created first and then placed
 * into the palette by reference, so palette entries and named fields are the same Color objects.
 */
package game.rules;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class ColorTable {
    /**
     * Color.valueOf reads six hex digits as red, green and blue with full opacity; an eight-digit
     * string would also set alpha. Color is mutable, so changing a component of any of these
     * constants changes it for every user, including its palette slot.
     */
    public static final Color yellow = Color.valueOf("ffd957");
    public static final Color red = Color.valueOf("ff2f23");
    public static final Color lightBlue = Color.valueOf("2fc5ff");
    public static final Color darkGreen = Color.valueOf("156c00");
    public static final Color green = Color.valueOf("3ebd1b");
    public static final Color lightGreen = Color.valueOf("70f251");
    public static final Color gray = Color.valueOf("6c6d83");
    public static final Color orange = Color.valueOf("ff7723");
    public static final Color azure = Color.valueOf("1786ff");
    public static final Color brown = Color.valueOf("69452a");
    public static final Color pink = Color.valueOf("ff34bf");
    public static final Color lime = Color.valueOf("cbff6d");
    public static final Color darkGray = Color.valueOf("4e4e4e");

    /**
     * Array.with keeps the given order, so an entry's index is its position here; darkGreen, green
     * and lightGreen sit at indices 2, 4 and 6. Static fields initialise top to bottom, so this
     * array must stay below the named constants, or those references would still be null when
     * Array.with runs. Final fixes only the reference; the Array itself can still be changed by
     * any code. Some strings, such as 000000 and 003c00, occur twice; each occurrence is a
     * separate Color, and a search by value finds the first one.
     */
    public static final Array<Color> palette =
            Array.with(
                    Color.valueOf("003c00"), Color.valueOf("005400"), ColorTable.darkGreen, Color.valueOf("279f00"),
                    ColorTable.green, Color.valueOf("56d736"), ColorTable.lightGreen, Color.valueOf("001f79"),
                    Color.valueOf("003a94"), Color.valueOf("0054af"), Color.valueOf("006dd0"), ColorTable.azure,
                    Color.valueOf("4ba2ff"), Color.valueOf("66bdff"), Color.valueOf("9ca8a9"), Color.valueOf("abb7b8"),
                    Color.valueOf("b9c6c8"), Color.valueOf("c8d5d7"), Color.valueOf("d7e4e6"), Color.valueOf("e7f3f6"),
                    Color.valueOf("f8ffff"), Color.valueOf("000000"), Color.valueOf("080000"), Color.valueOf("1c0900"),
                    Color.valueOf("3c1c00"), Color.valueOf("523114"), ColorTable.brown, Color.valueOf("825c3f"),
                    Color.valueOf("0076a9"), Color.valueOf("008ec2"), Color.valueOf("00a7dd"), ColorTable.lightBlue,
                    Color.valueOf("58dbff"), Color.valueOf("76f6ff"), Color.valueOf("92ffff"), Color.valueOf("1a0000"),
                    Color.valueOf("330003"), Color.valueOf("570b09"), Color.valueOf("72201b"), Color.valueOf("8b3631"),
                    Color.valueOf("a74d46"), Color.valueOf("c1645e"), Color.valueOf("74a2a7"), Color.valueOf("85b6b8"),
                    Color.valueOf("96c7ca"), Color.valueOf("a7d9db"), Color.valueOf("b9ebed"), Color.valueOf("ccfbff"),
                    Color.valueOf("e6ffff"), Color.valueOf("380000"), Color.valueOf("511600"), Color.valueOf("722b00"),
                    Color.valueOf("9f3c08"), Color.valueOf("b95320"), Color.valueOf("d66c36"), Color.valueOf("f2834f"),
                    Color.valueOf("00221d"), Color.valueOf("003732"), Color.valueOf("005750"), Color.valueOf("18756b"),
                    Color.valueOf("328d83"), Color.valueOf("4ba69c"), Color.valueOf("64c1b5"), Color.valueOf("2a2a3d"),
                    Color.valueOf("3e4054"), Color.valueOf("55556b"), ColorTable.gray, Color.valueOf("85869c"),
                    Color.valueOf("9e9fb7"), Color.valueOf("b7b9d2"), Color.valueOf("a27a25"), Color.valueOf("b98d3a"),
                    Color.valueOf("d0a450"), Color.valueOf("e7ba66"), Color.valueOf("ffd27e"), Color.valueOf("ffe3ab"),
                    Color.valueOf("fffbc2"), Color.valueOf("a05c17"), Color.valueOf("b9742f"), Color.valueOf("d38c46"),
                    Color.valueOf("eea65f"), Color.valueOf("ffbf81"), Color.valueOf("ffdaaa"), Color.valueOf("fff5c5"),
                    Color.valueOf("5c0000"), Color.valueOf("770000"), Color.valueOf("940000"), Color.valueOf("b10000"),
                    Color.valueOf("e1000b"), ColorTable.red, Color.valueOf("ff5a4c"), Color.valueOf("000000"),
                    Color.valueOf("040101"), Color.valueOf("150806"), Color.valueOf("291916"), Color.valueOf("3c2c27"),
                    Color.valueOf("51403b"), Color.valueOf("665550"), Color.valueOf("001201"), Color.valueOf("00260f"),
                    Color.valueOf("003e23"), Color.valueOf("116038"), Color.valueOf("2a784c"), Color.valueOf("429064"),
                    Color.valueOf("5aa97c"), Color.valueOf("000d22"), Color.valueOf("002143"), Color.valueOf("13365b"),
                    Color.valueOf("284c73"), Color.valueOf("3e648b"), Color.valueOf("557ca6"), Color.valueOf("6d95c0"),
                    Color.valueOf("090400"), Color.valueOf("1a1500"), Color.valueOf("2e2900"), Color.valueOf("454100"),
                    Color.valueOf("6a640f"), Color.valueOf("817b27"), Color.valueOf("9a943f"), Color.valueOf("4e1c00"),
                    Color.valueOf("663300"), Color.valueOf("804b00"), Color.valueOf("b56700"), Color.valueOf("d67d17"),
                    Color.valueOf("f19732"), Color.valueOf("ffb05a"), Color.valueOf("7b4d00"), Color.valueOf("946600"),
                    Color.valueOf("ae7f00"), Color.valueOf("eba600"), Color.valueOf("ffbe2a"), Color.valueOf("ffce63"),
                    Color.valueOf("ffe97f"), Color.valueOf("4e7400"), Color.valueOf("658d00"), Color.valueOf("85b800"),
                    Color.valueOf("a2e715"), Color.valueOf("baff36"), ColorTable.lime, Color.valueOf("e4ff91"),
                    Color.valueOf("004284"), Color.valueOf("005aa1"), Color.valueOf("0175e2"), Color.valueOf("1c8dfd"),
                    Color.valueOf("4fa7ff"), Color.valueOf("78c2ff"), Color.valueOf("93ddff"), Color.valueOf("002600"),
                    Color.valueOf("003c00"), Color.valueOf("135300"), Color.valueOf("218205"), Color.valueOf("399a20"),
                    Color.valueOf("52b339"), Color.valueOf("6bcf52"), Color.valueOf("00184a"), Color.valueOf("002f62"),
                    Color.valueOf("004785"), Color.valueOf("085eb4"), Color.valueOf("2177ce"), Color.valueOf("3990eb"),
                    Color.valueOf("5aaaff"), Color.valueOf("290000"), Color.valueOf("430009"), Color.valueOf("5d001c"),
                    Color.valueOf("910523"), Color.valueOf("ac1f35"), Color.valueOf("c9364c"), Color.valueOf("e54e62"),
                    Color.valueOf("a75800"), Color.valueOf("c07000"), Color.valueOf("da8800"), Color.valueOf("f4a000"),
                    Color.valueOf("ffb935"), Color.valueOf("ffd255"), Color.valueOf("ffec72"), Color.valueOf("810100"),
                    Color.valueOf("9d2900"), Color.valueOf("b94500"), Color.valueOf("d66000"), ColorTable.orange,
                    Color.valueOf("ff954e"), Color.valueOf("ffb06a"), Color.valueOf("aa8900"), Color.valueOf("caa300"),
                    Color.valueOf("e4ba1c"), Color.valueOf("f6cd36"), ColorTable.yellow, Color.valueOf("ffe973"),
                    Color.valueOf("fffd88"), Color.valueOf("110024"), Color.valueOf("24003b"), Color.valueOf("3d005d"),
                    Color.valueOf("55107f"), Color.valueOf("6d2898"), Color.valueOf("8440b3"), Color.valueOf("9d56cf"),
                    Color.valueOf("5a0058"), Color.valueOf("850080"), Color.valueOf("a914a1"), Color.valueOf("c42ebb"),
                    Color.valueOf("e048d6"), Color.valueOf("fe61f1"), Color.valueOf("ff96f6"), Color.valueOf("31003f"),
                    Color.valueOf("480057"), Color.valueOf("69007e"), Color.valueOf("8c11a5"), Color.valueOf("a52bbf"),
                    Color.valueOf("c044da"), Color.valueOf("db5ef5"), Color.valueOf("be008c"), Color.valueOf("e218a8"),
                    ColorTable.pink, Color.valueOf("ff6ccf"), Color.valueOf("ff8ee8"), Color.valueOf("ffa9ff"),
                    Color.valueOf("ffc5ff"), Color.valueOf("080808"), Color.valueOf("131313"), Color.valueOf("232323"),
                    Color.valueOf("383838"), ColorTable.darkGray, Color.valueOf("666666"), Color.valueOf("7e7e7e")
            );
}
