// Backend stand-in (stubs/server): the bright-kitchen supervision calls — exams (start, examinees, self-test
// eligibility, results, answers, practice bank), password reset by SMS, quick-purchase bills and their
// audit, returned goods, penalty notices, remote warnings and their rectification, cameras and
// sensors, shop maintenance, video-access review and visibility, waste disposal records,
// registration and the small-business licence application.
package cn.mellavan.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KitchenSupervisionEndpoints implements Endpoints {
    private Store store;
    private StubServer server;

    @Override
    public void register(StubServer s) {
        store = s.store();
        server = s;
        // exams
        s.on("TEST_SPONSOR", this::testSponsor);
        s.on("Test_PEOPLE", this::testPeople);
        s.on("TEST_EMPLOYEE", this::testEmployee);
        s.on("Test_RESULT", req -> paperResult(store.first("exampapers", "examid", req.p("spexampaperId"))));
        s.on("EXAM_PAPER_EXAM_RESULT", this::examResult);
        s.on("TEST_PARTICULARS", this::testParticulars);
        s.on("ONLINE_EXERCISE", req -> {
            Req.Page<Map<String, Object>> page = req.page(store.all("questionbank"));
            return ok().with("listObject", page.rows).with("total", page.total);
        });
        // password reset
        s.open("YN_PASSWORD_GET_VERIFY", this::passwordCode);
        s.open("YN_PASSWORD_RETRIEVAL", this::passwordCheck);
        s.open("YN_PASSWORD_RETRIEVAL_RE", this::passwordReset);
        // registration
        s.open("YN_REGIST_URL", this::regist);
        // purchases and returned goods
        s.on("PURCHASE_CONFIRMATION", this::purchaseList);
        s.on("PURCHASE_DETAILS", this::purchaseDetails);
        s.on("PURCHASE_BILL_DETECTION", req -> billOf(req, req.p("billno")) == null ? fail("账单查询不到") : ok());
        s.on("PURCHASE_HANDLING_METHOD", this::purchaseHandle);
        s.on("SALES_LIST", req -> {
            List<Map<String, Object>> mine = req.like(store.find("sales", Collections.singletonMap("userid", req.userid())), "mdsename");
            newestFirst(mine, "salesdate");
            Req.Page<Map<String, Object>> page = req.page(mine);
            return ok().with("listObject", page.rows).with("total", page.total);
        });
        s.on("SALES_ADD", this::salesAdd);
        // penalty points
        s.on("SCORING_RECORD", req -> {
            List<Map<String, Object>> mine = store.find("scorenotices", Collections.singletonMap("userid", req.userid()));
            newestFirst(mine, "scoretime");
            return ok().with("listObject", paged(req, mine));
        });
        s.on("SCORE_MEMO", req -> ok().with("listObject", paged(req, store.find("scoreitems", Collections.singletonMap("ilegalno", req.p("ilegalno"))))));
        // remote warnings
        s.on("YN_WARN_LIST_URL", req -> {
            List<Map<String, Object>> mine = req.filter(store.find("warnings", Collections.singletonMap("userid", req.userid())), "type");
            newestFirst(mine, "created");
            Req.Page<Map<String, Object>> page = req.page(mine);
            // the detail screen loads each rectification photo as it comes: a URL
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : page.rows) {
                Map<String, Object> row = new LinkedHashMap<>(w);
                List<String> urls = new ArrayList<>();
                for (String name : Store.text(w.get("pictures")).split(",")) {
                    if (!name.isEmpty()) {
                        urls.add(name.startsWith("http") ? name : server.base() + "files/" + name);
                    }
                }
                row.put("pictures", String.join(",", urls));
                rows.add(row);
            }
            return ok().with("data", rows).with("total", page.total);
        });
        s.on("URL_BAOJING_ZG_RESULT", this::warningRectify);
        // cameras and sensors
        s.on("YN_VIDEO_URL", req -> ok().with("listObject", store.find("cameras", Collections.singletonMap("userid", req.userid()))));
        s.on("YN_VIDEO_URL2", req -> ok().with("listObject", store.find("cameras", Collections.singletonMap("userid", req.userid()))));
        s.on("YN_VIDEO_URL_id", req -> ok().with("listObject", store.find("cameras", Collections.singletonMap("userid", req.userid()))));
        s.on("VIDEO_SINGLE_ADDRESS", req -> {
            Map<String, Object> cam = store.first("cameras", "ipoutaddress", req.p("ipoutaddress", "url", "serialnumber"));
            if (cam == null) {
                cam = store.first("cameras", "serialnumber", req.p("serialnumber", "ipoutaddress", "url"));
            }
            return cam == null ? fail("未找到监控资源") : ok().with("ipoutaddress", cam.get("ipoutaddress"));
        });
        s.on("SENSOR_MONITOR", req -> ok().with("listObject", req.filter(sensors(req), "type")));
        s.on("SENSOR_STATISTICS", this::sensorStatistics);
        s.on("SENSOR_MONITOR_PARTICULARS", req -> {
            List<Map<String, Object>> rows = req.filter(store.find("sensorreadings", Collections.singletonMap("devid", req.p("devid"))), "warnstate");
            newestFirst(rows, "createtime");
            return ok().with("listObject", req.page(rows).rows);
        });
        s.on("SENSOR_MONITOR_ABNORMAL", req -> {
            Map<String, Object> eq = new LinkedHashMap<>();
            eq.put("devid", req.p("devid"));
            eq.put("warnstate", "1");
            return ok().with("count", String.valueOf(store.find("sensorreadings", eq).size()));
        });
        s.on("SENSOR_MONITOR_HISTORY", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sensor : sensors(req)) {
                if (!req.p("devicename").isEmpty() && !Store.text(sensor.get("addr")).contains(req.p("devicename"))) {
                    continue;
                }
                rows.addAll(store.find("sensorreadings", Collections.singletonMap("devid", sensor.get("id"))));
            }
            rows = req.filter(rows, "type", "warnstate");
            newestFirst(rows, "createtime");
            return ok().with("listObject", req.page(rows).rows);
        });
        // shop maintenance
        s.on("CY_INFO_MAINTAIN", this::infoMaintain);
        s.on("getData_NPSC_LIST", req -> ok().with("listObject", store.all("markets")));
        // video access
        s.on("VIDEO_DETAILS", req -> {
            Map<String, Object> r = store.get("VIDEO_PROCESSING", req.p("id"));
            return r == null ? fail("记录不存在") : ok().with("sp", r);
        });
        s.on("VIDEO_APPLY_FOR", this::videoAudit);
        s.on("VIDEO_STATE_SELECTION", this::videoState);
        s.on("VIDEO_AMEND_SUBMIT", this::videoAmend);
        s.on("VIDEO_DELETE_LIST", req -> {
            Map<String, Object> r = store.get("videophones", req.p("id"));
            if (r == null || !Store.same(r.get("userid"), req.userid())) {
                return fail("记录不存在");
            }
            store.delete("videophones", req.p("id"));
            return ok().with("errMessage", "删除成功");
        });
        // waste disposal
        s.on("WASTE_DISPOSAL_ADD", req -> wasteSave(req, null));
        s.on("WASTE_DISPOSAL_AMEND", req -> wasteSave(req, req.p("id")));
        s.on("WASTE_DISPOSAL_DETAIL", req -> {
            Map<String, Object> r = store.get("WASTE_DISPOSAL", req.p("id"));
            return r == null || !Store.same(r.get("userid"), req.userid()) ? fail("记录不存在") : ok().with("listObject", r);
        });
        // small-business electronic licence
        s.on("SX_APPLY_INFO", req -> {
            Map<String, Object> a = store.first("sxapply", "userid", req.userid());
            return a == null ? ok() : ok().with("listObject", a);
        });
        s.on("SX_APPLY", this::sxApply);
    }

    // ---------------------------------------------------------------- exams

    /** TEST_SPONSOR(examtitle, ids "5,8,", starttime, endtime): one pending exam per chosen employee. */
    Object testSponsor(Req req) {
        String title = req.p("examtitle").trim();
        List<String> ids = new ArrayList<>();
        for (String id : req.p("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (title.isEmpty()) {
            return fail("请输入考试名称").with("flag", false);
        }
        if (ids.isEmpty()) {
            return fail("请选择考试人员").with("flag", false);
        }
        Map<String, Object> ent = store.first("users", "userid", req.userid());
        for (String id : ids) {
            Map<String, Object> staff = store.get("staff", id);
            if (staff == null || !Store.same(staff.get("entuserid"), req.userid())) {
                return fail("考试人员不存在").with("flag", false);
            }
            Map<String, Object> exam = new LinkedHashMap<>();
            exam.put("entuserid", req.userid());
            exam.put("examid", StubServer.random(6));
            exam.put("examtitle", title);
            exam.put("examtype", "2");
            exam.put("sponsortype", "2");
            exam.put("entname", ent == null ? "" : ent.get("entname"));
            exam.put("examiners", staff.get("staffname"));
            exam.put("examername", staff.get("staffname"));
            exam.put("registrationnumber", staff.get("staffcard"));
            exam.put("userid", req.userid());
            exam.put("examstatus", "0");
            exam.put("ispass", "");
            exam.put("createdate", now());
            exam.put("starttime", req.p("starttime"));
            exam.put("endtime", req.p("endtime"));
            exam.put("exametime", "");
            store.save("ONLINE_TEST", exam);
        }
        return ok().with("flag", true).with("msg", "考试发起成功");
    }

    /** Test_PEOPLE(reeName, jobno): the enterprise's employees who can be examined. */
    Object testPeople(Req req) {
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> s : store.find("staff", Collections.singletonMap("entuserid", req.userid()))) {
            if (!req.p("reeName").isEmpty() && !Store.text(s.get("staffname")).contains(req.p("reeName"))) {
                continue;
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", Store.text(s.get("id")));
            p.put("name", s.get("staffname"));
            p.put("idcard", s.get("staffcard"));
            p.put("jobtype", s.get("jobname"));
            people.add(p);
        }
        return ok().with("dataList", people);
    }

    /** TEST_EMPLOYEE(idcard): may the employee take a self-test today (3 a day). */
    Object testEmployee(Req req) {
        int total = 3;
        int taken = 0;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Map<String, Object> r : store.find("examresults", Collections.singletonMap("idcard", req.p("idcard")))) {
            if (Store.text(r.get("examtime")).startsWith(today) && "self".equals(Store.text(r.get("paperid")))) { // self-tests only
                taken++;
            }
        }
        Resp resp = taken >= total ? fail("今日自主考试次数已用完") : ok();
        return resp.with("examTotal", total).with("alreadyTotal", taken);
    }

    /** The result of an exam paper: header and question numbers by kind (attr1 1 = right, 2 = wrong). */
    Object paperResult(Map<String, Object> paper) {
        if (paper == null) {
            return fail("暂无考试结果");
        }
        List<Map<String, Object>> judge = new ArrayList<>();
        List<Map<String, Object>> single = new ArrayList<>();
        List<Map<String, Object>> multi = new ArrayList<>();
        int right = 0;
        List<Map<String, Object>> questions = questions(paper);
        for (Map<String, Object> q : questions) {
            boolean ok = Store.same(q.get("rightanswer"), q.get("useranswer"));
            right += ok ? 1 : 0;
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("attr1", ok ? 1 : 2);
            n.put("questionno", q.get("questionno"));
            n.put("questionid", q.get("questionid"));
            n.put("examid", paper.get("examid"));
            String type = Store.text(q.get("questiontype"));
            (type.contains("判断") ? judge : type.contains("多选") ? multi : single).add(n);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("entname", paper.get("entname"));
        data.put("examername", paper.get("examername"));
        data.put("score", paper.get("score"));
        data.put("ispass", "1".equals(Store.text(paper.get("ispass"))) ? "合格" : "不合格");
        data.put("totalcout", String.valueOf(questions.size()));
        data.put("rightcout", String.valueOf(right));
        data.put("rightpercent", percent(right, questions.size()));
        data.put("judgerightpercent", percent(judge));
        data.put("singlerightpercent", percent(single));
        data.put("multnumrightpercent", percent(multi));
        data.put("judgenumslist", judge);
        data.put("singlenumslist", single);
        data.put("multnumlistlist", multi);
        return ok().with("data", data);
    }

    /**
     * EXAM_PAPER_EXAM_RESULT(paperid, idcard[, answers = JSON map question id → chosen letters]): the examinee's
     * newest sitting of the paper; posted answers are marked on it and scored against the exam's passpoint.
     */
    Object examResult(Req req) {
        // as EXAM_PAPER_START_EXAM: the exam's examid, else the exam list record's id; no paper = a self-started exam
        String examid = req.p("paperid").isEmpty() || "null".equals(req.p("paperid")) ? "self" : req.p("paperid");
        Map<String, Object> listed = store.get("ONLINE_TEST", examid);
        if (store.first("ONLINE_TEST", "examid", examid) == null && listed != null) {
            examid = Store.text(listed.get("examid"));
        }
        Map<String, Object> paper = null;
        for (Map<String, Object> p : store.find("exampapers", Collections.singletonMap("examid", examid))) {
            if (Store.same(p.get("idcard"), req.p("idcard"))) {
                paper = p;
            }
        }
        if (paper != null && !req.p("answers").isEmpty()) {
            JsonObject answers = new JsonParser().parse(req.p("answers")).getAsJsonObject();
            int right = 0;
            List<Map<String, Object>> questions = questions(paper);
            for (Map<String, Object> q : questions) {
                JsonElement given = answers.get(Store.text(q.get("questionid")));
                q.put("useranswer", given == null ? "" : given.getAsString());
                right += Store.same(q.get("rightanswer"), q.get("useranswer")) ? 1 : 0;
            }
            int score = questions.isEmpty() ? 0 : right * 100 / questions.size();
            Map<String, Object> exam = store.first("ONLINE_TEST", "examid", examid);
            String passpoint = exam == null ? null : Store.text(exam.get("passpoint"));
            int pass = passpoint == null || passpoint.isEmpty() ? 60 : Integer.parseInt(passpoint);
            paper.put("score", score);
            paper.put("ispass", score >= pass ? "1" : "0");
            store.update("exampapers", Store.text(paper.get("id")), paper);
            // the sitting, which the daily self-test count and the certificates read
            Map<String, Object> sitting = new LinkedHashMap<>();
            sitting.put("idcard", req.p("idcard"));
            sitting.put("paperid", examid);
            sitting.put("examtitle", exam == null ? "自主考试" : exam.get("examtitle"));
            sitting.put("score", score);
            sitting.put("ispass", paper.get("ispass"));
            sitting.put("examtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.save("examresults", sitting);
            if (exam != null) { // the listed exam is now sat: 在线考试 shows it under 合格/不合格 with its examinee and time
                Map<String, Object> done = new LinkedHashMap<>();
                done.put("examstatus", "1");
                done.put("ispass", paper.get("ispass"));
                done.put("examername", paper.get("examername"));
                done.put("exametime", sitting.get("examtime"));
                store.update("ONLINE_TEST", exam.get("id"), done);
            }
        }
        return paperResult(paper);
    }

    /** TEST_PARTICULARS(quesId, examid): one question of the paper with the right and the given answer. */
    Object testParticulars(Req req) {
        Map<String, Object> paper = store.first("exampapers", "examid", req.p("examid"));
        if (paper != null) {
            for (Map<String, Object> q : questions(paper)) {
                if (Store.same(q.get("questionid"), req.p("quesId"))) {
                    return ok().with("dataObj", q);
                }
            }
        }
        return fail("试题不存在");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> questions(Map<String, Object> paper) {
        Object q = paper.get("questions");
        return q instanceof List ? (List<Map<String, Object>>) q : new ArrayList<Map<String, Object>>();
    }

    private String percent(List<Map<String, Object>> numbers) {
        int right = 0;
        for (Map<String, Object> n : numbers) {
            right += Store.same(n.get("attr1"), 1) ? 1 : 0;
        }
        return percent(right, numbers.size());
    }

    private String percent(int part, int whole) {
        return whole == 0 ? "0%" : (part * 100 / whole) + "%";
    }

    // ---------------------------------------------------------------- password reset

    /** YN_PASSWORD_GET_VERIFY(mobile, maybe encoded; type): an SMS code, for a registered phone (password reset) or a new one (type shop_regist). */
    Object passwordCode(Req req) {
        String phone = req.plain("mobile");
        boolean registered = store.first("users", "phone", phone) != null;
        if ("shop_regist".equals(req.p("type")) && registered) {
            return fail("该手机号已注册");
        }
        if (!"shop_regist".equals(req.p("type")) && !registered) {
            return fail("该手机号未注册");
        }
        CoreEndpoints.sendCode(store, phone);
        return ok().with("errMessage", "验证码已发送");
    }

    /** YN_PASSWORD_RETRIEVAL(loginname = phone, regno, code; all encoded): checks them and issues the reset key. */
    Object passwordCheck(Req req) {
        String phone = req.plain("loginname");
        String regno = req.plain("regno");
        String code = req.plain("code");
        Map<String, Object> user = store.first("users", "phone", phone);
        if (user == null || !Store.same(user.get("regno"), regno)) {
            return fail("手机号与证照号不匹配");
        }
        if (!codeValid(phone, code)) {
            return fail("验证码错误");
        }
        String key = java.util.UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> reset = new LinkedHashMap<>();
        reset.put("uuKey", key);
        reset.put("userid", user.get("userid"));
        store.save("pwdresets", reset);
        return ok().with("uuKey", key).with("errMessage", "验证成功");
    }

    private boolean codeValid(String phone, String code) {
        for (Map<String, Object> sms : store.find("smscodes", Collections.singletonMap("phone", phone))) {
            long sent = Long.parseLong(Store.text(sms.get("sent")).replaceAll("\\..*", ""));
            if (Store.same(sms.get("code"), code) && System.currentTimeMillis() - sent < CoreEndpoints.SMS_MILLIS) {
                store.delete("smscodes", sms.get("id"));
                return true;
            }
        }
        return false;
    }

    /** YN_PASSWORD_RETRIEVAL_RE(uuKey, password encoded): sets the new password once per key. */
    Object passwordReset(Req req) {
        Map<String, Object> reset = store.first("pwdresets", "uuKey", req.p("uuKey"));
        String password = req.plain("password");
        if (reset == null) {
            return fail("重置已失效，请重新验证");
        }
        if (password.isEmpty()) {
            return fail("请输入新密码");
        }
        Map<String, Object> user = store.first("users", "userid", reset.get("userid"));
        store.update("users", user.get("id"), Collections.singletonMap("password", password));
        store.delete("pwdresets", reset.get("id"));
        return ok().with("errMessage", "密码修改成功");
    }

    // ---------------------------------------------------------------- registration

    /**
     * YN_REGIST_URL: a new account (catering unless the form posts its enttype) from the registration form (phone and password log in).
     * An SMS code (code, maybe encoded; not a captcha's, which comes with its uuid) must be one sent to the phone.
     */
    Object regist(Req req) {
        Map<String, Object> f = req.fields("password", "phone", "entname", "fzr", "regno", "addr", "lang", "lat", "shopaddr", "licno");
        String phone = Store.text(f.get("phone"));
        if (phone.isEmpty() || Store.text(f.get("entname")).isEmpty()) {
            return fail("请完整填写注册信息");
        }
        if (store.first("users", "phone", phone) != null || store.first("users", "loginname", phone) != null) {
            return fail("该手机号已注册");
        }
        if (req.has("code") && !req.has("uuid") && !codeValid(phone, req.plain("code"))) {
            return fail("验证码错误");
        }
        f.put("userid", 100000 + store.all("users").size() + Integer.parseInt(StubServer.random(3)));
        f.put("loginname", phone);
        String enttype = Store.text(f.getOrDefault("enttype", "")); // the catering form posts none
        f.put("usertype", "2".equals(enttype) ? "LT" : "1".equals(enttype) ? "SC" : "CY");
        f.put("enttype", enttype.isEmpty() ? "3" : enttype);
        f.put("shoptye", f.containsKey("shoptye") ? f.get("shoptye") : f.get("companytype"));
        // the office as the seed's accounts hold it: province, city, district (the form posts city and district)
        Map<String, Object> office = store.first("orgs", "orgcode", f.get(Store.text(f.getOrDefault("regaddrxl", "")).isEmpty() ? "regaddrzl" : "regaddrxl"));
        if (office != null) {
            String[] seq = (Store.text(office.get("orgseq")) + "..").split("\\.", -1);
            f.put("regaddrdl", seq[1]);
            f.put("regaddrzl", seq[2]);
            f.put("regaddrxl", seq[3]);
        }
        store.save("users", f);
        return ok().with("errMessage", "注册成功");
    }

    // ---------------------------------------------------------------- purchases

    private Map<String, Object> billOf(Req req, String billno) {
        Map<String, Object> eq = new LinkedHashMap<>();
        eq.put("userid", req.userid());
        eq.put("billno", billno);
        List<Map<String, Object>> found = store.find("purchasebills", eq);
        return found.isEmpty() ? null : found.get(0);
    }

    /** PURCHASE_CONFIRMATION(page, rows; JSON billno, isconfirm): the bills, unconfirmed ones unless isconfirm = 1. */
    Object purchaseList(Req req) {
        String billno = "";
        String isconfirm = "";
        JsonElement body = req.json();
        if (body != null && body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            billno = o.has("billno") && !o.get("billno").isJsonNull() ? o.get("billno").getAsString() : "";
            isconfirm = o.has("isconfirm") && !o.get("isconfirm").isJsonNull() ? o.get("isconfirm").getAsString() : "";
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bill : store.find("purchasebills", Collections.singletonMap("userid", req.userid()))) {
            boolean confirmed = "1".equals(Store.text(bill.get("isconfirm")));
            if (confirmed == "1".equals(isconfirm) && Store.text(bill.get("billno")).contains(billno.trim())) {
                Map<String, Object> row = new LinkedHashMap<>(bill);
                row.remove("accounts");
                rows.add(row);
            }
        }
        newestFirst(rows, "regdate");
        Req.Page<Map<String, Object>> page = req.page(rows);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", page.total);
        data.put("rows", page.rows);
        return ok().with("data", data);
    }

    /** PURCHASE_DETAILS(billno): the bill and its lines, as a JSON text in data. */
    Object purchaseDetails(Req req) {
        Map<String, Object> bill = billOf(req, req.p("billno"));
        if (bill == null) {
            return fail("账单查询不到");
        }
        Map<String, Object> head = new LinkedHashMap<>(bill);
        Object accounts = head.remove("accounts");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bill", head);
        data.put("accounts", accounts == null ? new ArrayList<>() : accounts);
        return ok().with("data", new Gson().toJson(data));
    }

    /** PURCHASE_HANDLING_METHOD(JSON meBill, ceBill, list): confirms the bill with its lines. */
    Object purchaseHandle(Req req) {
        JsonElement body = req.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("meBill")) {
            return fail("请先加载账单");
        }
        String billno = body.getAsJsonObject().getAsJsonObject("meBill").get("billno").getAsString();
        Map<String, Object> bill = billOf(req, billno);
        if (bill == null) {
            return fail("账单查询不到");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("isconfirm", "1");
        change.put("confirmtime", now());
        store.update("purchasebills", bill.get("id"), change);
        return ok().with("errMessage", "确认成功");
    }

    /**
     * SALES_ADD: goods sold or returned out of a purchase record; a circulation purchase's stock (kcNum) goes down, never below 0.
     * The sale keeps the spec (typespf) of the purchase (circulation or catering), else of its library product.
     */
    Object salesAdd(Req req) {
        Map<String, Object> f = req.fields();
        if (Store.text(f.get("mdsename")).isEmpty() || Store.text(f.get("quan")).isEmpty()) {
            return fail("请填写商品和数量");
        }
        Map<String, Object> purchase = store.get("LT_PURCHASE", req.p("purchaseid"));
        if (purchase != null && Store.same(purchase.get("userid"), req.userid())) {
            BigDecimal left = new BigDecimal(Store.text(purchase.containsKey("kcNum") ? purchase.get("kcNum") : purchase.get("quan")));
            BigDecimal quan = new BigDecimal(Store.text(f.get("quan")));
            if (quan.compareTo(left) > 0) {
                return fail("销售数量不能大于库存");
            }
            purchase.put("kcNum", left.subtract(quan).stripTrailingZeros().toPlainString());
        }
        Map<String, Object> goods = purchase != null ? purchase : store.get("CY_SPYLJH", req.p("purchaseid"));
        if (goods != null && Store.same(goods.get("userid"), req.userid())) {
            Map<String, Object> product = store.first("foodlib", "barcode", goods.get("barcode"));
            Object spec = goods.get("typespf");
            f.put("typespf", (spec == null || "".equals(spec)) && product != null ? product.get("typespf") : spec);
        }
        f.remove("id");
        f.put("userid", req.userid());
        if (Store.text(f.get("salesdate")).isEmpty()) {
            f.put("salesdate", now().substring(0, 10));
        }
        return ok().with("errMessage", "保存成功").with("listObject", store.save("sales", f));
    }

    // ---------------------------------------------------------------- warnings

    /** URL_BAOJING_ZG_RESULT(listObject = BaojingSubmitBean JSON, msg, feedback): the warning's rectification photos and feedback; it is handled. */
    Object warningRectify(Req req) {
        JsonObject o;
        try {
            o = new JsonParser().parse(req.p("listObject")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("提交内容有误");
        }
        String id = o.has("videowarnid") ? o.get("videowarnid").getAsString() : "";
        Map<String, Object> w = store.get("warnings", id);
        if (w == null || !Store.same(w.get("userid"), req.userid())) {
            return fail("预警不存在");
        }
        String pics = o.has("picpath") ? o.get("picpath").getAsString() : "";
        if (pics.replace(",", "").trim().isEmpty()) {
            return fail("请上传整改图片");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("status", "1");
        change.put("pictures", pics.endsWith(",") ? pics.substring(0, pics.length() - 1) : pics);
        change.put("illegalcontent", o.has("illegalcontent") ? o.get("illegalcontent").getAsString() : "");
        change.put("feedback", req.p("feedback"));
        change.put("handled", now());
        store.update("warnings", id, change);
        return ok().with("errMessage", "保存成功");
    }

    // ---------------------------------------------------------------- sensors

    private List<Map<String, Object>> sensors(Req req) {
        return store.find("sensors", Collections.singletonMap("userid", req.userid()));
    }

    /** SENSOR_STATISTICS: sensors, sensors now abnormal, abnormal readings. */
    Object sensorStatistics(Req req) {
        int abnormalSensors = 0;
        int abnormalReadings = 0;
        List<Map<String, Object>> mine = sensors(req);
        for (Map<String, Object> sensor : mine) {
            abnormalSensors += "1".equals(Store.text(sensor.get("currentwarnstate"))) ? 1 : 0;
            Map<String, Object> eq = new LinkedHashMap<>();
            eq.put("devid", sensor.get("id"));
            eq.put("warnstate", "1");
            abnormalReadings += store.find("sensorreadings", eq).size();
        }
        return ok().with("cgqsl", String.valueOf(mine.size())).with("ycsl", String.valueOf(abnormalSensors))
                .with("yccs", String.valueOf(abnormalReadings));
    }

    // ---------------------------------------------------------------- shop

    /** CY_INFO_MAINTAIN(jsonObject, encoded in some regions): the shop's type, address, point, office, hours, introduction, photo. */
    Object infoMaintain(Req req) {
        JsonObject o;
        try {
            o = new JsonParser().parse(FieldCipher.plain(req.p("jsonObject"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("提交内容有误");
        }
        Map<String, Object> user = store.first("users", "userid", req.userid());
        if (user == null) {
            return fail("用户不存在");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        for (String k : o.keySet()) {
            if (!"userid".equals(k) && !o.get(k).isJsonNull()) {
                String v = o.get(k).getAsString();
                if (!"picpath".equals(k) || !v.isEmpty()) {
                    change.put(k, v);
                }
            }
        }
        store.update("users", user.get("id"), change);
        return ok().with("errMessage", "保存成功");
    }

    // ---------------------------------------------------------------- video access

    /** VIDEO_APPLY_FOR(id, auditer, auditresult, audittime): the audit of a request to watch the shop video. */
    Object videoAudit(Req req) {
        Map<String, Object> r = store.get("VIDEO_PROCESSING", req.p("id"));
        if (r == null || !Store.same(r.get("entuserid"), req.userid())) {
            return fail("记录不存在");
        }
        if (req.p("auditer").trim().isEmpty()) {
            return fail("请输入审核人");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("auditer", req.p("auditer"));
        change.put("auditresult", req.p("auditresult"));
        change.put("audittime", req.p("audittime"));
        change.put("auditstatus", "2".equals(req.p("auditresult")) ? "3" : "2"); // 3 = 申请未通过
        store.update("VIDEO_PROCESSING", r.get("id"), change);
        return ok().with("errMessage", "提交成功");
    }

    /** VIDEO_STATE_SELECTION(online): the shop video's visibility and the phone list of that mode. */
    Object videoState(Req req) {
        Map<String, Object> setting = store.first("videosettings", "userid", req.userid());
        String online = setting == null ? "1" : Store.text(setting.get("online"));
        Map<String, Object> eq = new LinkedHashMap<>();
        eq.put("userid", req.userid());
        eq.put("online", req.p("online").isEmpty() ? online : req.p("online"));
        Req.Page<Map<String, Object>> page = req.page(store.find("videophones", eq));
        return ok().with("data", page.rows).with("online", online);
    }

    /** VIDEO_AMEND_SUBMIT(online, Aphone "a,b"): sets the visibility and adds the phones to its list. */
    Object videoAmend(Req req) {
        String online = req.p("online");
        if (online.isEmpty()) {
            return fail("请选择可见范围");
        }
        Map<String, Object> setting = store.first("videosettings", "userid", req.userid());
        if (setting == null) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userid", req.userid());
            f.put("online", online);
            store.save("videosettings", f);
        } else {
            store.update("videosettings", setting.get("id"), Collections.singletonMap("online", online));
        }
        for (String phone : req.p("Aphone").split(",")) {
            if (!phone.trim().isEmpty()) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("userid", req.userid());
                p.put("online", online);
                p.put("phone", phone.trim());
                store.save("videophones", p);
            }
        }
        return ok().with("errMessage", "设置成功");
    }

    // ---------------------------------------------------------------- waste

    Object wasteSave(Req req, String id) {
        Map<String, Object> f = req.fields();
        f.remove("id");
        f.remove("userid");
        if (Store.text(f.get("wtype")).isEmpty() || Store.text(f.get("dealdate")).isEmpty()) {
            return fail("请填写废弃物种类和处理日期");
        }
        if (id == null) {
            f.put("userid", req.userid());
            if (Store.text(f.get("createtime")).isEmpty()) {
                f.put("createtime", now());
            }
            return ok().with("listObject", store.save("WASTE_DISPOSAL", f));
        }
        Map<String, Object> r = store.get("WASTE_DISPOSAL", id);
        if (r == null || !Store.same(r.get("userid"), req.userid())) {
            return fail("记录不存在");
        }
        return ok().with("listObject", store.update("WASTE_DISPOSAL", id, f));
    }

    // ---------------------------------------------------------------- small-business licence

    /** SX_APPLY: the application; the office decides later (state 0 pending, 1 issued, 2 rejected). */
    Object sxApply(Req req) {
        Map<String, Object> f = req.fields();
        for (String k : new String[]{"name", "sfz", "phone", "addr"}) {
            if (Store.text(f.get(k)).isEmpty()) {
                return fail("请完整填写申请信息");
            }
        }
        f.put("userid", req.userid());
        f.put("state", "0");
        f.put("applytime", now());
        Map<String, Object> old = store.first("sxapply", "userid", req.userid());
        if (old != null) {
            store.update("sxapply", old.get("id"), f);
        } else {
            store.save("sxapply", f);
        }
        return ok().with("errMessage", "申请已提交，请等待审核");
    }

    // ---------------------------------------------------------------- helpers

    /** Success; these screens read terminalExistFlag or flag. */
    private static Resp ok() {
        return Resp.ok().with("flag", true);
    }

    private static Resp fail(String message) {
        return Resp.fail(message).with("flag", false);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void newestFirst(List<Map<String, Object>> rows, String field) {
        rows.sort((a, b) -> Store.text(b.get(field)).compareTo(Store.text(a.get(field))));
    }

    /** Paging by currentPage/size (from 1). */
    private static List<Map<String, Object>> paged(Req req, List<Map<String, Object>> rows) {
        int page = Math.max(1, req.i("currentPage", 1));
        int size = Math.max(1, req.i("size", 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
