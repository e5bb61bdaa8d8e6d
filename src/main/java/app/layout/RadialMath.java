/*
 * Turns a percentage into the pixel position of its frame on a progress sheet.
 */
package app.layout;

/**
 * Where a frame of a progress sheet is: one square frame for each step of the percentage, laid out
 * row by row across the sheet's width.
 */
public class RadialMath {
    public static int getFrameX(int percentage, int frameSize, int step, int sheetWidth) {
        // With step 10, frame size 32 and sheet width 128 (4 frames per row), 75 gives frame 7: x
        // = 7 % 4 * 32 = 96 and y = 7 / 4 * 32 = 32. Integer division makes 79 give the same
        // frame.
        return percentage / step % (sheetWidth / frameSize) * frameSize;
    }

    public static int getFrameY(int percentage, int frameSize, int step, int sheetWidth) {
        return percentage / step / (sheetWidth / frameSize) * frameSize;
    }
}
