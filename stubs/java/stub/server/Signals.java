// Stand-in for the app's backend server (not available): technical signals and strategy rules computed from
// the daily bars (analysis tags of a stock, strategy picks and their history).
package stub.server;

import java.util.ArrayList;
import java.util.List;

import static stub.server.StubServer.m;

/**
 * Evaluates strategy rules and builds today's analysis tags for a stock from its daily bars, using
 * State.ma for moving averages and avgVol for the mean volume of the five bars before a given bar.
 * rule returns false for funds, indices, a bar index outside 1..size-1, a zero-volume bar or an
 * unknown rule name. today reads only the latest bar and its predecessors, and emits tag maps
 * built by tag through StubServer.m, with upOrDown 1 for bearish signals.
 */
final class Signals {
    private Signals() {}

    /** Whether a strategy rule holds for a stock on bar i. */
    static boolean rule(State.Sec s, String rule, int i) {
        List<State.Bar> b = s.bars;
        if (s.fund() || s.idx() || i < 1 || i >= b.size() || b.get(i).v == 0) return false;
        double c = b.get(i).c;
        switch (rule) {
            case "MA5_CROSS_MA10":
                return State.ma(b, i, 10) > 0 && State.ma(b, i - 1, 10) > 0
                        && State.ma(b, i, 5) > State.ma(b, i, 10) && State.ma(b, i - 1, 5) <= State.ma(b, i - 1, 10);
            case "VOLUME_UP":
                return i >= 5 && b.get(i).v > 1.3 * avgVol(b, i) && c > b.get(i - 1).c;
            case "ABOVE_MA20":
                return State.ma(b, i, 20) > 0 && c > State.ma(b, i, 20);
            case "LOW_PE":
                return s.eps > 0 && c / s.eps > 0 && c / s.eps <= 15;
            case "LOW_PB":
                return s.bps > 0 && c / s.bps < 1.2;
            case "TOP_5D":
                return i >= 5 && (c / b.get(i - 5).c - 1) * 100 > 2;
            default:
                return false;
        }
    }

    static double avgVol(List<State.Bar> b, int i) {
        double sum = 0;
        for (int k = i - 5; k < i; k++) sum += b.get(k).v;
        return sum / 5;
    }

    /** Today's analysis tags for a stock (1 = bearish). */
    static List<Object> today(State.Sec s) {
        List<Object> out = new ArrayList<>();
        List<State.Bar> b = s.bars;
        int i = b.size() - 1;
        String date = b.get(i).date;
        double ma5 = State.ma(b, i, 5), ma10 = State.ma(b, i, 10), pma5 = State.ma(b, i - 1, 5), pma10 = State.ma(b, i - 1, 10);
        if (ma5 > ma10 && pma5 <= pma10) out.add(tag(s, date, "MA_GOLDEN_CROSS", "5日线上穿10日线", 0, 1));
        if (ma5 < ma10 && pma5 >= pma10) out.add(tag(s, date, "MA_DEAD_CROSS", "5日线下穿10日线", 1, 1));
        double ma20 = State.ma(b, i, 20);
        if (ma20 > 0) out.add(b.get(i).c >= ma20 ? tag(s, date, "ABOVE_MA20", "站上20日均线", 0, 2) : tag(s, date, "BELOW_MA20", "跌破20日均线", 1, 2));
        if (b.get(i).v > 1.5 * avgVol(b, i)) out.add(tag(s, date, "VOLUME_SPIKE", "成交放量", b.get(i).c >= b.get(i - 1).c ? 0 : 1, 3));
        double hi = 0, lo = Double.MAX_VALUE;
        for (int k = Math.max(0, i - 20); k < i; k++) { hi = Math.max(hi, b.get(k).h); lo = Math.min(lo, b.get(k).l); }
        if (b.get(i).h > hi) out.add(tag(s, date, "NEW_HIGH_20", "创20日新高", 0, 4));
        if (b.get(i).l < lo) out.add(tag(s, date, "NEW_LOW_20", "创20日新低", 1, 4));
        int up = 0, down = 0;
        for (int k = i; k > 0 && b.get(k).c > b.get(k - 1).c; k--) up++;
        for (int k = i; k > 0 && b.get(k).c < b.get(k - 1).c; k--) down++;
        if (up >= 3) out.add(tag(s, date, "UP_DAYS", "连涨" + up + "天", 0, 5));
        if (down >= 3) out.add(tag(s, date, "DOWN_DAYS", "连跌" + down + "天", 1, 5));
        return out;
    }

    private static Object tag(State.Sec s, String date, String result, String name, int bearish, int type) {
        return m("stockCode", s.code, "recordDate", date, "analysisResult", result, "analysisResultName", name,
                "createTime", date + " 15:00:00", "upOrDown", bearish, "analysisType", type);
    }
}
