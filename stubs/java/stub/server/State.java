// Stand-in for the app's backend server (not available): the server's in-memory state (securities with daily
// bars and minute prices, funds, news, users, tokens, SMS codes, follows, comments, messages, ...), loaded from
// stub-seed.json on the class path, plus the quote/K-line computations every endpoint shares.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stub.server.StubServer.m;

/**
 * Holds the server's mutable in-memory state, loaded once by load from stub-seed.json: securities
 * and funds become Sec objects, news and notices are sorted newest first, and hot words keep their
 * seed order. For each security, makeMinutes fills one day of minute prices for its latest bar.
 * These come from a seeded random bridge that starts at the open, ends at the close, touches the
 * high and low, and splits the volume so the last minute takes the remainder. find picks among
 * securities with equal codes using a hint, and userFor resolves a user by token first, then by
 * session cookie. The row builders, aggregate (weeks or months), ma (0 when fewer than n bars) and
 * kRow shape the data that endpoints return.
 */
final class State {
    static final String SESSION_COOKIE = "STOCKSESSION";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    JsonObject seed;
    String baseUrl = "";
    final List<Sec> secs = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>(), notices = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Integer> devices = new LinkedHashMap<>(); // deviceNumber -> bound userId (0 = none)
    final Set<String> loggedDevices = new LinkedHashSet<>(); // devices some user has logged in on
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Integer> hotWords = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<Integer, Set<Integer>> strategyFollowers = new HashMap<>();
    long nextId = 1000;
    final Random rnd = new Random(7);

    // ---- model ----

    static final class Bar {
        String date; double o, h, l, c; long v;
        Bar(String date, double o, double h, double l, double c, long v) {
            this.date = date; this.o = o; this.h = h; this.l = l; this.c = c; this.v = v;
        }
    }

    static final class Minute { String time; double price; long volume; double value; }

    /** A stock, index or fund. Funds have market "F" and NAV rows instead of bars. */
    static final class Sec {
        String code, name, py, market, securityType, industry, company, listDate, status = "NORMAL";
        double totalShares, floatShares, eps, bps;
        List<Bar> bars = new ArrayList<>();
        List<Minute> minutes = new ArrayList<>();
        JsonObject raw; // the seed entry (holders, bonus)
        String category, categoryName, riskLevel, overallRating; // funds
        List<String[]> navs = new ArrayList<>(); // funds: [date, nav] or [date, dailyProfit, weeklyYield]

        boolean fund() { return "F".equals(market); }
        boolean idx() { return "IDX".equals(securityType); }
        boolean monet() { return "MONET".equals(category); }
        boolean suspended() { return "SUSPENDED".equals(status); }
        /** follow type / concrete type: SH/SZ/HK, or the fund category. */
        String followType() { return fund() ? category : market; }
        String marketName() {
            switch (market) { case "SH": return "沪股"; case "SZ": return "深股"; case "HK": return "港股"; default: return "基金"; }
        }
        double last() {
            if (fund()) return Double.parseDouble(navs.get(navs.size() - 1)[1]); // NAV, or income per 10k for money funds
            return bars.get(bars.size() - 1).c;
        }
        double pre() {
            if (fund()) return Double.parseDouble(navs.get(navs.size() - 2)[1]);
            return bars.get(bars.size() - 2).c;
        }
        double change() { return fund() && monet() ? 0 : round(last() - pre(), 3); }
        double pct() { return fund() && monet() ? 0 : round((last() - pre()) / pre() * 100, 2); }
        Bar today() { return bars.get(bars.size() - 1); }
        double amplitude() { Bar b = today(); return round((b.h - b.l) / pre() * 100, 2); }
        double pe() { return eps == 0 ? 0 : round(last() / eps, 2); }
        double pb() { return bps == 0 ? 0 : round(last() / bps, 2); }
        double marketValue() { return totalShares * last(); }
    }

    static final class User {
        int userId; String token, mobile = "", password, email = "", loginTime, nickName, picture = "", headPath = "";
        boolean bindMobile, bindWeiXin, openFamilyAccount; String weiXinUid = "", invitationCode, idCardValidated = "0";
        int invitationCount, invitationsRewarded, riskLevel, momentRiskLevel, silentTimeLength;
        String riskLevelName = "", momentRiskLevelName = "", pushTag = "", device = "", channel = "", mobileType = "android",
                codeStatus = "1", allowComment = "1", serial = "", silentStartTime = "", silentStopTime = "", silentReason = "";
        transient List<Follow> follows = new ArrayList<>();
        transient Map<String, String> tasks = new HashMap<>(); // sourceType -> date done
        transient int score;
        transient List<String[]> ledger = new ArrayList<>(); // [date, sourceType, points]
        transient Map<String, Map<String, Object>> observers = new LinkedHashMap<>(); // code -> saved alert
        transient List<Map<String, Object>> collects = new ArrayList<>();
        transient List<Msg> inbox = new ArrayList<>();
        transient List<Map<String, Object>> screens = new ArrayList<>(); // saved custom screens {id,name,conditions}
        transient Set<Integer> strategies = new LinkedHashSet<>();
        transient byte[] avatar;
    }

    static final class Follow { long id; String code, type; Follow(long id, String code, String type) { this.id = id; this.code = code; this.type = type; } }

    static final class Sms { String code; long sentAt, expires; }

    static final class Msg {
        long newsId; String type, newsType, title, createTime, url, code, androidUrl, siteName = ""; boolean read, showCollect;
    }

    static final class Comment {
        long id; String type, targetId, targetName, content, time; int userId; long replyTo; List<Comment> replies = new ArrayList<>();
    }

    // ---- load ----

    static State load() {
        State s = new State();
        try (InputStreamReader in = new InputStreamReader(
                State.class.getClassLoader().getResourceAsStream("stub-seed.json"), StandardCharsets.UTF_8)) {
            s.seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub-seed.json not found on the class path", e);
        }
        for (JsonElement e : s.seed.getAsJsonArray("securities")) {
            JsonObject o = e.getAsJsonObject();
            Sec x = new Sec();
            x.raw = o;
            x.code = str(o, "code"); x.name = str(o, "name"); x.py = str(o, "py"); x.market = str(o, "market");
            x.securityType = str(o, "securityType"); x.industry = str(o, "industry"); x.company = str(o, "company");
            x.listDate = str(o, "listDate");
            if (o.has("status")) x.status = str(o, "status");
            x.totalShares = num(o, "totalShares"); x.floatShares = num(o, "floatShares"); x.eps = num(o, "eps"); x.bps = num(o, "bps");
            for (JsonElement b : o.getAsJsonArray("bars")) {
                JsonArray a = b.getAsJsonArray();
                x.bars.add(new Bar(a.get(0).getAsString(), a.get(1).getAsDouble(), a.get(2).getAsDouble(), a.get(3).getAsDouble(),
                        a.get(4).getAsDouble(), a.get(5).getAsLong()));
            }
            s.makeMinutes(x);
            s.secs.add(x);
        }
        for (JsonElement e : s.seed.getAsJsonArray("funds")) {
            JsonObject o = e.getAsJsonObject();
            Sec x = new Sec();
            x.raw = o;
            x.code = str(o, "code"); x.name = str(o, "name"); x.py = str(o, "py"); x.market = "F"; x.securityType = "FUND";
            x.category = str(o, "category"); x.categoryName = str(o, "categoryName");
            x.riskLevel = str(o, "riskLevel"); x.overallRating = str(o, "overallRating");
            for (JsonElement r : o.getAsJsonArray(o.has("navs") ? "navs" : "yields")) {
                JsonArray a = r.getAsJsonArray();
                String[] row = new String[a.size()];
                for (int i = 0; i < row.length; i++) row[i] = a.get(i).getAsString();
                x.navs.add(row);
            }
            s.secs.add(x);
        }
        s.seed.getAsJsonArray("news").forEach(e -> s.news.add(e.getAsJsonObject()));
        s.seed.getAsJsonArray("notices").forEach(e -> s.notices.add(e.getAsJsonObject()));
        s.news.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        s.notices.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        s.seed.getAsJsonArray("hotWords").forEach(e -> s.hotWords.put(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsInt()));
        return s;
    }

    /** One day of minute prices for the latest bar: a seeded walk from open to close that touches high and low. */
    private void makeMinutes(Sec x) {
        Bar b = x.today();
        boolean hk = "HK".equals(x.market);
        List<String> times = new ArrayList<>();
        addTimes(times, 9 * 60 + 30, hk ? 12 * 60 : 11 * 60 + 30);
        addTimes(times, 13 * 60, hk ? 16 * 60 + 10 : 15 * 60);
        int n = times.size();
        Random r = new Random(x.code.hashCode() * 31L + x.market.hashCode());
        double[] walk = new double[n];
        for (int i = 1; i < n; i++) walk[i] = walk[i - 1] + r.nextGaussian();
        double[] p = new double[n];
        for (int i = 0; i < n; i++) p[i] = walk[i] - walk[n - 1] * i / (n - 1); // bridge: 0 at both ends
        double lo = 0, hi = 0; int iLo = 0, iHi = 0;
        for (int i = 0; i < n; i++) { if (p[i] < lo) { lo = p[i]; iLo = i; } if (p[i] > hi) { hi = p[i]; iHi = i; } }
        double[] w = new double[n]; double wsum = 0;
        for (int i = 0; i < n; i++) { double t = (double) i / (n - 1); w[i] = 1 + 2 * Math.pow(2 * t - 1, 2) + r.nextDouble() * 0.5; wsum += w[i]; }
        long left = b.v;
        for (int i = 0; i < n; i++) {
            double base = b.o + (b.c - b.o) * i / (n - 1);
            double price = p[i] >= 0 ? base + (hi == 0 ? 0 : p[i] / hi * (b.h - Math.max(b.o, b.c)))
                    : base - (p[i] / lo) * (Math.min(b.o, b.c) - b.l);
            if (i == iHi && hi > 0) price = b.h;
            if (i == iLo && lo < 0) price = b.l;
            price = Math.max(b.l, Math.min(b.h, price));
            Minute mi = new Minute();
            mi.time = b.date + " " + times.get(i) + ":00";
            mi.price = round(price, x.bars.get(0).c > 1000 ? 2 : 3);
            mi.volume = i == n - 1 ? left : Math.min(left, Math.round(b.v * w[i] / wsum / 100) * 100);
            left -= mi.volume;
            mi.value = round(mi.price * mi.volume, 2);
            x.minutes.add(mi);
        }
    }

    private static void addTimes(List<String> out, int from, int to) {
        for (int t = from; t <= to; t++) out.add(String.format("%02d:%02d", t / 60, t % 60));
    }

    // ---- lookups ----

    /** A security by code; the hint (market SH/SZ/HK, "IDX", security type or fund category) picks among equal codes. */
    Sec find(String code, String hint) {
        if (code == null || code.isEmpty()) return null;
        List<Sec> c = new ArrayList<>();
        for (Sec s : secs) if (s.code.equalsIgnoreCase(code)) c.add(s);
        if (c.size() <= 1) return c.isEmpty() ? null : c.get(0);
        String h = hint == null ? "" : hint.toUpperCase();
        for (Sec s : c) if (h.equals("IDX") && s.idx()) return s;
        for (Sec s : c) if (s.market.equals(h) && !s.idx()) return s;
        for (Sec s : c) if (s.market.equals(h)) return s;
        for (Sec s : c) if (!s.idx()) return s;
        return c.get(0);
    }

    User userFor(String token, String session) {
        if (token != null && !token.isEmpty()) for (User u : users.values()) if (token.equals(u.token)) return u;
        if (session != null && sessions.containsKey(session)) return users.get(sessions.get(session));
        return null;
    }

    boolean follows(User u, Sec s) {
        if (u == null || s == null) return false;
        for (Follow f : u.follows) if (f.code.equals(s.code) && find(f.code, f.type) == s) return true;
        return false;
    }

    String fundUrl(Sec s) { return s.fund() ? baseUrl + "/stock/html/fund/detail.html?fundCode=" + s.code : ""; }

    // ---- rows shared by many endpoints ----

    Map<String, Object> stockRow(Follow f, Sec s) {
        return m("id", f.id, "followCode", s.code, "followName", s.name, "followType", s.followType(),
                "concreteType", s.followType(), "concreteTypeName", s.marketName(), "securityId", s.code,
                "securityType", s.securityType, "lastPrice", s.last(), "upOrDown", s.pct(), "upOrDownPrice", s.change(),
                "deletionIndicator", s.suspended() ? 1 : 0, "fundUrl", fundUrl(s));
    }

    Map<String, Object> recommendRow(long id, Sec s) {
        return m("id", id, "recommendType", s.followType(), "recommendTypeName", s.fund() ? s.categoryName : s.marketName(),
                "concreteType", s.followType(), "concreteTypeName", s.marketName(), "recommendCode", s.code,
                "recommendName", s.name, "fundUrl", fundUrl(s), "upOrDown", s.pct(), "upOrDownPrice", s.change(),
                "lastPrice", s.last(), "securityId", s.code, "securityType", s.securityType,
                "deletionIndicator", s.suspended() ? 1 : 0);
    }

    Map<String, Object> searchRow(Sec s, boolean followed) {
        return m("securityId", s.code, "honeyCode", s.code, "securityType", s.securityType, "secShortName", s.name,
                "secType", s.followType(), "secTypeName", s.fund() ? s.categoryName : s.marketName(),
                "type", s.fund() ? "F" : s.market, "fundUrl", fundUrl(s), "isMyfollow", followed);
    }

    Map<String, Object> newsRow(JsonObject n) {
        return m("id", n.get("id").getAsLong(), "createTimeStr", str(n, "time").substring(0, 16), "newsTitle", str(n, "title"),
                "newsSiteName", str(n, "site"), "sourceName", str(n, "site"), "newsPublishTime", str(n, "time"),
                "securityId", str(n, "code"), "newsUrl", baseUrl + "/stock/html/news/detail.html?id=" + n.get("id").getAsLong());
    }

    Map<String, Object> noticeRow(JsonObject n) {
        return m("id", n.get("id").getAsLong(), "infoTitle", str(n, "title"), "pubDate", str(n, "date"),
                "noticeUrl", baseUrl + "/stock/html/notice/detail.html?id=" + n.get("id").getAsLong());
    }

    List<JsonObject> newsOf(Sec s) { return ofSec(news, s); }
    List<JsonObject> noticesOf(Sec s) { return ofSec(notices, s); }
    private static List<JsonObject> ofSec(List<JsonObject> all, Sec s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : all) if (s != null && str(n, "code").equals(s.code) && str(n, "market").equals(s.market)) out.add(n);
        return out;
    }

    // ---- K-lines ----

    /** Daily bars aggregated by period: "D" day, "W" ISO week, "M" month; date = the period's last trading day. */
    static List<Bar> aggregate(List<Bar> daily, String period) {
        if (period.equals("D")) return daily;
        Map<String, Bar> out = new LinkedHashMap<>();
        for (Bar b : daily) {
            LocalDate d = LocalDate.parse(b.date);
            String key = period.equals("W") ? d.get(IsoFields.WEEK_BASED_YEAR) + "-" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                    : b.date.substring(0, 7);
            Bar a = out.get(key);
            if (a == null) out.put(key, new Bar(b.date, b.o, b.h, b.l, b.c, b.v));
            else { a.date = b.date; a.h = Math.max(a.h, b.h); a.l = Math.min(a.l, b.l); a.c = b.c; a.v += b.v; }
        }
        return new ArrayList<>(out.values());
    }

    static double ma(List<Bar> bars, int i, int n) {
        if (i + 1 < n) return 0;
        double sum = 0;
        for (int k = i - n + 1; k <= i; k++) sum += bars.get(k).c;
        return round(sum / n, 3);
    }

    static Map<String, Object> kRow(List<Bar> bars, int i) {
        Bar b = bars.get(i);
        double pre = i > 0 ? bars.get(i - 1).c : b.o;
        double pct = round((b.c - pre) / pre * 100, 2), amp = round((b.h - b.l) / pre * 100, 2);
        return m("createTime", b.date + " 00:00:00", "openPriceD", b.o, "highPriceD", b.h, "lowPriceD", b.l, "settlementD", b.c,
                "preCloPriceD", pre, "openPrice", b.o, "highPrice", b.h, "lowPrice", b.l, "settlement", b.c, "preCloPrice", pre,
                "volume", b.v, "changePercent", pct, "amplitude", String.format("%.2f%%", amp),
                "avg5", ma(bars, i, 5), "avg10", ma(bars, i, 10), "avg20", ma(bars, i, 20));
    }

    // ---- helpers ----

    long id() { return ++nextId; }

    static String now() { return LocalDateTime.now().format(DT); }
    static String today() { return LocalDate.now().toString(); }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    static double num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }
    static double round(double v, int d) { double f = Math.pow(10, d); return Math.round(v * f) / f; }
}
