// Stand-in for the app's REST server (stubs/backend): help centre, customer-service work orders,
// the healthy mall's pages and pushes, and treatment shares.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * <ul>
 * <li>Help centre (HelperActivity): pages /help_center/index and /help_center/detail from the rows
 * of "help_articles"; their links igancao://turn2help open the customer-service chat.</li>
 * <li>Work orders (CommitFormActivity): /hc_chat/* answer from "hc_statements" (problem types, a
 * subtype's parentid is its type's id), settings hc_work_time ("09:00-21:00", Asia/Shanghai) and
 * hc_im_user (the NIM account of the service desk); orders are kept in "hc_work_orders".</li>
 * <li>Mall (MallWebFragment, MallListActivity): /oauth/gcmall_auth signs the web view in (cookie
 * gcmall_token) and forwards to redirect_url; /site/views_app/webmall/dist/index.html shows the goods
 * of "mall_goods" (query "/index", "/chat", "/detail/ID", "/orderlist"); /gcmall/buy makes an
 * unpaid order ("mall_orders"), /gcmall/pay is the payment stand-in and answers unpaid;
 * /gcmall/share_qrcode draws the shared link as a PNG; /gcmall/push_item_by_doctor sends a good to
 * the doctor's patients ("mall_pushes").</li>
 * <li>Treatment share (TreatmentShareActivity): /acrecipel_share/getshare gives the saved text of
 * an order's share (no url), /acrecipel_share/preview saves it and gives its page
 * /acrecipel_share/show?id=N ("acrecipel_shares"; photo urls from the "path" of "photos" rows).</li>
 * </ul>
 */
public final class HelpMallApi {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final String MALL_PAGE = "/site/views_app/webmall/dist/index.html";

    private HelpMallApi() {
    }

    public static void register(Router r) {
        r.add("/help_center/index", HelpMallApi::helpIndex);
        r.add("/help_center/detail", HelpMallApi::helpDetail);
        r.add("/hc_chat/check_work_time", HelpMallApi::checkWorkTime);
        r.add("/hc_chat/show_hc_statements", HelpMallApi::statements);
        r.add("/hc_chat/insert_work_order", HelpMallApi::insertWorkOrder);
        r.add("/hc_chat/is_work_order", HelpMallApi::isWorkOrder);
        r.add("/oauth/gcmall_auth", HelpMallApi::mallAuth);
        r.add(MALL_PAGE, HelpMallApi::mallPage);
        r.add("/gcmall/buy", HelpMallApi::buy);
        r.add("/gcmall/pay", HelpMallApi::pay);
        r.add("/gcmall/item_image", HelpMallApi::itemImage);
        r.add("/gcmall/share_qrcode", HelpMallApi::shareQrcode);
        r.add("/gcmall/push_item_by_doctor", HelpMallApi::pushItem);
        r.add("/acrecipel_share/getshare", HelpMallApi::getShare);
        r.add("/acrecipel_share/preview", HelpMallApi::previewShare);
        r.add("/acrecipel_share/show", HelpMallApi::showShare);
    }

    // ---- pages

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    /** A JavaScript string literal. */
    static String js(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
    }

    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;margin:16px\">"
                + body + "</body></html>";
        return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A page of a setting's text, one paragraph a line (e.g. the invite intro, the coupon rules). */
    static Reply settingPage(Request req, String title, String setting) {
        return page(title, "<h3>" + esc(title) + "</h3><p>" + esc(req.state().setting(setting)).replace("\n", "</p><p>") + "</p>");
    }

    /** "http://host:port/" as the app reached this server. */
    static String root(Request req) {
        return "http://" + req.header("Host") + "/";
    }

    /** The leading digits of a parameter ("5?share=true" gives "5"). */
    static String idParam(Request req, String name) {
        String v = req.opt(name);
        int i = 0;
        while (i < v.length() && Character.isDigit(v.charAt(i))) {
            i++;
        }
        return v.substring(0, i);
    }

    // ---- help centre

    /** GET /help_center/index -> page: the help articles and the way to customer service. */
    static Reply helpIndex(Request req) {
        StringBuilder b = new StringBuilder("<h2>帮助中心</h2><ul>");
        for (JsonObject a : req.state().rows("help_articles")) {
            b.append("<li><a href=\"detail?id=").append(esc(State.str(a, "id"))).append("\">")
                    .append(esc(State.str(a, "title"))).append("</a></li>");
        }
        b.append("</ul><p><a href=\"igancao://turn2help\">联系在线客服</a></p>");
        return page("帮助中心", b.toString());
    }

    /** GET /help_center/detail id -> page: one help article. */
    static Reply helpDetail(Request req) {
        JsonObject a = req.state().find("help_articles", "id", idParam(req, "id"));
        if (a == null) {
            return page("帮助中心", "<p>该问题不存在</p><p><a href=\"index\">返回帮助中心</a></p>");
        }
        return page(State.str(a, "title"), "<h3>" + esc(State.str(a, "title")) + "</h3><p>"
                + esc(State.str(a, "body")).replace("\n", "<br>") + "</p>"
                + "<p>仍未解决？<a href=\"igancao://turn2help2\">联系在线客服</a></p>");
    }

    // ---- customer-service work orders

    static boolean inWorkTime(String hours) {
        String[] p = hours.split("-");
        if (p.length != 2) {
            return false;
        }
        LocalTime now = LocalTime.now(ZONE);
        return !now.isBefore(LocalTime.parse(p[0].trim())) && now.isBefore(LocalTime.parse(p[1].trim()));
    }

    /** POST /hc_chat/check_work_time did -> ServiceTime (has_work_time "yes"/"no" and note at the top level) */
    static Reply checkWorkTime(Request req) {
        req.requireDoctor();
        String hours = req.state().setting("hc_work_time");
        Reply r = Reply.ok(null);
        r.top.addProperty("has_work_time", inWorkTime(hours) ? "yes" : "no");
        r.top.addProperty("note", "在线客服工作时间为每天 " + hours + "，请在工作时间内联系，或先查看帮助中心。");
        return r;
    }

    /** POST /hc_chat/show_hc_statements mid (0: the problem types, else a type's subtypes) -> ServiceType */
    static Reply statements(Request req) {
        String mid = req.opt("mid").isEmpty() ? "0" : req.opt("mid");
        JsonArray list = new JsonArray();
        for (JsonObject s : req.state().findAll("hc_statements", "parentid", mid)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(s, "id"));
            o.addProperty("title", State.str(s, "title"));
            list.add(o);
        }
        if (list.size() == 0) {
            return Reply.error("暂无相关问题");
        }
        return Reply.ok(list);
    }

    static JsonObject orderData(JsonObject order) {
        JsonObject d = new JsonObject();
        d.addProperty("id", State.str(order, "id"));
        d.addProperty("im_user", State.str(order, "im_user"));
        return d;
    }

    /** POST /hc_chat/insert_work_order id (a problem subtype), describe -> ServiceForm (data: id, im_user) */
    static Reply insertWorkOrder(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        JsonObject type = s.find("hc_statements", "id", req.opt("id"));
        if (type == null || "0".equals(State.str(type, "parentid"))) {
            return Reply.error("请选择您的问题类型");
        }
        if (!inWorkTime(s.setting("hc_work_time"))) {
            return Reply.error("当前不在客服工作时间（" + s.setting("hc_work_time") + "）");
        }
        JsonObject order = new JsonObject();
        order.addProperty("did", State.str(doctor, "id"));
        order.addProperty("statement_id", State.str(type, "id"));
        order.addProperty("title", State.str(type, "title"));
        order.addProperty("describe", req.opt("describe"));
        order.addProperty("im_user", s.setting("hc_im_user"));
        order.addProperty("status", "0");
        order.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000));
        s.insert("hc_work_orders", order);
        order.addProperty("orderid", State.str(order, "id")); // its support chat sends messages under it (ConsultApi)
        return Reply.ok("提交成功", orderData(order));
    }

    /** POST /hc_chat/is_work_order id -> ServiceForm: the doctor's open work order */
    static Reply isWorkOrder(Request req) {
        JsonObject doctor = req.requireDoctor();
        JsonObject order = req.state().find("hc_work_orders", "id", req.opt("id"));
        if (order == null || !State.str(order, "did").equals(State.str(doctor, "id"))) {
            return Reply.error("工单不存在");
        }
        return Reply.ok(orderData(order));
    }

    // ---- mall

    /** The doctor of the mall web view: cookie gcmall_token, else the app's token header. */
    static JsonObject mallDoctor(Request req) {
        for (String c : req.header("Cookie").split(";")) {
            String t = c.trim();
            if (t.startsWith("gcmall_token=")) {
                JsonObject d = req.state().doctorByToken(t.substring("gcmall_token=".length()));
                if (d != null) {
                    return d;
                }
            }
        }
        return req.doctor();
    }

    /** GET /oauth/gcmall_auth token, source, redirect_url -> sets the mall cookie and forwards */
    static Reply mallAuth(Request req) {
        JsonObject d = req.state().doctorByToken(req.opt("token"));
        if (d == null) {
            return page("健康商城", "<p>请先登录后再进入健康商城。</p><p><a href=\"igancao://needUser\">去登录</a></p>");
        }
        String to = req.opt("redirect_url").isEmpty() ? root(req) + MALL_PAGE.substring(1) + "?/index"
                : req.opt("redirect_url");
        Reply r = page("健康商城", "<p><a href=\"" + esc(to) + "\">进入健康商城</a></p>"
                + "<script>location.replace(" + js(to) + ");</script>");
        r.rawHeaders.put("Set-Cookie", "gcmall_token=" + State.str(d, "token") + "; Path=/");
        return r;
    }

    /** The route of a mall page: the query, e.g. "/index", "/detail/3", "/index?/orderlist". */
    static String route(Request req) {
        for (String k : req.params().keySet()) {
            if (k.startsWith("/")) {
                return k;
            }
        }
        return "/index";
    }

    static String shareScript(String title, String pageType, String url, String img, String sms,
                              String imTitle, String imPrice) {
        return "<script>function share_info4android(){window.webView.info(" + js(title) + "," + js(pageType)
                + "," + js(url) + "," + js(img) + "," + js(sms) + "," + js(imTitle) + "," + js(imPrice)
                + ");}</script>";
    }

    /** GET /site/views_app/webmall/dist/index.html?/index|/chat|/detail/ID|/orderlist -> page */
    static Reply mallPage(Request req) {
        String route = route(req);
        String self = root(req) + MALL_PAGE.substring(1);
        JsonObject doctor = mallDoctor(req);
        if (route.endsWith("/orderlist")) {
            if (doctor == null) {
                return page("我的订单", "<p><a href=\"igancao://needUser\">请先登录</a></p>");
            }
            StringBuilder b = new StringBuilder("<h3>我的订单</h3><ul>");
            for (JsonObject o : req.state().findAll("mall_orders", "did", State.str(doctor, "id"))) {
                b.append("<li>订单 ").append(esc(State.str(o, "id"))).append("：").append(esc(State.str(o, "name")))
                        .append(" ￥").append(esc(State.str(o, "price"))).append(" · ")
                        .append("1".equals(State.str(o, "paid")) ? "已支付" : "待支付").append("</li>");
            }
            b.append("</ul><p><a href=\"").append(esc(self)).append("?/index\">返回商城</a></p>");
            return page("我的订单", b.toString());
        }
        if (route.startsWith("/detail/")) {
            JsonObject g = req.state().find("mall_goods", "id", route.substring("/detail/".length()));
            if (g == null) {
                return page("健康商城", "<p>该商品已下架</p>");
            }
            String id = State.str(g, "id");
            String name = State.str(g, "name");
            String price = State.str(g, "price");
            String title = (doctor == null ? "" : State.str(doctor, "nickname") + "医生") + "向您推荐了" + name;
            String url = self + "?/detail/" + id;
            return page(name, "<img src=\"/gcmall/item_image?id=" + esc(id) + "\" width=\"120\" height=\"120\">"
                    + "<h3>" + esc(name) + "</h3><p>￥" + esc(price) + "</p><p>" + esc(State.str(g, "intro")) + "</p>"
                    + "<p><a href=\"igancao://share\">推荐给患者</a> · <a href=\"igancao://sharechat\">发送到聊天</a>"
                    + " · <a href=\"/gcmall/buy?item=" + esc(id) + "\">购买</a></p>"
                    + shareScript(title, "goods", url, root(req) + "gcmall/item_image?id=" + id,
                    title + "，详情请看 " + url, name, price));
        }
        StringBuilder b = new StringBuilder("<h3>健康商城</h3>");
        if (route.startsWith("/chat")) {
            b.append("<p>选择一件商品发送给患者</p>");
        }
        b.append("<ul>");
        for (JsonObject g : req.state().rows("mall_goods")) {
            b.append("<li><a href=\"").append(esc(self)).append("?/detail/").append(esc(State.str(g, "id"))).append("\">")
                    .append(esc(State.str(g, "name"))).append("</a> ￥").append(esc(State.str(g, "price"))).append("</li>");
        }
        b.append("</ul><p><a href=\"igancao://share\">分享商城</a> · <a href=\"").append(esc(self))
                .append("?/orderlist\">我的订单</a></p>");
        String url = self + "?/index";
        b.append(shareScript("健康商城", "mall", url, "", "健康商城 " + url, "健康商城", ""));
        return page("健康商城", b.toString());
    }

    /** GET /gcmall/buy item -> an unpaid order and its pay link */
    static Reply buy(Request req) {
        JsonObject doctor = mallDoctor(req);
        if (doctor == null) {
            return page("健康商城", "<p><a href=\"igancao://needUser\">请先登录</a></p>");
        }
        JsonObject g = req.state().find("mall_goods", "id", idParam(req, "item"));
        if (g == null) {
            return page("健康商城", "<p>该商品已下架</p>");
        }
        JsonObject o = new JsonObject();
        o.addProperty("did", State.str(doctor, "id"));
        o.addProperty("item", State.str(g, "id"));
        o.addProperty("name", State.str(g, "name"));
        o.addProperty("price", State.str(g, "price"));
        o.addProperty("paid", "0");
        req.state().insert("mall_orders", o);
        return page("确认订单", "<h3>订单 " + esc(State.str(o, "id")) + "</h3><p>" + esc(State.str(g, "name"))
                + "</p><p>应付 ￥" + esc(State.str(g, "price")) + "</p>"
                + "<p><a href=\"/gcmall/pay?order=" + esc(State.str(o, "id")) + "\">去支付</a></p>");
    }

    /** GET /gcmall/pay order -> the payment stand-in: no payment service here, the order stays unpaid */
    static Reply pay(Request req) {
        JsonObject o = req.state().find("mall_orders", "id", idParam(req, "order"));
        if (o == null) {
            return page("支付", "<p>订单不存在</p>");
        }
        return page("支付", "<h3>支付未完成</h3><p>订单 " + esc(State.str(o, "id")) + " 未支付（本机没有支付服务）。</p>"
                + "<p><a href=\"" + esc(root(req) + MALL_PAGE.substring(1)) + "?/orderlist\">查看我的订单</a></p>");
    }

    static Reply png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Reply.raw("image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /gcmall/item_image id -> PNG: a square in the good's colour */
    static Reply itemImage(Request req) {
        JsonObject g = req.state().find("mall_goods", "id", idParam(req, "id"));
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(g == null ? Color.LIGHT_GRAY : Color.decode(State.str(g, "color")));
        gr.fillRect(0, 0, 120, 120);
        gr.dispose();
        return png(img);
    }

    /** POST /gcmall/share_qrcode qucode_url -> PNG: a card showing the link to share */
    static Reply shareQrcode(Request req) {
        String url = req.require("qucode_url", "分享链接为空");
        BufferedImage img = new BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 360, 360);
        g.setColor(Color.BLACK);
        g.drawRect(8, 8, 343, 343);
        int y = 40;
        for (int i = 0; i < url.length(); i += 40) {
            g.drawString(url.substring(i, Math.min(url.length(), i + 40)), 20, y);
            y += 18;
        }
        g.dispose();
        return png(img);
    }

    /** POST /gcmall/push_item_by_doctor uids (comma-separated), share_info (ChatShare JSON), doctor_name -> Base */
    static Reply pushItem(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        String did = State.str(doctor, "id");
        JsonObject info;
        try {
            info = new JsonParser().parse(req.opt("share_info")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.error("推送内容有误");
        }
        if (State.str(info, "share_url").isEmpty()) {
            return Reply.error("推送内容有误");
        }
        Set<String> uids = new LinkedHashSet<>();
        for (String u : req.opt("uids").split(",")) {
            String uid = u.trim();
            for (JsonObject p : s.rows("patients")) {
                if (did.equals(State.str(p, "did")) && (uid.equals(State.str(p, "id")) || uid.equals(State.str(p, "uid")))) {
                    uids.add(uid);
                }
            }
        }
        if (uids.isEmpty()) {
            return Reply.error("请选择患者");
        }
        for (String uid : uids) {
            JsonObject row = new JsonObject();
            row.addProperty("did", did);
            row.addProperty("uid", uid);
            row.addProperty("doctor_name", req.opt("doctor_name"));
            row.addProperty("title", State.str(info, "title"));
            row.addProperty("share_url", State.str(info, "share_url"));
            row.addProperty("img_url", State.str(info, "img_url"));
            row.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000));
            s.insert("mall_pushes", row);
        }
        return Reply.ok("已推送给" + uids.size() + "位患者", null);
    }

    // ---- treatment share

    static JsonObject share(State s, String did, String orderid) {
        for (JsonObject row : s.findAll("acrecipel_shares", "orderid", orderid)) {
            if (did.equals(State.str(row, "did"))) {
                return row;
            }
        }
        return null;
    }

    static JsonObject shareData(State s, JsonObject row, String url) {
        List<String> urls = new ArrayList<>();
        for (String id : State.str(row, "photo").split(",")) {
            JsonObject p = s.find("photos", "id", id.trim());
            if (p != null && !State.str(p, "path").isEmpty()) {
                urls.add(State.str(p, "path"));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("url", url);
        d.addProperty("title", State.str(row, "title"));
        d.addProperty("content", State.str(row, "content"));
        d.addProperty("photo", State.str(row, "photo"));
        d.addProperty("photo_url", String.join(",", urls));
        return d;
    }

    /** POST /acrecipel_share/getshare orderid -> Share: the saved share (url empty), or no data */
    static Reply getShare(Request req) {
        JsonObject doctor = req.requireDoctor();
        JsonObject row = share(req.state(), State.str(doctor, "id"), req.require("orderid", "订单号为空"));
        return Reply.ok(row == null ? null : shareData(req.state(), row, ""));
    }

    /** POST /acrecipel_share/preview orderid, photo, title, content -> Share: saved, with its page url */
    static Reply previewShare(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        String did = State.str(doctor, "id");
        String orderid = req.require("orderid", "订单号为空");
        String content = req.require("content", "请填写医案内容");
        JsonObject row = share(s, did, orderid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("did", did);
            row.addProperty("orderid", orderid);
            s.insert("acrecipel_shares", row);
        }
        row.addProperty("title", req.opt("title").trim());
        row.addProperty("content", content);
        row.addProperty("photo", req.opt("photo"));
        row.addProperty("doctor_name", State.str(doctor, "nickname"));
        return Reply.ok("保存成功", shareData(s, row, root(req) + "index.php/acrecipel_share/show?id=" + State.str(row, "id")));
    }

    /** GET /acrecipel_share/show id -> page: the shared treatment summary */
    static Reply showShare(Request req) {
        State s = req.state();
        JsonObject row = s.find("acrecipel_shares", "id", idParam(req, "id"));
        if (row == null) {
            return page("诊疗笔记", "<p>该分享不存在</p>");
        }
        StringBuilder b = new StringBuilder("<h3>").append(esc(State.str(row, "doctor_name"))).append("医生的诊疗笔记</h3>");
        if (!State.str(row, "title").isEmpty()) {
            b.append("<h4>").append(esc(State.str(row, "title"))).append("</h4>");
        }
        b.append("<p>").append(esc(State.str(row, "content")).replace("\n", "<br>")).append("</p>");
        String photos = State.str(shareData(s, row, ""), "photo_url");
        for (String p : photos.split(",")) {
            if (!p.isEmpty()) {
                b.append("<img src=\"/upload/").append(esc(p)).append("\" width=\"100\"> ");
            }
        }
        return page("诊疗笔记", b.toString());
    }
}
