// Stand-in for the app's backend server (not available): watchlist, search, quotes, K-lines, detail tabs,
// fund detail, comments, collections and price alerts.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.server.State.round;
import static stub.server.State.str;
import static stub.server.StubServer.err;
import static stub.server.StubServer.list;
import static stub.server.StubServer.m;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.page;

final class QuoteApi {
    private final State st;

    QuoteApi(StubServer srv) {
        this.st = srv.st;
        // 3. watchlist
        srv.on("/follow/findMyFollowList", r -> {
            if (r.user == null) return needLogin();
            for (Map<String, String> o : objects(r.s("assessRecommendStrs"))) {
                State.Sec s = st.find(o.get("recommendCode"), o.get("concreteType"));
                if (s != null && !st.follows(r.user, s)) r.user.follows.add(new State.Follow(st.id(), s.code, s.followType()));
            }
            return list(followRows(r.user));
        });
        srv.on("/index/notLoggedRefreshDataList", this::guestList);
        srv.on("/assess/findAssessList", this::guestList);
        srv.on("/follow/addMyFollow", r -> {
            if (r.user == null) return needLogin();
            State.Sec s = st.find(r.s("followId"), r.s("followType"));
            if (s == null) return err(303, "证券不存在");
            if (!st.follows(r.user, s)) r.user.follows.add(new State.Follow(st.id(), s.code, s.followType()));
            return ok("添加自选成功", null);
        });
        srv.on("/follow/deleteMyFollow", r -> {
            if (r.user == null) return needLogin();
            State.Sec s = st.find(r.s("followId"), r.s("followType"));
            r.user.follows.removeIf(f -> s != null && st.find(f.code, f.type) == s);
            return ok("删除自选成功", null);
        });
        srv.on("/follow/deleteMyFollows", r -> {
            if (r.user == null) return needLogin();
            Set<String> ids = ids(r.s("ids"));
            r.user.follows.removeIf(f -> ids.contains(String.valueOf(f.id)));
            return ok("删除成功", null);
        });
        srv.on("/follow/updateSorts", r -> {
            if (r.user == null) return needLogin();
            List<State.Follow> sorted = new ArrayList<>();
            for (String id : ids(r.s("ids")))
                for (State.Follow f : r.user.follows) if (String.valueOf(f.id).equals(id)) sorted.add(f);
            for (State.Follow f : r.user.follows) if (!sorted.contains(f)) sorted.add(f);
            r.user.follows = sorted;
            return ok("排序成功", null);
        });
        srv.on("/login/findLoginCustom", r -> {
            JsonObject c = st.seed.getAsJsonObject("loginCustom");
            return ok(m("isShow", c.get("isShow").getAsBoolean(), "speak", str(c, "speak"), "buttonName", str(c, "buttonName"),
                    "buttonUrl", st.baseUrl + "/stock/html/page/" + str(c, "page") + ".html"));
        });
        // search
        srv.on("/follow/findTopQuery", r -> {
            List<Map.Entry<String, Integer>> e = new ArrayList<>(st.hotWords.entrySet());
            e.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < Math.min(10, e.size()); i++) out.add(m("queryName", e.get(i).getKey()));
            return ok(out);
        });
        srv.on("/security/info/findSecurityInfoByQueryName", r -> search(r, guestCodes(r.s("cacheStr"))));
        srv.on("/security/info/findLoginByQueryName", r -> search(r, null));
        srv.on("/security/info/findPageByQueryName", r -> searchPage(r, guestCodes(r.s("cacheStr"))));
        srv.on("/security/info/findLoginPageByQueryName", r -> searchPage(r, null));
        srv.on("/security/info/findStockPageByQueryName", r -> searchPage(r, null));
        // 4. quotes and detail
        srv.on("/security/stock/find_stock_by_code", this::detail);
        srv.on("/security/stock/find_stock_detail", this::detail);
        srv.on("/security/analysis/minutesForApp", this::minutes);
        srv.on("/security/analysis/daily_k_line", r -> kline(r, "D"));
        srv.on("/security/analysis/weekly_k_line", r -> kline(r, "W"));
        srv.on("/security/analysis/month_k_line", r -> kline(r, "M"));
        srv.on("/security/analysis/stock_transaction_info", this::orderBook);
        srv.on("/stock/analysis/day", r -> {
            State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
            if (s == null || s.fund()) return err(303, "证券不存在");
            return ok(Signals.today(s));
        });
        srv.on("/security/stock/find_news_notice", r -> {
            State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
            if (s == null) return err(303, "证券不存在");
            List<Object> out = new ArrayList<>();
            boolean isNews = !r.s("type").equalsIgnoreCase("NOTICE");
            for (JsonObject n : isNews ? st.newsOf(s) : st.noticesOf(s)) {
                if (out.size() == 5) break;
                Map<String, Object> row = isNews ? st.newsRow(n) : st.noticeRow(n);
                out.add(m("title", str(n, "title"), "createTimeStr", isNews ? row.get("createTimeStr") : str(n, "date"),
                        "siteName", isNews ? str(n, "site") : "公告", "url", isNews ? row.get("newsUrl") : row.get("noticeUrl")));
            }
            return ok(out);
        });
        srv.on("/security/stock/find_stock_overview", r -> {
            State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
            if (s == null || s.fund()) return err(303, "证券不存在");
            List<Object> rows = new ArrayList<>();
            rows.add(m("name", "证券简称", "value", s.name));
            rows.add(m("name", "交易市场", "value", s.marketName()));
            if (!s.idx()) {
                rows.add(m("name", "公司名称", "value", s.company));
                rows.add(m("name", "所属行业", "value", s.industry));
                rows.add(m("name", "上市日期", "value", s.listDate));
                rows.add(m("name", "总股本", "value", yi(s.totalShares) + "股"));
                rows.add(m("name", "流通股本", "value", yi(s.floatShares) + "股"));
                rows.add(m("name", "每股收益", "value", s.eps + "元"));
                rows.add(m("name", "每股净资产", "value", s.bps + "元"));
            }
            return ok(rows);
        });
        srv.on("/security/stock/find_stock_shareholder", r -> {
            State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
            List<Object> rows = new ArrayList<>();
            if (s != null && s.raw.has("holders"))
                for (JsonElement e : s.raw.getAsJsonArray("holders")) {
                    var a = e.getAsJsonArray();
                    rows.add(m("name", a.get(0).getAsString(), "cent", a.get(1).getAsString() + "%", "changeName", a.get(2).getAsString(),
                            "change", a.get(3).getAsString()));
                }
            return s == null ? err(303, "证券不存在") : ok(rows);
        });
        srv.on("/security/stock/find_stock_bonus", r -> {
            State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
            List<Object> rows = new ArrayList<>();
            if (s != null && s.raw.has("bonus"))
                for (JsonElement e : s.raw.getAsJsonArray("bonus")) {
                    var a = e.getAsJsonArray();
                    rows.add(m("periodDate", a.get(0).getAsString(), "project", a.get(1).getAsString(), "exDividendDate", a.get(2).getAsString()));
                }
            return s == null ? err(303, "证券不存在") : ok(rows);
        });
        srv.on("/security/analysis/stock_money_flows", this::moneyFlows);
        srv.on("/security/stock/find_reference_data", r -> {
            State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
            if (s == null || s.fund()) return err(303, "证券不存在");
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Object> e : priceDetail(s).entrySet()) rows.add(m("name", e.getKey(), "value", String.valueOf(e.getValue())));
            return ok(rows);
        });
        srv.on("/newscontent/list", r -> {
            State.Sec s = st.find(r.s("secId"), r.s("type").equalsIgnoreCase("Fund") ? "F" : "");
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : st.newsOf(s)) rows.add(st.newsRow(n));
            return ok(page(rows, r.i("pageNo", 1), 20));
        });
        srv.on("/security/notice/find_notice_by_code", r -> {
            State.Sec s = st.find(r.s("code"), r.s("type").equalsIgnoreCase("Fund") ? "F" : "");
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : st.noticesOf(s)) rows.add(st.noticeRow(n));
            return ok(page(rows, r.i("pageNo", 1), 20));
        });
        srv.on("/security/fund/findFundByCode", this::fund);
        // comments
        srv.on("/comment/add", r -> {
            if (r.user == null) return needLogin();
            String text = r.s("commentContent");
            if (text.isEmpty() || text.length() > 200) return err(303, "评论内容需为1-200字");
            if (r.s("commentId").isEmpty() || r.s("commentType").isEmpty()) return err(303, "评论对象不存在");
            State.Comment c = new State.Comment();
            c.id = st.id(); c.type = r.s("commentType").toUpperCase(); c.targetId = r.s("commentId"); c.targetName = r.s("commentName");
            c.content = text; c.time = State.now(); c.userId = r.user.userId;
            st.comments.add(c);
            return ok("评论成功", String.valueOf(c.id));
        });
        srv.on("/comment/reply/add", r -> {
            if (r.user == null) return needLogin();
            String text = r.s("replyContentStr");
            if (text.isEmpty() || text.length() > 200) return err(303, "回复内容需为1-200字");
            State.Comment parent = null;
            for (State.Comment c : st.comments) if (String.valueOf(c.id).equals(r.s("commentId"))) parent = c;
            if (parent == null) return err(303, "评论不存在");
            int to = parent.userId;
            for (State.Comment x : parent.replies) if (String.valueOf(x.id).equals(r.s("replyId"))) to = x.userId;
            State.Comment c = new State.Comment();
            c.id = st.id(); c.type = parent.type; c.targetId = parent.targetId; c.content = text; c.time = State.now();
            c.userId = r.user.userId; c.replyTo = r.i("replyId", 0);
            parent.replies.add(c);
            if (to != r.user.userId)
                MiscApi.post(st, st.users.get(to), "COMMENT_AGREE", parent.type, r.user.nickName + " 回复了你：" + text,
                        st.baseUrl + "/stock/html/comment/list.html?type=" + parent.type + "&id=" + parent.targetId, parent.targetId);
            return ok("回复成功", String.valueOf(c.id));
        });
        // collections
        srv.on("/collect/isCollect", r -> r.user == null ? needLogin() : ok(collected(r.user, r.s("collectId"), r.s("type")) != null));
        srv.on("/collect/addCollect", r -> {
            if (r.user == null) return needLogin();
            if (collected(r.user, r.s("collectId"), r.s("type")) != null) return ok("已收藏", null);
            Map<String, Object> row = collectRow(r.s("collectId"), r.s("type").toUpperCase());
            if (row == null) return err(303, "收藏的内容不存在");
            r.user.collects.add(0, row);
            return ok("收藏成功", null);
        });
        srv.on("/collect/deleteCollect", r -> {
            if (r.user == null) return needLogin();
            Map<String, Object> row = collected(r.user, r.s("collectId"), r.s("type"));
            if (row == null) return err(303, "未收藏该内容");
            r.user.collects.remove(row);
            return ok("取消收藏成功", null);
        });
        srv.on("/collect/findCollectPage", r -> r.user == null ? needLogin() : ok(page(r.user.collects, r.i("pageNo", 1), 20)));
        // price alerts
        srv.on("/observer/get_observer_setting", this::observer);
        srv.on("/observer/save_observer", this::saveObserver);
        srv.on("/observer/setting/find_notice_setting", this::observerSettings);
    }

    // ---- watchlist ----

    private List<Object> followRows(State.User u) {
        List<Object> out = new ArrayList<>();
        for (State.Follow f : u.follows) {
            State.Sec s = st.find(f.code, f.type);
            if (s != null) out.add(st.stockRow(f, s));
        }
        return out;
    }

    private Object guestList(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        List<Map<String, String>> given = objects(r.s("assessRecommendListVoList"));
        if (given.isEmpty() && r.s("assessRecommendListVoList").isEmpty()) {
            for (JsonElement e : st.seed.getAsJsonArray("recommend")) {
                State.Sec s = st.find(e.getAsJsonArray().get(1).getAsString(), e.getAsJsonArray().get(0).getAsString());
                if (s != null) out.add(st.recommendRow(st.id(), s));
            }
        }
        for (Map<String, String> o : given) { // the client's rows keep the ids it sent
            State.Sec s = st.find(o.get("recommendCode"), o.getOrDefault("concreteType", o.get("recommendType")));
            if (s != null) out.add(st.recommendRow(o.containsKey("id") ? Long.parseLong(o.get("id")) : st.id(), s));
        }
        return StubServer.list(out);
    }

    private static final Pattern OBJ = Pattern.compile("\\{([^{}]*)\\}"),
            KV = Pattern.compile("\"?(\\w+)\"?\\s*:\\s*\"?([^\",}]*)\"?");

    /** Lenient parse of a JSON array of flat objects (the client strips backslashes from it). */
    static List<Map<String, String>> objects(String json) {
        List<Map<String, String>> out = new ArrayList<>();
        Matcher o = OBJ.matcher(json == null ? "" : json);
        while (o.find()) {
            Map<String, String> row = new LinkedHashMap<>();
            Matcher kv = KV.matcher(o.group(1));
            while (kv.find()) row.put(kv.group(1), kv.group(2).trim());
            out.add(row);
        }
        return out;
    }

    private static Set<String> ids(String json) {
        Set<String> out = new java.util.LinkedHashSet<>();
        for (Map<String, String> o : objects(json)) if (o.containsKey("id")) out.add(o.get("id"));
        return out;
    }

    private Set<String> guestCodes(String cacheStr) {
        Set<String> out = new HashSet<>();
        for (Map<String, String> o : objects(cacheStr)) {
            State.Sec s = st.find(o.get("recommendCode"), o.getOrDefault("concreteType", ""));
            if (s != null) out.add(s.market + ":" + s.code);
        }
        return out;
    }

    // ---- search ----

    private List<State.Sec> matches(String q, String market) {
        List<State.Sec> out = new ArrayList<>();
        String u = q.trim().toUpperCase();
        if (u.isEmpty()) return out;
        for (State.Sec s : st.secs) {
            boolean hit = s.code.toUpperCase().startsWith(u) || s.name.toUpperCase().contains(u) || (s.py != null && s.py.startsWith(u));
            if (hit && (market == null || s.market.equals(market))) out.add(s);
        }
        if (!out.isEmpty() && q.trim().length() >= 2) st.hotWords.merge(q.trim(), 1, Integer::sum);
        return out;
    }

    private boolean followed(StubServer.Req r, Set<String> guest, State.Sec s) {
        return guest != null ? guest.contains(s.market + ":" + s.code) : st.follows(r.user, s);
    }

    private Object search(StubServer.Req r, Set<String> guest) {
        Map<String, List<Object>> by = new LinkedHashMap<>();
        for (String k : new String[]{"SH", "SZ", "HK", "F"}) by.put(k, new ArrayList<>());
        for (State.Sec s : matches(r.s("queryName"), null)) by.get(s.market).add(st.searchRow(s, followed(r, guest, s)));
        return ok(m("shStockList", by.get("SH"), "szStockList", by.get("SZ"), "hkStockList", by.get("HK"), "fundStockList", by.get("F")));
    }

    private Object searchPage(StubServer.Req r, Set<String> guest) {
        String t = r.s("queryType").toUpperCase();
        String market = t.equals("XSHG") ? "SH" : t.equals("XSHE") ? "SZ" : t.equals("XHKG") ? "HK" : t.equals("FUND") ? "F" : null;
        List<Object> rows = new ArrayList<>();
        for (State.Sec s : matches(r.s("queryName"), market)) rows.add(st.searchRow(s, followed(r, guest, s)));
        return ok(page(rows, r.i("pageNo", 1), 20));
    }

    // ---- quotes ----

    private Object detail(StubServer.Req r) {
        State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
        if (s == null || s.fund()) return err(303, "证券不存在");
        State.Bar b = s.today();
        boolean live = !s.suspended();
        List<Object> news = new ArrayList<>(), notices = new ArrayList<>();
        for (JsonObject n : st.newsOf(s)) if (news.size() < 5) news.add(st.newsRow(n));
        for (JsonObject n : st.noticesOf(s)) if (notices.size() < 5) notices.add(st.noticeRow(n));
        boolean observer = r.user != null && r.user.observers.containsKey(s.market + ":" + s.code);
        String q = "?code=" + s.code + "&market=" + s.market;
        return ok(m("timeLineNum", s.minutes.size(), "updateTime", s.minutes.get(s.minutes.size() - 1).time,
                "stockShareUrl", st.baseUrl + "/stock/html/qxmfundreact/assets/html/stockShare.html" + q,
                "securityId", s.code, "id", (long) (s.market + s.code).hashCode(), "amplitude", s.change(), "securityType", s.securityType,
                "openPriceD", b.o, "preCloPriceD", s.pre(), "changePrice", s.change(), "highPriceD", b.h, "lowPriceD", b.l,
                "lastPriceD", s.last(), "changePercent", s.pct(),
                "commentListUrl", st.baseUrl + "/stock/html/comment/list.html?type=STOCK&id=" + s.code,
                "secId", s.code, "securityName", s.name, "stockCode", s.code, "stockType", s.securityType,
                "stockTypeFriendly", s.idx() ? "指数" : "股票", "stockMarket", s.market, "stockMarketFriendly", s.marketName(),
                "statusStr", live ? "实时" : "停牌", "statusName", live ? (b.date.equals(State.today()) ? "交易中" : "已收盘") : "停牌",
                "saveFollow", st.follows(r.user, s), "commentCount", commentCount("STOCK", s.code),
                "detail", priceDetailD(s), "news", news, "notices", notices, "isObserver", observer,
                "riskWarn", live ? null : s.name + "今日停牌", "moneyFlowUrl", st.baseUrl + "/stock/html/stock/money.html" + q,
                "materialUrl", st.baseUrl + "/stock/html/stock/material.html" + q));
    }

    private Map<String, Object> priceDetailD(State.Sec s) {
        State.Bar b = s.today();
        double turnover = 0, hi = 0, lo = Double.MAX_VALUE;
        for (State.Minute mi : s.minutes) turnover += mi.value;
        for (State.Bar x : s.bars) { hi = Math.max(hi, x.h); lo = Math.min(lo, x.l); }
        return m("openPriceD", b.o, "preCloPriceD", s.pre(), "highPriceD", b.h, "lowPriceD", b.l, "amplitude", s.amplitude(),
                "turnover", round(turnover, 2), "volume", b.v, "volumeD", (double) b.v,
                "turnoverRate", s.floatShares > 0 ? String.format("%.2f%%", b.v / s.floatShares * 100) : "--",
                "marketValue", s.totalShares > 0 ? yi(s.marketValue()) : "--", "negMarketValue", s.floatShares > 0 ? yi(s.floatShares * s.last()) : "--",
                "peRate", s.eps != 0 ? String.valueOf(s.pe()) : "--", "peBook", s.bps != 0 ? String.valueOf(s.pb()) : "--",
                "week52Max", String.valueOf(hi), "week52Min", String.valueOf(lo));
    }

    /** The same figures with display names (reference data). */
    private Map<String, Object> priceDetail(State.Sec s) {
        Map<String, Object> d = priceDetailD(s);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("最新价", s.last()); out.put("今开", d.get("openPriceD")); out.put("昨收", d.get("preCloPriceD"));
        out.put("最高", d.get("highPriceD")); out.put("最低", d.get("lowPriceD")); out.put("振幅", d.get("amplitude") + "%");
        out.put("成交量", wan((long) d.get("volume")) + "股"); out.put("成交额", yi((double) d.get("turnover")));
        out.put("换手率", d.get("turnoverRate")); out.put("市盈率", d.get("peRate")); out.put("市净率", d.get("peBook"));
        out.put("总市值", d.get("marketValue")); out.put("流通市值", d.get("negMarketValue"));
        out.put("区间最高", d.get("week52Max")); out.put("区间最低", d.get("week52Min"));
        return out;
    }

    static String yi(double v) { return String.format("%.2f亿", v / 1e8); }
    static String wan(double v) { return Math.abs(v) >= 1e8 ? yi(v) : String.format("%.2f万", v / 1e4); }

    private int commentCount(String type, String id) {
        int n = 0;
        for (State.Comment c : st.comments) if (c.type.equalsIgnoreCase(type) && c.targetId.equals(id)) n += 1 + c.replies.size();
        return n;
    }

    private Object minutes(StubServer.Req r) {
        State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
        if (s == null || s.fund()) return err(303, "证券不存在");
        List<Object> rows = new ArrayList<>();
        if (r.i("pageNo", 1) > 1 || s.suspended()) return ok(rows);
        double pre = s.pre(), sumV = 0, sumVol = 0;
        for (State.Minute mi : s.minutes) {
            sumV += mi.value; sumVol += mi.volume;
            rows.add(m("recordTime", mi.time, "lastPriceD", mi.price, "preCloPriceD", pre, "changePercent", round((mi.price - pre) / pre * 100, 2),
                    "changePrice", round(mi.price - pre, 3), "totalValue", mi.value, "volume", mi.volume,
                    "aveVolume", String.format("%.3f", sumVol == 0 ? mi.price : sumV / sumVol)));
        }
        return ok(rows);
    }

    private Object kline(StubServer.Req r, String period) {
        State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
        if (s == null || s.fund()) return err(303, "证券不存在");
        List<State.Bar> bars = State.aggregate(s.bars, period);
        int size = Math.max(1, r.i("pageSize", 60)), pageNo = Math.max(1, r.i("pageNo", 1)), n = bars.size();
        int to = n - (pageNo - 1) * size, from = Math.max(0, to - size);
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < to; i++) rows.add(State.kRow(bars, i));
        return ok(m("totalPage", (n + size - 1) / size, "results", rows));
    }

    private Object orderBook(StubServer.Req r) {
        State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
        if (s == null || s.fund()) return err(303, "证券不存在");
        double last = s.last(), tick = "HK".equals(s.market) ? (last >= 100 ? 0.2 : 0.05) : 0.01;
        java.util.Random rnd = new java.util.Random(s.code.hashCode() + s.today().v);
        long lot = Math.max(100, s.today().v / 5000 / 100 * 100);
        List<Object> buy = new ArrayList<>(), sell = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            buy.add(m("name", "买" + i, "price", round(last - tick * i, 3), "volume", lot * (1 + rnd.nextInt(9))));
            sell.add(m("name", "卖" + i, "price", round(last + tick * i, 3), "volume", lot * (1 + rnd.nextInt(9))));
        }
        return ok(m("buy", buy, "sell", sell));
    }

    /** Today's turnover split by minute-order size (quartiles of minute volume) and direction (price tick up or down). */
    private Object moneyFlows(StubServer.Req r) {
        State.Sec s = st.find(r.s("stockCode"), r.s("securityType"));
        if (s == null || s.fund()) return err(303, "证券不存在");
        long[] vols = s.minutes.stream().mapToLong(x -> x.volume).sorted().toArray();
        double[] in = new double[4], out = new double[4];
        double prev = s.pre(), total = 0;
        for (State.Minute mi : s.minutes) {
            int k = mi.volume >= vols[vols.length * 3 / 4] ? 0 : mi.volume >= vols[vols.length / 2] ? 1 : mi.volume >= vols[vols.length / 4] ? 2 : 3;
            if (mi.price > prev) in[k] += mi.value; else if (mi.price < prev) out[k] += mi.value;
            else { in[k] += mi.value / 2; out[k] += mi.value / 2; }
            total += mi.value;
            prev = mi.price;
        }
        double inSum = Arrays.stream(in).sum(), outSum = Arrays.stream(out).sum();
        String[] names = {"超大单", "大单", "中单", "小单"};
        List<Object> legend = new ArrayList<>();
        for (int k = 0; k < 4; k++) legend.add(m("name", names[k] + "净流入", "value", wan(in[k] - out[k])));
        boolean traded = total > 0;
        return ok(m("stockCode", s.code, "tradeDate", s.today().date, "stockStatus", traded ? "0" : "1",
                "riskWarn", s.suspended() ? s.name + "今日停牌" : null, "totalNetInflow", wan(inSum - outSum),
                "inflowXl", pctOf(in[0], total), "inflowL", pctOf(in[1], total), "inflowM", pctOf(in[2], total), "inflowS", pctOf(in[3], total),
                "outflowXl", pctOf(out[0], total), "outflowL", pctOf(out[1], total), "outflowM", pctOf(out[2], total), "outflowS", pctOf(out[3], total),
                "defaultVos", legend));
    }

    private static String pctOf(double v, double total) { return String.format("%.2f", total == 0 ? 0 : v / total * 100); }

    private Object fund(StubServer.Req r) {
        State.Sec f = st.find(r.s("fundCode"), "F");
        if (f == null || !f.fund()) return err(303, "基金不存在");
        String[] last = f.navs.get(f.navs.size() - 1);
        return ok(m("securityId", f.code, "fundCode", f.code, "fundName", f.name, "secId", f.code, "category", f.category,
                "categoryName", f.categoryName, "fundType", f.category, "weeklyYield", f.monet() ? last[2] + "%" : "--",
                "dailyProfit", f.monet() ? last[1] : "--", "overallRating", f.overallRating, "riskLevel", f.riskLevel,
                "newNet", f.last(), "upOrDown", f.pct(), "upOrDownPrice", f.change(), "kindUpOrDown", f.monet() ? "--" : f.pct() + "%",
                "monetDate", last[0], "followType", f.category, "isHave", st.follows(r.user, f),
                "commentListUrl", st.baseUrl + "/stock/html/comment/list.html?type=FUND&id=" + f.code,
                "commentCount", commentCount(f.category, f.code) + commentCount("FUND", f.code)));
    }

    // ---- comments, collections ----

    private Map<String, Object> collected(State.User u, String id, String type) {
        for (Map<String, Object> c : u.collects)
            if (c.get("collectId").equals(id) && ((String) c.get("type")).equalsIgnoreCase(type)) return c;
        return null;
    }

    private Map<String, Object> collectRow(String id, String type) {
        for (JsonObject n : type.equals("NOTICE") ? st.notices : type.equals("NEWS") ? st.news : List.<JsonObject>of()) {
            if (!String.valueOf(n.get("id").getAsLong()).equals(id)) continue;
            boolean isNews = type.equals("NEWS");
            return m("collectId", id, "type", type, "title", str(n, "title"), "dateStr", isNews ? str(n, "time").substring(0, 10) : str(n, "date"),
                    "siteName", isNews ? str(n, "site") : "公告", "url", isNews ? st.newsRow(n).get("newsUrl") : st.noticeRow(n).get("noticeUrl"));
        }
        State.Sec s = st.find(id, type.equals("FUND") ? "F" : "");
        if (s == null || !(type.equals("STOCK") || type.equals("FUND") || type.equals(s.followType()))) return null;
        return m("collectId", id, "type", type, "title", s.name + "(" + s.code + ")", "dateStr", State.today(), "siteName", s.marketName(),
                "url", s.fund() ? st.fundUrl(s) : st.baseUrl + "/stock/html/comment/list.html?type=STOCK&id=" + s.code);
    }

    // ---- price alerts ----

    private static String obsType(State.Sec s) { return s.fund() ? (s.monet() ? "HBJJ" : "JJ") : s.idx() ? "IDX" : "GP"; }

    private State.Sec obsSec(StubServer.Req r) {
        String t = r.s("type").toUpperCase();
        return st.find(r.s("observableId"), t.equals("JJ") || t.equals("HBJJ") ? "F" : t.equals("IDX") ? "IDX" : r.s("SecurityType"));
    }

    private Object observer(StubServer.Req r) {
        if (r.user == null) return needLogin();
        State.Sec s = obsSec(r);
        if (s == null) return err(303, "证券不存在");
        Map<String, Object> saved = r.user.observers.get(s.market + ":" + s.code);
        Map<String, Object> out = m("observableId", s.code, "observableName", s.name, "securityId", s.code, "currentPrice", s.last(),
                "changePercent", s.pct(), "channelType", "APP", "typeFriendly", s.fund() ? "基金" : s.idx() ? "指数" : "股票");
        if (saved == null) out.putAll(m("upperLimit", "", "lowerLimit", "", "changePercentUpperLimit", "", "changePercentLowerLimit", "",
                "isUpperLimit", false, "isLowerLimit", false, "isPercentUpperLimit", false, "isPercentLowerLimit", false,
                "isAlertNotice", false, "triggeredCount", 0));
        else out.putAll(saved);
        return ok(out);
    }

    private static boolean on(String v) { return v.equals("true") || v.equals("1") || v.equalsIgnoreCase("on"); }

    private Object saveObserver(StubServer.Req r) {
        if (r.user == null) return needLogin();
        State.Sec s = obsSec(r);
        if (s == null) return err(303, "证券不存在");
        String[] keys = {"upperLimit", "lowerLimit", "changePercentUpperLimit", "changePercentLowerLimit"};
        String[] flags = {"isUpperLimit", "isLowerLimit", "isPercentUpperLimit", "isPercentLowerLimit"};
        double[] v = new double[4];
        for (int i = 0; i < 4; i++) {
            if (!on(r.s(flags[i]))) continue;
            try { v[i] = Double.parseDouble(r.s(keys[i])); } catch (NumberFormatException e) { return err(303, "请输入正确的数值"); }
            if (v[i] <= 0) return err(303, "请输入大于0的数值");
        }
        if (on(r.s("isUpperLimit")) && v[0] <= s.last()) return err(303, "股价上涨到的价格需高于当前价");
        if (on(r.s("isLowerLimit")) && v[1] >= s.last()) return err(303, "股价下跌到的价格需低于当前价");
        String hash = r.user.userId + ":" + s.market + ":" + s.code;
        Map<String, Object> o = m("hashKey", hash, "observableType", obsType(s), "behaviorType", r.s("behaviorType", "FOLLOW"), "triggeredCount", 0);
        for (int i = 0; i < 4; i++) { o.putAll(m(flags[i], on(r.s(flags[i])))); o.put(keys[i], r.s(keys[i])); }
        o.putAll(m("isAlertNotice", on(r.s("isAlertNotice"))));
        r.user.observers.put(s.market + ":" + s.code, o);
        // a change-percent limit already crossed by today's quote posts a reminder at once
        boolean up = on(r.s("isPercentUpperLimit")) && s.pct() >= v[2], down = on(r.s("isPercentLowerLimit")) && -s.pct() >= v[3];
        if (up || down) {
            o.put("triggeredCount", 1);
            MiscApi.post(st, r.user, "NOTICE", s.fund() ? (s.monet() ? "MONET" : "FUND") : s.securityType.equals("IDX") ? "IDX" : s.market,
                    s.name + (up ? "涨幅" : "跌幅") + "达到" + Math.abs(s.pct()) + "%，最新价" + s.last(),
                    s.fund() ? st.fundUrl(s) : "", s.code);
        }
        return ok("提醒设置成功", null);
    }

    private Object observerSettings(StubServer.Req r) {
        if (r.user == null) return needLogin();
        String type = r.s("news_type", "NOTICE");
        List<Object> rows = new ArrayList<>();
        if (type.equals("NOTICE"))
            for (Map.Entry<String, Map<String, Object>> e : r.user.observers.entrySet()) {
                String[] k = e.getKey().split(":");
                State.Sec s = st.find(k[1], k[0]);
                if (s == null) continue;
                rows.add(m("securityId", s.code, "securityName", s.name, "honeyCode", s.code, "concreteType", s.followType(),
                        "concreteTypeName", s.marketName(), "securityType", s.securityType, "followType", s.followType(),
                        "followTypeName", s.fund() ? s.categoryName : s.marketName(), "observableType", e.getValue().get("observableType"),
                        "hashKey", e.getValue().get("hashKey"), "isClose", !Boolean.TRUE.equals(e.getValue().get("isAlertNotice"))));
            }
        return ok(m("isDel", false, "isTop", false, "priceObservers", rows));
    }
}
