// Stand-in for the app's backend server (not available): the H5 pages (/stock/html/**, plain HTML built from
// state) and the downloads (APK update file, avatars, images, notice PDFs), all generated in code.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stub.server.State.str;

final class Pages {
    private final State st;

    Pages(StubServer srv) {
        this.st = srv.st;
        srv.onAbs("/download/*", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (JsonElement e : st.seed.getAsJsonArray("appVersions"))
                if (str(e.getAsJsonObject(), "file").equals(name))
                    return new StubServer.Raw(200, "application/vnd.android.package-archive", apk(e.getAsJsonObject()));
            return notFound();
        });
        srv.onAbs("/stock/upload/head/*", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "");
            State.User u = id.matches("\\d+") ? st.users.get(Integer.parseInt(id)) : null;
            if (u == null) return notFound();
            return new StubServer.Raw(200, "image/png", u.avatar != null ? u.avatar : png("head-" + id, 200));
        });
        srv.onAbs("/stock/img/*", r -> new StubServer.Raw(200, "image/png", png(r.path, 64)));
        srv.onAbs("/stock/pdf/*", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (JsonObject n : st.notices)
                if (str(n, "pdf").equals(name)) return new StubServer.Raw(200, "application/pdf", pdf(str(n, "title")));
            return notFound();
        });
        srv.onAbs("/stock/html/*", this::page);
    }

    private static StubServer.Raw notFound() {
        return new StubServer.Raw(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private Object page(StubServer.Req r) {
        String p = r.path.substring("/stock/html/".length());
        String title, body;
        if (p.startsWith("fund/")) {
            State.Sec f = st.find(r.s("fundCode", r.s("code")), "F");
            if (f == null || !f.fund()) return notFound();
            title = f.name;
            StringBuilder b = new StringBuilder("<p>" + f.code + " " + f.categoryName + " · " + f.riskLevel + "</p><table>");
            for (String[] n : f.navs) b.append("<tr><td>").append(n[0]).append("</td><td>").append(String.join(" / ", java.util.Arrays.copyOfRange(n, 1, n.length))).append("</td></tr>");
            String q = "'" + esc(f.name).replace("'", "\\'") + "'";
            body = b.append("</table>").append(comments("FUND", f.code)).append("<script>window.onload=function(){if(window.message)message.getParams("
                    + q + "," + q + ",'','','" + esc(f.name) + "','" + esc(st.fundUrl(f)) + "','" + f.code + " " + esc(f.categoryName) + "');};</script>").toString();
        } else if (p.startsWith("news/") || p.startsWith("notice/")) {
            boolean isNews = p.startsWith("news/");
            JsonObject n = null;
            for (JsonObject x : isNews ? st.news : st.notices) if (String.valueOf(x.get("id").getAsLong()).equals(r.s("id"))) n = x;
            if (n == null) return notFound();
            title = str(n, "title");
            body = isNews ? "<p>" + str(n, "site") + " " + str(n, "time") + "</p><p>" + str(n, "content") + "</p>"
                    : "<p>" + str(n, "date") + "</p><p><a href=\"" + st.baseUrl + "/stock/pdf/" + str(n, "pdf") + "\">公告原文(PDF)</a></p>";
            body += comments(isNews ? "NEWS" : "NOTICE", r.s("id")) + bridge(r.s("id"), isNews ? "NEWS" : "NOTICE", isNews ? "新闻" : "公告", title,
                    st.baseUrl + r.path + "?id=" + r.s("id"));
        } else if (p.startsWith("comment/")) {
            title = "评论";
            body = comments(r.s("type"), r.s("id")) + bridge(r.s("id"), r.s("type"), title, title, st.baseUrl + r.path + "?type=" + r.s("type") + "&id=" + r.s("id"));
        } else if (p.startsWith("stock/")) {
            State.Sec s = st.find(r.s("code"), r.s("market"));
            if (s == null) return notFound();
            title = s.name + (p.contains("money") ? " 资金流向" : " 资料");
            body = "<p>" + s.code + " " + s.marketName() + " 最新价 " + s.last() + " 涨跌幅 " + s.pct() + "%</p>"
                    + (s.company != null && !s.company.isEmpty() ? "<p>" + s.company + " · " + s.industry + " · 上市日期 " + s.listDate + "</p>" : "");
        } else if (p.endsWith("about.html")) {
            title = "关于我们"; body = "<p>版本 " + esc(r.s("version")) + "</p><p>行情与资讯为演示数据。</p>";
        } else if (p.endsWith("agreement.html")) {
            title = "用户协议"; body = "<p>使用本应用即表示同意本协议。本协议为演示文本。</p>";
        } else if (p.endsWith("copyright.html")) {
            title = "免责声明"; body = "<p>所载信息仅供参考，不构成投资建议。</p>";
        } else if (p.endsWith("stockShare.html")) {
            State.Sec s = st.find(r.s("code"), r.s("market"));
            title = s == null ? "分享" : s.name + "(" + s.code + ")";
            body = s == null ? "" : "<p>最新价 " + s.last() + "，涨跌幅 " + s.pct() + "%</p>";
        } else if (p.startsWith("invitation/")) {
            title = "邀请好友"; body = "<p>" + esc(r.s("username")) + " 邀请你加入，邀请码：<b>" + esc(r.s("code")) + "</b></p>";
        } else if (p.equals("risk/judge.html")) {
            title = "风险测评";
            body = "<p>请回答以下问题。</p><button onclick=\"message.riskResult(3,'稳健型')\">提交</button>";
        } else if (p.equals("risk/answer.html")) {
            title = "测评结果"; body = "<p>您的风险等级：" + esc(r.s("riskLevelName")) + "（" + esc(r.s("riskLevel")) + "）</p>";
        } else {
            title = p.replaceAll(".*/", "").replace(".html", "");
            body = "<p>" + esc(title) + "</p>";
        }
        State.User u = r.user;
        return StubServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body
                + (u == null ? "" : "<footer>当前用户：" + esc(u.nickName) + "</footer>") + "</body></html>");
    }

    /** The page side of the app's JS bridge "message": hands over the collect/share data, takes new comments. */
    private static String bridge(String id, String type, String name, String title, String url) {
        String q = "'" + esc(title).replace("'", "\\'") + "'";
        return "<script>window.onload=function(){if(window.message)message.getParams('" + esc(id) + "','" + type + "','" + name + "',''," + q
                + ",'" + esc(url) + "'," + q + ");};"
                + "function add(t){var li=document.createElement('li');li.textContent=t;document.querySelector('ul').appendChild(li);}"
                + "function sendComment(n,h,t){add(n+'：'+t);}function sendReplyComment(n,h,t,c,r){add(n+' 回复：'+t);}"
                + "function PDFdownLoaded(ok){}</script>";
    }

    private String comments(String type, String id) {
        StringBuilder b = new StringBuilder("<h4>评论</h4><ul>");
        State.Sec fund = type.equals("FUND") ? st.find(id, "F") : null; // a fund's thread also holds comments typed by its category
        for (State.Comment c : st.comments) {
            if (!(c.type.equals(type) || fund != null && c.type.equals(fund.category)) || !c.targetId.equals(id)) continue;
            b.append("<li>").append(esc(st.users.get(c.userId).nickName)).append("：").append(esc(c.content)).append(" <small>").append(c.time).append("</small>");
            for (State.Comment x : c.replies)
                b.append("<br>&nbsp;&nbsp;").append(esc(st.users.get(x.userId).nickName)).append(" 回复：").append(esc(x.content));
            b.append("</li>");
        }
        return b.append("</ul>").toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small zip standing for the update APK, padded to the version's size. */
    static byte[] apk(JsonObject v) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.setLevel(0);
                z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                z.write(("<manifest versionName=\"" + str(v, "version") + "\"/>").getBytes(StandardCharsets.UTF_8));
                z.putNextEntry(new ZipEntry("assets/pad.bin"));
                z.write(new byte[v.get("sizeKb").getAsInt() * 1024]);
            }
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid-colour PNG whose colour comes from the name. */
    static byte[] png(String name, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, rgb);
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF; the title goes into its metadata (the built-in font has no CJK glyphs). */
    static byte[] pdf(String title) {
        String content = "BT /F1 18 Tf 72 720 Td (Notice) Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title <FEFF" + utf16hex(title) + "> >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String utf16hex(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(String.format("%04X", (int) c));
        return b.toString();
    }
}
