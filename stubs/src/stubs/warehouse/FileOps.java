/*
 * Stand-in for the warehouse server (not the real server): files of products and CRM events
 * (Core/dgsFiles.svc), kept in the data's FileContents [{Id, DefId, RefId, FileName, Ext, Note,
 * Version, _Base64}]. Images are sent scaled down to fit the asked width and height (0: as stored).
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class FileOps {

    /** The list of the objects each kind of file (DefId) belongs to ("crm_event": an event of a CRM task first). */
    private static final String[][] OWNERS = {{"Product", "Products"}, {"CrmEvent", "Events"}, {"crm_event", "Events"}};

    private FileOps() {
    }

    /** {ContentBase64, DefId, RefId, FileName, Ext} → {ContentId, Version}. */
    static JsonObject addFileContent(WarehouseServer.Call c) {
        String owners = null;
        for (String[] owner : OWNERS) if (owner[0].equals(c.str("DefId"))) owners = owner[1];
        if (owners == null) throw new WarehouseServer.Refused("Unknown file kind: " + c.str("DefId"));
        if (!"crm_event".equals(c.str("DefId")) || TaskOps.taskEvent(c.store, c.str("RefId")) == null) {
            c.store.byId(owners, c.str("RefId"), c.str("DefId"));
        }
        byte[] content = c.str("ContentBase64") == null ? new byte[0] : Base64.getMimeDecoder().decode(c.str("ContentBase64"));
        if (content.length == 0) throw new WarehouseServer.Refused("File is empty");
        JsonObject file = new JsonObject();
        file.addProperty("Id", c.store.newId("FileContents"));
        for (String key : new String[]{"DefId", "RefId", "FileName", "Ext"}) file.addProperty(key, c.str(key));
        file.addProperty("Version", "1");
        file.addProperty("_Base64", Base64.getEncoder().encodeToString(content));
        c.store.listToAdd("FileContents").add(file);
        JsonObject answer = CrmOps.answer("ContentId", WarehouseServer.Call.str(file, "Id"));
        answer.addProperty("Version", "1");
        return answer;
    }

    /** {ContentId, Note} → {}. */
    static JsonObject updateFileContent(WarehouseServer.Call c) {
        c.store.byId("FileContents", c.str("ContentId"), "File").addProperty("Note", c.str("Note"));
        return new JsonObject();
    }

    /** {ContentId, Width, Height} → {ContentBase64}: a JPEG no larger than Width x Height, or the file as stored when they are 0 or it is no image. */
    static JsonObject getImageContent(WarehouseServer.Call c) {
        String stored = WarehouseServer.Call.str(c.store.byId("FileContents", c.str("ContentId"), "File"), "_Base64");
        int width = c.str("Width") == null ? 0 : Integer.parseInt(c.str("Width"));
        int height = c.str("Height") == null ? 0 : Integer.parseInt(c.str("Height"));
        return CrmOps.answer("ContentBase64", width <= 0 && height <= 0 ? stored : scaled(stored, width, height));
    }

    private static String scaled(String base64, int width, int height) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
            if (image == null) return base64;
            double factor = Math.min(width > 0 ? (double) width / image.getWidth() : 1, height > 0 ? (double) height / image.getHeight() : 1);
            if (factor >= 1) return base64;
            BufferedImage out = new BufferedImage(Math.max(1, (int) (image.getWidth() * factor)),
                    Math.max(1, (int) (image.getHeight() * factor)), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(image, 0, 0, out.getWidth(), out.getHeight(), null);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", bytes);
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An object's files as a product shows them: [{Id, Note, Ext, IsMain, Version}], the first one main. */
    static JsonArray files(Store store, String defId, String refId) {
        JsonArray files = new JsonArray();
        for (JsonObject file : store.findAll("FileContents", "RefId", refId)) {
            if (!defId.equals(WarehouseServer.Call.str(file, "DefId"))) continue;
            JsonObject shown = Store.shown(file, "DefId", "RefId", "FileName");
            shown.addProperty("IsMain", files.isEmpty());
            files.add(shown);
        }
        return files;
    }
}
