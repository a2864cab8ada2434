// Backend stand-in (stubs/server): the calls of the production (scbiz) and cn.mellavan.module screens — the production enterprise's partner
// filings (producers, suppliers, distributors), its ledgers and lists, trace codes, supervised
// warehouses, goods handling, cold storages and their entry/exit checks, and staff certificates.
package cn.mellavan.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionAndModuleEndpoints implements Endpoints {

    /**
     * Partner filings, kept with the catering ones (CyEndpoints lists them through CY_GetReManuftinfo,
     * CY_GetReSupplier and CY_GetReDisinft by their kind): enttype 1 producer (manuf), 2 supplier,
     * 4 distributor (disinft); licences holds the business licence (lictype 5) and the other licence.
     */
    static final String ENTERINFO = "enterinfo";
    /** Supervised-warehouse reports; status 0 待审核, 1 审核通过, 2 审核拒绝, 3 入库成功, 4 已确认, 5 出库成功, 6 入库待审核. */
    static final String REPORTS = "warehouse_reports";

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Saves: the posted fields (phone and regno come encoded), the enttype, the owner, the time and
        // the licences.
        saveFiling(server, "SC_GetSaveManinfo", "1");
        saveFiling(server, "SC_GetSaveSupplier", "2");
        saveFiling(server, "SC_GetSaveDisinft", "4");
        for (String name : new String[]{"SC_GetUpdateManinfo", "SC_GetUpdateSupplier", "SC_GetUpdateDisinft"}) {
            server.on(name, req -> {
                Map<String, Object> fields = withLicences(req.fields("phone", "regno"));
                fields.remove("id");
                Map<String, Object> saved = store.update(ENTERINFO, req.p("id"), fields);
                return saved == null ? Resp.fail("未找到该备案信息") : Resp.ok().with("errMessage", "修改成功");
            });
        }

        // SC_getMeEnterlDetial(id): the filing (listObject) and its licences (data: lictype, licno,
        // licexpiry, picpath, picpath2) — the business licence and, when given, the other licence.
        server.on("SC_getMeEnterlDetial", req -> {
            Map<String, Object> filing = store.get(ENTERINFO, req.p("id"));
            if (filing == null) {
                return Resp.fail("未找到该备案信息");
            }
            Map<String, Object> head = new HashMap<>(filing);
            Object licences = head.remove("licences");
            return Resp.ok().with("listObject", head).with("data", licences == null ? new ArrayList<>() : licences);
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

        // ---- supervised warehouse: reports (报备单), their inbound and outbound orders ----
        // WAREHOUSE_REPORTING_ADD_UPDATE(dataJson = the Reporting as JSON): a new report waits for
        // audit (status "0") under a generated report number (advanceno); with an id it is updated.
        server.on("WAREHOUSE_REPORTING_ADD_UPDATE", req -> {
            Map<String, Object> report = Json.toMap(new com.google.gson.JsonParser().parse(req.p("dataJson")).getAsJsonObject());
            Object id = report.remove("id");
            if (id != null && !Store.text(id).isEmpty() && store.get(REPORTS, id) != null) {
                store.update(REPORTS, id, report);
                return Resp.ok();
            }
            if (Store.text(report.get("barcode")).isEmpty() || Store.text(report.get("mdsename")).isEmpty()) {
                return Resp.fail("请输入食品条码和名称");
            }
            report.put("userid", req.userid());
            report.put("entname", Store.text(req.user.get("entname")));
            report.put("owner", Store.text(req.user.get("userrealname")));
            report.put("ownerphone", Store.text(req.user.get("phone")));
            report.put("companyaddr", Store.text(req.user.get("addr")));
            report.put("status", "0");
            report.put("createtime", now());
            Map<String, Object> saved = store.save(REPORTS, report);
            saved.put("advanceno", "BB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + saved.get("id"));
            return Resp.ok();
        });
        // Lists: flag "1" the enterprise's own reports, flag "2" every report (the warehouse's view),
        // filtered by status and searched by report number, newest first.
        reportList(server, "WAREHOUSE_REPORTING_LIST", null);
        reportList(server, "WAREHOUSE_REPORTING_IMPORT_LIST", new String[]{"1", "3", "4", "5", "6"});
        reportList(server, "WAREHOUSE_REPORTING_EXPORT_LIST", new String[]{"3", "5"});
        // WAREHOUSE_REPORTING_EXPORT_STOCK(page, rows): the warehouse's stock, the reports whose goods
        // are in (status "3") and have no outbound order yet.
        reportList(server, "WAREHOUSE_REPORTING_EXPORT_STOCK", new String[]{"3"});
        // WAREHOUSE_REPORTING_EXPORT_WORD(advanceno, advancereportformId): makes the report's outbound
        // order (status "5" 出库成功); acd is the order with the goods' weight and producer.
        server.on("WAREHOUSE_REPORTING_EXPORT_WORD", req -> {
            Map<String, Object> report = store.get(REPORTS, req.p("advancereportformId"));
            if (report == null || !Store.same(report.get("advanceno"), req.p("advanceno"))) {
                return Resp.fail("未找到该报备单");
            }
            if (!"3".equals(Store.text(report.get("status")))) {
                return Resp.fail("该报备单不在库中，不能生成出库单");
            }
            report.put("status", "5");
            report.put("exporttime", now());
            Map<String, Object> acd = new HashMap<>();
            acd.put("id", report.get("id"));
            acd.put("grossweight", Store.text(report.get("grossweight")));
            acd.put("entname", Store.text(or(report.get("proenter"), report.get("entname"))));
            return Resp.ok().with("acd", acd);
        });
        // WAREHOUSE_REPORTING_AUDIT(id, flag "1" pass / "2" refuse): 审核通过 (status "1") or 审核拒绝 ("2").
        // The goods' arrival and the warehouse's inbound check happen outside the app (入库管理 only shows
        // them); the seed holds reports taken that far (入库待审核 "6", 入库成功 "3").
        server.on("WAREHOUSE_REPORTING_AUDIT", req -> {
            Map<String, Object> report = store.get(REPORTS, req.p("id"));
            if (report == null) {
                return Resp.fail("未找到该报备单");
            }
            report.put("status", "1".equals(req.p("flag")) ? "1" : "2");
            return Resp.ok();
        });
        // WAREHOUSE_REPORTING_DELETE(id): the enterprise withdraws one of its reports.
        server.on("WAREHOUSE_REPORTING_DELETE", req -> {
            Map<String, Object> report = store.get(REPORTS, req.p("id"));
            if (report == null || !Store.same(report.get("userid"), req.userid())) {
                return Resp.fail("未找到该报备单");
            }
            store.delete(REPORTS, req.p("id"));
            return Resp.ok();
        });

        // ---- trace codes (溯源码申请) ----
        // SOURCE_CODE_QUERY_BARCODE(userid, barcode): the enterprise's product with that barcode. The
        // screen sends no session key, so the call is open and keyed by userid.
        server.open("SOURCE_CODE_QUERY_BARCODE", req -> {
            Map<String, Object> mine = new HashMap<>();
            mine.put("userid", req.p("userid"));
            mine.put("barcode", req.p("barcode"));
            List<Map<String, Object>> found = store.find("sc_products", mine);
            if (req.p("barcode").isEmpty() || found.isEmpty()) {
                return new Resp().with("success", false).with("msg", "未查询到该条码的产品");
            }
            return new Resp().with("success", true).with("data", found.get(0));
        });
        // SOURCE_CODE_ADD(mdsename, barcode, typespf, createTime, strategy): an application, pending.
        server.on("SOURCE_CODE_ADD", req -> {
            Map<String, Object> application = req.fields();
            application.remove("id");
            application.remove("userId");
            application.put("userid", req.userid());
            application.put("status", "0");
            if (req.p("createTime").isEmpty()) { // 申请日期 not picked: the day it is applied for
                application.put("createTime", now().substring(0, 10));
            }
            store.save("source_applications", application);
            return new Resp().with("flag", true).with("msg", "申请成功");
        });
        // SOURCE_CODE_APPLY_LIST(mdsename = barcode = the search text): the enterprise's applications.
        server.on("SOURCE_CODE_APPLY_LIST", req -> {
            String text = req.p("mdsename");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : store.find("source_applications", Collections.singletonMap("userid", req.userid()))) {
                if (text.isEmpty() || Store.text(a.get("mdsename")).contains(text) || Store.text(a.get("barcode")).contains(text)) {
                    rows.add(a);
                }
            }
            Collections.reverse(rows);
            Req.Page<Map<String, Object>> page = req.page(rows);
            return new Resp().with("flag", true).with("msg", "").with("rows", page.rows).with("total", page.total);
        });

        // ---- raw-material usage ledger (原料使用台账) ----
        // SC_YLSY_LIST(accounttype, barcode, [id]): the enterprise's usage entries.
        server.on("SC_YLSY_LIST", req -> {
            List<Map<String, Object>> rows = req.filter(req.like(
                    store.find("ylsy", Collections.singletonMap("userid", req.userid())), "barcode"), "id");
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("rows", page.rows).with("total", page.total);
        });
        // SC_YLSY_Cancel(id): voids an entry (isvalid "0"); the entry stays in the ledger.
        server.on("SC_YLSY_Cancel", req -> {
            Map<String, Object> entry = store.get("ylsy", req.p("id"));
            if (entry == null || !Store.same(entry.get("userid"), req.userid())) {
                return Resp.fail("未找到该记录");
            }
            entry.put("isvalid", "0");
            return Resp.ok();
        });

        // ---- production lists: raw-material filings, purchase and production ledgers, certificates,
        // stock, sales bills and product filings of the enterprise, searched by their text field and,
        // for a detail screen, by id; the deletes act on the enterprise's own rows.
        simpleList(server, "SC_SPYL_LIST", "spyl", "mdsename", "listObject");
        simpleList(server, "SC_YLJH_LIST", "yljh", "barcode", "listObject");
        simpleList(server, "SC_ZJBG_LIST", "zjbg", "barcode", "listObject");
        simpleList(server, "SC_SPGL_LIST", "spgl", "barcode", "listObject");
        simpleList(server, "SC_CPGL_LIST", "cpgl", "mdsename", "listObject");
        simpleList(server, "SC_CPSC_LIST", "cpsc", "barcode", "listObject");
        simpleList(server, "SC_CPXH_LIST", "cpxh", "entname", "rows");
        simpleDelete(server, "SC_GetDelMematerinfo", "spyl");
        simpleDelete(server, "SC_YLJH_Del", "yljh");
        simpleDelete(server, "SC_ZJBG_Del", "zjbg");
        registerSales(server);

        // ---- one item one code (一品一码) ----
        // SOURCE_CODE_LIST(mdsename = barcode = qrcodekey = the search text, [parentid]): the
        // enterprise's top-level rows (no parentid: batches and lone codes) or the codes of one batch.
        // A batch is also a hit when one of its codes is.
        server.on("SOURCE_CODE_LIST", req -> {
            String text = req.p("mdsename");
            List<Map<String, Object>> mine = store.find("source_codes", Collections.singletonMap("userid", req.userid()));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : mine) {
                boolean level = Store.same(Store.text(c.get("parentid")), req.p("parentid"));
                boolean hit = text.isEmpty() || codeHit(c, text);
                for (Map<String, Object> child : mine) {
                    hit = hit || Store.same(child.get("parentid"), c.get("id")) && codeHit(child, text);
                }
                if (level && hit) {
                    rows.add(c);
                }
            }
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
        // The code images (qrcode/<name>.png, served under files/) hold the trace code as a QR code.
        for (Map<String, Object> c : store.all("source_codes")) {
            codeImage(server, Store.text(c.get("qrcode")), Store.text(c.get("qrcodekey")));
        }
        // REFRESH_SOURCE_CODE(id): a new code image for the code; listObject is its path.
        server.on("REFRESH_SOURCE_CODE", req -> {
            Map<String, Object> code = store.get("source_codes", req.p("id"));
            if (code == null || !Store.same(code.get("userid"), req.userid())) {
                return Resp.fail("未找到该追溯码");
            }
            code.put("qrcode", "qrcode/" + code.get("qrcodekey") + "-" + System.currentTimeMillis() + ".png");
            codeImage(server, Store.text(code.get("qrcode")), Store.text(code.get("qrcodekey")));
            return Resp.ok().with("listObject", code.get("qrcode"));
        });

        // OUT_COLD_STORAGES(enttype "4" or "4,9", entname): the cold-storage enterprises to pick from.
        server.on("OUT_COLD_STORAGES", req -> {
            List<String> types = java.util.Arrays.asList(req.p("enttype").split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : req.like(store.all("users"), "entname")) {
                if (types.contains(Store.text(u.get("enttype"))) || "1".equals(Store.text(u.get("iscoldstorage")))) {
                    Map<String, Object> row = new HashMap<>();
                    for (String k : new String[]{"userid", "entname", "regno", "phone"}) {
                        row.put(k, or(u.get(k), ""));
                    }
                    rows.add(row);
                }
            }
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("rows", page.rows).with("total", page.total);
        });

        // ---- third-party cold storage checks (入库查验/出库查验) ----
        // THIRD_COLD_IN_LIST / THIRD_COLD_OUT_LIST(page, rows, inexpressent): the entry (itemtype "1"
        // 入库, "3" 已入库) or exit (itemtype "2") checks of goods clients left at this cold storage
        // (coldstoreid = the logged-in enterprise), newest first; delegateentname searches the client.
        coldCheckList(server, "THIRD_COLD_IN_LIST", "1", "3");
        coldCheckList(server, "THIRD_COLD_OUT_LIST", "2");

        // ---- staff certificates (从业人员资格证) ----
        // EMPLOYEE_GET_LIST_INFO(page, rows, name): the enterprise's employees (kept by the catering
        // calls in CY_CYRY) searched by name, as "size" with their physical-exam result, licence date and sex by name (SYS_GENDER).
        server.on("EMPLOYEE_GET_LIST_INFO", req -> {
            String name = FieldCipher.plain(req.p("name"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : store.find("CY_CYRY", Collections.singletonMap("userid", req.userid()))) {
                if (FieldCipher.plain(Store.text(e.get("name"))).contains(name)) {
                    Map<String, Object> row = new HashMap<>(e);
                    row.put("name", FieldCipher.plain(Store.text(e.get("name")))); // the list shows them as answered
                    row.put("idcard", FieldCipher.plain(Store.text(e.get("idcard"))));
                    row.put("sex", store.where("dicts", d -> "SYS_GENDER".equals(d.get("dtype")) && Store.same(d.get("dvalue"), e.get("sex")))
                            .stream().map(d -> d.get("dname")).findFirst().orElse(e.get("sex")));
                    rows.add(row);
                }
            }
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("success", true).with("size", page.rows).with("total", page.total);
        });

        // EMPLOYEE_SCAN_GET_INFO(idcard, more): one employee's card — reemployee (the enterprise's
        // employee record, else the employee account), course (study progress, hours from seconds)
        // and exam (exam results, newest first).
        server.on("EMPLOYEE_SCAN_GET_INFO", req -> {
            String idcard = req.p("idcard");
            Map<String, Object> person = employee(store, idcard);
            if (person == null) {
                return Resp.fail("未查询到该从业人员");
            }
            Map<String, Object> reemployee = new HashMap<>();
            for (String k : new String[]{"id", "name", "idcard", "sex", "healthno", "phyiresult", "licey", "phyidate", "sendlicdate", "sendorg", "facepic", "healthpic"}) {
                reemployee.put(k, person.get(k));
            }
            reemployee.put("name", FieldCipher.plain(Store.text(or(person.get("name"), person.get("userrealname")))));
            reemployee.put("idcard", idcard);
            reemployee.put("sex", "1".equals(Store.text(person.get("sex"))) ? "M" : "2".equals(Store.text(person.get("sex"))) ? "F" : ""); // the card reads M/F
            List<Map<String, Object>> course = new ArrayList<>();
            for (Map<String, Object> c : store.find("studyprogress", Collections.singletonMap("staffcard", idcard))) {
                Map<String, Object> row = new HashMap<>(c);
                row.put("idcard", idcard);
                row.put("hour", String.valueOf(Double.parseDouble(Store.text(or(c.get("coursehour"), "0"))) / 3600));
                row.put("buytime", Store.text(or(c.get("buytime"), c.get("created")))); // created: the progress saver's last save
                course.add(row);
            }
            List<Map<String, Object>> exam = new ArrayList<>();
            for (Map<String, Object> r : store.find("examresults", Collections.singletonMap("idcard", idcard))) {
                Map<String, Object> row = new HashMap<>(r);
                row.put("examername", reemployee.get("name"));
                row.put("submittime", Store.text(or(r.get("submittime"), r.get("examtime"))));
                Map<String, Object> sat = store.first("ONLINE_TEST", "examid", r.get("paperid")); // the exam sat names its kind
                row.put("examtype", Store.text(or(r.get("examtype"), sat == null ? "" : sat.get("examtype"))));
                row.put("paperid", Store.text(or(r.get("paperid"), "")));
                row.put("id", row.get("paperid")); // the result page (Test_RESULT) opens the paper by its id
                exam.add(0, row);
            }
            return Resp.ok().with("reemployee", reemployee).with("course", course).with("exam", exam);
        });

        // EMPLOYEE_GET_QR_CODE(idcard): the employee's card (data) with its QR code image (qrcode), which holds
        // the ID number that EMPLOYEE_SCAN_GET_INFO looks up.
        server.on("EMPLOYEE_GET_QR_CODE", req -> {
            Map<String, Object> person = employee(store, req.p("idcard"));
            if (person == null) {
                return Resp.fail("未查询到该从业人员");
            }
            Map<String, Object> data = new HashMap<>(person);
            data.put("idcard", req.p("idcard"));
            data.put("qrcode", "qrcode/employee-" + person.get("id") + ".png");
            codeImage(server, Store.text(data.get("qrcode")), req.p("idcard"));
            return Resp.ok().with("data", data);
        });

        // ---- goods handling (下架/销毁/无害化/召回) ----
        // GOODS_MANAGER_LIST(handletype, mdsename = the searched barcode or goods name).
        server.on("GOODS_MANAGER_LIST", req -> {
            Map<String, Object> mine = new HashMap<>();
            mine.put("userid", req.userid());
            mine.put("handletype", req.p("handletype"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : store.find("goods_handle", mine)) {
                if (Store.text(g.get("barcode")).contains(req.p("mdsename")) || Store.text(g.get("mdsename")).contains(req.p("mdsename"))) {
                    rows.add(g);
                }
            }
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
        registerExam(server);
        registerJilin(server);
        registerEdits(server);
    }

    private static void simpleList(StubServer server, String name, String collection, String text, String rowsKey) {
        server.on(name, req -> {
            List<Map<String, Object>> rows = req.filter(req.like(
                    server.store().find(collection, Collections.singletonMap("userid", req.userid())), text), "id");
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with(rowsKey, page.rows).with("total", page.total);
        });
    }

    private static void coldCheckList(StubServer server, String name, String... itemtypes) {
        server.on(name, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : server.store().find("third_cold_checks", Collections.singletonMap("coldstoreid", req.userid()))) {
                if (java.util.Arrays.asList(itemtypes).contains(Store.text(c.get("itemtype")))) {
                    rows.add(c);
                }
            }
            rows = req.like(rows, "delegateentname");
            Collections.reverse(rows);
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
    }

    private static void simpleDelete(StubServer server, String name, String collection) {
        server.on(name, req -> {
            Map<String, Object> row = server.store().get(collection, req.p("id"));
            if (row == null || !Store.same(row.get("userid"), req.userid())) {
                return Resp.fail("未找到该记录");
            }
            server.store().delete(collection, req.p("id"));
            return Resp.ok();
        });
    }

    /** The trace-code row's name, barcode or trace code holds the search text. */
    private static boolean codeHit(Map<String, Object> c, String text) {
        return Store.text(c.get("mdsename")).contains(text) || Store.text(c.get("barcode")).contains(text)
                || Store.text(c.get("qrcodekey")).contains(text);
    }

    private static void reportList(StubServer server, String name, String[] statuses) {
        server.on(name, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : server.store().all(REPORTS)) {
                boolean mine = !"1".equals(req.p("flag")) || Store.same(r.get("userid"), req.userid());
                boolean kind = statuses == null || java.util.Arrays.asList(statuses).contains(Store.text(r.get("status")));
                if (mine && kind) {
                    // the rows' 报关单号 / 生产企业名称 / 毛重量 from what the report form saved (entryno, the filing firm)
                    Map<String, Object> row = new HashMap<>(r);
                    row.put("orderno", or(r.get("orderno"), or(r.get("entryno"), "")));
                    row.put("proenter", or(r.get("proenter"), r.get("entname")));
                    row.put("grossweight", or(r.get("grossweight"), ""));
                    rows.add(row);
                }
            }
            rows = req.like(req.filter(rows, "status"), "advanceno");
            Collections.reverse(rows);
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("rows", page.rows).with("total", page.total);
        });
    }

    private static void saveFiling(StubServer server, String name, String enttype) {
        server.on(name, req -> {
            Map<String, Object> fields = withLicences(req.fields("phone", "regno"));
            if (Store.text(fields.get("entname")).isEmpty()) {
                return Resp.fail("名称不能为空");
            }
            fields.remove("id");
            fields.put("enttype", enttype);
            fields.put("kind", "1".equals(enttype) ? "manuf" : "2".equals(enttype) ? "supplier" : "disinft");
            fields.put("userid", req.userid());
            fields.put("createtime", now());
            server.store().save(ENTERINFO, fields);
            return Resp.ok().with("errMessage", "保存成功");
        });
    }

    /**
     * The filing with its licences: the business licence (lictype buslictype or 5) when it has a number,
     * an expiry or a photo, the other licence (liclictype or 1) when it has a number or a photo. A filing is
     * complete when its business licence has both an expiry and a photo.
     */
    private static Map<String, Object> withLicences(Map<String, Object> f) {
        List<Map<String, Object>> licences = new ArrayList<>();
        if (filled(f.get("buslicno")) || !Store.text(f.get("buslicexpiry")).isEmpty() || !Store.text(f.get("buspicpath")).isEmpty()) {
            licences.add(licence(or(f.get("buslictype"), "5"), or(f.get("buslicno"), f.get("regno")),
                    f.get("buslicexpiry"), f.get("buspicpath"), f.get("buspicpath2")));
        }
        if (filled(f.get("liclicno")) || filled(f.get("licpicpath"))) {
            licences.add(licence(or(f.get("liclictype"), "1"), f.get("liclicno"), f.get("liclicexpiry"), f.get("licpicpath"), ""));
        }
        f.put("licences", licences);
        f.put("iscomplete", !Store.text(f.get("buslicexpiry")).isEmpty() && !Store.text(f.get("buspicpath")).isEmpty() ? "Y" : "N");
        return f;
    }

    /** The employee with that ID number: the enterprise's employee record, else the employee account. */
    private static Map<String, Object> employee(Store store, String idcard) {
        Map<String, Object> person = null;
        for (Map<String, Object> e : store.all("CY_CYRY")) {
            if (FieldCipher.plain(Store.text(e.get("idcard"))).equals(idcard)) {
                person = e;
            }
        }
        if (person == null) {
            person = idcard.isEmpty() ? null : store.first("users", "idcard", idcard);
        }
        return person;
    }

    /** Draws the text as a QR code into the PNG that path (e.g. qrcode/<name>.png) names, kept with the uploads. */
    private static void codeImage(StubServer server, String path, String text) {
        if (path == null || path.isEmpty()) {
            return;
        }
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            javax.imageio.ImageIO.write(img, "png", server.filesDir().resolve(new java.io.File(path).getName()).toFile());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sent and not empty (a person's filing sends no other licence). */
    private static boolean filled(Object v) {
        return v != null && !Store.text(v).isEmpty();
    }

    private static Map<String, Object> licence(Object type, Object no, Object expiry, Object pic, Object pic2) {
        Map<String, Object> l = new HashMap<>();
        l.put("lictype", Store.text(type));
        // the type's name, as the filing forms' type lists (SC_FXSRecordActivity.showOtherType) give it
        String[] names = {"1", "食品生产许可证", "4", "食品经营许可证", "24", "食品生产加工小作坊许可证", "25", "食品小餐饮店登记证",
                "5", "营业执照", "11", "机关事业单位法人证", "12", "民办非企业单位登记证"};
        int at = java.util.Arrays.asList(names).indexOf(Store.text(type));
        l.put("licname", at < 0 || at % 2 == 1 ? "" : names[at + 1]);
        l.put("licno", Store.text(no));
        l.put("licexpiry", Store.text(expiry));
        l.put("picpath", Store.text(pic));
        l.put("picpath2", Store.text(pic2));
        return l;
    }

    private static Object or(Object v, Object other) {
        return v == null || Store.text(v).isEmpty() ? other : v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Exams started from a scanned paper QR code (扫码考试) and from the exam entry. The paper is an
     * exam of collection ONLINE_TEST (paperid = its examid) issued to the logged-in enterprise; its
     * questions are drawn from the question bank (questionbank); each sitting is kept in exampapers
     * (examid, idcard, examinee, questions with rightanswer/useranswer), the record that
     * EXAM_PAPER_EXAM_RESULT and TEST_PARTICULARS read.
     */
    private static void registerExam(StubServer server) {
        Store store = server.store();
        java.util.function.Function<Req, Map<String, Object>> paperOf = req -> {
            Map<String, Object> paper = store.first("ONLINE_TEST", "examid", req.p("paperid"));
            if (paper == null && !req.p("paperid").isEmpty()) {
                // the exam list's entry sends the exam record's own id
                paper = store.get("ONLINE_TEST", req.p("paperid"));
            }
            Object ent = or(req.user.get("entuserid"), req.userid());
            return paper != null && Store.same(paper.get("entuserid"), ent) ? paper : null;
        };

        // EXAM_PAPER_DETAIL(paperid): the paper as data (ExamCompanyEntity): title, type, enterprise,
        // org, the two enforcement officers, limits; id = the paper id, userid/loginname = the enterprise.
        server.on("EXAM_PAPER_DETAIL", req -> {
            Map<String, Object> paper = paperOf.apply(req);
            if (paper == null) {
                return Resp.fail("试卷不存在");
            }
            Map<String, Object> ent = store.first("users", "userid", paper.get("entuserid"));
            Map<String, Object> data = new HashMap<>();
            for (Map.Entry<String, Object> e : paper.entrySet()) {
                data.put(e.getKey(), Store.text(e.getValue()));
            }
            data.put("id", Store.text(paper.get("examid")));
            data.put("userid", Store.text(paper.get("entuserid")));
            data.put("loginname", ent == null ? "" : Store.text(ent.get("loginname")));
            data.put("regno", ent == null ? "" : Store.text(ent.get("regno")));
            data.put("examcount", String.valueOf(store.find("exampapers", Collections.singletonMap("examid", paper.get("examid"))).size()));
            return Resp.ok().with("flag", true).with("data", data);
        });

        // EXAM_PAPER_FIND_EMPLOYEE(idcard): the enterprise's staff member with that ID number (name,
        // phone, face photo; jobtype 1 legal person, 2 manager, 3 employee, from the job name).
        server.on("EXAM_PAPER_FIND_EMPLOYEE", req -> {
            Map<String, Object> eq = new HashMap<>();
            eq.put("entuserid", or(req.user.get("entuserid"), req.userid()));
            eq.put("staffcard", req.p("idcard"));
            List<Map<String, Object>> found = req.p("idcard").isEmpty() ? new ArrayList<>() : store.find("staff", eq);
            if (found.isEmpty()) {
                return Resp.fail("未查询到该从业人员");
            }
            Map<String, Object> staff = found.get(0);
            String job = Store.text(or(staff.get("jobname"), ""));
            Map<String, Object> data = new HashMap<>();
            data.put("idcard", Store.text(staff.get("staffcard")));
            data.put("name", Store.text(staff.get("staffname")));
            data.put("phone", Store.text(or(staff.get("phone"), "")));
            data.put("facepic", Store.text(or(staff.get("facepic"), "")));
            data.put("jobtype", job.contains("法人") ? "1" : job.contains("管理员") ? "2" : "3");
            return Resp.ok().with("flag", true).with("data", data);
        });

        // EXAM_PAPER_START_EXAM(paperid, idcard, name, phone, jobtype, picpah): within the paper's
        // countlimit per examinee, keeps the sitting in exampapers and answers the paper as three
        // question groups (1 单选题, 2 多选题, 3 判断题; options as answerKeys "A.…|B.…"), the
        // sitting's id and the time allowed in minutes (ActionTestBean). A self-started exam (自主考试) sends
        // no paper: it is drawn from the whole question bank under examid "self".
        server.on("EXAM_PAPER_START_EXAM", req -> {
            Map<String, Object> paper = paperOf.apply(req);
            if (paper == null && (req.p("paperid").isEmpty() || "null".equals(req.p("paperid")))) {
                paper = new HashMap<>();
                paper.put("examid", "self");
                paper.put("entuserid", or(req.user.get("entuserid"), req.userid()));
                Map<String, Object> ent = store.first("users", "userid", paper.get("entuserid"));
                paper.put("entname", ent == null ? "" : ent.get("entname"));
                paper.put("timelength", "30");
            }
            if (paper == null) {
                return Resp.fail("试卷不存在");
            }
            if (req.p("idcard").isEmpty() || req.p("name").trim().isEmpty()) {
                return Resp.fail("请填写考生姓名和身份证号");
            }
            Map<String, Object> mine = new HashMap<>();
            mine.put("examid", paper.get("examid"));
            mine.put("idcard", req.p("idcard"));
            int limit = Integer.parseInt(Store.text(or(paper.get("countlimit"), "0")));
            if (limit > 0 && store.find("exampapers", mine).size() >= limit) {
                return Resp.fail("该试卷考试次数已用完");
            }
            String[][] kinds = {{"1", "单选题"}, {"2", "多选题"}, {"3", "判断题"}};
            List<Map<String, Object>> bank = store.all("questionbank");
            int each = Integer.parseInt(Store.text(or(paper.get("totalpoint"), "100"))) / Math.max(1, bank.size());
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Map<String, Object>> sat = new ArrayList<>();
            for (String[] kind : kinds) {
                List<Map<String, Object>> quesList = new ArrayList<>();
                for (Map<String, Object> q : bank) {
                    if (!kind[1].equals(Store.text(q.get("questiontype")))) {
                        continue;
                    }
                    StringBuilder keys = new StringBuilder();
                    com.google.gson.JsonObject counter = new com.google.gson.JsonParser().parse(Store.text(q.get("counter"))).getAsJsonObject();
                    for (String letter : new String[]{"A", "B", "C", "D"}) {
                        com.google.gson.JsonObject option = counter.getAsJsonObject("counter" + letter);
                        String text = option == null ? "" : option.get("counter").getAsString();
                        if (!text.isEmpty()) {
                            keys.append(keys.length() == 0 ? "" : "|").append(letter).append('.').append(text);
                        }
                    }
                    Map<String, Object> ques = new HashMap<>();
                    ques.put("id", Store.text(q.get("questionid")));
                    ques.put("questionstem", q.get("questionstem"));
                    ques.put("questiontype", kind[0]);
                    ques.put("counter", q.get("counter"));
                    ques.put("answerKeys", keys.toString());
                    ques.put("grade", String.valueOf(each));
                    quesList.add(ques);
                    Map<String, Object> given = new HashMap<>(q);
                    given.put("questionno", sat.size() + 1);
                    given.put("useranswer", "");
                    sat.add(given);
                }
                Map<String, Object> group = new HashMap<>();
                group.put("id", Store.text(paper.get("examid")) + "-" + kind[0]);
                group.put("questiontype", kind[0]);
                group.put("questiontypename", kind[1]);
                group.put("questioncount", quesList.size());
                group.put("point", String.valueOf(each));
                group.put("quesList", quesList);
                groups.add(group);
            }
            Map<String, Object> sitting = new HashMap<>(mine);
            sitting.put("entname", paper.get("entname"));
            sitting.put("userid", Store.text(paper.get("entuserid")));
            sitting.put("examername", req.p("name").trim());
            sitting.put("phone", req.p("phone"));
            sitting.put("jobtype", req.p("jobtype"));
            sitting.put("picpath", req.p("picpah"));
            sitting.put("starttime", now());
            sitting.put("score", "");
            sitting.put("ispass", "");
            sitting.put("questions", sat);
            sitting = store.save("exampapers", sitting);
            int minutes = Integer.parseInt(Store.text(or(paper.get("timelength"), "0")));
            return Resp.ok().with("flag", true).with("msg", "").with("spexampaperId", Store.text(sitting.get("id")))
                    .with("spexamtime", minutes).with("data", groups);
        });
    }

    /**
     * Product sales bills (产品销货台账) and product filings (产品备案). A bill's lines come out of
     * the stock rows of SC_SPGL_LIST ("spgl"): each line's quantity is added to its row's outnum. A product's
     * producer is one of the enterprise's producer filings (kind manuf in "enterinfo").
     */
    private static void registerSales(StubServer server) {
        Store store = server.store();
        // SC_CPXH_SAVE(entname, entphone, regdate, bill = JSON array of lines: stockid, barcode, mdsename,
        // lotnumber, savedate, quan, price): no line may sell more than its stock row has left.
        server.on("SC_CPXH_SAVE", req -> {
            if (req.p("entname").trim().isEmpty()) {
                return Resp.fail("请输入购货单位");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            if (!req.p("bill").isEmpty()) {
                for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(req.p("bill")).getAsJsonArray()) {
                    lines.add(Json.toMap(e.getAsJsonObject()));
                }
            }
            if (lines.isEmpty()) {
                return Resp.fail("请添加商品");
            }
            Map<String, Double> selling = new HashMap<>();
            double total = 0;
            for (Map<String, Object> line : lines) {
                Map<String, Object> row = store.get("spgl", line.get("stockid"));
                if (row == null || !Store.same(row.get("userid"), req.userid())) {
                    return Resp.fail("未找到该库存");
                }
                double quan = number(line.get("quan"));
                if (quan <= 0) {
                    return Resp.fail("请输入正确的数量和单价");
                }
                String key = Store.text(row.get("id"));
                selling.put(key, selling.getOrDefault(key, 0d) + quan);
                double left = number(row.get("innum")) - number(row.get("outnum")) - number(row.get("offnum"))
                        - number(row.get("handelnum")) - number(row.get("destroynum")) - number(row.get("recallnum"));
                if (selling.get(key) > left) {
                    return Resp.fail("销售数量不能大于库存");
                }
                line.put("typespf", row.get("typespf"));
                line.put("unit", row.get("unit"));
                total += quan * number(line.get("price"));
            }
            for (Map.Entry<String, Double> sold : selling.entrySet()) {
                Map<String, Object> row = store.get("spgl", sold.getKey());
                row.put("outnum", number(row.get("outnum")) + sold.getValue());
            }
            Map<String, Object> bill = new HashMap<>();
            bill.put("entname", req.p("entname").trim());
            bill.put("entphone", req.p("entphone"));
            bill.put("regdate", req.p("regdate").isEmpty() ? now().substring(0, 10) : req.p("regdate"));
            bill.put("billno", "XH" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
            bill.put("accountnum", lines.size());
            bill.put("totalprice", total);
            bill.put("isvalid", "1");
            bill.put("userid", req.userid());
            bill.put("createtime", now());
            bill.put("bill", lines);
            store.save("cpxh", bill);
            return Resp.ok().with("errMessage", "保存成功");
        });
        // SC_CPXH_DETAIL(id): the bill's number and lines.
        server.on("SC_CPXH_DETAIL", req -> {
            Map<String, Object> bill = store.get("cpxh", req.p("id"));
            if (bill == null || !Store.same(bill.get("userid"), req.userid())) {
                return Resp.fail("未找到该销货单");
            }
            Map<String, Object> out = new HashMap<>();
            out.put("id", bill.get("id"));
            out.put("billno", bill.get("billno"));
            out.put("bill", bill.get("bill"));
            return Resp.ok().with("listObject", out);
        });
        // SC_CPGL_SAVE([id], mdsename, barcode, typespf, unit, savedate, brand, proenter, regno): a new product
        // filing, or the changes of one (with id). Its licences are complete when its producer's are.
        server.on("SC_CPGL_SAVE", req -> {
            Map<String, Object> fields = req.fields();
            Object id = fields.remove("id");
            if (req.p("mdsename").trim().isEmpty()) {
                return Resp.fail("请输入产品名称");
            }
            if (req.p("proenter").trim().isEmpty()) {
                return Resp.fail("请选择生产企业");
            }
            Map<String, Object> mine = new HashMap<>();
            mine.put("userid", req.userid());
            mine.put("kind", "manuf");
            mine.put("entname", fields.get("proenter"));
            List<Map<String, Object>> producer = store.find(ENTERINFO, mine);
            fields.put("iscomplete", !producer.isEmpty() && "Y".equals(producer.get(0).get("iscomplete")) ? "Y" : "N");
            if (id != null && !Store.text(id).isEmpty()) {
                Map<String, Object> old = store.get("cpgl", id);
                if (old == null || !Store.same(old.get("userid"), req.userid())) {
                    return Resp.fail("未找到该产品");
                }
                store.update("cpgl", id, fields);
                return Resp.ok().with("errMessage", "修改成功");
            }
            fields.put("userid", req.userid());
            fields.put("createtime", now());
            store.save("cpgl", fields);
            return Resp.ok().with("errMessage", "保存成功");
        });
        // SC_CPGL_DETAIL(id): the product (meProduct) and the raw-material filings it names in matids (data).
        server.on("SC_CPGL_DETAIL", req -> {
            Map<String, Object> product = store.get("cpgl", req.p("id"));
            if (product == null || !Store.same(product.get("userid"), req.userid())) {
                return Resp.fail("未找到该产品");
            }
            List<Map<String, Object>> materials = new ArrayList<>();
            for (String matid : String.valueOf(or(product.get("matids"), "")).split(",")) {
                Map<String, Object> m = matid.trim().isEmpty() ? null : store.get("spyl", matid.trim());
                if (m != null) {
                    materials.add(m);
                }
            }
            Map<String, Object> out = new HashMap<>();
            out.put("meProduct", product);
            out.put("data", materials);
            return Resp.ok().with("listObject", out);
        });
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(Store.text(v));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The report forms' look-ups of the customs / inspection orders of the goods: the caller's cold-chain
     * inflow registrations (LtEndpoints' LT_INFLOW: barcode, orderno, coldstoreid, portentry, batchno,
     * countryoforigin, containerno).
     */
    private static void registerJilin(StubServer server) {
        Store store = server.store();
        // WAREHOUSE_REPORTING_SEARCH(barcode): JYNumberBean, the order numbers registered for the food
        // and the cold store each batch went to, one per order number.
        server.on("WAREHOUSE_REPORTING_SEARCH", req -> {
            Map<String, Object> mine = new HashMap<>();
            mine.put("userid", req.userid());
            mine.put("barcode", req.p("barcode"));
            Map<String, Map<String, Object>> orders = new java.util.LinkedHashMap<>();
            for (Map<String, Object> inflow : store.find("LT_INFLOW", mine)) {
                String orderno = Store.text(inflow.get("orderno"));
                if (!orderno.isEmpty() && !orders.containsKey(orderno)) {
                    Map<String, Object> order = new HashMap<>();
                    order.put("orderno", orderno);
                    order.put("coldstoreid", Store.text(inflow.get("coldstoreid")));
                    orders.put(orderno, order);
                }
            }
            if (req.p("barcode").isEmpty() || orders.isEmpty()) {
                return new Resp().with("success", false).with("msg", "未查询到报关单号信息");
            }
            return new Resp().with("success", true).with("msg", "").with("data", new ArrayList<>(orders.values()));
        });
        // WAREHOUSE_REPORTING_SEARCH_DETAIL(orderno): JYNumberDetailBean, the port of entry, batch,
        // origin and container registered under that order number.
        server.on("WAREHOUSE_REPORTING_SEARCH_DETAIL", req -> {
            Map<String, Object> mine = new HashMap<>();
            mine.put("userid", req.userid());
            mine.put("orderno", req.p("orderno"));
            List<Map<String, Object>> found = req.p("orderno").isEmpty() ? new ArrayList<>() : store.find("LT_INFLOW", mine);
            if (found.isEmpty()) {
                return new Resp().with("success", false).with("msg", "未查询到此检验证明号相关信息");
            }
            Map<String, Object> detail = new HashMap<>();
            for (String k : new String[]{"portentry", "batchno", "countryoforigin", "containerno"}) {
                detail.put(k, Store.text(found.get(0).get(k)));
            }
            return new Resp().with("success", true).with("msg", "").with("data", detail);
        });
    }

    /**
     * Adding and editing raw-material filings ("spyl"), purchase-ledger entries ("yljh") and
     * certificates ("zjbg"), the rows that SC_SPYL_LIST, SC_YLJH_LIST and SC_ZJBG_LIST give. Each SAVE
     * stores a new row of the enterprise, or with id changes one of its own rows. A filing's licences are complete
     * when its producer's filing (kind manuf in "enterinfo") is.
     */
    private static void registerEdits(StubServer server) {
        Store store = server.store();
        // {URL, collection, then each required field and the message when it is empty}
        String[][] saves = {
                {"SC_SPYL_SAVE", "spyl", "mdsename", "请输入原料名称", "proenter", "请输入生产商名称"},
                {"SC_YLJH_SAVE", "yljh", "mdsename", "请输入原料名称", "supplyenter", "请输入供货商名称", "quan", "请输入进货数量"},
                {"SC_ZJBG_SAVE", "zjbg", "mdsename", "请输入产品名称", "licno", "请输入证明编号"}};
        for (String[] save : saves) {
            String collection = save[1];
            server.on(save[0], req -> {
                for (int i = 2; i < save.length; i += 2) {
                    if (req.p(save[i]).trim().isEmpty()) {
                        return Resp.fail(save[i + 1]);
                    }
                }
                Map<String, Object> fields = req.fields();
                Object id = fields.remove("id");
                fields.put("userid", req.userid());
                if ("yljh".equals(collection)) {
                    if (number(fields.get("quan")) <= 0) {
                        return Resp.fail("请输入正确的进货数量");
                    }
                    if (req.p("regdate").isEmpty()) {
                        fields.put("regdate", now().substring(0, 10));
                    }
                }
                if ("spyl".equals(collection)) {
                    Map<String, Object> mine = new HashMap<>();
                    mine.put("userid", req.userid());
                    mine.put("kind", "manuf");
                    mine.put("entname", req.p("proenter").trim());
                    List<Map<String, Object>> producer = store.find(ENTERINFO, mine);
                    fields.put("iscomplete", !producer.isEmpty() && "Y".equals(producer.get(0).get("iscomplete")) ? "Y" : "N");
                }
                if (id != null && !Store.text(id).isEmpty()) {
                    Map<String, Object> old = store.get(collection, id);
                    if (old == null || !Store.same(old.get("userid"), req.userid())) {
                        return Resp.fail("未找到该记录");
                    }
                    store.update(collection, id, fields);
                    return Resp.ok().with("errMessage", "修改成功");
                }
                fields.put("createtime", now());
                store.save(collection, fields);
                return Resp.ok().with("errMessage", "保存成功");
            });
        }
    }
}
