/*
 * Stand-in for the warehouse server (not the real server): login, user profile and user
 * configuration (Core/dgsAuth.svc).
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class AuthOps {

    private AuthOps() {
    }

    /** {UserName, Pass} → {Session {Id}}. Pass is the password, or its MD5 in hex as the app's login screens send it. */
    static JsonObject auth(WarehouseServer.Call c) {
        JsonObject user = c.store.find("Users", "UserName", c.str("UserName"));
        String pass = c.str("Pass");
        String password = user == null ? null : WarehouseServer.Call.str(user, "Password");
        if (password == null || pass == null || !(pass.equals(password) || pass.equalsIgnoreCase(md5(password)))) {
            throw new WarehouseServer.Refused("Wrong user name or password");
        }
        JsonObject session = new JsonObject();
        session.addProperty("Id", c.store.openSession(user));
        JsonObject answer = new JsonObject();
        answer.add("Session", session);
        return answer;
    }

    /** {UserName?} → the profile of that user, or of the session's user. */
    static JsonObject getUserProfile(WarehouseServer.Call c) {
        JsonObject user = c.user;
        if (c.str("UserName") != null) {
            user = c.store.find("Users", "UserName", c.str("UserName"));
            if (user == null) throw new WarehouseServer.Refused("Unknown user " + c.str("UserName"));
        }
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"Name", "Surname", "Position", "Tel1", "EMail", "AvatarBase64"}) {
            JsonElement value = user.get(key);
            answer.add(key, value == null ? JsonNull.INSTANCE : value.deepCopy());
        }
        return answer;
    }

    /** → {Cfg [{Code, Value}], TransDocTypes}: the user's settings, transfer settings of the user or else of the data. */
    static JsonObject getUserConfig(WarehouseServer.Call c) {
        JsonObject answer = new JsonObject();
        JsonElement cfg = c.user.get("Cfg");
        answer.add("Cfg", cfg != null && cfg.isJsonArray() ? cfg.deepCopy() : new JsonArray());
        JsonElement trans = c.user.has("TransDocTypes") ? c.user.get("TransDocTypes") : c.store.data.get("TransDocTypes");
        answer.add("TransDocTypes", trans == null ? JsonNull.INSTANCE : trans.deepCopy());
        return answer;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
