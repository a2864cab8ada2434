// Backend stand-in (stubs/server): the calls of the catering (CY) record screens — employees and their
// study, morning/temperature checks, disinfection, partner filings, purchase ledger, sales and
// delivery bills, stock, dishes, promotions, reviews and the red/black list. Its own seed records
// come from resources/seed_cy.json (collections of their own names).
package cn.mellavan.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CyEndpoints implements Endpoints {

    /** Partner filings, shared with the production screens' calls of the same names. */
    private static final String FILINGS = "enterinfo";

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store();
        seed();

        // ---------------------------------------------------------------- employees
        Endpoints.Handler employees = req -> {
            List<Map<String, Object>> rows = plainLike(req, mine(req, "CY_CYRY"), "name");
            rows = req.filter(rows, "workstatus");
            Req.Page<Map<String, Object>> page = req.page(rows);
            // The list shows sex and work status by name ("在职" gets its own badge).
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> r : page.rows) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("sex", dictName("SYS_GENDER", r.get("sex")));
                row.put("workstatus", dictName("RE_WORKSTATUS", r.get("workstatus")));
                // EVN 6 rows read the hours of video (coursestype 1) and third-party (3) study
                long[] seconds = new long[4];
                for (Map<String, Object> s : store.find("studyprogress", Collections.singletonMap("staffcard", FieldCipher.plain(Store.text(r.get("idcard")))))) {
                    int type = "1".equals(Store.text(s.get("coursestype"))) ? 1 : "3".equals(Store.text(s.get("coursestype"))) ? 3 : 0;
                    seconds[type] += s.get("coursehour") == null ? 0 : (long) Double.parseDouble(Store.text(s.get("coursehour")));
                }
                row.put("coursehour", hours(seconds[1]));
                row.put("playedtime", hours(seconds[3]));
                shown.add(row);
            }
            return Resp.ok().with("success", true).with("size", shown).with("total", page.total);
        };
        server.on("CY_CYRY", employees);
        server.on("GET_EMPLOYEE_LIST", employees);
        Endpoints.Handler employee = req -> {
            Map<String, Object> e = store.get("CY_CYRY", req.p("id"));
            if (e == null) {
                return Resp.fail("未查询到数据");
            }
            // the form posts 是否接种疫苗 as "1"/"2", 是否接触食品 and 是否接触冷链 as "Y"/"N" and reads all three back as 是/否
            Map<String, Object> shown = new LinkedHashMap<>(e);
            shown.put("isinoculate", "1".equals(Store.text(e.get("isinoculate"))) ? "是" : "否");
            shown.put("iscontactfood", "Y".equals(Store.text(e.get("iscontactfood"))) ? "是" : "否");
            shown.put("isconcoldchain", "Y".equals(Store.text(e.get("isconcoldchain"))) ? "是" : "否");
            return Resp.ok().with("employee", shown);
        };
        server.on("CY_CYRY_DETAIL", employee);
        server.on("GET_EMPLOYEE_DETAIL", employee);
        server.on("CY_CYRY_ADD", req -> {
            Map<String, Object> f = req.fields();
            f.remove("id");
            f.put("userid", req.userid());
            f.put("createtime", now());  // the form sends the device's locale text (Date.toLocaleString)
            store.save("CY_CYRY", f);
            return Resp.ok().with("errMessage", "保存成功");
        });
        server.on("CY_CYRY_UPDATE", req -> {
            Resp done = update(req, "CY_CYRY");
            store.update("CY_CYRY", req.p("id"), Collections.singletonMap("createtime", now()));  // as the add path
            return done;
        });
        server.on("CY_CYRY_DEL", req -> delete(req, "CY_CYRY"));
        // CHECK_ID_NUMBER(idcard): data "0" when no employee of any enterprise has the number yet.
        server.on("CHECK_ID_NUMBER", req -> {
            String idcard = FieldCipher.plain(req.p("idcard"));
            boolean used = !store.where("CY_CYRY", r -> idcard.equals(FieldCipher.plain(Store.text(r.get("idcard"))))).isEmpty();
            return Resp.ok().with("success", true).with("data", used ? "1" : "0");
        });
        // CY_CYRY_STUDY_LIST: each employee's food-safety study (seconds studied, last study, exam
        // passed) and in "data" the required study seconds.
        server.on("CY_CYRY_STUDY_LIST", req -> {
            Map<String, Object> exam = store.first("ONLINE_TEST", "entuserid", req.userid());  // the enterprise's own exam
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : plainLike(req, mine(req, "CY_CYRY"), "name")) {
                Map<String, Object> row = new LinkedHashMap<>(e);
                String idcard = FieldCipher.plain(Store.text(e.get("idcard")));
                long seconds = 0;
                for (Map<String, Object> s : store.all("studyprogress")) {
                    if (idcard.equals(Store.text(s.get("staffcard"))) && "1".equals(Store.text(s.get("coursestype")))) {
                        seconds += Long.parseLong(Store.text(s.get("coursehour")));
                        row.put("create", s.get("created"));
                    }
                }
                row.put("totalTime", seconds);
                String passedOn = "";  // the day of the latest passed sitting
                for (Map<String, Object> s : store.where("examresults", r -> idcard.equals(Store.text(r.get("idcard")))
                        && "1".equals(Store.text(r.get("ispass"))))) {
                    String day = Store.text(s.get("examtime")).substring(0, 10);
                    passedOn = day.compareTo(passedOn) > 0 ? day : passedOn;
                }
                row.put("isPass", passedOn.isEmpty() ? "0" : "1");
                row.put("paperId", exam == null ? "0" : Store.text(exam.get("examid")));
                // the certificate's end date: the health certificate's validity (RE_EMPLICEXP, in years) from the day passed
                String years = Store.text(e.get("licey"));
                row.put("validity", passedOn.isEmpty() || years == null || !years.matches("\\d+") ? ""
                        : LocalDate.parse(passedOn).plusYears(Integer.parseInt(years)).toString());
                row.put("sex", dictName("SYS_GENDER", e.get("sex")));
                // the certificate is drawn around the employee's face photo (the form asks for it under EVN 6/8 only),
                // else the health certificate's picture
                Object photo = Store.text(e.get("facepic")) == null || Store.text(e.get("facepic")).isEmpty() ? e.get("healthpic") : e.get("facepic");
                row.put("foodSecuritypic", server.base() + "files/" + Store.text(photo));
                rows.add(row);
            }
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("success", true).with("size", page.rows).with("total", page.total).with("data", "3600");
        });

        // ---------------------------------------------------------------- morning / temperature checks
        server.on("CY_CJJL", req -> {
            List<Map<String, Object>> rows = plainLike(req, mine(req, "CY_CJJL"), "chkname");
            if (!"-1".equals(req.p("checktype"))) {
                rows = req.filter(rows, "checktype");
            }
            rows.sort((a, b) -> Store.text(b.get("chkdate")).compareTo(Store.text(a.get("chkdate"))));
            Req.Page<Map<String, Object>> page = req.page(rows);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> r : page.rows) {
                shown.add(withItemNames(r));
            }
            return Resp.ok().with("size", shown).with("total", page.total);
        });
        server.on("CY_CJJL_ADD", req -> save(req, "CY_CJJL"));
        server.on("CY_CJJL_DETAIL", req -> {
            Map<String, Object> r = store.get("CY_CJJL", req.p("id"));
            return r == null ? Resp.fail("未查询到数据") : Resp.ok().with("remorncheck", withItemNames(r));
        });
        server.on("CY_CJJL_DEL", req -> delete(req, "CY_CJJL"));

        // ---------------------------------------------------------------- disinfection
        server.on("CY_XD_LIST", req -> {
            List<Map<String, Object>> rows = req.like(req.filter(mine(req, "CY_XD"), "checktype"), "disitem");
            rows.sort((a, b) -> Store.text(b.get("disdate")).compareTo(Store.text(a.get("disdate"))));
            Req.Page<Map<String, Object>> page = req.page(rows);
            // The list shows the operator as it comes (the edit screen decodes it, so the detail keeps it encoded).
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> r : page.rows) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("disperson", FieldCipher.plain(Store.text(r.get("disperson"))));
                shown.add(row);
            }
            return Resp.ok().with("listObject", shown).with("total", page.total);
        });
        server.on("CY_XD_ADD", req -> save(req, "CY_XD"));
        server.on("CY_XD_DETAIL", req -> detail(req, "CY_XD"));
        server.on("CY_XD_UPDATE", req -> update(req, "CY_XD"));
        server.on("CY_XD_DEL", req -> delete(req, "CY_XD"));

        // ---------------------------------------------------------------- partner filings
        // Kept with the production screens' filings (collection "enterinfo", field kind), whose list calls of the
        // same names answer from it: producer manuf, supplier supplier, tableware disinfection
        // disinft, waste collection reclaim. The licence fields are stored as posted.
        String[][] kinds = {{"manuf", "CY_GetReManuftinfo", "CY_GetSaveManinfo", "CY_GetUpdateManinfo"},
                {"supplier", "CY_GetReSupplier", "CY_GetSaveSupplier", "CY_GetUpdateSupplier"},
                {"disinft", "CY_GetReDisinft", "CY_GetSaveDisinft", "CY_GetUpdateDisinft"},
                {"reclaim", "CY_GetReReclaim", "CY_GetSaveReclaim", "CY_GetUpdateReclaim"}};
        for (String[] kind : kinds) {
            server.on(kind[1], req -> {
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("userid", req.userid());
                mine.put("kind", kind[0]);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> r : plainLike(req, plainLike(req, store.find(FILINGS, mine), "entname"), "regno")) {
                    Map<String, Object> row = new LinkedHashMap<>(r);
                    if (r.get("addr") != null) {
                        row.put("addr", FieldCipher.plain(Store.text(r.get("addr")))); // the list rows show it as it is
                    }
                    rows.add(row);
                }
                Collections.reverse(rows);
                Req.Page<Map<String, Object>> page = req.page(rows);
                return Resp.ok().with("listObject", page.rows).with("total", page.total);
            });
            server.on(kind[2], req -> {
                Map<String, Object> f = req.fields();
                f.remove("id");
                f.put("kind", kind[0]);
                f.putIfAbsent("entname", f.get("fzr"));  // a person's filing sends the name as fzr only
                f.put("userid", req.userid());
                f.put("createtime", now());
                f.put("iscomplete", complete(f) ? "Y" : "N");
                store.save(FILINGS, f);
                return Resp.ok().with("errMessage", "保存成功");
            });
            server.on(kind[3], req -> {
                Map<String, Object> old = store.get(FILINGS, req.p("id"));
                if (old == null) {
                    return Resp.fail("未查询到数据");
                }
                Map<String, Object> f = new LinkedHashMap<>(old);
                f.putAll(req.fields());
                f.put("iscomplete", complete(f) ? "Y" : "N");
                store.update(FILINGS, req.p("id"), f);
                return Resp.ok().with("errMessage", "修改成功");
            });
        }
        server.on("CY_getReEnterlDetial", req -> {
            Map<String, Object> e = store.get(FILINGS, req.p("id"));
            return e == null ? Resp.fail("未查询到数据") : Resp.ok().with("listObject", e).with("data", licences(e));
        });
        server.on("CY_GetDelEnterinfo", req -> delete(req, FILINGS));
        server.on("CY_CYQY_Del", req -> delete(req, FILINGS));
        // CY_SEARCH_REGNO(1)(regno): the registered enterprise of the credit code, to fill the form.
        Endpoints.Handler byRegno = req -> {
            Map<String, Object> user = store.first("users", "regno", req.p("regno"));
            if (user == null) {
                return Resp.ok().with("errMessage", "未查询到该企业信息");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"regno", "entname", "fzr", "phone", "addr"}) {
                m.put(k, user.get(k));
            }
            m.put("opscope", user.get("managerange"));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("manufacturer", m);
            return Resp.ok().with("listObject", o);
        };
        server.on("CY_SEARCH_REGNO", byRegno);
        server.on("CY_SEARCH_REGNO1", byRegno);

        // ---------------------------------------------------------------- purchase ledger, stock
        server.on("CY_SPYLJH_LIST", req -> {
            List<Map<String, Object>> rows = req.like(req.filter(mine(req, "CY_SPYLJH"), "accounttype"), "mdsename");
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
        server.on("CY_SPYLJH_DETAIL", req -> {
            Map<String, Object> r = store.get("CY_SPYLJH", req.p("id"));
            if (r == null) {
                return Resp.fail("未查询到数据");
            }
            Map<String, Object> lic = new LinkedHashMap<>();
            lic.put("id", r.get("id"));
            lic.put("lictype", r.containsKey("farmlictype") ? r.get("farmlictype") : "3");
            lic.put("licno", FieldCipher.plain(Store.text(r.get("liclicno"))));  // the screen shows and re-encodes it
            lic.put("licexpiry", r.get("liclicexpiry"));
            lic.put("picpath", r.get("licpicpath"));
            return Resp.ok().with("listObject", r).with("reQualitylicinfo", lic);
        });
        server.on("CY_SPYLJH_UPDATE", req -> {
            Map<String, Object> f = req.fields();
            f.remove("oldquan");
            f.remove("reportid");
            return store.get("CY_SPYLJH", req.p("id")) == null ? Resp.fail("未查询到数据")
                    : Resp.ok().with("errMessage", "修改成功").with("listObject", store.update("CY_SPYLJH", req.p("id"), f));
        });
        server.on("CY_SPYLJH_DEL", req -> delete(req, "CY_SPYLJH"));
        server.on("CY_YBZXHKC_LIST", req -> {
            Req.Page<Map<String, Object>> page = req.page(req.like(mine(req, "CY_STOCK"), "mdsename"));
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });

        // ---------------------------------------------------------------- bills
        // CY_BILL: bills with seller userid and buyer buyerid; each bill has its goods in "bill".
        server.on("CY_YBZXH_LIST", req -> {
            for (Map<String, Object> s : mine(req, "sales")) {  // a sale made in the app (SALES_ADD) is a bill of its goods line
                if (store.first("CY_BILL", "saleid", s.get("id")) == null) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("saleid", s.get("id"));
                    b.put("userid", s.get("userid"));
                    b.put("billno", "XS" + s.get("id"));
                    b.put("supplyenter", s.get("buyer"));
                    b.put("regdate", s.get("salesdate"));
                    Map<String, Object> seller = store.first("users", "userid", s.get("userid"));  // the seller's lines
                    b.put("entname", seller.get("entname"));
                    b.put("entaddr", seller.get("addr"));
                    b.put("entphone", seller.get("phone"));
                    Map<String, Object> item = new LinkedHashMap<>(s);  // spec and unit of the purchase sold from
                    Map<String, Object> purchase = store.get("CY_SPYLJH", s.get("purchaseid"));
                    item.put("typespf", purchase == null ? null : purchase.get("typespf"));
                    item.put("unit", purchase == null ? null : dictName("SP_UNIT", purchase.get("unit")));
                    b.put("bill", Collections.singletonList(item));
                    store.save("CY_BILL", b);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : req.like(mine(req, "CY_BILL"), "billno")) {
                rows.add(billRow(b));
            }
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("size", page.rows).with("total", page.total);
        });
        server.on("CY_YBZXH_DETAIL", req -> {
            Map<String, Object> b = store.first("CY_BILL", "billno", req.p("billno"));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (b != null) {
                for (Object item : (List<?>) b.get("bill")) {
                    Map<String, Object> row = billRow(b);
                    row.putAll(Json.toMap(Json.GSON.toJsonTree(item).getAsJsonObject()));
                    rows.add(row);
                }
            }
            return Resp.ok().with("size", rows);
        });
        server.on("BILLNO_DETAIL", req -> {
            Map<String, Object> b = store.first("CY_BILL", "billno", req.p("billno"));
            return b == null ? Resp.fail("未查询到数据") : Resp.ok().with("listObject", b);
        });
        server.on("CY_BILLNO_LIST", req -> {
            List<Map<String, Object>> rows = req.like(store.find("CY_BILL",
                    Collections.singletonMap("buyerid", req.userid())), "billno");
            rows.removeIf(b -> "1".equals(Store.text(b.get("confirmed"))));
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
        server.on("CY_BILLNO_CONFIRM", req -> {
            Map<String, Object> b = store.first("CY_BILL", "billno", req.p("billno"));
            if (b == null || !Store.same(b.get("buyerid"), req.userid())) {
                return Resp.fail("未查询到该配送单");
            }
            store.update("CY_BILL", b.get("id"), Collections.singletonMap("confirmed", "1"));
            return Resp.ok().with("errMessage", "确认收货成功");
        });

        // ---------------------------------------------------------------- dishes
        server.on("CY_GET_DISHES_TYPE", req -> Resp.ok().with("data", mine(req, "CY_DISHTYPE")));
        server.on("CY_ADD_DISHES_TYPE", req -> jsonOp(req, "CY_DISHTYPE"));
        server.on("CY_MENU_LIST", req -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> t : mine(req, "CY_DISHTYPE")) {
                Map<String, Object> type = new LinkedHashMap<>(t);
                type.put("children", store.find("CY_DISH", Collections.singletonMap("typeid", Store.text(t.get("id")))));
                types.add(type);
            }
            return Resp.ok().with("data", types);
        });
        server.on("CY_ADD_DISHES", req -> jsonOp(req, "CY_DISH"));

        // ---------------------------------------------------------------- promotions
        server.on("CY_PREFERS_LIST", req -> {
            Req.Page<Map<String, Object>> page = req.page(req.like(mine(req, "CY_PREFER"), "title"));
            return Resp.ok().with("data", page.rows).with("total", page.total);
        });
        server.on("CY_ADD_PREFERS", req -> jsonOp(req, "CY_PREFER"));

        // ---------------------------------------------------------------- reviews
        // CY_EVALTS(entuserid): reviews of the enterprise; replyflag "0" unreplied, "1" replied.
        server.on("CY_EVALTS_LIST", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : req.like(store.find("CY_EVALTS", Collections.singletonMap("entuserid", req.userid())), "content")) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                List<Map<String, Object>> replies = store.find("CY_REPLY", Collections.singletonMap("plid", Store.text(r.get("id"))));
                row.put("replysList", replies);
                String flag = req.p("replyflag");
                if (flag.isEmpty() || ("1".equals(flag) == !replies.isEmpty())) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Store.text(b.get("top")).compareTo(Store.text(a.get("top"))));
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("data", page.rows).with("total", page.total);
        });
        server.on("CY_REPLY_EVALTS", req -> {
            Map<String, Object> reply = jsonObject(req);
            if (store.get("CY_EVALTS", reply.get("plid")) == null) {
                return Resp.fail("未查询到该评论");
            }
            reply.put("createtime", now());
            store.save("CY_REPLY", reply);
            return Resp.ok().with("errMessage", "回复成功");
        });
        server.on("COMMENT_TOP", req -> {
            if (store.get("CY_EVALTS", req.p("id")) == null) {
                return Resp.fail("未查询到该评论");
            }
            store.update("CY_EVALTS", req.p("id"), Collections.singletonMap("top", now()));
            return Resp.ok().with("flag", true).with("msg", "置顶成功").with("errMessage", "置顶成功");
        });

        // ---------------------------------------------------------------- red/black list, no session
        server.open("URL_GET_SCORE_LISTS", req -> {
            List<Map<String, Object>> rows = req.filter(store.all("CY_SCORE_ENT"), "regaddrdl", "regaddrzl", "regaddrxl");
            rows = req.like(rows, "regno", "entname");
            String flag = req.p("flag");
            if ("red".equals(flag) || "black".equals(flag)) {
                rows.removeIf(r -> !flag.equals(Store.text(r.get("flag"))));
            }
            List<Map<String, Object>> page = pageOf(rows, req.i("currentPage", 1), req.i("size", 10));
            return new Resp().with("success", true).with("message", "").with("data", page);
        });
        server.open("URL_GET_SCORE_DETAILS_LISTS", req -> {
            List<Map<String, Object>> rows = store.find("CY_ILEGAL", Collections.singletonMap("regno", req.p("regno")));
            List<Map<String, Object>> page = pageOf(rows, req.i("currentPage", 1), req.i("size", 10));
            return new Resp().with("success", true).with("errMessage", "").with("data", page);
        });

        // ---------------------------------------------------------------- food samples; CY_SPLY_LIST is CommonEndpoints'
        server.on("CY_SPLY_ADD", req -> {
            Map<String, Object> f = req.fields();
            f.remove("id");
            f.put("userid", req.userid());
            f.put("createtime", now());
            store.save("CY_SPLY", f);
            return Resp.ok().with("errMessage", "保存成功");
        });
        // The edit screen loads the first picture as a URL and strips HTTP0 again before sending it back.
        server.on("CY_SPLY_DETAIL", req -> {
            Map<String, Object> r = store.get("CY_SPLY", req.p("id"));
            if (r == null) {
                return Resp.fail("未查询到数据");
            }
            Map<String, Object> shown = new LinkedHashMap<>(r);
            List<String> pics = new ArrayList<>();
            for (String name : Store.text(r.get("picpath")).split(",")) {
                pics.add(name.isEmpty() || name.startsWith("http") ? name : server.base() + "files/" + name);
            }
            shown.put("picpath", String.join(",", pics));
            return Resp.ok().with("listObject", shown);
        });
        server.on("CY_SPLY_MODIFY", req -> update(req, "CY_SPLY"));

        // ---------------------------------------------------------------- plain record lists of the menus
        // CY_FQW_LIST: the waste-disposal records WASTE_DISPOSAL_ADD keeps, the
        // disposal method by name for the list (the form reads the code from WASTE_DISPOSAL_DETAIL).
        server.on("CY_FQW_LIST", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : req.like(mine(req, "WASTE_DISPOSAL"), "wtype")) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("dealtype", dictName("RE_WASTEDEALTYPE", r.get("dealtype")));
                rows.add(row);
            }
            Req.Page<Map<String, Object>> page = req.page(rows);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
        String[][] lists = {{"CY_TJJ_LIST", "CY_TJJ", "mdsename"},
                {"CY_WSDH_LIST", "CY_WSDH", "mdsename"}, {"CY_SPYL_LIST", "CY_SPYL", "mdsename"},
                {"CY_ZJBG_LIST", "CY_ZJBG", "mdsename"}, {"CY_TICKET_LIST", "CY_TICKET", "ticketno"}};
        for (String[] list : lists) {
            server.on(list[0], req -> {
                List<Map<String, Object>> rows = req.like(mine(req, list[1]), list[2]);
                if (list[1].equals("CY_ZJBG")) {
                    for (Map<String, Object> r : req.like(mine(req, "zjbg"), list[2])) { // and the certificates recorded through 合格证明
                        Map<String, Object> row = new LinkedHashMap<>(r);
                        row.put("proddate", batchDate(Store.text(r.get("lotnumber")))); // the production date the picker hands back
                        row.put("checkdate", r.get("createtime"));
                        rows.add(row);
                    }
                    rows = req.like(rows, "barcode");
                }
                Req.Page<Map<String, Object>> page = req.page(rows);
                return Resp.ok().with("listObject", page.rows).with("total", page.total);
            });
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The records of the logged-in enterprise. */
    private List<Map<String, Object>> mine(Req req, String collection) {
        return store.find(collection, Collections.singletonMap("userid", req.userid()));
    }

    /** The name of a dictionary value, or the value when the dictionary lacks it. */
    private Object dictName(String dtype, Object value) {
        for (Map<String, Object> d : store.all("dicts")) {
            if (dtype.equals(d.get("dtype")) && Store.same(d.get("dvalue"), value)) {
                return d.get("dname");
            }
        }
        return value;
    }

    /** A check as the screens show it: its items (RE_MCHKITEMS codes "4,2") by name. */
    private Map<String, Object> withItemNames(Map<String, Object> check) {
        Map<String, Object> row = new LinkedHashMap<>(check);
        List<String> names = new ArrayList<>();
        for (String code : String.valueOf(check.get("chkitems")).split(",")) {
            names.add(String.valueOf(dictName("RE_MCHKITEMS", code)));
        }
        row.put("chkitems", String.join(",", names));
        return row;
    }

    /** Search on a field the app may store encoded: compares the plain texts. */
    private static List<Map<String, Object>> plainLike(Req req, List<Map<String, Object>> rows, String key) {
        String want = FieldCipher.plain(req.p(key));
        List<Map<String, Object>> out = new ArrayList<>(rows);
        if (!want.isEmpty()) {
            out.removeIf(r -> !FieldCipher.plain(Store.text(r.get(key))).contains(want));
        }
        return out;
    }

    private Resp save(Req req, String collection) {
        Map<String, Object> f = req.fields();
        f.remove("id");
        f.put("userid", req.userid());
        store.save(collection, f);
        return Resp.ok().with("errMessage", "保存成功");
    }

    private Resp detail(Req req, String collection) {
        Map<String, Object> r = store.get(collection, req.p("id"));
        return r == null ? Resp.fail("未查询到数据") : Resp.ok().with("listObject", r);
    }

    private Resp update(Req req, String collection) {
        if (store.get(collection, req.p("id")) == null) {
            return Resp.fail("未查询到数据");
        }
        Map<String, Object> f = req.fields();
        f.remove("userid");
        store.update(collection, req.p("id"), f);
        return Resp.ok().with("errMessage", "修改成功");
    }

    private Resp delete(Req req, String collection) {
        return store.delete(collection, req.p("id")) ? Resp.ok().with("errMessage", "删除成功") : Resp.fail("删除失败");
    }

    /** The record posted as JSON in "jsonObject". */
    private static Map<String, Object> jsonObject(Req req) {
        JsonElement e = new JsonParser().parse(req.p("jsonObject"));
        return e.isJsonObject() ? Json.toMap((JsonObject) e) : new LinkedHashMap<>();
    }

    /** optype 1 adds the posted JSON record, 2 updates it by id, 3 deletes it. */
    private Resp jsonOp(Req req, String collection) {
        Map<String, Object> r = jsonObject(req);
        Object id = r.get("id");
        switch (req.p("optype")) {
            case "1":
                r.remove("id");
                r.put("userid", req.userid());
                r.put("createtime", now());
                store.save(collection, r);
                return Resp.ok().with("errMessage", "保存成功");
            case "2":
                if (id == null || store.get(collection, id) == null) {
                    return Resp.fail("未查询到数据");
                }
                r.remove("userid");
                store.update(collection, id, r);
                return Resp.ok().with("errMessage", "修改成功");
            case "3":
                return id != null && store.delete(collection, id) ? Resp.ok().with("errMessage", "删除成功") : Resp.fail("删除失败");
            default:
                return Resp.fail("操作类型错误");
        }
    }

    /** A filing is complete when its business licence has an expiry and a picture. */
    private static boolean complete(Map<String, Object> f) {
        return !Store.text(f.get("buslicexpiry")).isEmpty() && !Store.text(f.get("buspicpath")).isEmpty();
    }

    /** The licences of a filing: the business licence (lictype 5) and, when given, the permit. */
    private static List<Map<String, Object>> licences(Map<String, Object> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> bus = new LinkedHashMap<>();
        bus.put("lictype", "5");
        bus.put("licno", f.get("regno"));
        bus.put("licexpiry", f.get("buslicexpiry"));
        bus.put("picpath", f.get("buspicpath"));
        bus.put("picpath2", f.get("buspicpath2"));
        out.add(bus);
        if (f.get("liclicno") != null && !Store.text(f.get("liclicno")).isEmpty()
                || f.get("licpicpath") != null && !Store.text(f.get("licpicpath")).isEmpty()) {  // a person's filing sends neither
            Map<String, Object> lic = new LinkedHashMap<>();
            String type = Store.text(f.get("liclictype"));
            lic.put("lictype", type == null || type.isEmpty() ? ("manuf".equals(f.get("kind")) ? "1" : "2") : type);
            lic.put("licno", f.get("liclicno"));
            lic.put("licexpiry", f.get("liclicexpiry"));
            lic.put("picpath", f.get("licpicpath"));
            out.add(lic);
        }
        return out;
    }

    private static Map<String, Object> billRow(Map<String, Object> b) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"id", "billno", "idSecKey", "entname", "entaddr", "entphone", "supplyenter", "regdate"}) {
            row.put(k, b.get(k));
        }
        row.put("entername", b.get("entname"));
        List<String> goods = new ArrayList<>();
        for (Object item : (List<?>) b.get("bill")) {
            goods.add(Store.text(Json.toMap(Json.GSON.toJsonTree(item).getAsJsonObject()).get("mdsename")));
        }
        row.put("mdsename", String.join(",", goods));
        return row;
    }

    private static List<Map<String, Object>> pageOf(List<Map<String, Object>> rows, int page, int size) {
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Seconds as hours, "0" for none. */
    private static String hours(long seconds) {
        return new BigDecimal(seconds).divide(new BigDecimal(3600), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A 生产批次 (free text) that reads as a date, 20261120 or 2026-11-20, as yyyy-MM-dd; "" for any other batch. */
    private static String batchDate(String batch) {
        Matcher m = Pattern.compile("(\\d{4})-?(\\d{2})-?(\\d{2})").matcher(batch == null ? "" : batch.trim());
        try {
            return m.matches() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).toString() : "";
        } catch (DateTimeException e) {
            return "";
        }
    }

    /** Loads resources/seed_cy.json: every top-level member is a collection of records. */
    private void seed() {
        InputStream in = CyEndpoints.class.getResourceAsStream("/seed_cy.json");
        if (in == null) {
            return;
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!store.all(e.getKey()).isEmpty()) {
                    continue;
                }
                for (JsonElement rec : e.getValue().getAsJsonArray()) {
                    store.save(e.getKey(), Json.toMap(rec.getAsJsonObject()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed_cy.json", e);
        }
    }
}
