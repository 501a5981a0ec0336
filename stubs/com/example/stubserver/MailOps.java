/*
 * Stand-in for the school's backend (see StubServer): the operations of the mailbox and the parent's own settings.
 *
 * Mailbox: table "mailboxes", one row per box a message lies in: the sender's sent box (box 0) and
 * each receiver's inbox (box 1); ownerType 0 is a parent, 1 a teacher. A message a parent sends
 * goes to the inboxes of the teachers named in its receiver "id;name,id;name". The class letters
 * of seed-mail.json ("classMails": gradeId, sendUserId, sendUserName, name, content, createTime)
 * are teachers' messages to every parent with a child in that class; they reach a parent's inbox
 * when the parent opens it.
 */
package com.example.stubserver;

import static com.example.stubserver.StubServer.find;
import static com.example.stubserver.StubServer.newId;
import static com.example.stubserver.StubServer.ok;
import static com.example.stubserver.StubServer.table;
import static com.example.stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class MailOps {

    private static final String SERVICE_CENTER = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>服务中心</title></head>"
            + "<body><h3>服务中心</h3><p>使用中遇到问题，请联系宝宝所在幼儿园的老师，或在“我的邮件”中给老师写信。</p></body></html>";

    private MailOps() {
    }

    static void register() {
        StubServer.CODES.put("GET_ALL_MAILBOX", MailOps::getAllMailbox);
        StubServer.CODES.put("READ_MAILBOX", MailOps::readMailbox);
        StubServer.CODES.put("DELETE_MAILBOX", MailOps::deleteMailbox);
        StubServer.CODES.put("ADD_MAILBOX", MailOps::addMailbox);
        StubServer.CODES.put("UPDATE_PARENTS", MailOps::updateParents);
        StubServer.PATHS.put("/api/parents/uploadParentsForPhone", MailOps::uploadParentsForPhone);
        StubServer.PATHS.put("/system/serviceCenter.html", MailOps::serviceCenter);
    }

    /** page {pageNo, pageSize}, type (0 sent box, 1 inbox): the session parent's box, newest first. */
    private static StubServer.Reply getAllMailbox(StubServer.Req req) {
        String parentId = text(req.parent, "id");
        int box = Integer.parseInt(req.str("type"));
        if (box == 1) {
            deliverClassMails(parentId);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table("mailboxes")) {
            if (isOwn(row, parentId) && box == row.get("box").getAsInt()) {
                rows.add(row);
            }
        }
        return StubServer.page(req, rows);
    }

    /** Puts the seeded class letters into the parent's inbox once, for the classes of the parent's children. */
    private static void deliverClassMails(String parentId) {
        for (JsonObject mail : table("classMails")) {
            JsonArray delivered = mail.has("delivered") ? mail.getAsJsonArray("delivered") : new JsonArray();
            mail.add("delivered", delivered);
            if (delivered.contains(new JsonPrimitive(parentId)) || !hasChildIn(parentId, text(mail, "gradeId"))) {
                continue;
            }
            delivered.add(parentId);
            JsonObject row = mail.deepCopy();
            row.remove("gradeId");
            row.remove("delivered");
            row.addProperty("receiver", "");
            table("mailboxes").add(box(row, 0, parentId, 1));
        }
    }

    private static boolean hasChildIn(String parentId, String gradeId) {
        for (JsonObject relation : table("relations")) {
            if (parentId.equals(text(relation, "parentsId"))
                    && gradeId.equals(text(find("children", "id", text(relation, "childId")), "gradeId"))) {
                return true;
            }
        }
        return false;
    }

    /** Gives the message its own id and places it in the owner's box. */
    private static JsonObject box(JsonObject message, int ownerType, String ownerId, int box) {
        JsonObject row = message.deepCopy();
        row.addProperty("id", newId());
        row.addProperty("ownerType", ownerType);
        row.addProperty("ownerId", ownerId);
        row.addProperty("box", box);
        row.addProperty("isRead", 0);
        return row;
    }

    private static boolean isOwn(JsonObject row, String parentId) {
        return "0".equals(text(row, "ownerType")) && parentId.equals(text(row, "ownerId"));
    }

    /** mailboxId: the message in one of the session parent's boxes, or null. */
    private static JsonObject ownMail(StubServer.Req req) {
        for (JsonObject row : table("mailboxes")) {
            if (req.str("mailboxId").equals(text(row, "id")) && isOwn(row, text(req.parent, "id"))) {
                return row;
            }
        }
        return null;
    }

    /** mailboxId: marks the message read. */
    private static StubServer.Reply readMailbox(StubServer.Req req) {
        JsonObject row = ownMail(req);
        if (row == null) {
            return StubServer.code(StubServer.RESULT_FAIL, "邮件不存在");
        }
        row.addProperty("isRead", 1);
        return ok(null);
    }

    /** mailboxId: takes the message out of the parent's box; the other boxes keep their copies. */
    private static StubServer.Reply deleteMailbox(StubServer.Req req) {
        JsonObject row = ownMail(req);
        if (row == null) {
            return StubServer.code(StubServer.RESULT_FAIL, "邮件不存在");
        }
        table("mailboxes").remove(row);
        return ok(null);
    }

    /** object {name, content, receiver "teacherId;teacherName,...", sendUserId, sendUserName}: the sent box and each teacher's inbox. */
    private static StubServer.Reply addMailbox(StubServer.Req req) {
        JsonObject object = req.obj("object");
        JsonObject message = new JsonObject();
        for (String field : new String[]{"name", "content", "receiver"}) {
            message.add(field, object.get(field));
        }
        String parentId = text(req.parent, "id");
        message.addProperty("sendUserId", Integer.parseInt(parentId));
        message.addProperty("sendUserName", text(req.parent, "userName"));
        message.addProperty("createTime", System.currentTimeMillis());
        table("mailboxes").add(box(message, 0, parentId, 0));
        for (String person : text(message, "receiver").split(",")) {
            table("mailboxes").add(box(message, 1, person.substring(0, person.indexOf(';')), 1));
        }
        return ok(null);
    }

    /** type 0: icon (a file name from uploadParentsForPhone); type 1: name. */
    private static StubServer.Reply updateParents(StubServer.Req req) {
        if ("0".equals(req.str("type"))) {
            req.parent.addProperty("userIcon", req.str("icon"));
        } else {
            req.parent.addProperty("userName", req.str("name"));
        }
        return ok(null);
    }

    /** Multipart "parents" = the image; answers the stored file name as the plain body. */
    private static StubServer.Reply uploadParentsForPhone(StubServer.Req req) {
        StubServer.Part part = req.parts.get("parents").get(0);
        return plain("text/plain;charset=UTF-8", StubServer.saveFile("parents", part.fileName, part.data));
    }

    /** Constants.PROTOL_ADDRESS, the help page of HelpAndFeedbackActivity. */
    private static StubServer.Reply serviceCenter(StubServer.Req req) {
        return plain("text/html;charset=UTF-8", SERVICE_CENTER);
    }

    private static StubServer.Reply plain(String contentType, String body) {
        StubServer.Reply reply = new StubServer.Reply();
        reply.contentType = contentType;
        reply.body = body.getBytes(StandardCharsets.UTF_8);
        return reply;
    }
}
