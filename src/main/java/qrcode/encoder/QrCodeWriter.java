package qrcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import app.qr.ErrorCorrectionLevel;

import java.util.Map;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

public final class QrCodeWriter implements Writer {
    // Renders the symbol into a matrix of at least the requested size, scaled by a whole factor and centred.
    private static BitMatrix renderMatrix(final QRCode code, final int width, final int height, final int margin) {
        final ByteMatrix matrix = code.getMatrix();
        if (matrix == null) {
            // Thrown when the encoded code carries no matrix.
            throw new IllegalStateException();
        }
        final int matrixWidth = matrix.getWidth();
        final int matrixHeight = matrix.getHeight();
        // The margin is added on both sides. For example, 21 modules with margin 4 gives 29.
        final int fullWidth = matrixWidth + (margin << 1);
        final int fullHeight = matrixHeight + (margin << 1);
        // A requested size smaller than the symbol plus margins is raised to that minimum. Width 0
        // therefore yields the smallest full image.
        final int targetWidth = Math.max(width, fullWidth);
        final int targetHeight = Math.max(height, fullHeight);

        // Whole-number scale only. For example, a target of 100 with full size 29 gives 100 / 29 =
        // 3, and the leftover pixels become padding.
        final int multiple = Math.min(targetWidth / fullWidth, targetHeight / fullHeight);
        // Padding is computed from the bare matrix, so it includes the quiet zone. For example,
        // (100 - 21 * 3) / 2 = 18. An odd remainder rounds down on the left and top side.
        final int leftPadding = (targetWidth - (matrixWidth * multiple)) / 2;
        final int topPadding = (targetHeight - (matrixHeight * multiple)) / 2;

        final BitMatrix output = new BitMatrix(targetWidth, targetHeight);

        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
                // Only cells equal to 1 are set. Every other pixel stays clear in the new matrix.
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height,
                                  final Map<EncodeHintType, ?> hints) throws WriterException {
        // Ensure that contents are not empty and require QR_CODE.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got ".concat(String.valueOf(format)));
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException(
                    "Requested dimensions are too small: " + width + "x" + height);
        }

        // Set defaults
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;

        // Check if the hints provide an overriding error correction level
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel =
                        ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            // Check if the hints provide an overriding margin
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A margin hint that is not an integer string throws NumberFormatException.
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }

        // Write the image with the minimum quiet zone as defined by the overriding quiet zone hint
        return renderMatrix(Encoder.encode(contents,
                com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(errorCorrectionLevel.name()), hints), width,
                height, quietZone);
    }

    /**
     * Encodes the given contents without any hints.
     */
    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height)
            throws WriterException {
        return encode(contents, format, width, height, null);
    }
}
