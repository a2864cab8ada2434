package cn.mellavan.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls of the circulation (LT) and Ningxia screens: producer / supplier / distributor records (collection
 * LT_ENTER, kind 1/2/3), their credit-code lookup, purchases and stock (LT_PURCHASE), cold stores
 * (LT_COLDSTORE), the region levels, and the Ningxia password reset; the look-ups the purchase and cold-chain
 * forms make (products from foodlib, inspection reports from zjbg, inspection certificates from LT_ORDERINFO,
 * provinces / ports per inflow type from LT_INFILLDATA, product categories from LT_SPTYPE).
 */
public class LtEndpoints implements Endpoints {

    private static final String ENTER = "LT_ENTER";
    private static final String PURCHASE = "LT_PURCHASE";
    private static final String COLDSTORE = "LT_COLDSTORE";
    private static final String SALE = "LT_SALE";
    private static final String INFLOW = "LT_INFLOW";
    private static final String OUTFLOW = "LT_OUTFLOW";

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store();
        // enterprise records: producers (1), suppliers (2), distributors (3)
        s.on("GetCeEnterinfo", req -> enterList(req, "1"));
        s.on("GetCeSupplier", req -> enterList(req, "2"));
        s.on("GetCeDisinft", req -> enterList(req, "3"));
        s.on("GetSaveManinfo", req -> enterSave(req, "1"));
        s.on("GetSaveSupplier", req -> enterSave(req, "2"));
        s.on("GetSaveDisinft", req -> enterSave(req, "3"));
        s.on("GetUpdateManinfo", this::enterUpdate);
        s.on("GetUpdateSupplier", this::enterUpdate);
        s.on("GetUpdateDisinft", this::enterUpdate);
        s.on("getCeEnterlDetial", this::enterDetail);
        s.on("LT_GetDelEnterinfo", req -> mine(req, ENTER) == null ? Resp.fail("记录不存在")
                : delete(ENTER, req.p("id")));
        s.on("QUERY_SYNC", this::querySync);
        // product records (the food library the product lists read)
        s.on("LT_SPBA_Del", req -> store.get("foodlib", req.p("id")) == null ? Resp.fail("记录不存在")
                : delete("foodlib", req.p("id")));
        s.on("LT_SPBA_Update", req -> store.get("foodlib", req.p("id")) == null ? Resp.fail("记录不存在")
                : Resp.ok().with("errMessage", "修改成功").with("listObject", store.update("foodlib", req.p("id"), req.fields())));
        // purchases and stock
        s.on("GetPurchase", this::purchaseList);
        s.on("SaveSPJH", req -> purchaseSave(req, false));
        s.on("UpdateSPJH", req -> purchaseSave(req, true));
        s.on("SPJHDetail", this::purchaseDetail);
        // sales bills
        s.on("SaveSaleAct", this::saleSave);
        s.on("GetSaleActScanBuy", this::saleList);
        s.on("LT_XHZF_Del", this::saleVoid);
        // cold stores
        s.on("COLD_STORAGE_LIST", this::coldList);
        s.on("COLD_STORAGE_SAVE", req -> coldSave(req, false));
        s.on("COLD_STORAGE_UPDATE", req -> coldSave(req, true));
        s.on("COLD_STORAGE_DELETE", req -> mine(req, COLDSTORE) == null ? Resp.fail("记录不存在")
                : delete(COLDSTORE, req.p("id")));
        s.on("COLD_STORAGES", req -> Resp.ok().with("listObject",
                store.find(COLDSTORE, Collections.singletonMap("userid", req.userid()))));
        // cold-chain inflow and outflow registrations
        s.on("INFLOW_LIST", req -> flowList(req, INFLOW, "customname", "mdsename", "orderno", "orderno"));
        s.on("SaveInFill", req -> flowSave(req, INFLOW, !req.p("id").isEmpty()));
        s.on("INFLOW_DELETE", req -> mine(req, INFLOW) == null ? Resp.fail("记录不存在") : delete(INFLOW, req.p("id")));
        s.on("OUTFLOW_LIST", req -> flowList(req, OUTFLOW, "customname", "customname", "toenterprise", "toenterprise"));
        s.on("OUTFLOW_SAVE", req -> flowSave(req, OUTFLOW, false));
        s.on("OUTFLOW_UPDATE", req -> flowSave(req, OUTFLOW, true));
        s.on("OUTFLOW_DELETE", req -> mine(req, OUTFLOW) == null ? Resp.fail("记录不存在") : delete(OUTFLOW, req.p("id")));
        // look-ups of the purchase and cold-chain forms
        s.on("GetCeFoodinfoPurc", this::productsByBarcode);
        s.on("OUT_QUERY_BARCODE", req -> productDetail(store.first("foodlib", "barcode", req.p("barcode"))));
        s.on("GetCeFoodinfoPurcBYID", req -> productDetail(purchased(req).isEmpty() ? null : purchased(req).get(0)));
        s.on("GetCeFoodRecordPurcBYID", this::purchaseRecords);
        s.on("FindZJBG", this::findReport);
        s.on("GetOrderIndo", this::orderInfo);
        s.on("GETSSIQBYID", this::inflowOrders);
        s.on("GetInFillData", req -> Resp.ok().with("dict", dictOf(req.p("dvalue"))));
        s.on("PORT_PROVICE", req -> Resp.ok().with("dict", dictOf(req.p("dvalue"))));
        s.on("getShangpDictInfo", this::productTypes);
        // region levels, from the seeded org tree
        s.open("GET_ORG_LIST_URL2", this::orgs);
        s.open("NX_RESET_PASSWORD", this::resetPassword);
        s.on("NX_USER_UPDATE", this::userUpdate);
    }

    /** The value as text, "" when absent. */
    private static String t(Object v) {
        String s = Store.text(v);
        return s == null ? "" : s;
    }

    private static int number(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The record with the posted id when it belongs to the caller, else null. */
    private Map<String, Object> mine(Req req, String collection) {
        Map<String, Object> r = store.get(collection, req.p("id"));
        return r != null && Store.same(r.get("userid"), req.userid()) ? r : null;
    }

    private Object delete(String collection, String id) {
        store.delete(collection, id);
        return Resp.ok().with("errMessage", "删除成功");
    }

    // ---------------------------------------------------------------- enterprise records

    /** The caller's records of one kind, newest first, searched by name (entname) or credit code (regno). */
    Object enterList(Req req, String kind) {
        Map<String, Object> eq = new LinkedHashMap<>();
        eq.put("userid", req.userid());
        eq.put("kind", kind);
        List<Map<String, Object>> rows = new ArrayList<>(store.find(ENTER, eq));
        Collections.reverse(rows);
        String name = req.p("entname");
        String regno = req.plain("regno");
        if (!name.isEmpty()) {
            rows.removeIf(r -> !t(r.get("entname")).contains(name)
                    && !t(r.get("regno")).contains(regno.isEmpty() ? name : regno));
        }
        Req.Page<Map<String, Object>> page = req.page(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : page.rows) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("iscomplete", complete(r) ? "Y" : "N");
            out.add(row);
        }
        return Resp.ok().with("listObject", out).with("total", page.total);
    }

    /** Licences complete: a business licence picture, and a licence number whenever a licence was given. */
    private static boolean complete(Map<String, Object> r) {
        return !t(r.get("buspicpath")).isEmpty();
    }

    Object enterSave(Req req, String kind) {
        Map<String, Object> f = req.fields("regno", "phone");
        if (t(f.get("entname")).isEmpty()) {
            return Resp.fail("请输入名称");
        }
        for (Map<String, Object> r : store.find(ENTER, Collections.singletonMap("userid", req.userid()))) {
            if (Store.same(r.get("kind"), kind) && !t(f.get("regno")).isEmpty()
                    && Store.same(r.get("regno"), f.get("regno"))) {
                return Resp.fail("该企业已备案");
            }
        }
        f.put("kind", kind);
        f.put("userid", req.userid());
        f.put("createtime", now());
        store.save(ENTER, f);
        return Resp.ok().with("errMessage", "保存成功");
    }

    Object enterUpdate(Req req) {
        if (mine(req, ENTER) == null) {
            return Resp.fail("记录不存在");
        }
        Map<String, Object> f = req.fields("regno", "phone");
        f.remove("id");
        store.update(ENTER, req.p("id"), f);
        return Resp.ok().with("errMessage", "修改成功");
    }

    /** listObject = the record; data = its licences (lictype 5 business licence, the permit under its own type). */
    Object enterDetail(Req req) {
        Map<String, Object> r = mine(req, ENTER);
        if (r == null) {
            return Resp.fail("记录不存在");
        }
        Map<String, Object> head = new LinkedHashMap<>(r);
        head.put("issupplier", "1".equals(t(r.get("issupplier"))));
        List<Map<String, Object>> data = new ArrayList<>();
        if (!t(r.get("buspicpath")).isEmpty() || !t(r.get("buslicexpiry")).isEmpty()) {
            data.add(licence("5", t(r.get("regno")), r.get("buslicexpiry"), r.get("buspicpath"), r.get("buspicpath2")));
        }
        String licno = first(r, "liclicno", "licno");
        if (!licno.isEmpty()) {
            String type = first(r, "liclictype", "lictype");
            data.add(licence(type.isEmpty() ? "1" : type, licno, first(r, "liclicexpiry", "licexpiry"), r.get("licpicpath"), null));
        }
        return Resp.ok().with("listObject", head).with("data", data);
    }

    private static String first(Map<String, Object> r, String... keys) {
        for (String k : keys) {
            String v = t(r.get(k));
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    private static Map<String, Object> licence(String type, String no, Object expiry, Object pic, Object pic2) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("lictype", type);
        l.put("licno", no);
        l.put("licexpiry", expiry == null ? "" : expiry);
        l.put("picpath", pic == null ? "" : pic);
        l.put("picpath2", pic2 == null ? "" : pic2);
        return l;
    }

    /** Enterprise by credit code: a registered account, else a record some enterprise has filed (EnterDetailBean). */
    Object querySync(Req req) {
        String regno = req.plain("regno");
        if (regno.isEmpty()) {
            return Resp.fail("请输入统一社会信用代码");
        }
        Map<String, Object> found = store.first("users", "regno", regno);
        if (found == null) {
            found = store.first(ENTER, "regno", regno);
        }
        if (found == null) {
            return Resp.ok().with("errMessage", "未查询到该企业");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("regno", regno);
        m.put("entname", found.get("entname"));
        m.put("fzr", first(found, "fzr", "userrealname", "linkman"));
        m.put("phone", found.get("phone"));
        m.put("addr", first(found, "addr", "entaddr"));
        m.put("opscope", first(found, "opscope"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("manufacturer", m);
        return Resp.ok().with("listObject", body);
    }

    // ---------------------------------------------------------------- purchases and stock

    /** The caller's purchases, newest first, by barcode (or name) and purchase date; kcNum = what is left. */
    Object purchaseList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>(store.find(PURCHASE, Collections.singletonMap("userid", req.userid())));
        Collections.reverse(rows);
        String code = req.p("barcode");
        if (!code.isEmpty()) {
            rows.removeIf(r -> !t(r.get("barcode")).contains(code) && !t(r.get("mdsename")).contains(code));
        }
        rows = req.between(rows, "regdate", "stime", "etime");
        Req.Page<Map<String, Object>> page = req.page(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : page.rows) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            if (!row.containsKey("kcNum")) {
                row.put("kcNum", r.get("quan"));
            }
            out.add(row);
        }
        return Resp.ok().with("listObject", out).with("total", page.total);
    }

    /** SaveSPJH / UpdateSPJH: the purchase as posted; a new one starts with all its quantity in stock (kcNum). */
    Object purchaseSave(Req req, boolean update) {
        Map<String, Object> f = req.fields();
        if (t(f.get("regdate")).isEmpty() || t(f.get("quan")).isEmpty() || t(f.get("supplyenter")).isEmpty()) {
            return Resp.fail("请填写进货日期、进货数量和供应商");
        }
        f.put("entername", f.get("supplyenter"));
        if (f.containsKey("clodstorelkname")) { // EVN 6: the picked cold store's name, answered as coldstorelkname; a self-built store has none
            f.put("coldstorelkname", "on".equals(t(f.get("selfhave"))) ? "" : f.get("clodstorelkname"));
        }
        if (update) {
            Map<String, Object> old = mine(req, PURCHASE);
            if (old == null) {
                return Resp.fail("记录不存在");
            }
            int sold = number(t(old.get("quan"))) - number(first(old, "kcNum", "quan"));
            f.put("kcNum", String.valueOf(number(t(f.get("quan"))) - sold));
            f.remove("id");
            store.update(PURCHASE, req.p("id"), f);
            return Resp.ok().with("errMessage", "修改成功");
        }
        f.put("userid", req.userid());
        f.put("kcNum", f.get("quan"));
        store.save(PURCHASE, f);
        return Resp.ok().with("errMessage", "保存成功");
    }

    /**
     * SPJHDetail(id): listObject = the purchase, ceQualitylicinfolist = its licence rows, each under the lictype the
     * form reads: liclicno is the 合格证明 (2), or for an import (foodtype 2) the 检验检疫证明 (9; 3 for cold chain);
     * busno the 报关单 (7), ncovno the 核酸检测报告 (8), disinfectno the 消毒记录 (10).
     */
    Object purchaseDetail(Req req) {
        Map<String, Object> r = mine(req, PURCHASE);
        if (r == null) {
            return Resp.fail("记录不存在");
        }
        List<Map<String, Object>> lics = new ArrayList<>();
        if (!t(r.get("liclicno")).isEmpty()) {
            String type = "1".equals(t(r.get("ncovtype"))) ? "3" : "2".equals(t(r.get("foodtype"))) ? "9" : "2";
            lics.add(licence(type, t(r.get("liclicno")), r.get("liclicexpiry"), r.get("licpicpath"), null));
        }
        if (!t(r.get("busno")).isEmpty()) {
            lics.add(licence("7", t(r.get("busno")), r.get("busexpiry"), r.get("buspicpath"), null));
        }
        if (!t(r.get("ncovno")).isEmpty()) {
            lics.add(licence("8", t(r.get("ncovno")), r.get("ncovexpiry"), r.get("ncovpicpath"), null));
        }
        if (!t(r.get("disinfectno")).isEmpty()) {
            lics.add(licence("10", t(r.get("disinfectno")), null, r.get("disinfectpicpath"), null));
        }
        return Resp.ok().with("listObject", r).with("ceQualitylicinfolist", lics);
    }

    // ---------------------------------------------------------------- sales bills

    /**
     * SaveSaleAct(purchaseid, quan, username, userphone, saletype...): takes the quantity off the purchase's stock
     * and makes a bill (billno, a 6-digit billpwd, accountnum = its record count, isvalidValue 有效).
     */
    Object saleSave(Req req) {
        Map<String, Object> purchase = store.get(PURCHASE, req.p("purchaseid"));
        if (purchase == null || !Store.same(purchase.get("userid"), req.userid())) {
            return Resp.fail("请选择商品");
        }
        int quan = req.i("quan", 0);
        int left = number(first(purchase, "kcNum", "quan"));
        if (quan <= 0 || quan > left) {
            return Resp.fail("销货数量不能超过库存");
        }
        purchase.put("kcNum", String.valueOf(left - quan));
        Map<String, Object> f = req.fields();
        f.put("userid", req.userid());
        f.put("billno", new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        f.put("billpwd", String.format("%06d", (int) (Math.random() * 1000000)));
        f.put("accountnum", "1");
        f.put("isvalid", "1");
        f.put("isvalidValue", "有效");
        f.put("regdate", now());
        store.save(SALE, f);
        return Resp.ok().with("errMessage", "销货成功");
    }

    /** The caller's bills, newest first, by bill number (billno) and date (stime, etime). */
    Object saleList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>(store.find(SALE, Collections.singletonMap("userid", req.userid())));
        Collections.reverse(rows);
        rows = req.between(req.like(rows, "billno"), "regdate", "stime", "etime");
        Req.Page<Map<String, Object>> page = req.page(rows);
        return Resp.ok().with("listObject", page.rows).with("total", page.total);
    }

    /** LT_XHZF_Del(id = bill number): voids the bill and puts its quantity back into stock. */
    Object saleVoid(Req req) {
        Map<String, Object> bill = store.first(SALE, "billno", req.p("id"));
        if (bill == null || !Store.same(bill.get("userid"), req.userid())) {
            return Resp.fail("账单不存在");
        }
        if ("1".equals(t(bill.get("isvalid")))) {
            bill.put("isvalid", "0");
            bill.put("isvalidValue", "已作废");
            Map<String, Object> purchase = store.get(PURCHASE, bill.get("purchaseid"));
            if (purchase != null) {
                purchase.put("kcNum", String.valueOf(number(first(purchase, "kcNum", "quan")) + number(t(bill.get("quan")))));
            }
        }
        return Resp.ok().with("errMessage", "作废成功");
    }

    // ---------------------------------------------------------------- cold stores

    /** listObject = {total, rows}: the caller's cold stores whose name or company contains kname. */
    Object coldList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>(store.find(COLDSTORE, Collections.singletonMap("userid", req.userid())));
        Collections.reverse(rows);
        String k = req.p("kname");
        if (!k.isEmpty()) {
            rows.removeIf(r -> !t(r.get("lkname")).contains(k) && !t(r.get("entname")).contains(k));
        }
        Req.Page<Map<String, Object>> page = req.page(rows);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("total", page.total);
        body.put("rows", page.rows);
        return Resp.ok().with("listObject", body);
    }

    Object coldSave(Req req, boolean update) {
        Map<String, Object> f = req.fields();
        if (t(f.get("lkname")).isEmpty() || t(f.get("regno")).isEmpty()) {
            return Resp.fail("请填写冷库名称和统一社会信用代码");
        }
        if (update) {
            if (mine(req, COLDSTORE) == null) {
                return Resp.fail("记录不存在");
            }
            f.remove("id");
            store.update(COLDSTORE, req.p("id"), f);
        } else {
            f.put("userid", req.userid());
            f.put("createtime", now());
            store.save(COLDSTORE, f);
        }
        return Resp.ok();
    }

    // ---------------------------------------------------------------- cold-chain inflow / outflow

    /**
     * The caller's registrations, newest first (an inflow with its type and province/port names); the search box is sent under two names (paramA for fieldA,
     * paramB for fieldB) and a record matches when either field contains it.
     */
    Object flowList(Req req, String collection, String fieldA, String paramA, String fieldB, String paramB) {
        List<Map<String, Object>> rows = new ArrayList<>(store.find(collection, Collections.singletonMap("userid", req.userid())));
        Collections.reverse(rows);
        String a = req.p(paramA);
        String b = req.p(paramB);
        if (!a.isEmpty() || !b.isEmpty()) {
            rows.removeIf(r -> !(!a.isEmpty() && t(r.get(fieldA)).contains(a)) && !(!b.isEmpty() && t(r.get(fieldB)).contains(b)));
        }
        Req.Page<Map<String, Object>> page = req.page(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : page.rows) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            if (r.containsKey("inflowtype")) {
                row.put("inflowtypename", dname(store.find("dicts", Collections.singletonMap("dtype", "SS_SOURCETYPE")), r.get("inflowtype")));
                row.put("inflowname", dname(dictOf(t(r.get("inflowtype"))), r.get("inflow")));
            }
            out.add(row);
        }
        return Resp.ok().with("listObject", out).with("total", page.total);
    }

    /** The dname of the dictionary entry with the dvalue, "" when none. */
    private static String dname(List<Map<String, Object>> dict, Object dvalue) {
        for (Map<String, Object> d : dict) {
            if (Store.same(d.get("dvalue"), dvalue)) {
                return t(d.get("dname"));
            }
        }
        return "";
    }

    Object flowSave(Req req, String collection, boolean update) {
        Map<String, Object> f = req.fields();
        if (t(f.get("customname")).isEmpty()) {
            return Resp.fail("请填写食品名称");
        }
        if (update) {
            if (mine(req, collection) == null) {
                return Resp.fail("记录不存在");
            }
            f.remove("id");
            store.update(collection, req.p("id"), f);
            return Resp.ok().with("errMessage", "修改成功");
        }
        f.remove("id");
        f.put("userid", req.userid());
        if (t(f.get("regdate")).isEmpty()) {
            f.put("regdate", now());
        }
        store.save(collection, f);
        return Resp.ok().with("errMessage", "保存成功");
    }

    // ---------------------------------------------------------------- look-ups of the forms

    /** GetCeFoodinfoPurc(barcode): LT_SPListEntity, the product-library rows with that barcode; fails when none. */
    Object productsByBarcode(Req req) {
        List<Map<String, Object>> rows = store.find("foodlib", Collections.singletonMap("barcode", req.p("barcode")));
        if (rows.isEmpty()) {
            return Resp.fail("商品不存在");
        }
        return Resp.ok().with("listObject", req.page(rows).rows);
    }

    /** FillInSpDetialBean: listObject = the product's name and category levels (spfwdl, spfwzl, spfwxl). */
    private static Object productDetail(Map<String, Object> product) {
        if (product == null) {
            return Resp.fail("未查询到该商品");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mdsename", product.get("mdsename"));
        for (String k : new String[]{"spfwdl", "spfwzl", "spfwxl"}) {
            m.put(k, t(product.get(k)));
        }
        return Resp.ok().with("listObject", m);
    }

    /** The caller's purchases of the posted barcode, oldest first. */
    private List<Map<String, Object>> purchased(Req req) {
        Map<String, Object> eq = new LinkedHashMap<>();
        eq.put("userid", req.userid());
        eq.put("barcode", req.p("barcode"));
        return store.find(PURCHASE, eq);
    }

    /**
     * GetCeFoodRecordPurcBYID(barcode): OutFlowRecordBean, the caller's valid sales bills of that product: the buyer as
     * supplyenter / supplyregno, the caller's enterprise as entername, the bill date as createtime.
     */
    Object purchaseRecords(Req req) {
        Map<String, Object> eq = new LinkedHashMap<>();
        eq.put("userid", req.userid());
        eq.put("barcode", req.p("barcode"));
        eq.put("isvalid", "1");
        Map<String, Object> account = store.first("users", "userid", req.userid());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.find(SALE, eq)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mdsename", r.get("mdsename"));
            row.put("lotnumber", t(r.get("lotnumber")));
            row.put("quan", r.get("quan"));
            row.put("createtime", t(r.get("regdate")));
            row.put("supplyenter", r.get("username"));
            row.put("supplyregno", first(r, "regno", "userregno"));
            row.put("entername", account == null ? "" : account.get("entname"));
            out.add(row);
        }
        return Resp.ok().with("listObject", req.page(out).rows).with("total", out.size());
    }

    /** FindZJBG(barcode, lotnumber): the inspection report of that product and batch (LT_ZJBGCheckEntity). */
    Object findReport(Req req) {
        for (Map<String, Object> r : store.find("zjbg", Collections.singletonMap("barcode", req.p("barcode")))) {
            if (req.p("lotnumber").isEmpty() || Store.same(r.get("lotnumber"), req.p("lotnumber"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.get("id"));
                m.put("licno", r.get("licno"));
                m.put("licexpiry", t(r.get("licexpiry")));
                m.put("picpath", t(r.get("picpath")));
                return Resp.ok().with("listObject", m);
            }
        }
        return Resp.fail("未找到该批次的检验报告");
    }

    /** GetOrderIndo(orderno): OrderInfoBean, entity = the inspection certificate with that number. */
    Object orderInfo(Req req) {
        Map<String, Object> order = store.first("LT_ORDERINFO", "orderno", req.p("orderno"));
        if (order == null) {
            return Resp.fail("未查询到该检验检疫证明");
        }
        return Resp.ok().with("entity", order);
    }

    /** GETSSIQBYID(barcode): LT_JYDListEntity, the certificate numbers and batches of the caller's inflows of it. */
    Object inflowOrders(Req req) {
        Map<String, Object> eq = new LinkedHashMap<>();
        eq.put("userid", req.userid());
        eq.put("barcode", req.p("barcode"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.find(INFLOW, eq)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderno", r.get("orderno"));
            m.put("batchno", t(r.get("batchno")));
            out.add(m);
        }
        return Resp.ok().with("listObject", out);
    }

    /** The {dname, dvalue} entries of LT_INFILLDATA under one type (an inflow type, or "province"). */
    private List<Map<String, Object>> dictOf(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.find("LT_INFILLDATA", Collections.singletonMap("type", type))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dname", d.get("dname"));
            m.put("dvalue", d.get("dvalue"));
            out.add(m);
        }
        return out;
    }

    /** getShangpDictInfo(dtype, [dvalue]): product categories, or the subcategories of category dvalue. */
    Object productTypes(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.find("LT_SPTYPE", Collections.singletonMap("parent", req.p("dvalue")))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dname", d.get("dname"));
            m.put("dvalue", d.get("dvalue"));
            out.add(m);
        }
        return Resp.ok().with("data", out);
    }

    // ---------------------------------------------------------------- regions and accounts

    /** The regions under orgcode, as OrgBean's listObject [{orgcode, orgname}]. */
    Object orgs(Req req) {
        String parent = req.p("orgcode");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : store.all("orgs")) {
            if (Store.same(o.get("parentcode"), parent)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orgcode", o.get("orgcode"));
                row.put("orgname", o.get("orgname"));
                out.add(row);
            }
        }
        return Resp.ok().with("listObject", out);
    }

    /** NX_USER_UPDATE(id = the account's userid, plain): the enterprise's own details, as the edit form posts them. */
    Object userUpdate(Req req) {
        if (!Store.same(req.p("id"), req.userid())) {
            return Resp.fail("只能修改本企业信息");
        }
        Map<String, Object> account = store.first("users", "userid", req.userid());
        Map<String, Object> f = req.fields();
        f.remove("id");
        f.remove("userid");
        account.putAll(f);
        return Resp.ok().with("errMessage", "修改成功");
    }

    /** NX_RESET_PASSWORD(regno = login name or credit code, password, newpassword; both Encoder-encoded). */
    Object resetPassword(Req req) {
        String name = req.plain("regno");
        Map<String, Object> account = store.first("users", "loginname", name);
        if (account == null) {
            account = store.first("users", "regno", name);
        }
        if (account == null || !Store.same(account.get("password"), req.plain("password"))) {
            return Resp.fail("用户名或原密码错误");
        }
        String newPassword = req.plain("newpassword");
        if (newPassword.isEmpty()) {
            return Resp.fail("请输入新密码");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("password", newPassword);
        store.update("users", account.get("id"), f);
        return Resp.ok().with("errMessage", "重置密码成功！");
    }
}
