/*
 * Stand-in for the school's backend (see StubServer): the operations of growth records, growth-archive templates and the child albums.
 * Growth records are the rows of the table growths: {id, childId, info, createTime (ms), isOpen (0 private, 1 public),
 * type (1 from class news), images[]{imageAddress}}; albums the rows of albums: {id, parentsId, info, createTime (ms),
 * images[]{imageAddress}}. seed-growth.json holds the classes' templates, gradeTemplates: {id, gradeId, templateName,
 * info, templateParts[]{id, gradeTemplateId, number, templateArress, templeatePartTitle, templateImageNumber,
 * templateTextNumber}}; what a parent fills in goes into childTemplates: {id, childId, status, gradeTemplateId,
 * parentsId, childName, childGrowthName, createTime, templateParts[] (the filled parts, each with its
 * gradeGrowthTemplatePart)}.
 */
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.example.stubserver.StubServer.Part;
import com.example.stubserver.StubServer.Reply;
import com.example.stubserver.StubServer.Req;

import static com.example.stubserver.StubServer.find;
import static com.example.stubserver.StubServer.newId;
import static com.example.stubserver.StubServer.ok;
import static com.example.stubserver.StubServer.table;
import static com.example.stubserver.StubServer.text;

final class GrowthOps {

    /** Texts of a filled template part that the app reads back without a null check. */
    private static final String[] PART_TEXTS = {"childTempleatePartTitle", "childTemplateImages", "templateTextOne",
            "templateTextTwo", "templateTextThree", "tamplateTextFour", "tamplateTextFive"};

    private GrowthOps() {
    }

    static void register() {
        StubServer.CODES.put("GET_CHILD_GROWTHIS_LIST", GrowthOps::growths);
        StubServer.CODES.put("ADD_OR_UPDATE_CHILD_GROWTH", GrowthOps::addGrowth);
        StubServer.CODES.put("UPDATE_IS_OPEN", GrowthOps::updateIsOpen);
        StubServer.CODES.put("DELETE_CHILD_GROWTHS", GrowthOps::deleteGrowths);
        StubServer.CODES.put("GET_GRADE_GROWTH_TEMPLATE_LIST", GrowthOps::gradeTemplates);
        StubServer.CODES.put("GET_CHILD_GROWTH_TEMPLATE_LIST", GrowthOps::childTemplates);
        StubServer.CODES.put("ADD_CHILD_GROWTH_TEMPLATE_PART", GrowthOps::addTemplateParts);
        StubServer.CODES.put("GET_CHILD_ALBUMS_LIST", GrowthOps::albums);
        StubServer.CODES.put("GET_CHILD_ALBUM_BY_ID", GrowthOps::album);
        StubServer.CODES.put("ADD_OR_UPDATE_CHILD_ALBUM", GrowthOps::addOrUpdateAlbum);
        StubServer.CODES.put("DELETE_CHILD_ALBUMS", GrowthOps::deleteAlbums);
        StubServer.PATHS.put("/api/childGrowth/uploadChildGrowth", req -> upload(req, "childGrowthImage"));
        StubServer.PATHS.put("/api/child/uploadChildBackground", req -> upload(req, "childBackgroundImage"));
        StubServer.PATHS.put("/api/childAlbum/uploadChildAlbum", req -> upload(req, "childAlbum"));
    }

    /** "a,b," as images[]{imageAddress}; empty names are left out. */
    private static JsonArray images(String names) {
        JsonArray images = new JsonArray();
        for (String name : names == null ? new String[0] : names.split(",")) {
            if (!name.trim().isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("imageAddress", name.trim());
                images.add(image);
            }
        }
        return images;
    }

    /** Multipart files of the field, served from the directory of that name; the raw answer is their names joined by ",", or error. */
    private static Reply upload(Req req, String field) {
        List<String> names = new ArrayList<>();
        for (Part part : req.parts.getOrDefault(field, new ArrayList<>())) {
            names.add(StubServer.saveFile(field, part.fileName, part.data));
        }
        Reply reply = new Reply();
        reply.contentType = "text/plain;charset=UTF-8";
        reply.body = (names.isEmpty() ? "error" : String.join(",", names)).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    // ------------------------------------------------------------------ growth records

    /** page, childId, type (0 my child: all records, 1 a classmate: the public ones), each with the child's birthDate. */
    private static Reply growths(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        String birthDate = text(find("children", "id", req.str("childId")), "birthDate");
        for (JsonObject row : table("growths")) {
            if (text(row, "childId").equals(req.str("childId")) && ("0".equals(req.str("type")) || "1".equals(text(row, "isOpen")))) {
                JsonObject record = row.deepCopy();
                record.addProperty("birthDate", birthDate);
                rows.add(record);
            }
        }
        return StubServer.page(req, rows);
    }

    /** object{info, isOpen, childId}, imageUrl (the uploaded names, or absent): a new record. */
    private static Reply addGrowth(Req req) {
        JsonObject object = req.obj("object");
        JsonObject row = new JsonObject();
        row.addProperty("id", newId());
        row.add("childId", object.get("childId"));
        row.add("info", object.get("info"));
        row.add("isOpen", object.get("isOpen"));
        row.addProperty("type", 0);
        row.addProperty("createTime", System.currentTimeMillis());
        row.add("images", images(req.str("imageUrl")));
        table("growths").add(row);
        return ok(text(row, "id"));
    }

    /** id, childId, isOpen ("0"/"1"). */
    private static Reply updateIsOpen(Req req) {
        find("growths", "id", req.str("id")).addProperty("isOpen", Integer.parseInt(req.str("isOpen")));
        return ok(null);
    }

    /** childGrowthId: one id or several joined by ",". */
    private static Reply deleteGrowths(Req req) {
        for (String id : req.str("childGrowthId").split(",")) {
            table("growths").remove(find("growths", "id", id.trim()));
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ growth-archive templates

    /** gradeId, childId: the class's templates, stat 1 where the child has filled one in, else 0. */
    private static Reply gradeTemplates(Req req) {
        JsonArray items = new JsonArray();
        for (JsonObject row : table("gradeTemplates")) {
            if (text(row, "gradeId").equals(req.str("gradeId"))) {
                JsonObject template = row.deepCopy();
                template.addProperty("stat", childTemplate(req.str("childId"), text(row, "id")) == null ? 0 : 1);
                items.add(template);
            }
        }
        return ok(items);
    }

    private static JsonObject childTemplate(String childId, String gradeTemplateId) {
        for (JsonObject row : table("childTemplates")) {
            if (text(row, "childId").equals(childId) && text(row, "gradeTemplateId").equals(gradeTemplateId)) {
                return row;
            }
        }
        return null;
    }

    /** GET /lovely/<templateArress>: template.html, the one page that stands for each template part the seed names. */
    static Reply templatePage(String address) throws IOException {
        for (JsonObject template : table("gradeTemplates")) {
            for (JsonElement part : template.getAsJsonArray("templateParts")) {
                if (address.equals(text(part.getAsJsonObject(), "templateArress"))) {
                    try (InputStream in = GrowthOps.class.getResourceAsStream("template.html")) {
                        Reply reply = new Reply();
                        reply.contentType = "text/html;charset=UTF-8";
                        reply.body = in.readAllBytes();
                        return reply;
                    }
                }
            }
        }
        return StubServer.notFound();
    }

    /** childId: the templates the child has filled in. */
    private static Reply childTemplates(Req req) {
        JsonArray items = new JsonArray();
        for (JsonObject row : table("childTemplates")) {
            if (text(row, "childId").equals(req.str("childId"))) {
                items.add(row);
            }
        }
        return ok(items);
    }

    /**
     * object{gradeTemplateId, parentsId, childId, childName, childGrowthName}, templatePart (JSON array of the filled
     * parts, each naming its gradeTemplatePartId): makes the child's template or replaces its parts; answers its id.
     */
    private static Reply addTemplateParts(Req req) {
        JsonObject object = req.obj("object");
        JsonObject gradeTemplate = find("gradeTemplates", "id", text(object, "gradeTemplateId"));
        JsonObject template = childTemplate(text(object, "childId"), text(object, "gradeTemplateId"));
        if (template == null) {
            template = object.deepCopy();
            template.addProperty("id", newId());
            template.addProperty("status", 1);
            template.addProperty("createTime", System.currentTimeMillis());
            template.add("templateParts", new JsonArray());
            table("childTemplates").add(template);
        }
        JsonArray parts = template.getAsJsonArray("templateParts");
        for (JsonElement element : new JsonParser().parse(req.str("templatePart")).getAsJsonArray()) {
            JsonObject part = element.getAsJsonObject();
            String gradePartId = text(part, "gradeTemplatePartId");
            for (JsonElement old : parts.deepCopy()) {
                if (gradePartId.equals(text(old.getAsJsonObject(), "gradeTemplatePartId"))) {
                    parts.remove(old);
                }
            }
            for (String field : PART_TEXTS) {
                if (text(part, field) == null) {
                    part.addProperty(field, "");
                }
            }
            part.addProperty("id", newId());
            part.add("childTemplateId", template.get("id"));
            for (JsonElement gradePart : gradeTemplate.getAsJsonArray("templateParts")) {
                if (gradePartId.equals(text(gradePart.getAsJsonObject(), "id"))) {
                    part.add("gradeGrowthTemplatePart", gradePart);
                }
            }
            parts.add(part);
        }
        return ok(text(template, "id"));
    }

    // ------------------------------------------------------------------ albums

    /** page: the session parent's albums. */
    private static Reply albums(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table("albums")) {
            if (text(row, "parentsId").equals(text(req.parent, "id"))) {
                rows.add(row);
            }
        }
        return StubServer.page(req, rows);
    }

    /** childAlbumId. */
    private static Reply album(Req req) {
        return ok(find("albums", "id", req.str("childAlbumId")));
    }

    /** object{info, imageAddress "a,b", id}: without id a new album of the session parent, else the album's new name and photos. */
    private static Reply addOrUpdateAlbum(Req req) {
        JsonObject object = req.obj("object");
        JsonObject row = find("albums", "id", text(object, "id"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", newId());
            row.add("parentsId", req.parent.get("id"));
            row.addProperty("createTime", System.currentTimeMillis());
            table("albums").add(row);
        }
        row.add("info", object.get("info"));
        row.add("images", images(text(object, "imageAddress")));
        return ok(null);
    }

    /** childAlbumIds: one id or several joined by ",". */
    private static Reply deleteAlbums(Req req) {
        for (String id : req.str("childAlbumIds").split(",")) {
            table("albums").remove(find("albums", "id", id.trim()));
        }
        return ok(null);
    }
}
