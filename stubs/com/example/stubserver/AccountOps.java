/*
 * Stand-in for the school's backend (see StubServer): the operations of babies, relations between parents and children, schools, classes and joining them.
 * Tables: children (BabyInfo rows), relations {parentsId, childId, statue (0 = the parent's default child, 1 other),
 * type (relation, 1-based index of R.array.Relation)}, relationMessages (invitations to become a child's parent, sent
 * to a phone), admissions {gradeId, autoAccept}: a class whose school accepts join requests at once; requests to
 * other classes wait for the school (isOpen 2).
 */
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.example.stubserver.StubServer.Reply;
import com.example.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.example.stubserver.StubServer.code;
import static com.example.stubserver.StubServer.find;
import static com.example.stubserver.StubServer.newId;
import static com.example.stubserver.StubServer.ok;
import static com.example.stubserver.StubServer.saveFile;
import static com.example.stubserver.StubServer.table;
import static com.example.stubserver.StubServer.text;

final class AccountOps {

    /** The child fields a parent may edit with ADD_CHILD. */
    private static final String[] CHILD_FIELDS = {"userIcon", "babyName", "babySex", "height", "weight", "birthDate", "growthBackground"};

    private AccountOps() {
    }

    static void register() {
        StubServer.PATHS.put("/api/parents/updatePasswordForPhone", AccountOps::updatePasswordForPhone);
        StubServer.PATHS.put("/api/child/uploadChild", AccountOps::uploadChild);
        StubServer.CODES.put("GET_CHILD", AccountOps::getChild);
        StubServer.CODES.put("ADD_CHILD", AccountOps::addChild);
        StubServer.CODES.put("DELETE_CHILD", AccountOps::deleteChild);
        StubServer.CODES.put("SWITCH_CHILD", AccountOps::switchChild);
        StubServer.CODES.put("GET_RELATION_MESSAGE", AccountOps::getRelationMessage);
        StubServer.CODES.put("ADD_RELATION", AccountOps::addRelation);
        StubServer.CODES.put("GET_SCHOOLS_LIST", AccountOps::getSchoolsList);
        StubServer.CODES.put("GET_GRADES_LIST", AccountOps::getGradesList);
        StubServer.CODES.put("VALIDATE_CHILD", AccountOps::validateChild);
        StubServer.CODES.put("GET_GRADE_BY_CHILDID", AccountOps::getGradeByChildId);
        StubServer.CODES.put("GET_GRADE_BY_ID", AccountOps::getGradeById);
        StubServer.CODES.put("GET_SCHOOL_BY_ID", AccountOps::getSchoolById);
    }

    /** phone, password: the new password of a registered phone that has passed validateCodeForPhone. */
    private static Reply updatePasswordForPhone(Req req) {
        JsonObject parent = find("parents", "phone", req.param("phone"));
        if (parent == null) {
            return code(StubServer.RESULT_ACCOUNT_NOT_EXIST, "账号不存在");
        }
        if (!StubServer.verifiedPhones.remove(req.param("phone"))) {
            return code(StubServer.RESULT_VALIDATE_CODE_ERROR, "验证码错误");
        }
        parent.addProperty("password", req.param("password"));
        return ok(null);
    }

    /** multipart childImage: the stored file name, as plain text. */
    private static Reply uploadChild(Req req) {
        StubServer.Part part = req.parts.get("childImage").get(0);
        Reply reply = new Reply();
        reply.contentType = "text/plain;charset=UTF-8";
        reply.body = saveFile("child", part.fileName, part.data).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static String id(JsonObject row) {
        return text(row, "id");
    }

    /** A relation with its child, as ParentRelationtBean. */
    private static JsonObject withChild(JsonObject relation) {
        JsonObject result = relation.deepCopy();
        result.add("child", find("children", "id", text(relation, "childId")));
        return result;
    }

    /** parentsId: the parent's relations, each with its child ([] when none). */
    private static Reply getChild(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject relation : table("relations")) {
            if (req.str("parentsId").equals(text(relation, "parentsId"))) {
                list.add(withChild(relation));
            }
        }
        return ok(list);
    }

    /** Makes the child the parent's default one (statue 0), the others statue 1. */
    private static void setDefault(String parentsId, String childId) {
        for (JsonObject relation : table("relations")) {
            if (parentsId.equals(text(relation, "parentsId"))) {
                relation.addProperty("statue", childId.equals(text(relation, "childId")) ? 0 : 1);
            }
        }
    }

    private static JsonObject relation(String parentsId, String childId) {
        for (JsonObject relation : table("relations")) {
            if (parentsId.equals(text(relation, "parentsId")) && childId.equals(text(relation, "childId"))) {
                return relation;
            }
        }
        return null;
    }

    /** Links the parent to the child with this relation type. */
    private static void link(String parentsId, String childId, int type) {
        JsonObject relation = new JsonObject();
        relation.addProperty("parentsId", Integer.parseInt(parentsId));
        relation.addProperty("childId", Integer.parseInt(childId));
        relation.addProperty("type", type);
        relation.addProperty("statue", 1);
        table("relations").add(relation);
    }

    /** object{child fields, type, parentsId; id when updating}: a new child becomes the parent's default one. */
    private static Reply addChild(Req req) {
        JsonObject obj = req.obj("object");
        String parentsId = id(req.parent);
        JsonObject child = obj.has("id") ? find("children", "id", text(obj, "id")) : null;
        if (child == null) {
            child = new JsonObject();
            child.addProperty("id", newId());
            child.addProperty("parentsId", Integer.parseInt(parentsId));
            child.addProperty("growthBackground", "");
            child.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            child.addProperty("isOpen", 0);
            child.addProperty("gradeId", 0);
            table("children").add(child);
            link(parentsId, id(child), obj.get("type").getAsInt());
            setDefault(parentsId, id(child));
        } else if (obj.has("type") && obj.get("type").getAsInt() > 0) {
            // The growth page sends the child's own type (0) when it changes the background.
            JsonObject relation = relation(parentsId, id(child));
            if (relation != null) {
                relation.add("type", obj.get("type"));
            }
        }
        for (String field : CHILD_FIELDS) {
            if (obj.has(field)) {
                child.add(field, obj.get(field));
            }
        }
        return ok(null);
    }

    /** childId: unlinks the child from the parent (the child goes when no parent is left); another child becomes the default one. */
    private static Reply deleteChild(Req req) {
        String parentsId = id(req.parent);
        JsonObject relation = relation(parentsId, req.str("childId"));
        if (relation == null) {
            return code(StubServer.RESULT_FAIL, "没有这个宝宝");
        }
        table("relations").remove(relation);
        if (find("relations", "childId", req.str("childId")) == null) {
            table("children").remove(find("children", "id", req.str("childId")));
        }
        JsonObject next = find("relations", "parentsId", parentsId);
        if ("0".equals(text(relation, "statue")) && next != null) {
            setDefault(parentsId, text(next, "childId"));
        }
        return ok(null);
    }

    /** childId: the parent's new default child. */
    private static Reply switchChild(Req req) {
        if (relation(id(req.parent), req.str("childId")) == null) {
            return code(StubServer.RESULT_FAIL, "没有这个宝宝");
        }
        setDefault(id(req.parent), req.str("childId"));
        return ok(null);
    }

    /** parentsId: the invitations sent to the parent's phone. */
    private static Reply getRelationMessage(Req req) {
        String phone = text(find("parents", "id", req.str("parentsId")), "phone");
        JsonArray list = new JsonArray();
        for (JsonObject message : table("relationMessages")) {
            if (text(message, "phone").equals(phone)) {
                list.add(message);
            }
        }
        return ok(list);
    }

    /** messageId, state (1 accept, 2 refuse): an accepted invitation links the parent to the child. */
    private static Reply addRelation(Req req) {
        JsonObject message = find("relationMessages", "id", req.str("messageId"));
        if (message == null || !text(message, "phone").equals(text(req.parent, "phone"))) {
            return code(StubServer.RESULT_FAIL, "没有这条消息");
        }
        message.addProperty("type", 1);
        message.addProperty("statue", Integer.parseInt(req.str("state")));
        String parentsId = id(req.parent);
        String childId = text(message, "childId");
        if ("1".equals(req.str("state")) && relation(parentsId, childId) == null) {
            boolean first = find("relations", "parentsId", parentsId) == null;
            link(parentsId, childId, message.get("relation").getAsInt());
            if (first) {
                setDefault(parentsId, childId);
            }
        }
        return ok(null);
    }

    /** A text field contains the search text (empty or absent = all). */
    private static boolean matches(JsonObject row, String field, String search) {
        return search == null || String.valueOf(text(row, field)).contains(search);
    }

    /** page, city, schoolName: the schools of the city whose name contains schoolName. */
    private static Reply getSchoolsList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject school : table("schools")) {
            if (matches(school, "city", req.str("city")) && matches(school, "schoolName", req.str("schoolName"))) {
                list.add(school);
            }
        }
        return ok(list);
    }

    /** page, schoolId, gradeName: the school's classes whose name contains gradeName. */
    private static Reply getGradesList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject grade : table("grades")) {
            if (req.str("schoolId").equals(text(grade, "schoolId")) && matches(grade, "gradeName", req.str("gradeName"))) {
                list.add(grade);
            }
        }
        return ok(list);
    }

    /**
     * childId, parentId, gradeId, phone: the request to join the class. Its school accepts it at once
     * (isOpen 1) when admissions says so, else the request waits for the school (isOpen 2).
     */
    private static Reply validateChild(Req req) {
        JsonObject child = find("children", "id", req.str("childId"));
        if (child == null || relation(id(req.parent), id(child)) == null || find("grades", "id", req.str("gradeId")) == null) {
            return code(StubServer.RESULT_FAIL, "宝宝或班级不存在");
        }
        JsonObject admission = find("admissions", "gradeId", req.str("gradeId"));
        boolean accepted = admission != null && admission.get("autoAccept").getAsBoolean();
        child.addProperty("gradeId", Integer.parseInt(req.str("gradeId")));
        child.addProperty("isOpen", accepted ? 1 : 2);
        child.addProperty("phone", req.str("phone"));
        return ok(null);
    }

    /** childId: the id of the child's class, or no data when the child is in none yet. */
    private static Reply getGradeByChildId(Req req) {
        JsonObject child = find("children", "id", req.str("childId"));
        return ok("1".equals(text(child, "isOpen")) ? child.get("gradeId") : null);
    }

    /** gradeId: the class with its teachers and the children in it. */
    private static Reply getGradeById(Req req) {
        JsonObject grade = find("grades", "id", req.str("gradeId"));
        if (grade == null) {
            return ok(null);
        }
        JsonObject result = grade.deepCopy();
        JsonArray teachers = new JsonArray();
        for (JsonObject teacher : table("teachers")) {
            if (id(grade).equals(text(teacher, "gradeId"))) {
                teachers.add(teacher);
            }
        }
        JsonArray childs = new JsonArray();
        for (JsonObject child : table("children")) {
            if (id(grade).equals(text(child, "gradeId")) && "1".equals(text(child, "isOpen"))) {
                childs.add(child);
            }
        }
        result.add("teachers", teachers);
        result.add("childs", childs);
        return ok(result);
    }

    /** schoolId: the school. */
    private static Reply getSchoolById(Req req) {
        return ok(find("schools", "id", req.str("schoolId")));
    }
}
