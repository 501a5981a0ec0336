/*
 * Stand-in for the school's backend (see StubServer): the operations of class news: posts, photos, videos, likes and comments.
 * Posts are the rows of the table gradeGroups (seed-class.json holds what teachers posted):
 * {id, gradeId, childId, userId, type (0 parent, 1 teacher), userName, userIcon, phone, info, createTime (ms),
 * points[]{userId, userName, type 1}, comments[]{id, userId, userName, info, comments[] (replies)},
 * images[]{imageAddress, souceType (1 video), videoAddress, gradeGroupId}}.
 */
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.example.stubserver.StubServer.Reply;
import com.example.stubserver.StubServer.Req;

import static com.example.stubserver.StubServer.code;
import static com.example.stubserver.StubServer.find;
import static com.example.stubserver.StubServer.ok;
import static com.example.stubserver.StubServer.table;
import static com.example.stubserver.StubServer.text;

final class ClassOps {

    private ClassOps() {
    }

    static void register() {
        StubServer.CODES.put("GET_GRADE_GROUP", ClassOps::gradeGroups);
        StubServer.CODES.put("POINT_GRADE_GROUP", ClassOps::point);
        StubServer.CODES.put("COMMENT_GRADE_GROUP", ClassOps::comment);
        StubServer.CODES.put("DELTE_BY_GROUPID", ClassOps::delete);
        StubServer.CODES.put("ADD_GRADE_GROUP", ClassOps::add);
        StubServer.PATHS.put("/api/gradeGroup/uploadGradeGroup", ClassOps::upload);
        StubServer.PATHS.put("/api/gradeGroup/downLoadVideoForPhone", ClassOps::downloadVideo);
    }

    /** page{pageSize, pageNo}, gradeId: the class's posts, newest first. */
    private static Reply gradeGroups(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table("gradeGroups")) {
            if (text(row, "gradeId").equals(req.str("gradeId"))) {
                rows.add(row);
            }
        }
        return StubServer.page(req, rows);
    }

    /** object{type, gradeGroupId}: likes the post for the session parent, or takes the like back. */
    private static Reply point(Req req) {
        JsonObject row = find("gradeGroups", "id", text(req.obj("object"), "gradeGroupId"));
        JsonArray points = row.getAsJsonArray("points");
        for (JsonElement point : points) {
            if (text(point.getAsJsonObject(), "userId").equals(text(req.parent, "id"))) {
                points.remove(point);
                return ok(null);
            }
        }
        JsonObject point = new JsonObject();
        point.add("userId", req.parent.get("id"));
        point.add("userName", req.parent.get("userName"));
        point.addProperty("type", 1);
        points.add(point);
        return ok(null);
    }

    /** object{type, gradeGroupId, info, parentId (a reply: the comment replied to)}. */
    private static Reply comment(Req req) {
        JsonObject object = req.obj("object");
        JsonObject row = find("gradeGroups", "id", text(object, "gradeGroupId"));
        JsonArray into = row.getAsJsonArray("comments");
        if (object.has("parentId")) {
            into = replies(into, text(object, "parentId"));
            if (into == null) {
                return code(StubServer.RESULT_FAIL, "评论不存在");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", StubServer.newId());
        comment.add("userId", req.parent.get("id"));
        comment.add("userName", req.parent.get("userName"));
        comment.addProperty("info", text(object, "info"));
        comment.add("comments", new JsonArray());
        into.add(comment);
        return ok(null);
    }

    /** The replies of the comment with this id, searched through the whole tree, or null. */
    private static JsonArray replies(JsonArray comments, String id) {
        for (JsonElement element : comments) {
            JsonObject comment = element.getAsJsonObject();
            JsonArray found = id.equals(text(comment, "id")) ? comment.getAsJsonArray("comments")
                    : replies(comment.getAsJsonArray("comments"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** gradeGroupId: deletes a post the session parent wrote. */
    private static Reply delete(Req req) {
        JsonObject row = find("gradeGroups", "id", req.str("gradeGroupId"));
        if (row == null || !"0".equals(text(row, "type")) || !text(row, "userId").equals(text(req.parent, "id"))) {
            return code(StubServer.RESULT_FAIL, "只能删除自己的动态");
        }
        table("gradeGroups").remove(row);
        return ok(null);
    }

    /** object{info, grdeImages (names from uploadGradeGroup, "a,b", or null), gradeId, type, childId}. */
    private static Reply add(Req req) {
        JsonObject object = req.obj("object");
        JsonObject row = new JsonObject();
        int id = StubServer.newId();
        row.addProperty("id", id);
        row.addProperty("gradeId", text(object, "gradeId"));
        row.addProperty("childId", text(object, "childId"));
        row.add("userId", req.parent.get("id"));
        row.addProperty("type", 0);
        for (String field : new String[]{"userName", "userIcon", "phone"}) {
            row.add(field, req.parent.get(field));
        }
        row.addProperty("info", text(object, "info"));
        row.addProperty("createTime", System.currentTimeMillis());
        row.add("points", new JsonArray());
        row.add("comments", new JsonArray());
        JsonArray images = new JsonArray();
        String names = text(object, "grdeImages");
        for (String name : names == null || names.isEmpty() ? new String[0] : names.split(",")) {
            JsonObject image = new JsonObject();
            image.addProperty("imageAddress", name);
            image.addProperty("souceType", 0);
            image.addProperty("gradeGroupId", id);
            images.add(image);
        }
        row.add("images", images);
        table("gradeGroups").add(row);
        return ok(null);
    }

    /** Multipart gradeGroup × n: keeps the photos under gradeGroup/ and answers their names as "a,b". */
    private static Reply upload(Req req) {
        List<String> names = new ArrayList<>();
        for (StubServer.Part part : req.parts.getOrDefault("gradeGroup", new ArrayList<>())) {
            names.add(StubServer.saveFile("gradeGroup", part.fileName, part.data));
        }
        Reply reply = new Reply();
        reply.contentType = "text/plain;charset=UTF-8";
        reply.body = String.join(",", names).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    /** gradeGroupId: the post's video file, by a redirect to where it is served. */
    private static Reply downloadVideo(Req req) {
        JsonObject row = find("gradeGroups", "id", req.param("gradeGroupId"));
        for (JsonElement image : row == null ? new JsonArray() : row.getAsJsonArray("images")) {
            if ("1".equals(text(image.getAsJsonObject(), "souceType"))) {
                Reply reply = new Reply();
                reply.status = 302;
                reply.headers.put("Location", "/macs_kindy/gradeGroup/video/" + text(image.getAsJsonObject(), "videoAddress"));
                reply.body = new byte[0];
                return reply;
            }
        }
        Reply reply = code(StubServer.RESULT_FAIL, "视频不存在");
        reply.status = 404;
        return reply;
    }
}
