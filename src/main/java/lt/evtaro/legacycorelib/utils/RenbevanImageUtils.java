package lt.evtaro.legacycorelib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;

/**
 * Class for managing application bitmap images.
 */
public class RenbevanImageUtils {

    // Avatar bitmap file name.
    private static final String AVATAR_FILE_NAME = "avatar.png";

    /**
     * Makes circle border from provided bitmap.
     *
     * @param  bitmap Bitmap to make circle from.
     * @return        Circle bitmap.
     */
    private static Bitmap createAvatarBitmap(Bitmap bitmap) {
        // ARGB_8888 keeps an alpha channel so the area outside the circle stays transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(output);


        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The radius is half the width, so a taller than wide bitmap is cut to a circle of the
        // width, for example 100x120 gives radius 50 centred at (50, 60).
        canvas.drawCircle((bitmap.getWidth() >> 1), (bitmap.getHeight() >> 1), (bitmap.getWidth() >> 1), paint);
        // SRC_IN keeps the source pixels only where the circle was drawn, cropping the image to
        // it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Saves user avatar to device internal storage.
     *
     * @param context      Current application context.
     * @param avatarBase64 User avatar bitmap data.
     */
    public static void saveAvatarBitmap(Context context, String avatarBase64) {
        byte[] decodedBytes = Base64.decode(avatarBase64, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        // Input that does not decode to an image leaves any existing avatar file unchanged.
        if (bitmap == null) {
            return;
        }

        Bitmap croppedAvatarBitmap = createAvatarBitmap(bitmap);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG keeps the transparent corners; the quality value is ignored for PNG.
            croppedAvatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            FileOutputStream fo = context.openFileOutput(AVATAR_FILE_NAME, Context.MODE_PRIVATE);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("SAVE_AVATAR_FAILED", e.getMessage());
        }
    }

    /**
     * Gets user avatar bitmap stored at device internal storage.
     *
     * @param  context Current application context.
     * @return         User avatar bitmap.
     */
    public static Bitmap getAvatarBitmap(Context context) {
        Bitmap avatar = null;
        try {
            // Returns null when the file is missing or is not a readable image, for example after
            // deleteAvatarBitmap empties it.
            FileInputStream fi = context.openFileInput(AVATAR_FILE_NAME);
            try {
                avatar = BitmapFactory.decodeStream(fi);
            } finally {
                fi.close();
            }
        } catch (Exception e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("GET_AVATAR_FAILED", e.getMessage());
        }
        return avatar;
    }

    /**
     * Clears user avatar file in internal storage.
     *
     * @param context Current application context.
     */
    public static void deleteAvatarBitmap(Context context) {
        try {
            // Truncates the file to zero length instead of removing it, so getAvatarBitmap then
            // returns null.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(AVATAR_FILE_NAME, Context.MODE_PRIVATE));
            outputStreamWriter.write("");
        } catch (IOException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("DELETE_AVATAR_FAILED", e.getMessage());
        }
    }

    /**
     * Gets ARGB color value from HEX color code string. Returns MIN_VALUE if color code is null or empty.
     *
     * @param  colorCode Hex formatted color code string.
     * @return           Color in ARGB format.
     */
    public static int getColorFromARGB(String colorCode) {
        // Integer.MIN_VALUE marks failure; it is also the value of opaque black with zero other
        // channels, 0x80000000, which therefore cannot be told apart from an error.
        if (colorCode == null || colorCode.isEmpty()) {
            return Integer.MIN_VALUE;
        }

        int colorARGB = Integer.MIN_VALUE;
        try {
            // A missing "#" is added so both "FF0000" and "#FF0000" parse.
            final String color = (!colorCode.startsWith("#")) ? "#" + colorCode : colorCode;
            colorARGB = Color.parseColor(color);
        } catch (Exception e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("COLOR_PARSE_EXCEPTION", e.getMessage());
            return colorARGB;
        }

        return colorARGB;
    }

    /**
     * Creates circle bitmap with specified color.
     *
     * @param  colorCode Color ARGB code value.
     * @return           Circular bitmap.
     */
    public static Bitmap createCircleBitmap(String colorCode) {
        final int color = getColorFromARGB(colorCode);

        // A null return means the color code was missing or not parsable.
        if (color == Integer.MIN_VALUE) {
            return null;
        }

        Bitmap bitMap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        bitMap = bitMap.copy(bitMap.getConfig(), true);
        Canvas canvas = new Canvas(bitMap);

        // Create a circle with specified color and store in as bitmap object.
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4.5f);
        // A radius of 15 centred in a 50 by 50 bitmap leaves a 10 pixel transparent margin on each
        // side.
        canvas.drawCircle(25, 25, 15, paint);

        return bitMap;
    }
}
