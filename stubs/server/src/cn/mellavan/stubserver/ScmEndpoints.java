// Backend stand-in (stubs/server): the calls of part SCM — the production enterprise's partner
// filings (producers, suppliers, distributors), its ledgers and lists, trace codes, supervised
// warehouses, goods handling, cold storages and staff certificates.
package cn.mellavan.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScmEndpoints implements Endpoints {

    /** Partner filings of every kind; kind = manuf (生产商), supplier (供货商), disinft (分销商). */
    static final String ENTERINFO = "enterinfo";

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Saves: the posted fields (phone and regno come encoded), the kind, the owner and the time.
        saveFiling(server, "SC_GetSaveManinfo", "manuf");
        saveFiling(server, "SC_GetSaveSupplier", "supplier");
        saveFiling(server, "SC_GetSaveDisinft", "disinft");
        for (String name : new String[]{"SC_GetUpdateManinfo", "SC_GetUpdateSupplier", "SC_GetUpdateDisinft"}) {
            server.on(name, req -> {
                Map<String, Object> fields = req.fields("phone", "regno");
                fields.remove("id");
                fields.put("iscomplete", complete(fields) ? "Y" : "N");
                Map<String, Object> saved = store.update(ENTERINFO, req.p("id"), fields);
                return saved == null ? Resp.fail("未找到该备案信息") : Resp.ok().with("errMessage", "修改成功");
            });
        }

        // Lists of the logged-in enterprise's filings of one kind, searched by name, newest first.
        listFilings(server, "CY_GetReManuftinfo", "manuf");
        listFilings(server, "CY_GetReSupplier", "supplier");
        listFilings(server, "CY_GetReDisinft", "disinft");

        // SC_getMeEnterlDetial(id): the filing (listObject) and its licences (data: lictype, licno,
        // licexpiry, picpath, picpath2) — the business licence and, when given, the other licence.
        server.on("SC_getMeEnterlDetial", req -> {
            Map<String, Object> filing = store.get(ENTERINFO, req.p("id"));
            if (filing == null) {
                return Resp.fail("未找到该备案信息");
            }
            List<Map<String, Object>> licences = new ArrayList<>();
            licences.add(licence(or(filing.get("buslictype"), "5"), or(filing.get("buslicno"), filing.get("regno")),
                    filing.get("buslicexpiry"), filing.get("buspicpath"), filing.get("buspicpath2")));
            if (!Store.text(filing.get("liclicno")).isEmpty() || !Store.text(filing.get("licpicpath")).isEmpty()) {
                licences.add(licence(or(filing.get("liclictype"), "1"), filing.get("liclicno"),
                        filing.get("liclicexpiry"), filing.get("licpicpath"), ""));
            }
            return Resp.ok().with("listObject", filing).with("data", licences);
        });

        // SC_GetDelEnterinfo(id): deletes one of the enterprise's filings.
        server.on("SC_GetDelEnterinfo", req -> {
            Map<String, Object> filing = store.get(ENTERINFO, req.p("id"));
            if (filing == null || !Store.same(filing.get("userid"), req.userid())) {
                return Resp.fail("未找到该备案信息");
            }
            store.delete(ENTERINFO, req.p("id"));
            return Resp.ok();
        });
    }

    private static void saveFiling(StubServer server, String name, String kind) {
        server.on(name, req -> {
            Map<String, Object> fields = req.fields("phone", "regno");
            if (Store.text(fields.get("entname")).isEmpty()) {
                return Resp.fail("名称不能为空");
            }
            fields.put("kind", kind);
            fields.put("userid", req.userid());
            fields.put("createtime", now());
            fields.put("iscomplete", complete(fields) ? "Y" : "N");
            server.store().save(ENTERINFO, fields);
            return Resp.ok().with("errMessage", "保存成功");
        });
    }

    private static void listFilings(StubServer server, String name, String kind) {
        server.on(name, req -> {
            Map<String, Object> mine = new HashMap<>();
            mine.put("userid", req.userid());
            mine.put("kind", kind);
            List<Map<String, Object>> rows = req.like(server.store().find(ENTERINFO, mine), "entname");
            Collections.reverse(rows);
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
    }

    /** A filing is complete when its business licence has an expiry and a photo. */
    private static boolean complete(Map<String, Object> f) {
        return !Store.text(f.get("buslicexpiry")).isEmpty() && !Store.text(f.get("buspicpath")).isEmpty();
    }

    private static Map<String, Object> licence(Object type, Object no, Object expiry, Object pic, Object pic2) {
        Map<String, Object> l = new HashMap<>();
        l.put("lictype", Store.text(type));
        l.put("licno", Store.text(no));
        l.put("licexpiry", Store.text(expiry));
        l.put("picpath", Store.text(pic));
        l.put("picpath2", Store.text(pic2));
        return l;
    }

    private static Object or(Object v, Object other) {
        return Store.text(v).isEmpty() ? other : v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
