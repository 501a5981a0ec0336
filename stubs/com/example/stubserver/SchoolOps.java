/*
 * Stand-in for the school's backend (see StubServer): the operations of the class and the school: members, health records, recipes, course table, notices, school albums and news, notifications.
 * What teachers and school staff enter comes from seed.json and seed-school.json: healthRecords {childId, date
 * "yyyy-MM-dd", behavior, temperature, diet, sleep, defecate (0..2), abnormal ("0,2", indexes of the app's list)};
 * recipes, the weekly menus {schoolId, dayOfWeek (1 Monday .. 7), type (1 breakfast, 2 lunch), relation[]{name,
 * imageAddress}}; terms {id, gradeId, startDate, endDate} and courseTables {termId, dayOfWeek, relations[]{sort,
 * course{name}}}; notices {id, gradeId, title, content, createTime (ms)}; schoolAlbums {id, schoolId, info,
 * createTime, images[]{imageAddress}}; schoolGroups (school news) {id, schoolId, type (0 parent, 1 teacher),
 * userId, userName, userIcon, info, createTime, images[]{imageAddress}}. The class members come from
 * GET_GRADE_BY_ID (AccountOps); the notifications page shows the class notices.
 */
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class SchoolOps {

    private SchoolOps() {
    }

    static void register() {
        StubServer.CODES.put("GET_BYCHILD_ID", SchoolOps::getByChildId);
        StubServer.CODES.put("FIND_ALL_BY_MONTH", SchoolOps::findAllByMonth);
        StubServer.CODES.put("GET_RECIPES_LIST", SchoolOps::getRecipesList);
        StubServer.CODES.put("FIND_SCHEDULE", SchoolOps::findSchedule);
        StubServer.CODES.put("GET_NOTICE_LIST", SchoolOps::getNoticeList);
        StubServer.CODES.put("GET_SCHOOL_ALBUMS_LIST", SchoolOps::getSchoolAlbumsList);
        StubServer.CODES.put("GET_SCHOOL_ALBUM_BY_ID", SchoolOps::getSchoolAlbumById);
        StubServer.CODES.put("GET_SCHOOL_GROUP_LIST", SchoolOps::getSchoolGroupList);
        StubServer.CODES.put("DELETE_SCHOOL_GROUP", SchoolOps::deleteSchoolGroup);
    }

    /** The rows of a table whose field has this value (compared as text). */
    private static List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : StubServer.table(table)) {
            if (String.valueOf(value).equals(StubServer.text(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** childId, searchDate "yyyy-MM-dd": the child's health record of that day, or no data. */
    private static StubServer.Reply getByChildId(StubServer.Req req) {
        for (JsonObject row : where("healthRecords", "childId", req.str("childId"))) {
            if (req.str("searchDate").equals(StubServer.text(row, "date"))) {
                return StubServer.ok(row);
            }
        }
        return StubServer.ok(null);
    }

    /**
     * The school's menus of one day: the weekly menu rows (dayOfWeek 1 = Monday .. 7) of the day's
     * weekday, each with the day as date (ms).
     */
    private static List<JsonObject> menusOf(String schoolId, Calendar day) {
        int dayOfWeek = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject row : where("recipes", "schoolId", schoolId)) {
            if (row.get("dayOfWeek").getAsInt() == dayOfWeek) {
                JsonObject menu = row.deepCopy();
                menu.addProperty("date", day.getTimeInMillis());
                menus.add(menu);
            }
        }
        return menus;
    }

    /** schoolId, date "yyyy-MM": the menus of every day of that month. */
    private static StubServer.Reply findAllByMonth(StubServer.Req req) throws Exception {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM").parse(req.str("date")));
        int month = day.get(Calendar.MONTH);
        JsonArray menus = new JsonArray();
        for (; day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
            for (JsonObject menu : menusOf(req.str("schoolId"), day)) {
                menus.add(menu);
            }
        }
        return StubServer.ok(menus);
    }

    /** schoolId, date "yyyy-MM-dd": the menus of that day (type 1 breakfast, 2 lunch). */
    private static StubServer.Reply getRecipesList(StubServer.Req req) throws Exception {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(req.str("date")));
        JsonArray menus = new JsonArray();
        for (JsonObject menu : menusOf(req.str("schoolId"), day)) {
            menus.add(menu);
        }
        return StubServer.ok(menus);
    }

    /**
     * gradeId and termId, or gradeId and currentDate "yyyy-MM-dd" (the class's term that holds
     * the date): the term's course table, one row per weekday.
     */
    private static StubServer.Reply findSchedule(StubServer.Req req) {
        String termId = req.str("termId");
        if (termId == null) {
            String date = req.str("currentDate");
            for (JsonObject term : where("terms", "gradeId", req.str("gradeId"))) {
                if (date.compareTo(StubServer.text(term, "startDate")) >= 0
                        && date.compareTo(StubServer.text(term, "endDate")) <= 0) {
                    termId = StubServer.text(term, "id");
                }
            }
        }
        JsonArray days = new JsonArray();
        for (JsonObject day : where("courseTables", "termId", termId)) {
            days.add(day);
        }
        return StubServer.ok(days);
    }

    /** page, gradeId: the class's notices. */
    private static StubServer.Reply getNoticeList(StubServer.Req req) {
        return StubServer.page(req, where("notices", "gradeId", req.str("gradeId")));
    }

    /** page, schoolId: the school's albums with their photos. */
    private static StubServer.Reply getSchoolAlbumsList(StubServer.Req req) {
        return StubServer.page(req, where("schoolAlbums", "schoolId", req.str("schoolId")));
    }

    /** id: one school album with its photos. */
    private static StubServer.Reply getSchoolAlbumById(StubServer.Req req) {
        JsonObject album = StubServer.find("schoolAlbums", "id", req.str("id"));
        return album == null ? StubServer.code(StubServer.RESULT_FAIL, "相册不存在") : StubServer.ok(album);
    }

    /** page, schoolId: the school's news. */
    private static StubServer.Reply getSchoolGroupList(StubServer.Req req) {
        return StubServer.page(req, where("schoolGroups", "schoolId", req.str("schoolId")));
    }

    /** id: deletes a school news item that the session parent posted (type 0). */
    private static StubServer.Reply deleteSchoolGroup(StubServer.Req req) {
        JsonObject news = StubServer.find("schoolGroups", "id", req.str("id"));
        if (news == null || !"0".equals(StubServer.text(news, "type"))
                || !StubServer.text(req.parent, "id").equals(StubServer.text(news, "userId"))) {
            return StubServer.code(StubServer.RESULT_FAIL, "只能删除自己发布的动态");
        }
        StubServer.table("schoolGroups").remove(news);
        return StubServer.ok(null);
    }
}
