/*
 * Parses license data with Gson into application info, issue details and a module list. From these
 * it reports whether the issue status is positive, who the license was issued to and the
 * application name, and which web-service URLs to use. getAPIUrl picks a settings entry whose id
 * comes from app meta-data and hands that entry's value to RenbevanWSUtils.splitWsUrls.
 */
package lt.evtaro.legacycorelib.models.system;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.RenbevanWSUtils;

/**
 * License class which is used to parse license data.
 */

public class License {

    @SerializedName("App")
    private App app;

    @SerializedName("Issued")
    private Issued issued;

    @SerializedName("Modules")
    private List<Module> modules;

    /**
     * @return true if license status is ok, otherwise false
     */
    public boolean isLicenseStatusPositive() {
        // The comparison is exact and case-sensitive, so "OK" or " ok" gives false; a missing
        // Issued block also gives false.
        return issued != null && issued.status.equals("ok");
    }

    public String getLicenseName() {
        return app != null ? app.name : "";
    }

    public String getIssuedTo() {
        return issued != null ? issued.issuedTo : "";
    }

    public String[] getAPIUrl(Context context, boolean isDemoLicense) {
        if (app == null || app.settings == null) return null;
        // Demo licenses look up the key url_id_demo and others url_id; a null result ends the
        // search with null.
        String urlId = RenbevanUtils.getMetaData(context, isDemoLicense ? "url_id_demo" : "url_id");
        if (urlId == null) return null;

        // The first setting whose id equals urlId wins; null is returned when none matches.
        for (App.Setting setting : app.settings) {
            if (setting.id.equals(urlId) && isDemoLicense) {
                return RenbevanWSUtils.splitWsUrls(setting.value);
            } else if (setting.id.equals(urlId) && !isDemoLicense) {
                return RenbevanWSUtils.splitWsUrls(setting.value);
            }
        }
        return null;
    }

    private class Issued {
        @SerializedName("IssuedTo")
        String issuedTo;

        @SerializedName("Status")
        String status;

        @SerializedName("StatusDescription")
        String statusDescription;
    }

    private class Module {
        @SerializedName("Module")
        ModuleInfo moduleInfo;

        @SerializedName("Validity")
        String validity;

        private class ModuleInfo {
            @SerializedName("Id")
            String id;

            @SerializedName("Name")
            String name;
        }
    }

    private class App {
        @SerializedName("Id")
        String id;

        @SerializedName("Name")
        String name;

        @SerializedName("Settings")
        List<Setting> settings;

        private class Setting {
            @SerializedName("Id")
            String id;

            @SerializedName("Value")
            String value;
        }
    }
}
