// Backend stand-in (stubs/server): the bright-kitchen record calls — additive-use log, commitment and consent
// signatures, enterprise self-check posts and their forms, food-safety index and rankings,
// complaints and replies, purchase-ledger certificates, store update and registration.
package cn.mellavan.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KitchenRecordEndpoints implements Endpoints {

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();

        // ---- additive-use log (collection additiveuse)
        // ADDITIVE_USE(mdsename, page, rows): the enterprise's entries, newest first, name contains mdsename.
        server.on("ADDITIVE_USE", req -> {
            List<Map<String, Object>> mine = req.like(mine("additiveuse", req), "mdsename");
            newestFirst(mine, "regdate");
            Req.Page<Map<String, Object>> page = req.page(mine);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
        server.on("ADDITIVE_USE_DETAIL", req -> {
            Map<String, Object> entry = own("additiveuse", req);
            return entry == null ? Resp.fail("记录不存在") : Resp.ok().with("listObject", entry);
        });
        server.on("ADDITIVE_USE_ADD", req -> {
            Map<String, Object> f = req.fields();
            f.remove("id");
            f.put("userid", req.userid());
            store.save("additiveuse", f);
            return Resp.ok().with("errMessage", "添加成功");
        });
        server.on("ADDITIVE_USE_AMEND", req -> {
            if (own("additiveuse", req) == null) {
                return Resp.fail("记录不存在");
            }
            Map<String, Object> f = req.fields();
            f.put("userid", req.userid());
            store.update("additiveuse", req.p("id"), f);
            return Resp.ok().with("errMessage", "修改成功");
        });
        server.on("ADDITIVE_USE_DELETE", req -> delete("additiveuse", req));

        // ---- commitment letter (undertakepath) and consent notice (legalpath, insiderpath), per enterprise
        // YN_SIGN_BOOK: the letter's paragraphs (collection signbook) and the stored signature as a URL.
        server.on("YN_SIGN_BOOK", req -> Resp.ok().with("errMessage", "获取成功")
                .with("promiseimgList", store.all("signbook"))
                .with("img", url(signs(req).get("undertakepath"))));
        server.on("YN_SIGN_PIC_UPLOAD", req -> {
            if (req.p("undertakepath").isEmpty()) {
                return Resp.fail("请先签名");
            }
            signs(req).put("undertakepath", req.p("undertakepath"));
            return Resp.ok().with("errMessage", "提交成功");
        });
        server.on("YN_SIGN_BOOK_NOTICE", req -> Resp.ok().with("errMessage", "获取成功")
                .with("legalPath", url(signs(req).get("legalpath")))
                .with("insiderPath", url(signs(req).get("insiderpath"))));
        server.on("YN_SIGN_PIC_UPLOAD_NOTICE", req -> {
            if (req.p("legalpath").isEmpty() && req.p("insiderpath").isEmpty()) {
                return Resp.fail("请先签名");
            }
            Map<String, Object> signs = signs(req);
            for (String k : new String[]{"legalpath", "insiderpath"}) {
                if (!req.p(k).isEmpty()) {
                    signs.put(k, req.p(k));
                }
            }
            return Resp.ok().with("errMessage", "提交成功");
        });

        // ---- self-check (collection CY_Company_SELF, shared with the core's to-do counts)
        // CY_COMPANY_SELF_MENU: the check groups and their items (collection selfcheckmenu).
        server.on("CY_COMPANY_SELF_MENU", req -> Resp.ok().with("data", store.all("selfcheckmenu")));
        // CY_Company_SELF_CONFIG(svrcode): the extra form fields of that kind (collection selfcheckconfig).
        server.on("CY_Company_SELF_CONFIG", req -> {
            List<Map<String, Object>> fields = store.find("selfcheckconfig", Collections.singletonMap("svrcode", req.p("svrcode")));
            return fields.isEmpty() ? Resp.fail("该项目无需填写其他内容").with("data", fields) : Resp.ok().with("data", fields);
        });
        // CY_Company_SELF_LIST(svrcode, start, end, pageno, rows): the posts of that kind made between the days.
        server.on("CY_Company_SELF_LIST", req -> {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> p : req.filter(mine("CY_Company_SELF", req), "svrcode")) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.putIfAbsent("created", p.get("createtime"));
                posts.add(row);
            }
            posts = between(posts, "created", req.p("start"), req.p("end"));
            newestFirst(posts, "created");
            Req.Page<Map<String, Object>> page = req.page(posts);
            Map<String, Object> wrapper = new LinkedHashMap<>();
            wrapper.put("total", page.total);
            wrapper.put("data", page.rows);
            return Resp.ok().with("flag", true).with("data", wrapper);
        });
        // CY_Company_SELF_ADD(svrcode, memo, picpath, + the form's keys): a post stamped now.
        server.on("CY_Company_SELF_ADD", req -> {
            if (req.p("svrcode").isEmpty()) {
                return Resp.fail("缺少自查项目");
            }
            Map<String, Object> f = req.fields();
            f.remove("id");
            f.put("userid", req.userid());
            String now = now();
            f.put("created", now);
            f.put("createtime", now);
            store.save("CY_Company_SELF", f);
            return Resp.ok().with("flag", true).with("errMessage", "提交成功").with("msg", "提交成功");
        });
        server.on("CY_Company_SELF_DEL", req -> delete("CY_Company_SELF", req).with("flag", true));

        // ---- food-safety index (collection companyrank: userid, weight*/rlweight*)
        // YN_COMPANY_RANK([type]): the enterprise's index; with type 1 (district) / 2 (city) also the ranking
        // of the enterprises of the same district / city by the sum of their reached values.
        server.on("YN_COMPANY_RANK", req -> {
            Map<String, Object> rank = store.first("companyrank", "userid", req.userid());
            if (rank == null) {
                return Resp.fail("暂无指数");
            }
            Resp resp = Resp.ok().with("data", rank);
            if (!req.p("type").isEmpty()) {
                String org = String.valueOf(req.user.get("orgcode"));
                String prefix = "2".equals(req.p("type")) && org.length() >= 4 ? org.substring(0, 4) : org;
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> other : store.all("companyrank")) {
                    Map<String, Object> u = store.first("users", "userid", other.get("userid"));
                    if (u != null && String.valueOf(u.get("orgcode")).startsWith(prefix)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("entname", u.get("entname"));
                        row.put("score", String.valueOf(reached(other)));
                        list.add(row);
                    }
                }
                list.sort((a, b) -> Double.compare(Double.parseDouble(Store.text(b.get("score"))),
                        Double.parseDouble(Store.text(a.get("score")))));
                resp.with("list", list);
            }
            return resp;
        });
        // YN_COMPANY_RANK_DETAIL: the rating categories of the enterprise (collection companyrankdetail).
        server.on("YN_COMPANY_RANK_DETAIL", req -> Resp.ok().with("data",
                store.find("companyrankdetail", Collections.singletonMap("userid", req.userid()))));

        // ---- complaints (collection complaints: userid = the enterprise complained about; complainant,
        // phone and address travel plain: EVN 1/6/8 show them as received, and the EVN 0/2/22 decode keeps plain text)
        // YN_COMPLAINT_URL(username, pageno, rows): the enterprise's complaints, newest first, complainant contains username.
        server.on("YN_COMPLAINT_URL", req -> {
            List<Map<String, Object>> mine = req.like(mine("complaints", req), "username");
            newestFirst(mine, "createtime");
            Req.Page<Map<String, Object>> page = req.page(mine);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : page.rows) {
                rows.add(c);
            }
            return Resp.ok().with("flag", true).with("data", rows).with("total", page.total);
        });
        server.on("YN_COMPLAINT_DETAIL_URL", req -> {
            Map<String, Object> c = complaint(req);
            if (c == null) {
                return Resp.fail("投诉不存在");
            }
            Map<String, Object> row = new LinkedHashMap<>(c);
            Object pics = c.get("picpath");
            row.put("picpath", pics instanceof List ? pics : new ArrayList<>());
            return Resp.ok().with("data", Collections.singletonList(row));
        });
        // YN_COMPLAINT_REPLY_URL(complaintid, dealinfo): the reply closes the complaint (status 2).
        server.on("YN_COMPLAINT_REPLY_URL", req -> {
            Map<String, Object> c = complaint(req);
            if (c == null) {
                return Resp.fail("投诉不存在");
            }
            if (req.p("dealinfo").trim().isEmpty()) {
                return Resp.fail("请输入回复内容");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("dealinfo", req.p("dealinfo"));
            f.put("dealtime", now());
            f.put("status", "2");
            store.update("complaints", c.get("id"), f);
            return Resp.ok().with("errMessage", "回复成功");
        });

        // ---- purchase-ledger certificates (collection purchasecerts: barcode, lotnumber, bus/customs/ncov/xdjl)
        // The screen sends no userkey here (its Authorization header carries the userid), so the call is open.
        server.open("GetCeZJBGPurcBYID", req -> {
            List<Map<String, Object>> certs = req.filter(store.all("purchasecerts"), "barcode");
            Map<String, Object> listObject = new LinkedHashMap<>();
            listObject.put("list", certs);
            return Resp.ok().with("listObject", listObject);
        });

        // ---- store update (jsonObject with the changed fields; id encoded) and registration
        server.on("USER_MODIFY", req -> {
            JsonElement json = new JsonParser().parse(req.p("jsonObject").isEmpty() ? "{}" : req.p("jsonObject"));
            if (!json.isJsonObject()) {
                return Resp.fail("数据格式错误");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : Json.toMap(json.getAsJsonObject()).entrySet()) {
                f.put(e.getKey(), e.getValue() instanceof String ? FieldCipher.plain((String) e.getValue()) : e.getValue());
            }
            f.remove("id");
            f.remove("userid");
            f.remove("password");
            Map<String, Object> user = store.first("users", "userid", req.userid());
            store.update("users", user.get("id"), f);
            return Resp.ok().with("errMessage", "修改成功");
        });
        // USER_REGISTER(regno, entname, phone, password, ... fields, some encoded): a new enterprise account
        // whose login name is its credit code.
        server.open("USER_REGISTER", req -> {
            String regno = req.plain("regno");
            if (regno.isEmpty() || req.plain("password").isEmpty()) {
                return Resp.fail("注册信息不完整");
            }
            if (store.first("users", "regno", regno) != null || store.first("users", "loginname", regno) != null) {
                return Resp.fail("已存在此统一社会信用代码/登录号注册信息");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : req.fields().entrySet()) {
                f.put(e.getKey(), e.getValue() instanceof String ? FieldCipher.plain((String) e.getValue()) : e.getValue());
            }
            f.remove("id");
            long next = 100;
            for (Map<String, Object> u : store.all("users")) {
                if (!"TEST".equals(u.get("usertype"))) { // the enterprise accounts: an employee's userid is its ID number
                    next = Math.max(next, Long.parseLong(Store.text(u.get("userid"))));
                }
            }
            f.put("userid", next + 1);
            f.put("loginname", regno);
            if ("4".equals(f.get("enttype"))) { // a third-party cold store: the circulation home with its cold-store menu
                f.put("enttype", "2");
                f.put("iscoldstorage", "1");
            }
            f.put("usertype", "1".equals(f.get("enttype")) ? "SC" : "2".equals(f.get("enttype")) ? "LT" : "CY");
            store.save("users", f);
            return Resp.ok().with("errMessage", "注册成功");
        });
        // QUERY_FR_BY_NO(regno, enttype): msg true while the credit code is free to register.
        server.open("QUERY_FR_BY_NO", req -> {
            String regno = req.plain("regno");
            boolean free = !regno.isEmpty() && store.first("users", "regno", regno) == null
                    && store.first("users", "loginname", regno) == null;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("msg", free);
            return out;
        });
    }

    // ------------------------------------------------------------------ helpers

    private List<Map<String, Object>> mine(String collection, Req req) {
        return store.find(collection, Collections.singletonMap("userid", req.userid()));
    }

    /** The record named by id when it belongs to the caller. */
    private Map<String, Object> own(String collection, Req req) {
        Map<String, Object> r = store.get(collection, req.p("id"));
        return r != null && Store.same(r.get("userid"), req.userid()) ? r : null;
    }

    private Resp delete(String collection, Req req) {
        if (own(collection, req) == null) {
            return Resp.fail("记录不存在");
        }
        store.delete(collection, req.p("id"));
        return Resp.ok().with("errMessage", "删除成功").with("msg", "删除成功");
    }

    private Map<String, Object> complaint(Req req) {
        Map<String, Object> c = store.get("complaints", req.p("complaintid"));
        return c != null && Store.same(c.get("userid"), req.userid()) ? c : null;
    }

    /** The signatures of the caller's enterprise (collection signatures, one record per userid). */
    private Map<String, Object> signs(Req req) {
        Map<String, Object> s = store.first("signatures", "userid", req.userid());
        if (s == null) {
            s = store.save("signatures", Collections.singletonMap("userid", req.userid()));
        }
        return s;
    }

    /** A kept upload's name as the URL the app loads; absolute paths pass through; none gives "". */
    private String url(Object name) {
        String n = name == null ? "" : Store.text(name);
        return n.isEmpty() || n.startsWith("http") ? n : server.base() + "files/" + n;
    }

    private static double reached(Map<String, Object> r) {
        double sum = 0;
        for (String k : new String[]{"rlweightinfo", "rlweightsupervise", "rlweightpublic", "rlweightcater", "rlweightsubject"}) {
            sum += r.get(k) == null ? 0 : Double.parseDouble(Store.text(r.get(k)));
        }
        return sum;
    }

    /** Records whose date field (yyyy-MM-dd…) lies within [from, to] by day; an empty bound is open. */
    private static List<Map<String, Object>> between(List<Map<String, Object>> records, String field, String from, String to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) {
            String day = r.get(field) == null ? "" : Store.text(r.get(field));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                out.add(r);
            }
        }
        return out;
    }

    private static void newestFirst(List<Map<String, Object>> records, String field) {
        records.sort((a, b) -> String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field))));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
