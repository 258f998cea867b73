/*
 * Gson model of an attached file: its content as Base64, its extension and two ids, all serialized
 * under the shown JSON names. The ids are fixed by the constructor, while content and extension
 * are set later.
 */
package lt.renbevan.pickerWHM.models.system;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.utils.Utils;

public class RenbevanFileData {
    @SerializedName("FileName")
    private String fileName;

    @SerializedName("Ext")
    private String ext;

    @SerializedName("ContentBase64")
    private String fileBase64;

    @SerializedName("DefId")
    private String defId;

    @SerializedName("RefId")
    private String refId;

    public RenbevanFileData(String defId, String refId) {
        this.defId = defId;
        this.refId = refId;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public String getDefId() {
        return defId;
    }

    public String getRefId() {
        return refId;
    }

    /**
     * Ignores the fileName field and derives the name from refId and ext through Utils, so it
     * reflects whatever extension was last set.
     */
    public String getFileName() {
        return Utils.getFileName(refId,ext);
    }

    public String getExt() {
        return ext;
    }
}
