// Stand-in for the app's backend server (not available): home, messages, strategies and screening,
// information, finance calendar, feedback and trading links.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.State.round;
import static stub.server.State.str;
import static stub.server.StubServer.err;
import static stub.server.StubServer.m;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.page;

final class MiscApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final Map<String, Object> TITLE_MAP = m("最新价", "lastPrice", "涨跌幅", "upOrDown");
    /** Popular screens have numeric ids (the app reads them as long) below those State.id() gives. */
    private static final int POPULAR_ID = 100;
    /** Screening results per page (small: the seed holds few stocks, and the app pages them). */
    private static final int SCREEN_PAGE = 3;
    private final State st;
    private JsonObject notice; // a published notice, in place of the seeded one

    MiscApi(StubServer srv) {
        this.st = srv.st;
        // home
        srv.on("/notice/last_notice", r -> {
            JsonObject a = notice != null ? notice : st.seed.getAsJsonObject("announcement");
            String type = str(a, "type"), code = str(a, "code");
            State.Sec s = type.equals("FUND") || type.equals("MONET") ? st.find(code, "F") : null; // a fund notice opens its fund page
            return ok(m("id", a.get("id").getAsLong(), "content", str(a, "content"), "type", type,
                    "url", st.baseUrl + "/stock/html/page/announcement-" + a.get("id").getAsLong() + ".html",
                    "androidUrl", s == null ? "" : st.fundUrl(s), "code", code, "isShowCollect", a.has("showCollect") && a.get("showCollect").getAsBoolean(),
                    "stopTime", LocalDate.now().plusDays(a.get("stopDays").getAsInt()) + " 23:59:59"));
        });
        // the back office publishes a notice (type, content, code, showCollect); without a type the seeded one is back
        srv.onAbs("/debug/notice", r -> {
            notice = r.s("type").isEmpty() ? null : new JsonObject();
            if (notice == null) return ok(null);
            notice.addProperty("id", st.id()); notice.addProperty("stopDays", 30);
            for (String k : new String[]{"type", "content", "code"}) notice.addProperty(k, r.s(k));
            notice.addProperty("showCollect", r.s("showCollect").equals("true"));
            return ok(notice.get("id").getAsLong());
        });
        srv.on("/found/findFoundList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("found")) {
                String p = str(e.getAsJsonObject(), "page");
                out.add(m("foundImg", img(p + "-big", r.s("resolution")), "foundSmallImg", img(p + "-small", r.s("resolution")),
                        "foundUrl", st.baseUrl + "/stock/html/page/" + p + ".html"));
            }
            return ok(m("isHave", !out.isEmpty(), "dataList", out));
        });
        srv.on("/optimization/findOptimizationIndex", r -> {
            List<Object> idx = new ArrayList<>(), cats = new ArrayList<>(), cols = new ArrayList<>();
            for (State.Sec s : st.secs)
                if (s.idx()) idx.add(m("stockCode", s.code, "stockName", s.name, "securityType", s.securityType, "stockType", s.market,
                        "lastPrice", String.valueOf(s.last()), "upOrDownPrice", String.valueOf(s.change()), "upOrDown", s.pct() + "%",
                        "isGuess", s.code.equals("000001"), "url", st.baseUrl + "/stock/html/page/guess-" + s.code + ".html"));
            for (JsonElement e : st.seed.getAsJsonArray("strategyCategories")) {
                JsonObject c = e.getAsJsonObject();
                cats.add(m("strategyType", str(c, "type"), "strategyName", str(c, "name"), "strategySmallName", str(c, "smallName"),
                        "strategySpeak", str(c, "speak"), "strategyColor", str(c, "color")));
            }
            for (JsonElement e : st.seed.getAsJsonArray("banners")) cols.add(banner(e.getAsJsonObject()));
            return ok(m("stockList", idx, "stockStrategyList", cats, "columnList", cols));
        });
        // messages
        srv.on("/myNews/get_news_count", r -> {
            if (r.user == null) return needLogin();
            List<Object> out = new ArrayList<>();
            int all = 0;
            for (String t : new String[]{"NOTICE", "MESSAGE", "COMMENT_AGREE"}) {
                int n = 0;
                for (State.Msg x : r.user.inbox) if (!x.read && x.type.equals(t)) n++;
                out.add(m("type", t, "count", n));
                all += n;
            }
            out.add(0, m("type", "ALL", "count", all));
            return ok(out);
        });
        srv.on("/myNews/list", r -> {
            if (r.user == null) return needLogin();
            List<Object> rows = new ArrayList<>();
            for (State.Msg x : r.user.inbox)
                if (r.s("type", "ALL").equals("ALL") || x.type.equals(r.s("type")))
                    rows.add(m("newsId", x.newsId, "newsType", x.newsType, "title", x.title, "createTime", x.createTime, "newsSiteName", x.siteName,
                            "url", x.url, "code", x.code, "androidUrl", x.androidUrl, "isRead", x.read, "isShowCollect", x.showCollect));
            return ok(page(rows, r.i("pageNo", 1), 20));
        });
        srv.on("/myNews/modify_news_to_read", r -> {
            if (r.user == null) return needLogin();
            for (State.Msg x : r.user.inbox) if (r.s("type", "ALL").equals("ALL") || x.type.equals(r.s("type"))) x.read = true;
            return ok("已全部标为已读", null);
        });
        srv.on("/myNews/modify_news_to_read_id", r -> {
            if (r.user == null) return needLogin();
            for (State.Msg x : r.user.inbox) if (String.valueOf(x.newsId).equals(r.s("newsId"))) { x.read = true; return ok(null); }
            return err(303, "消息不存在");
        });
        // strategies
        srv.on("/stock/analysis/findAnalysisTypeList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject s : strategies(r.s("analysisMeans"))) out.add(analysisRow(s));
            return ok(out);
        });
        srv.on("/stock/analysis/findAnalysisStockList", r -> {
            JsonObject s = strategy(r.i("analysisTypeId", 0));
            if (s == null) return err(303, "策略不存在");
            List<Object> rows = new ArrayList<>();
            for (State.Sec x : picks(s, -1)) rows.add(strategyStock(x, x.bars.size() - 1, null));
            Map<String, Object> out = strategyHead(s, r.user);
            out.putAll(m("stockList", rows));
            return ok(out);
        });
        srv.on("/stock/analysis/findAnalysisHistoryStockList", r -> {
            JsonObject s = strategy(r.i("analysisTypeId", 0));
            if (s == null) return err(303, "策略不存在");
            List<Object> rows = new ArrayList<>();
            int last = st.secs.get(0).bars.size() - 1;
            for (int i = last - 1; i >= Math.max(1, last - 20); i--)
                for (State.Sec x : picks(s, i)) rows.add(strategyStock(x, i, x.bars.get(i).date));
            Map<String, Object> out = strategyHead(s, r.user);
            out.putAll(m("countString", "共" + rows.size() + "只", "showString", "近20个交易日选股记录", "stockPage", page(rows, r.i("pageNo", 1), 20)));
            return ok(out);
        });
        srv.on("/analysis/myfollow/addAnalysisMyFollow", r -> {
            if (r.user == null) return needLogin();
            JsonObject s = strategy(r.i("analysisId", 0));
            if (s == null) return err(303, "策略不存在");
            r.user.strategies.add(s.get("id").getAsInt());
            st.strategyFollowers.computeIfAbsent(s.get("id").getAsInt(), k -> new HashSet<>()).add(r.user.userId);
            return ok("关注成功", null);
        });
        srv.on("/analysis/myfollow/deleteAnalysisMyFollow", r -> {
            if (r.user == null) return needLogin();
            int id = r.i("analysisId", 0);
            if (!r.user.strategies.remove(id)) return err(303, "未关注该策略");
            st.strategyFollowers.getOrDefault(id, new HashSet<>()).remove(r.user.userId);
            return ok("已取消关注", null);
        });
        srv.on("/analysis/myfollow/findAnalysisMyFollowList", r -> {
            if (r.user == null) return needLogin();
            List<Object> out = new ArrayList<>();
            for (int id : r.user.strategies) out.add(analysisRow(strategy(id)));
            return ok(out);
        });
        srv.on("/stock/analysis/isAnalysisMyFollow", r -> r.user == null ? needLogin() : ok(r.user.strategies.contains(r.i("analysisTypeId", 0))));
        srv.on("/analysis/strategy/findRecommendedStrategies", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject s : strategies(r.s("type"))) {
                List<State.Sec> p = picks(s, -1);
                State.Sec top = p.stream().max((a, b) -> Double.compare(a.pct(), b.pct())).orElse(null);
                int id = s.get("id").getAsInt();
                out.add(m("strategyId", id, "strategyName", str(s, "name"), "followName", "关注人数",
                        "followNums", st.strategyFollowers.getOrDefault(id, Set.of()).size(), "selectName", "今日选股", "selectedNums", p.size(),
                        "investPeriod", str(s, "period"), "investPeriodColor", "#2E8BEF", "investStyle", str(s, "style"), "investStyleColor", "#F5A623",
                        "stockCode", top == null ? "" : top.code, "stockName", top == null ? "" : top.name,
                        "chg", top == null ? "" : top.pct() + "%", "upOrDown", top == null ? 0 : top.pct(),
                        "chgColor", top != null && top.pct() < 0 ? "#1AAD19" : "#E94B35", "updateTime", st.secs.get(0).today().date));
            }
            return ok(out);
        });
        srv.on("/stock/index/findSelectors", r -> {
            List<Object> groups = new ArrayList<>();
            for (JsonElement g : st.seed.getAsJsonArray("selectors")) {
                List<Object> inds = new ArrayList<>();
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject ind = i.getAsJsonObject();
                    List<Object> ch = new ArrayList<>();
                    int k = 0;
                    for (JsonElement c : ind.getAsJsonArray("choices"))
                        ch.add(m("id", str(ind, "code") + "-" + k++, "name", c.getAsString(), "code", str(ind, "code"), "type", "RANGE"));
                    inds.add(m("name", str(ind, "name"), "children", ch));
                }
                groups.add(m("name", str(g.getAsJsonObject(), "name"), "children", inds));
            }
            return ok(groups);
        });
        srv.on("/stock/index/findMyStrategies", r -> {
            if (r.user == null) return needLogin();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : r.user.screens) out.add(m("id", s.get("id"), "name", s.get("name")));
            return ok(out);
        });
        srv.on("/stock/index/findPopularStrategies", r -> {
            List<Object> out = new ArrayList<>();
            int k = 1;
            for (JsonElement e : st.seed.getAsJsonArray("popularStrategies")) out.add(m("id", POPULAR_ID + k++, "name", str(e.getAsJsonObject(), "name")));
            return ok(out);
        });
        srv.on("/stock/index/deleteStrategy", r -> {
            if (r.user == null) return needLogin();
            return r.user.screens.removeIf(s -> s.get("id").toString().equals(r.s("id"))) ? ok("删除成功", null) : err(303, "策略不存在");
        });
        srv.on("/stock/index/findStocksByStrategyId", r -> {
            String id = r.s("id");
            List<Map<String, String>> conds = null;
            String name = "";
            int k = 1;
            for (JsonElement e : st.seed.getAsJsonArray("popularStrategies"))
                if (id.equals(String.valueOf(POPULAR_ID + k++))) { conds = QuoteApi.objects(e.getAsJsonObject().getAsJsonArray("conditions").toString()); name = str(e.getAsJsonObject(), "name"); }
            if (conds == null && r.user != null) {
                for (Map<String, Object> s : r.user.screens)
                    if (s.get("id").toString().equals(id)) { conds = QuoteApi.objects((String) s.get("conditions")); name = (String) s.get("name"); }
            }
            return conds == null ? err(303, "策略不存在") : ok(screen(conds, r.i("pageNo", 1), name));
        });
        srv.on("/stock/index/findStocksByConditions", r -> {
            List<Map<String, String>> conds = QuoteApi.objects(r.s("queryConditions"));
            return conds.isEmpty() ? err(303, "请选择选股条件") : ok(screen(conds, r.i("pageNo", 1), ""));
        });
        srv.on("/stock/index/getDefaultStrategyName", r -> r.user == null ? needLogin() : ok("策略" + (r.user.screens.size() + 1)));
        srv.on("/stock/index/saveStrategy", r -> {
            if (r.user == null) return needLogin();
            String name = r.s("name");
            if (name.isEmpty()) return err(303, "请输入策略名称");
            if (QuoteApi.objects(r.s("queryConditions")).isEmpty()) return err(303, "请选择选股条件");
            for (Map<String, Object> s : r.user.screens) if (name.equals(s.get("name"))) return err(303, "策略名称已存在");
            r.user.screens.add(m("id", st.id(), "name", name, "conditions", r.s("queryConditions")));
            return ok("保存成功", null);
        });
        // information
        srv.on("/jihe_news/find_analysis_news_android", r -> {
            List<Object> rows = new ArrayList<>();
            int k = 0;
            for (JsonElement e : st.seed.getAsJsonArray("analysisNews")) {
                JsonObject n = e.getAsJsonObject();
                String day = LocalDate.now().plusDays(n.get("dayOffset").getAsInt()).toString();
                rows.add(m("newsTitle", str(n, "title"), "summary", str(n, "summary"), "createTime", day + " 16:" + String.format("%02d", k % 60) + ":00",
                        "time", day, "label", str(n, "label"), "url", st.baseUrl + "/stock/html/page/analysis-" + k++ + ".html"));
            }
            Map<String, Object> p = page(rows, r.i("pageNo", 1), 10);
            return ((List<?>) p.get("results")).isEmpty() ? new StubServer.Env(820, "没有更多了", p) : ok(p);
        });
        // finance calendar
        srv.on("/finance/calendar/find_days", r -> {
            List<Object> out = new ArrayList<>();
            for (int d = -3; d <= 3; d++) {
                LocalDate day = LocalDate.now().plusDays(d);
                out.add(m("dateTime", day.toString(), "isToday", d == 0, "week", WEEK[day.getDayOfWeek().getValue() - 1],
                        "day", String.valueOf(day.getDayOfMonth()), "month", String.valueOf(day.getMonthValue())));
            }
            return ok(out);
        });
        srv.on("/finance/calendar/find_finance_list", this::financeList);
        // feedback, trading
        srv.on("/feedback/error/add", r -> feedback(r, "ERROR"));
        srv.on("/feedback/advice/add", r -> feedback(r, "ADVICE"));
        srv.on("/trade/findTradeUrl", r -> r.user == null ? needLogin()
                : ok(m("openUrl", st.baseUrl + "/stock/html/trade/open.html", "transactionUrl", st.baseUrl + "/stock/html/trade/transaction.html")));
    }

    // ---- inbox ----

    /** The system messages a new user's inbox starts with. */
    static void welcome(State st, State.User u) {
        for (JsonElement e : st.seed.getAsJsonArray("systemMessages")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "kind").equals("JIHE_NOTICE"))
                post(st, u, "MESSAGE", "MESSAGE", str(o, "title"), st.baseUrl + "/stock/html/page/message.html", "");
        }
    }

    /** Puts a message into a user's inbox. */
    static void post(State st, State.User u, String type, String newsType, String title, String url, String code) {
        State.Msg msg = new State.Msg();
        msg.newsId = st.id(); msg.type = type; msg.newsType = newsType; msg.title = title; msg.createTime = State.now();
        msg.url = url; msg.code = code; msg.androidUrl = url;
        u.inbox.add(0, msg);
    }

    // ---- strategies ----

    private List<JsonObject> strategies(String means) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("strategies"))
            if (means == null || means.isEmpty() || str(e.getAsJsonObject(), "means").equals(means)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject strategy(int id) {
        for (JsonObject s : strategies(null)) if (s.get("id").getAsInt() == id) return s;
        return null;
    }

    /** The stocks a strategy picks on bar i (-1 = the latest). */
    private List<State.Sec> picks(JsonObject s, int i) {
        List<State.Sec> out = new ArrayList<>();
        for (State.Sec x : st.secs)
            if (!x.fund() && Signals.rule(x, str(s, "rule"), i < 0 ? x.bars.size() - 1 : i)) out.add(x);
        return out;
    }

    /** Win rate: share of past picks whose close N days later was higher. */
    private Map<String, Object> analysisRow(JsonObject s) {
        int n = s.get("days").getAsInt(), wins = 0, total = 0;
        for (State.Sec x : st.secs) {
            if (x.fund()) continue;
            for (int i = 1; i + n < x.bars.size(); i++)
                if (Signals.rule(x, str(s, "rule"), i)) { total++; if (x.bars.get(i + n).c > x.bars.get(i).c) wins++; }
        }
        return m("analysisTypeId", s.get("id").getAsInt(), "analysisType", str(s, "rule"), "analysisTypeName", str(s, "name"),
                "analysisMeans", str(s, "means"), "analysisMeansName", str(s, "desc"), "otherName", "近" + n + "日胜率",
                "otherValue", total == 0 ? "--" : Math.round(100.0 * wins / total) + "%", "otherColor", "#E94B35", "analysisDays", n);
    }

    private Map<String, Object> strategyHead(JsonObject s, State.User u) {
        int id = s.get("id").getAsInt();
        return m("analysisTypeId", id, "analysisType", str(s, "rule"), "analysisTypeName", str(s, "name"), "analysisStrategy", str(s, "desc"),
                "updateTime", st.secs.get(0).today().date, "moreUrl", st.baseUrl + "/stock/html/page/strategy-history-" + id + ".html",
                "isHave", u != null && u.strategies.contains(id), "isClick", true, "titleMap", TITLE_MAP);
    }

    /** A pick as a StrategyStock row (values are strings); countString = the selection date for history rows. */
    private Map<String, Object> strategyStock(State.Sec s, int i, String countString) {
        double sel = s.bars.get(i).c, gain = round((s.last() / sel - 1) * 100, 2);
        return m("stockCode", s.code, "stockName", s.name, "stockType", s.market, "stockTypeName", s.marketName(), "securityId", s.code,
                "securityType", s.securityType, "lastPrice", String.valueOf(s.last()), "selPrice", String.valueOf(sel),
                "upOrDown", (countString == null ? s.pct() : gain) + "%", "updateTime", s.bars.get(i).date,
                "remarks", countString == null ? null : "入选后" + (gain >= 0 ? "上涨" : "下跌") + Math.abs(gain) + "%",
                "deletionIndicator", s.suspended() ? 1 : 0, "issueNum", "", "applyTime", "", "marketValue", QuoteApi.yi(s.marketValue()),
                "turnoverRate", String.format("%.2f%%", s.today().v / s.floatShares * 100), "peRate", String.valueOf(s.pe()), "value", "",
                "countString", countString);
    }

    /** Runs screen conditions ({name:"指标：选项", code} rows) against the latest quotes and fundamentals. */
    private Map<String, Object> screen(List<Map<String, String>> conds, int pageNo, String name) {
        List<Object> rows = new ArrayList<>(), chips = new ArrayList<>();
        for (Map<String, String> c : conds) chips.add(m("name", c.getOrDefault("name", ""), "code", c.getOrDefault("code", "")));
        for (State.Sec s : st.secs) {
            if (s.fund() || s.idx()) continue;
            boolean all = true;
            for (Map<String, String> c : conds) all &= holds(s, c);
            if (!all) continue;
            Map<String, Object> row = strategyStock(s, s.bars.size() - 1, null);
            row.putAll(m("honeyCode", s.code, "concreteType", s.market, "lastPriceD", s.last(), "changePrice", s.change(), "chgDecimal", s.pct() + "%",
                    "priceSort", s.last(), "upOrDownSort", s.pct()));
            rows.add(row);
        }
        Map<String, Object> p = page(rows, pageNo, SCREEN_PAGE);
        return m("name", name, "totalPage", p.get("totalPage"), "countString", "共" + rows.size() + "只", "queryConditions", chips,
                "titleMap", TITLE_MAP, "stocks", p.get("results"));
    }

    private static boolean holds(State.Sec s, Map<String, String> c) {
        String name = c.getOrDefault("name", ""), choice = c.getOrDefault("choices", name.contains("：") ? name.substring(name.indexOf('：') + 1) : name);
        String code = c.getOrDefault("code", c.getOrDefault("id", "").replaceAll("-\\d+$", ""));
        double v;
        switch (code) {
            case "PE": v = s.eps > 0 ? s.pe() : Double.NaN; break;
            case "PB": v = s.bps > 0 ? s.pb() : Double.NaN; break;
            case "CHG": v = s.pct(); break;
            case "PRICE": v = s.last(); break;
            case "MV": v = s.marketValue() / 1e8; break;
            default: return true;
        }
        if (Double.isNaN(v)) return false;
        java.util.regex.Matcher r = java.util.regex.Pattern.compile("^(-?[\\d.]+)-(-?[\\d.]+)$").matcher(choice);
        if (r.find()) return v >= Double.parseDouble(r.group(1)) && v < Double.parseDouble(r.group(2));
        java.util.regex.Matcher up = java.util.regex.Pattern.compile("^(-?[\\d.]+)以上$").matcher(choice);
        return !up.find() || v >= Double.parseDouble(up.group(1));
    }

    // ---- home ----

    private Map<String, Object> banner(JsonObject b) {
        return m("imageUrl", img("banner-" + Math.abs(str(b, "title").hashCode()), ""), "jumpUrl", st.baseUrl + str(b, "url"), "url", st.baseUrl + str(b, "url"),
                "isHaveShare", "1", "isHiddenNavagation", "0", "isHaveComment", "0", "title", str(b, "title"));
    }

    private String img(String name, String size) { return st.baseUrl + "/stock/img/" + name + ".png" + (size.isEmpty() ? "" : "?size=" + size); }

    // ---- finance calendar, feedback ----

    private Object financeList(StubServer.Req r) {
        String day = r.s("publishedTime", State.today());
        LocalDate d;
        try { d = LocalDate.parse(day.substring(0, Math.min(10, day.length()))); } catch (Exception e) { return err(303, "日期格式不正确"); }
        List<Object> rows = new ArrayList<>();
        int k = 0;
        for (JsonElement e : st.seed.getAsJsonArray("financeEvents")) {
            JsonObject o = e.getAsJsonObject();
            k++;
            if (!LocalDate.now().plusDays(o.get("dayOffset").getAsInt()).equals(d)) continue;
            boolean out = o.has("published") && !o.get("published").isJsonNull();
            rows.add(m("id", (long) k, "countryImgUrl", img("flag-" + str(o, "country").toLowerCase(), ""), "publishedTime", d + " 10:00:00",
                    "indexName", str(o, "indexName"), "beforeName", "前值", "beforeValue", str(o, "before"), "predictedName", "预期",
                    "predictedValue", str(o, "predicted"), "publishedName", "公布", "publishedValue", out ? str(o, "published") : "待公布",
                    "influence", str(o, "influence"), "influenceColor", str(o, "influence").contains("利多") ? "#E94B35" : "#1AAD19",
                    "importPoint", o.get("importPoint").getAsInt()));
        }
        int ipos = 0;
        for (JsonElement e : st.seed.getAsJsonArray("ipos"))
            if (LocalDate.now().plusDays(e.getAsJsonObject().get("dayOffset").getAsInt()).equals(d)) ipos++;
        return ok(m("applyData", ipos > 0 ? "今日新股申购" : null, "applyDesc", ipos > 0 ? ipos + "只" : null,
                "applyUrl", st.baseUrl + "/stock/html/page/ipo-" + d + ".html", "voList", rows));
    }

    private Object feedback(StubServer.Req r, String kind) {
        if (r.user == null) return needLogin();
        String content = r.s("content");
        if (content.isEmpty() || content.length() > 500) return err(303, "请填写1-500字的反馈内容");
        st.feedback.add(m("kind", kind, "userId", r.user.userId, "content", content, "type", r.s("type"), "code", r.s("code"), "time", State.now()));
        return ok("感谢您的反馈", null);
    }
}
