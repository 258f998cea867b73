/*
 * Profile details read from JSON, with a combined display name and an avatar decoded from its
 * Base64 text.
 */
package lt.renbevan.pickerWHM.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.utils.Utils;

public class UserProfile {

    @SerializedName("Name") private String name;
    @SerializedName("Surname") private String surname;
    @SerializedName("Position") private String position;
    @SerializedName("Tel1") private String phoneNo;
    @SerializedName("EMail") private String email;
    @SerializedName("AvatarBase64") private String avatarBase64String;

    /**
     * Joins name and surname with a space; a null part appears as the text "null".
     */
    public String getFullName() {
        return name + " " + surname;
    }

    public String getPosition() {
        return position;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Decodes the image anew on every call through Utils, so callers that reuse it can keep the
     * returned bitmap.
     */
    public Bitmap getAvatarBitmap() {
        return Utils.getBitmapFromString(this.avatarBase64String);
    }
}
