// Stand-in for the app's backend server (not available): start-up (device check, splash ad, app version, guide),
// account (SMS codes, SMS/WeChat login, session cookie, nickname, phone, WeChat binding, avatar, risk level,
// push device, logout) and gold-coin tasks.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.State.str;
import static stub.server.StubServer.err;
import static stub.server.StubServer.m;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.ok;

final class AccountApi {
    static final long SMS_TTL = 5 * 60_000L, SMS_RESEND = 60_000L;
    private final StubServer srv;
    private final State st;

    AccountApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.st;
        // 1. start
        srv.on("/user/isHaveUserDevice", r -> {
            String d = r.s("deviceNumber");
            if (d.isEmpty()) return err(303, "缺少设备号");
            st.devices.putIfAbsent(d, 0);
            return ok(st.loggedDevices.contains(d));
        });
        srv.on("/startpage/findStartPage", this::startPage);
        srv.on("/app/version", this::version);
        srv.on("/guide/find_guide_page", r -> {
            List<Object> groups = new ArrayList<>();
            for (JsonElement g : st.seed.getAsJsonArray("guidePages"))
                groups.add(m("reasonStr", str(g.getAsJsonObject(), "reasonStr"), "list", rows(g.getAsJsonObject())));
            return ok(groups);
        });
        srv.on("/guide/find_guide_info", this::guideInfo);
        // 2. account
        srv.on("/register/sms/sendcode", this::sendCode);
        srv.onAbs("/debug/sms", r -> {
            State.Sms s = st.sms.get(r.s("mobile"));
            return s == null ? err(404, "没有该手机号的验证码") : ok(m("mobile", r.s("mobile"), "code", s.code, "expires", s.expires));
        });
        srv.on("/register/verSMS/save", this::smsLogin);
        srv.on("/login/do", this::login);
        srv.on("/register/wechat/save", this::wechatLogin);
        srv.on("/user/update_user_nikename", r -> {
            if (r.user == null) return needLogin();
            String nick = r.s("nickName");
            if (nick.isEmpty() || nick.length() > 16) return err(303, "昵称需为1-16个字符");
            for (State.User u : st.users.values()) if (u != r.user && nick.equals(u.nickName)) return err(303, "该昵称已被使用");
            r.user.nickName = nick;
            return ok("昵称修改成功", null);
        });
        srv.on("/user/to_update_mobile", r -> {
            if (r.user == null) return needLogin();
            if (!r.s("mobile").equals(r.user.mobile)) return err(303, "手机号与当前绑定的不一致");
            String bad = checkCode(r.s("mobile"), r.s("smsCode"));
            return bad != null ? err(305, bad) : ok("验证成功", null);
        });
        srv.on("/user/update_mobile", r -> {
            if (r.user == null) return needLogin();
            if (!r.s("oldMobile").isEmpty() && !r.s("oldMobile").equals(r.user.mobile)) return err(303, "原手机号不正确");
            return setMobile(r.user, r.s("mobile"), r.s("smsCode"));
        });
        srv.on("/user/bindingMobile", r -> {
            if (r.user == null) return needLogin();
            if (r.user.bindMobile) return err(303, "已绑定手机号");
            return setMobile(r.user, r.s("mobile"), r.s("smsCode"));
        });
        srv.on("/user/bindingWechat", r -> {
            if (r.user == null) return needLogin();
            String uid = r.s("weiXinUid", r.s("openid"));
            if (uid.isEmpty()) return err(303, "缺少微信标识");
            for (State.User u : st.users.values()) if (u != r.user && uid.equals(u.weiXinUid)) return err(303, "该微信已绑定其他账号");
            r.user.weiXinUid = uid;
            r.user.bindWeiXin = true;
            return ok("绑定成功", null);
        });
        srv.on("/head/upload", r -> {
            if (r.user == null) return needLogin();
            if (r.file == null || r.file.length == 0) return err(303, "请选择图片");
            r.user.avatar = r.file;
            r.user.headPath = st.baseUrl + "/stock/upload/head/" + r.user.userId + ".png";
            r.user.picture = r.user.headPath;
            return ok("上传成功", r.user.headPath);
        });
        srv.on("/user/updateRiskLevel", r -> {
            if (r.user == null) return needLogin();
            int level = r.i("riskLevel", -1);
            if (level < 0 || r.s("riskLevelName").isEmpty()) return err(303, "风险等级不正确");
            r.user.riskLevel = r.user.momentRiskLevel = level;
            r.user.riskLevelName = r.user.momentRiskLevelName = r.s("riskLevelName");
            award(r.user, "RISK_TEST");
            return ok("保存成功", null);
        });
        srv.on("/push/do_user_log_in", r -> {
            if (r.user == null) return needLogin();
            String d = r.s("deviceNumber");
            if (d.isEmpty()) return err(303, "缺少设备号");
            st.devices.put(d, r.user.userId);
            st.loggedDevices.add(d);
            r.user.device = d;
            return ok(null);
        });
        srv.on("/push/do_user_log_out", r -> {
            if (r.user == null) return needLogin();
            st.devices.replaceAll((d, uid) -> uid == r.user.userId ? 0 : uid);
            st.sessions.values().removeIf(uid -> uid == r.user.userId);
            r.user.token = newToken(); // the old token stops working
            r.setCookie = State.SESSION_COOKIE + "=; Path=/; Max-Age=0";
            return ok("已退出登录", null);
        });
        // gold coins
        srv.on("/score/saveUserScoreBySourceType", r -> {
            if (r.user == null) return needLogin();
            int got = award(r.user, r.s("sourceType"));
            return ok(m("isOk", got > 0, "scoreNum", String.valueOf(Math.max(got, 0))));
        });
        srv.on("/score/findMyScore", r -> r.user == null ? needLogin() : ok(String.valueOf(r.user.score)));
        srv.on("/score/source/findUserScoreSource", this::goldTasks);
    }

    // ---- start ----

    private Object startPage(StubServer.Req r) {
        String size = r.s("drawable", "1920x1080").replaceAll("[^0-9x]", "");
        List<Object> items = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("startPage")) {
            JsonObject o = e.getAsJsonObject();
            items.add(m("imageUrl", st.baseUrl + "/stock/img/" + str(o, "image") + ".png?size=" + size,
                    "adUrl", st.baseUrl + str(o, "adUrl"), "title", str(o, "title")));
        }
        return ok(m("status", items.isEmpty() ? "0" : "1", "map", size, "itemVos", items));
    }

    private Object version(StubServer.Req r) {
        String type = r.s("type", "ANDROID"), current = r.s("u_version", r.headers.getOrDefault("u_version", "0"));
        JsonObject latest = null;
        boolean forced = false;
        for (JsonElement e : st.seed.getAsJsonArray("appVersions")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "type").equalsIgnoreCase(type)) continue;
            if (compare(str(o, "version"), current) > 0 && o.get("forced").getAsBoolean()) forced = true;
            if (latest == null || compare(str(o, "version"), str(latest, "version")) > 0) latest = o;
        }
        if (latest == null) return ok(m("status", 0, "version", current, "size", 0, "content", "", "url", ""));
        int status = compare(str(latest, "version"), current) <= 0 ? 0 : forced ? 1 : 2;
        return ok(m("status", status, "version", str(latest, "version"), "size", Pages.apk(latest).length,
                "content", str(latest, "content"), "url", st.baseUrl + "/download/" + str(latest, "file")));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    private List<Object> rows(JsonObject group) {
        List<Object> out = new ArrayList<>();
        for (JsonElement c : group.getAsJsonArray("codes")) {
            State.Sec s = st.find(c.getAsJsonArray().get(1).getAsString(), c.getAsJsonArray().get(0).getAsString());
            if (s != null) out.add(st.recommendRow(st.id(), s));
        }
        return out;
    }

    /** Suggestions for the interest picker: a guide group chosen by the user's choice, and two strategies. */
    private Object guideInfo(StubServer.Req r) {
        var groups = st.seed.getAsJsonArray("guidePages");
        String sel = r.s("selGuide");
        int g = sel.contains("基金") || sel.contains("理财") ? 2 : sel.contains("成长") || sel.contains("进取") ? 1
                : sel.isEmpty() ? 0 : Math.floorMod(sel.hashCode(), groups.size());
        List<Object> analyses = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("strategies")) {
            JsonObject o = e.getAsJsonObject();
            if (analyses.size() == 2) break;
            if (g == 1 ? !str(o, "style").equals("进取") : !str(o, "style").equals("稳健")) continue;
            int id = o.get("id").getAsInt();
            analyses.add(m("analysisId", id, "analysisTypeName", str(o, "name"), "followName", "关注",
                    "followCount", st.strategyFollowers.getOrDefault(id, java.util.Set.of()).size()));
        }
        return ok(m("analysisVo", m("titleName", "为你推荐的策略", "analysisResultList", analyses),
                "stockAndFundVo", m("titleName", str(groups.get(g).getAsJsonObject(), "reasonStr"),
                        "assessList", rows(groups.get(g).getAsJsonObject()))));
    }

    // ---- SMS + login ----

    private Object sendCode(StubServer.Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) return err(303, "请输入正确的手机号");
        long now = System.currentTimeMillis();
        State.Sms old = st.sms.get(mobile);
        if (old != null && now < old.expires && now - old.sentAt < SMS_RESEND) return err(112, "验证码已发送，请稍后再试");
        State.Sms s = new State.Sms();
        s.code = String.format("%06d", st.rnd.nextInt(1_000_000));
        s.sentAt = now;
        s.expires = now + SMS_TTL;
        st.sms.put(mobile, s);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + s.code);
        return err(102, "验证码已发送:" + s.code);
    }

    /** Null when the code is right (it is then used up), else the message to show. */
    String checkCode(String mobile, String code) {
        State.Sms s = st.sms.get(mobile);
        if (code.isEmpty() || s == null) return "请先获取验证码";
        if (System.currentTimeMillis() > s.expires) { st.sms.remove(mobile); return "验证码已过期"; }
        if (!s.code.equals(code)) return "验证码错误";
        st.sms.remove(mobile);
        return null;
    }

    private Object smsLogin(StubServer.Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) return err(303, "请输入正确的手机号");
        String bad = checkCode(mobile, r.s("smsCode"));
        if (bad != null) return err(305, bad);
        State.User u = null;
        for (State.User x : st.users.values()) if (mobile.equals(x.mobile)) u = x;
        if (u == null) {
            u = newUser("用户" + mobile.substring(7));
            u.mobile = mobile;
            u.bindMobile = true;
            String inv = r.s("invitationCode");
            for (State.User x : st.users.values()) if (x != u && !inv.isEmpty() && inv.equalsIgnoreCase(x.invitationCode)) x.invitationCount++;
        }
        return loggedIn(r, u);
    }

    private Object login(StubServer.Req r) {
        State.User u = r.user;
        if (u == null && !r.s("mobile").isEmpty())
            for (State.User x : st.users.values())
                if (r.s("mobile").equals(x.mobile) && r.s("password").equals(x.password)) u = x;
        if (u == null && !r.s("weixin_uid").isEmpty())
            for (State.User x : st.users.values()) if (r.s("weixin_uid").equals(x.weiXinUid)) u = x;
        if (u == null) return err(401, "登录已失效，请重新登录");
        return loggedIn(r, u);
    }

    private Object wechatLogin(StubServer.Req r) {
        String uid = r.s("weiXinUid", r.s("openid", r.s("uid", r.s("unionid"))));
        if (uid.isEmpty()) return err(303, "微信授权信息不完整");
        State.User u = null;
        for (State.User x : st.users.values()) if (uid.equals(x.weiXinUid)) u = x;
        if (u == null) {
            u = newUser(r.s("nickName", r.s("screen_name", r.s("name", "微信用户"))));
            u.weiXinUid = uid;
            u.bindWeiXin = true;
            u.headPath = r.s("headPath", r.s("iconurl", r.s("profile_image_url")));
        }
        return loggedIn(r, u);
    }

    private Object loggedIn(StubServer.Req r, State.User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(sid, u.userId);
        r.setCookie = State.SESSION_COOKIE + "=" + sid + "; Path=/";
        u.loginTime = State.now();
        return ok("登录成功", u);
    }

    private State.User newUser(String nick) {
        State.User u = new State.User();
        u.userId = st.users.size() + 1;
        u.token = newToken();
        u.password = UUID.randomUUID().toString().substring(0, 12);
        u.nickName = nick;
        u.invitationCode = String.format("INV%05d", u.userId);
        u.headPath = st.baseUrl + "/stock/upload/head/" + u.userId + ".png";
        st.users.put(u.userId, u);
        MiscApi.welcome(st, u);
        return u;
    }

    private static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    private Object setMobile(State.User u, String mobile, String code) {
        if (!mobile.matches("1\\d{10}")) return err(303, "请输入正确的手机号");
        for (State.User x : st.users.values()) if (x != u && mobile.equals(x.mobile)) return err(303, "该手机号已被其他账号使用");
        String bad = checkCode(mobile, code);
        if (bad != null) return err(305, bad);
        u.mobile = mobile;
        u.bindMobile = true;
        award(u, "BIND_MOBILE");
        return ok("手机号绑定成功", null);
    }

    // ---- gold coins ----

    /** Credits a task by its rules (daily: once a day, others: once ever); returns the points, 0 when already done. */
    int award(State.User u, String type) {
        String t = type.toUpperCase();
        if (t.contains("REGIST") || t.contains("LOGIN") && !t.equals("OPEN_APP")) t = "REGISTER";
        JsonObject task = null;
        for (JsonElement e : st.seed.getAsJsonArray("goldTasks"))
            if (str(e.getAsJsonObject(), "sourceType").equals(t)) task = e.getAsJsonObject();
        if (task == null) return 0;
        String done = u.tasks.get(t);
        boolean daily = task.get("daily").getAsBoolean();
        int pts = task.get("score").getAsInt();
        if (t.equals("INVITATION")) { // once for each friend who registered with the user's code
            pts *= u.invitationCount - u.invitationsRewarded;
            u.invitationsRewarded = u.invitationCount;
            if (pts <= 0) return 0;
        } else if (done != null && (!daily || done.equals(State.today()))) return 0;
        u.tasks.put(t, State.today());
        u.score += pts;
        u.ledger.add(new String[]{State.today(), t, String.valueOf(pts)});
        return pts;
    }

    private Object goldTasks(StubServer.Req r) {
        State.User u = r.user;
        if (u == null) return needLogin();
        int todayScore = 0;
        for (String[] l : u.ledger) if (l[0].equals(State.today())) todayScore += Integer.parseInt(l[2]);
        List<Object> daily = new ArrayList<>(), once = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("goldTasks")) {
            JsonObject o = e.getAsJsonObject();
            String t = str(o, "sourceType"), done = u.tasks.get(t);
            boolean isDaily = o.get("daily").getAsBoolean();
            Map<String, Object> row = m("sourceType", t, "sourceName", str(o, "name"), "sourceScore", "+" + o.get("score").getAsInt(),
                    "isGrab", done != null && (!isDaily || done.equals(State.today())),
                    "imgUrl", st.baseUrl + "/stock/img/gold-" + t.toLowerCase() + ".png");
            (isDaily ? daily : once).add(row);
        }
        return ok(m("sumScore", String.valueOf(u.score), "todayScore", String.valueOf(todayScore), "everydayTask", "每日任务",
                "onceTask", "新手任务", "everydayTaskList", daily, "onceTaskList", once));
    }
}
