/*
 * Stand-in for the school's backend (see StubServer): the operations of the video ground, the class live video and the live-video package orders.
 * Video ground: videos (seed-video.json and ADD_VIDEO), their comments and likes; files under /video/.
 * Live video: the cameras of a class are the table channels (seed.json); a camera plays when it is online
 * (type 1), switched on (status 1), inside one of its viewing windows (videoManagerSwitch; none = all day) and
 * the parent's package runs. The package ends at the parent's endTime; this stand-in grants no trial, so a
 * new parent's package has ended until an order is paid.
 * Orders: BUY_ORDER_PARENTS makes an order of an orderType; coupons of the parent (coupons, by phone) pay
 * part or all of it. PAY_ORDER hands out a WeChat prepay id; the order is paid only when WeChat reports it
 * at /api/order/wxPayNotify (prepayid), and then the package runs orderType.days longer.
 */
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static com.example.stubserver.StubServer.*;

final class VideoOps {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private VideoOps() {
    }

    static void register() {
        CODES.put("GET_VIDEOTYPES_LIST", req -> ok(array(table("videoTypes"))));
        CODES.put("GET_VIDEO_PAGE", VideoOps::getVideoPage);
        CODES.put("GET_COMMENTS_LIST", VideoOps::getCommentsList);
        CODES.put("POINT", VideoOps::point);
        CODES.put("ADD_COMMENT", VideoOps::addComment);
        CODES.put("WATCH_NUMBER", VideoOps::watchNumber);
        CODES.put("ADD_VIDEO", VideoOps::addVideo);
        PATHS.put("/api/square/uploadFramForPhone", req -> raw(saveFile("video", req.parts.get("videoFrame").get(0))));
        PATHS.put("/api/square/uploadForPhone", req -> raw(saveFile("video", req.parts.get("video").get(0))));
        PATHS.put("/api/square/downLoadVideoForPhone", VideoOps::downLoadVideo);

        CODES.put("GET_VIDEO_BY_GRADEID", req -> ok(array(rows("channels", c -> same(c, "gradeId", req.str("gradeId"))))));
        CODES.put("PLAY_VIDEO", VideoOps::playVideo);
        CODES.put("VIDEO_IS_OPEN", VideoOps::videoIsOpen);
        CODES.put("ADD_CHANNEL_IMAGES", VideoOps::addChannelImages);
        PATHS.put("/api/video/channelImage", req -> raw(saveFile("channel", req.parts.get("channel").get(0))));

        CODES.put("GET_ALL_ORDER_TYPE", req -> ok(array(table("orderTypes"))));
        CODES.put("GET_PARENTS_COUPON", VideoOps::getParentsCoupon);
        CODES.put("BUY_ORDER_PARENTS", VideoOps::buyOrder);
        CODES.put("PAY_ORDER", VideoOps::payOrder);
        CODES.put("GET_ORDER_RSP", req -> ok(text(order(req, req.str("orderId")), "payStatus")));
        CODES.put("GET_BY_PARENTSID", VideoOps::getByParentsId);
        CODES.put("GET_ALL_ORDER", VideoOps::getAllOrder);
        CODES.put("DELETE_ORDER", VideoOps::deleteOrder);
        PATHS.put("/api/order/wxPayNotify", VideoOps::wxPayNotify);
    }

    // ------------------------------------------------------------------ helpers

    private static List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (filter.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static boolean same(JsonObject row, String field, Object value) {
        return String.valueOf(value).equals(text(row, field));
    }

    private static long number(JsonObject row, String field) {
        String value = text(row, field);
        return value == null || value.isEmpty() ? 0 : (long) Double.parseDouble(value);
    }

    /** A plain text body, as the upload endpoints answer with the stored file name. */
    private static Reply raw(String body) {
        Reply reply = new Reply();
        reply.contentType = "text/plain;charset=UTF-8";
        reply.body = body.getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static String saveFile(String dir, Part part) {
        return StubServer.saveFile(dir, part.fileName, part.data);
    }

    // ------------------------------------------------------------------ video ground

    /** page, status, videoTypeId; schoolId and gradeId when the baby is in a class (videos of no class count too). */
    private static Reply getVideoPage(Req req) {
        String schoolId = req.str("schoolId");
        String gradeId = req.str("gradeId");
        List<JsonObject> videos = rows("videos", v -> same(v, "status", req.str("status"))
                && same(v, "typeId", req.str("videoTypeId"))
                && (schoolId == null || same(v, "schoolId", schoolId))
                && (gradeId == null || gradeId.isEmpty() || text(v, "gradeId") == null || same(v, "gradeId", gradeId)));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject video : videos) {
            JsonObject copy = video.deepCopy();
            copy.add("videoComments", array(rows("videoComments", c -> same(c, "videoId", text(video, "id")))));
            result.add(copy);
        }
        return page(req, result);
    }

    private static Reply getCommentsList(Req req) {
        return page(req, rows("videoComments", c -> same(c, "videoId", req.str("videoId"))));
    }

    /** object {userId, videoId}: "EXIST" when this parent liked the video already. */
    private static Reply point(Req req) {
        JsonObject point = req.obj("object");
        JsonObject video = find("videos", "id", text(point, "videoId"));
        if (video == null) {
            return code(RESULT_FAIL, "视频不存在");
        }
        String userId = text(req.parent, "id");
        if (!rows("videoPoints", p -> same(p, "videoId", text(video, "id")) && same(p, "userId", userId)).isEmpty()) {
            return ok("EXIST");
        }
        point.addProperty("userId", userId);
        table("videoPoints").add(point);
        video.addProperty("pointsNumber", number(video, "pointsNumber") + 1);
        return ok("SUCCESS");
    }

    /** object {userId, userName, userIcon, videoId, content}. */
    private static Reply addComment(Req req) {
        JsonObject comment = req.obj("object");
        if (find("videos", "id", text(comment, "videoId")) == null) {
            return code(RESULT_FAIL, "视频不存在");
        }
        comment.addProperty("id", newId());
        comment.addProperty("userId", text(req.parent, "id"));
        comment.addProperty("createTime", System.currentTimeMillis());
        table("videoComments").add(comment);
        return ok(text(comment, "id"));
    }

    private static Reply watchNumber(Req req) {
        JsonObject video = find("videos", "id", req.str("videoId"));
        if (video != null) {
            video.addProperty("watchNumber", number(video, "watchNumber") + 1);
        }
        return ok(null);
    }

    /** object {gradeId, typeId, typeName, address, frameAddress, content, schoolId, userId, userType}; published at once. */
    private static Reply addVideo(Req req) {
        JsonObject video = req.obj("object");
        if (find("videoTypes", "id", text(video, "typeId")) == null || text(video, "address") == null) {
            return code(RESULT_FAIL, "视频信息不全");
        }
        video.addProperty("id", newId());
        video.addProperty("userId", text(req.parent, "id"));
        video.addProperty("createTime", System.currentTimeMillis());
        video.addProperty("status", 2);
        video.addProperty("pointsNumber", 0);
        video.addProperty("watchNumber", 0);
        table("videos").add(video);
        return ok(text(video, "id"));
    }

    /** videoId: the video file itself, served where it is kept (/video/address). */
    private static Reply downLoadVideo(Req req) {
        JsonObject video = find("videos", "id", req.param("videoId"));
        Reply reply = new Reply();
        reply.body = new byte[0];
        if (video == null) {
            reply.status = 404;
            return reply;
        }
        reply.status = 302;
        reply.headers.put("Location", "/macs_kindy/video/" + text(video, "address"));
        return reply;
    }

    // ------------------------------------------------------------------ class live video

    /** The end of the parent's live-video package (ms); at first use now, see the top comment. */
    static long packageEnd(JsonObject parent) {
        if (!parent.has("endTime")) {
            parent.addProperty("endTime", System.currentTimeMillis());
        }
        return number(parent, "endTime");
    }

    /** Sets the parent's permissionStat as login hands it to the app: 0 running, 1 trial over, 2 package over. */
    static void checkPackage(JsonObject parent) {
        boolean over = packageEnd(parent) <= System.currentTimeMillis();
        boolean bought = !rows("orders", o -> same(o, "parentsId", text(parent, "id")) && same(o, "payStatus", "isPay")).isEmpty();
        parent.addProperty("permissionStat", !over ? 0 : bought ? 2 : 1);
    }

    /** Whether now is inside one of the camera's viewing windows (weekDay 0 = every day, else 1 = Monday ...). */
    private static boolean inWindow(JsonObject channel) {
        JsonArray windows = channel.getAsJsonArray("videoManagerSwitch");
        if (windows == null || windows.size() == 0) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        String time = String.format("%02d:%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        for (JsonElement e : windows) {
            JsonObject window = e.getAsJsonObject();
            long weekDay = number(window, "weekDay");
            if ((weekDay == 0 || weekDay == now.get(Calendar.DAY_OF_WEEK) - 1)
                    && text(window, "startDate").compareTo(time) <= 0 && time.compareTo(text(window, "endtDate")) <= 0) {
                return true;
            }
        }
        return false;
    }

    /** Why the parent may not watch the camera now, or null. */
    private static String closed(JsonObject parent, JsonObject channel) {
        if (channel == null || number(channel, "type") != 1) {
            return "设备不在线";
        }
        if (number(channel, "status") != 1) {
            return "设备未开启";
        }
        if (!inWindow(channel)) {
            return "不在开放时间段";
        }
        return packageEnd(parent) <= System.currentTimeMillis() ? "套餐已经到期" : null;
    }

    /** channelId, playType, serviceCode, type: the address of the camera's live stream. */
    private static Reply playVideo(Req req) {
        JsonObject channel = find("channels", "channelId", req.str("channelId"));
        String closed = closed(req.parent, channel);
        if (closed != null) {
            return code(RESULT_FAIL, closed);
        }
        return ok("rtmp://127.0.0.1/live/" + text(channel, "serviceCode") + "/" + text(channel, "channelId")
                + "?session=" + req.sessionId);
    }

    /** id of the camera: result_code "0302" (as text, as the player reads it) once it may no longer be watched. */
    private static Reply videoIsOpen(Req req) {
        String closed = closed(req.parent, find("channels", "id", req.str("id")));
        if (closed == null) {
            return ok(null);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", "0302");
        envelope.addProperty("result_desc", closed);
        return Reply.json(envelope);
    }

    /** channelId, address (from /api/video/channelImage): the camera's new thumbnail. */
    private static Reply addChannelImages(Req req) {
        JsonObject channel = find("channels", "channelId", req.str("channelId"));
        if (channel == null) {
            return code(RESULT_FAIL, "设备不存在");
        }
        channel.addProperty("frameAddress", req.str("address"));
        channel.addProperty("frameAddressTime", System.currentTimeMillis());
        return ok(null);
    }

    // ------------------------------------------------------------------ orders

    private static JsonObject coupon(JsonObject parent) {
        List<JsonObject> coupons = rows("coupons", c -> same(c, "phone", text(parent, "phone")) && number(c, "number") > 0);
        return coupons.isEmpty() ? null : coupons.get(0);
    }

    /** The session parent's order of that id, or null. */
    private static JsonObject order(Req req, String orderId) {
        JsonObject order = find("orders", "id", orderId);
        return order != null && same(order, "parentsId", text(req.parent, "id")) ? order : null;
    }

    private static Reply getParentsCoupon(Req req) {
        JsonObject coupon = coupon(req.parent);
        return ok(coupon);
    }

    /**
     * object {orderTypeId, gradeId, price, couponCount, userCouponId, phoneType, phoneIp}: the server prices the
     * order itself; the id of the order to pay, or no data when the coupons pay it all (then it is paid at once).
     */
    private static Reply buyOrder(Req req) {
        JsonObject object = req.obj("object");
        JsonObject type = find("orderTypes", "id", text(object, "orderTypeId"));
        if (type == null) {
            return code(RESULT_FAIL, "套餐不存在");
        }
        double price = Double.parseDouble(text(type, "price"));
        JsonObject coupon = coupon(req.parent);
        long used = 0;
        if (coupon != null && same(coupon, "id", text(object, "userCouponId"))) {
            long count = number(coupon, "count");
            used = Math.min(number(coupon, "number"), Math.min(number(object, "couponCount"), (long) Math.ceil(price / count)));
            price = Math.max(0, price - used * count);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", newId());
        order.addProperty("orderCode", String.format("%tY%<tm%<td%<tH%<tM%<tS%d", System.currentTimeMillis(), newId()));
        order.addProperty("parentsId", text(req.parent, "id"));
        order.addProperty("orderTypeId", text(type, "id"));
        order.add("gradeId", object.get("gradeId"));
        order.addProperty("price", price);
        order.addProperty("couponCount", used);
        order.addProperty("userCouponId", used > 0 ? text(coupon, "id") : null);
        order.add("phoneIp", object.get("phoneIp"));
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("payStatus", "notPay");
        table("orders").add(order);
        if (price > 0) {
            return ok(text(order, "id"));
        }
        pay(order);
        return ok(null);
    }

    /** The order is paid: coupons used up, the package runs orderType.days longer from its end (or from now). */
    private static void pay(JsonObject order) {
        order.addProperty("payStatus", "isPay");
        order.addProperty("payEndTime", System.currentTimeMillis());
        JsonObject coupon = find("coupons", "id", text(order, "userCouponId"));
        if (coupon != null) {
            coupon.addProperty("number", number(coupon, "number") - number(order, "couponCount"));
        }
        JsonObject parent = find("parents", "id", text(order, "parentsId"));
        long days = number(find("orderTypes", "id", text(order, "orderTypeId")), "days");
        parent.addProperty("endTime", Math.max(packageEnd(parent), System.currentTimeMillis()) + days * DAY);
        checkPackage(parent);
        log("order " + text(order, "id") + " paid, package of parent " + text(parent, "id") + " ends " + text(parent, "endTime"));
    }

    /** orderId, type (0 WeChat): the fields of a WeChat pay request; the order stays unpaid until WeChat reports it. */
    private static Reply payOrder(Req req) {
        JsonObject order = order(req, req.str("orderId"));
        if (order == null || same(order, "payStatus", "isPay")) {
            return code(RESULT_FAIL, "订单不存在或已支付");
        }
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        order.addProperty("prepayId", prepayId);
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
        pay.addProperty("partnerid", "0000000000");
        pay.addProperty("prepayid", prepayId);
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", "");
        return ok(pay);
    }

    /** WeChat's report that the payment of prepayid went through (WeChat calls it, never the app). */
    private static Reply wxPayNotify(Req req) {
        JsonObject order = find("orders", "prepayId", req.param("prepayid"));
        if (order == null) {
            return raw("FAIL");
        }
        if (!same(order, "payStatus", "isPay")) {
            pay(order);
        }
        return raw("SUCCESS");
    }

    /** parentId: the end of the package (endTime, ms), userIcon and userName of the session parent. */
    private static Reply getByParentsId(Req req) {
        JsonObject result = new JsonObject();
        result.addProperty("endTime", packageEnd(req.parent));
        result.add("userIcon", req.parent.get("userIcon"));
        result.add("userName", req.parent.get("userName"));
        return ok(result);
    }

    /** parentId: the session parent's paid orders, newest first, each with its orderType. */
    private static Reply getAllOrder(Req req) {
        List<JsonObject> orders = rows("orders", o -> same(o, "parentsId", text(req.parent, "id")) && same(o, "payStatus", "isPay"));
        orders.sort((a, b) -> Long.compare(number(b, "payEndTime"), number(a, "payEndTime")));
        JsonArray result = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject copy = order.deepCopy();
            copy.add("orderType", find("orderTypes", "id", text(order, "orderTypeId")));
            result.add(copy);
        }
        return ok(result);
    }

    /** parentId, orderId: removes the session parent's order. */
    private static Reply deleteOrder(Req req) {
        JsonObject order = order(req, req.str("orderId"));
        if (order == null) {
            return code(RESULT_FAIL, "订单不存在");
        }
        table("orders").remove(order);
        return ok(null);
    }
}
