/*
 * Checks QrCodeWriter on "hello": the output size, where the symbol starts after the quiet zone,
 * rejection of bad input, and the MARGIN and ERROR_CORRECTION hints, which are passed as strings.
 * Sizes are worked out from the 21-module symbol that "hello" fits in.
 */
package qrcode.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import java.util.Map;
import org.junit.Test;

public class QrCodeWriterTest {

    private final QrCodeWriter writer = new QrCodeWriter();

    /** The first column that holds a dark pixel: where the symbol starts after the quiet zone. */
    private static int firstDarkColumn(final BitMatrix matrix) {
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                if (matrix.get(x, y)) {
                    return x;
                }
            }
        }
        // -1 means the matrix has no dark pixel at all.
        return -1;
    }

    @Test
    public void encodesTextIntoAMatrixOfTheRequestedSize() throws Exception {
        final BitMatrix matrix = writer.encode("hello", BarcodeFormat.QR_CODE, 100, 100);
        assertEquals(100, matrix.getWidth());
        assertEquals(100, matrix.getHeight());
        // 21 modules plus a quiet zone of 4 on each side give 29; 100 / 29 = 3 pixels a module,
        // so the symbol starts at (100 - 21 * 3) / 2 = 18 and its finder pattern is dark there.
        assertEquals(18, firstDarkColumn(matrix));
        assertTrue(matrix.get(18, 18));
    }

    @Test
    public void rejectsEmptyContentsOtherFormatsAndNegativeSizes() {
        // Empty text, a format other than QR_CODE and a negative width each throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("hello", BarcodeFormat.AZTEC, 10, 10));
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("hello", BarcodeFormat.QR_CODE, -1, 10));
    }

    @Test
    public void marginHintChangesTheQuietZone() throws Exception {
        // A requested size of 0 gives the smallest matrix: 21 modules plus a margin of 1 on each
        // side is 23, at one pixel a module, so the symbol starts at column 1.
        final BitMatrix matrix = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0,
                Map.of(EncodeHintType.MARGIN, "1"));
        assertEquals(23, matrix.getWidth());
        assertEquals(1, firstDarkColumn(matrix));
    }

    @Test
    public void errorCorrectionHintChangesTheSymbol() throws Exception {
        // An empty hint map leaves error correction at the writer's default; level H still fits
        // "hello" in 21 modules, so the widths match while the modules differ.
        final BitMatrix low = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0, Map.of());
        final BitMatrix high = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0,
                Map.of(EncodeHintType.ERROR_CORRECTION, "H"));
        assertEquals(low.getWidth(), high.getWidth());
        assertNotEquals(low, high);
    }
}
