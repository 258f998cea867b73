/*
 * Web-service response that carries the user's name, surname and an avatar image as a Base64
 * string, on top of whatever the base response class parses.
 */
package lt.evtaro.legacycorelib.models.system;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.responses.RenbevanBaseResponse;

public class UserProfile extends RenbevanBaseResponse {

    @SerializedName("AvatarBase64")
    private String avatarBase64;

    @SerializedName("Name")
    private String name;

    @SerializedName("Surname")
    private String surname;

    public String getAvatarBase64() {
        return avatarBase64;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

}
