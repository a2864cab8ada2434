// Backend stand-in (stubs/server): the shared calls — food-safety day/week/month records,
// staff study (courses, progress, face comparison), the outside study platforms' staff lists, the food library picker
// and the app update check.
package cn.mellavan.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonEndpoints implements Endpoints {

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store();
        // food-safety records: 日管控 (day), 周排查 (week), 月调度 (month)
        s.on("SAFETY_DAY_ADD", this::dayAdd);
        s.on("SAFETY_DAY_LIST", req -> list(req, "safetyday", "reviewtype", "reviewtime"));
        s.on("SAFETY_DAY_DETAIL", req -> detail(req, "safetyday"));
        s.on("SAFETY_WEEK_ADD", req -> add(req, "safetyweek", "inspectiontime"));
        s.on("SAFETY_WEEK_LIST", req -> list(req, "safetyweek", "inspectiontype", "inspectiontime"));
        s.on("SAFETY_WEEK_DETAIL", req -> detail(req, "safetyweek"));
        s.on("SAFETY_MONTH_ADD", req -> add(req, "safetymonth", "meetingtime"));
        s.on("SAFETY_MONTH_LIST", req -> list(req, "safetymonth", "scheduletype", "meetingtime"));
        s.on("SAFETY_MONTH_DETAIL", req -> detail(req, "safetymonth"));
        // staff study
        s.on("STAFF_LIST", this::staffList);
        s.on("STAFF_STUDY_LIST", this::staffStudyList);
        s.on("STUDY_LIST", this::studyList);
        s.on("VIDEO_STUDY_DETAIL", this::studyDetail);
        s.on("STUDY_PROGRESS_SAVE", this::progressSave);
        s.on("addcomparison", this::addComparison);
        // outside study platforms (their hosts, under the setting mellavan.platforms): the enterprise's staff who study there
        for (String host : new String[]{"nx.study.example", "jxi.study.example", "jx.study.example"}) {
            s.open(host, this::platformStudy);
        }
        s.open("course.example", this::platformViewing);
        s.open("wechat.training.example", this::platformStaff);
        // food library picker
        s.on("GetCeFoodinfo", this::foodList);
        s.on("GetCeFoodDtailinfo", this::foodDetail);
        s.on("GetCeFoodCheckUser", this::foodCheckUser);
        // food-sample list (the samples the catering record screens add to collection CY_SPLY)
        s.on("CY_SPLY_LIST", req -> {
            List<Map<String, Object>> mine = req.like(store.find("CY_SPLY", Collections.singletonMap("userid", req.userid())), "mdsename");
            mine.sort((a, b) -> Store.text(b.get("sampletime")).compareTo(Store.text(a.get("sampletime"))));
            Req.Page<Map<String, Object>> page = req.page(mine);
            return Resp.ok().with("listObject", page.rows).with("total", page.total);
        });
        // update check: the newest published version of the app type (none published: no update)
        s.open("UpdataApk", req -> {
            Map<String, Object> v = store.first("appversions", "apptype", req.p("apptype"));
            return Resp.ok().with("version", v == null ? "" : v.get("version")).with("url", v == null ? "" : v.get("url"))
                    .with("msg", v == null ? "" : v.get("msg"));
        });
    }

    // ---------------------------------------------------------------- food-safety records

    /** SAFETY_DAY_ADD(strObject = the record as JSON; questiondesc/rectifyaction as arrays, kept comma-joined). */
    Object dayAdd(Req req) {
        Map<String, Object> f = new LinkedHashMap<>();
        JsonElement json = new JsonParser().parse(req.p("strObject"));
        if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            for (String k : o.keySet()) {
                JsonElement v = o.get(k);
                if (v.isJsonArray()) {
                    List<String> parts = new ArrayList<>();
                    for (JsonElement e : v.getAsJsonArray()) {
                        parts.add(e.isJsonNull() ? "" : e.getAsString());
                    }
                    f.put(k, String.join(",", parts));
                } else if (!v.isJsonNull()) {
                    f.put(k, v.getAsString());
                }
            }
        }
        f.remove("userkey");
        if (Store.text(f.get("foodsafeofficer")).isEmpty() || Store.text(f.get("reviewtime")).isEmpty()) {
            return Resp.fail("请填写食品安全员和检查时间");
        }
        return saved(req, "safetyday", f, "reviewtime");
    }

    Object add(Req req, String collection, String timeField) {
        Map<String, Object> f = req.fields();
        if (Store.text(f.get(timeField)).isEmpty()) {
            return Resp.fail("请选择时间");
        }
        return saved(req, collection, f, timeField);
    }

    private Object saved(Req req, String collection, Map<String, Object> f, String timeField) {
        f.remove("id");
        f.put("userid", req.userid());
        f.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String time = Store.text(f.get(timeField));
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(time.length() >= 10 ? time.substring(0, 10) : time));
            f.put("year", String.valueOf(c.get(Calendar.YEAR)));
            f.put("month", String.valueOf(c.get(Calendar.MONTH) + 1));
            f.put("week", String.valueOf(c.get(Calendar.WEEK_OF_MONTH)));
        } catch (Exception e) {
            // a time the app did not format as a date is kept as sent
        }
        Map<String, Object> rec = store.save(collection, f);
        return Resp.ok().with("errMessage", "提交成功").with("listObject", rec);
    }

    /** A list: the user's records of the type in the query (if sent) within startTime..endTime, newest first, paged. */
    Object list(Req req, String collection, String typeField, String timeField) {
        List<Map<String, Object>> mine = store.find(collection, Collections.singletonMap("userid", req.userid()));
        if (!req.p(typeField).isEmpty()) {
            mine = req.filter(mine, typeField);
        }
        mine = req.between(mine, timeField, "startTime", "endTime");
        mine.sort((a, b) -> Store.text(b.get("createtime")).compareTo(Store.text(a.get("createtime"))));
        Req.Page<Map<String, Object>> page = req.page(mine);
        return Resp.ok().with("listObject", page.rows).with("total", page.total);
    }

    Object detail(Req req, String collection) {
        Map<String, Object> rec = store.get(collection, req.p("id"));
        if (rec == null || !Store.same(rec.get("userid"), req.userid())) {
            return Resp.fail("记录不存在");
        }
        return Resp.ok().with("listObject", rec);
    }

    // ---------------------------------------------------------------- staff study

    /** STAFF_LIST(userid, page, rows): the enterprise's staff, with the employees it entered (each person once). */
    Object staffList(Req req) {
        List<Map<String, Object>> staff = store.find("staff", Collections.singletonMap("entuserid", req.userid()));
        for (Map<String, Object> e : store.find("CY_CYRY", Collections.singletonMap("userid", req.userid()))) {
            Map<String, Object> row = staffOf(e);
            if (store.where("staff", st -> Store.same(st.get("staffcard"), row.get("staffcard")) && Store.same(st.get("entuserid"), req.userid())).isEmpty()) {
                staff.add(row); // an employee record of someone not already on the staff list
            }
        }
        return Resp.ok().with("rows", req.page(staff).rows).with("total", staff.size());
    }

    /** An employee the enterprise entered (the catering screens' CY_CYRY record, names and numbers possibly encoded) as a staff row. */
    private static Map<String, Object> staffOf(Map<String, Object> e) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userid", e.get("id"));
        row.put("staffname", FieldCipher.plain(Store.text(e.get("name"))));
        row.put("staffcard", FieldCipher.plain(Store.text(e.get("idcard"))));
        row.put("phone", FieldCipher.plain(Store.text(e.get("phone"))));
        row.put("jobname", e.get("job"));
        row.put("facepic", e.get("facepic"));
        row.put("entuserid", e.get("userid"));
        return row;
    }

    /** The staff member with the ID number (an employee's own screens send their account's userid): a listed staff member or an employee record. */
    private Map<String, Object> staffByCard(String card) {
        Map<String, Object> employee = store.first("users", "userid", card);
        if (employee != null && "TEST".equals(employee.get("usertype"))) {
            card = Store.text(employee.get("idcard"));
        }
        Map<String, Object> staff = store.first("staff", "staffcard", card);
        if (staff != null && !Store.text(staff.get("facepic")).isEmpty()) {
            return staff;
        }
        for (Map<String, Object> e : store.all("CY_CYRY")) {
            if (card.equals(FieldCipher.plain(Store.text(e.get("idcard"))))) {
                return staffOf(e);
            }
        }
        return staff;
    }

    /** STAFF_STUDY_LIST(userid, coursestype, page, rows): the staff who study courses of the type, with how many. */
    Object staffStudyList(Req req) {
        String type = req.p("coursestype");
        Map<String, Map<String, Object>> byCard = new LinkedHashMap<>();
        for (Map<String, Object> s : store.find("studystaff", Collections.singletonMap("entuserid", req.userid()))) {
            if (!type.isEmpty() && !type.equals(Store.text(s.get("coursestype")))) {
                continue;
            }
            String card = Store.text(s.get("staffcard"));
            Map<String, Object> row = byCard.get(card);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("staffcard", card);
                row.put("staffname", s.get("staffname"));
                row.put("phone", s.get("phone"));
                row.put("entname", s.get("entname"));
                row.put("created", s.get("created"));
                row.put("status", "2");
                row.put("count", 0);
                byCard.put(card, row);
            }
            row.put("count", (Integer) row.get("count") + 1);
            row.put("progress", "已学" + row.get("count") + "门课程");
        }
        List<Map<String, Object>> rows = new ArrayList<>(byCard.values());
        return Resp.ok().with("rows", req.page(rows).rows).with("total", rows.size());
    }

    /** Seconds a staff member has studied of one course item. */
    private Map<String, Object> progressOf(String staffcard, Object detailId) {
        for (Map<String, Object> p : store.find("studyprogress", Collections.singletonMap("staffcard", staffcard))) {
            if (Store.same(p.get("coursedetailid"), detailId)) {
                return p;
            }
        }
        return null;
    }

    /** 0 not started, 1 studying, 2 done, for a staff member and a course. */
    private int state(String staffcard, Map<String, Object> course) {
        List<Map<String, Object>> details = store.find("coursedetails", Collections.singletonMap("courseid", course.get("id")));
        int done = 0;
        int started = 0;
        for (Map<String, Object> d : details) {
            Map<String, Object> p = progressOf(staffcard, d.get("id"));
            if (p == null) {
                continue;
            }
            started++;
            boolean video = "1".equals(Store.text(course.get("coursestype")));
            double have = num(p.get(video ? "coursehour" : "pagenum"));
            double all = num(d.get(video ? "coursehourAll" : "pagenumAll"));
            if (all > 0 && have >= all) {
                done++;
            }
        }
        return started == 0 ? 0 : done == details.size() ? 2 : 1;
    }

    /** STUDY_LIST(staffcard, coursestype, progresstype 1 studying/2 done/3 not started, title, searchtype, page, rows). */
    Object studyList(Req req) {
        String staffcard = req.p("staffcard");
        String progress = req.p("progresstype");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : store.find("courses", Collections.singletonMap("coursestype", req.p("coursestype")))) {
            if (!req.p("title").isEmpty() && !Store.text(c.get("title")).contains(req.p("title"))) {
                continue;
            }
            if (!req.p("searchtype").isEmpty() && !req.p("searchtype").equals(Store.text(c.get("searchtype")))) {
                continue;
            }
            int st = state(staffcard, c);
            if (("1".equals(progress) && st != 1) || ("2".equals(progress) && st != 2) || ("3".equals(progress) && st != 0)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("courseid", c.get("id"));
            rows.add(row);
        }
        return Resp.ok().with("rows", req.page(rows).rows).with("total", rows.size());
    }

    /** VIDEO_STUDY_DETAIL(courseid, staffcard): the course (with its length, coursehour), its items with this staff member's progress, and the study id. */
    Object studyDetail(Req req) {
        Map<String, Object> course = store.get("courses", req.p("courseid"));
        if (course == null) {
            return Resp.fail("获取课程失败");
        }
        String staffcard = req.p("staffcard");
        Map<String, Object> studystaff = null;
        for (Map<String, Object> s : store.find("studystaff", Collections.singletonMap("staffcard", staffcard))) {
            if (Store.same(s.get("courseid"), course.get("id"))) {
                studystaff = s;
            }
        }
        if (studystaff == null) {
            Map<String, Object> staff = staffByCard(staffcard);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("staffcard", staffcard);
            s.put("staffname", staff == null ? "" : staff.get("staffname"));
            s.put("phone", staff == null ? "" : staff.get("phone"));
            s.put("entuserid", staff == null ? req.userid() : staff.get("entuserid"));
            s.put("entname", req.user == null ? "" : req.user.get("entname"));
            s.put("courseid", course.get("id"));
            s.put("coursestype", course.get("coursestype"));
            s.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            studystaff = store.save("studystaff", s);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> d : store.find("coursedetails", Collections.singletonMap("courseid", course.get("id")))) {
            Map<String, Object> item = new LinkedHashMap<>(d);
            Map<String, Object> p = progressOf(staffcard, d.get("id"));
            double have = p == null ? 0 : num(p.get("coursehour"));
            double all = num(d.get("coursehourAll"));
            item.put("coursehour", (int) have);
            item.put("pagenum", p == null ? 0 : (int) num(p.get("pagenum")));
            item.put("staffcreated", p == null ? "" : p.get("created"));
            item.put("percent", all > 0 ? String.valueOf((int) (have * 100 / all)) : "0");
            item.put("studystaffid", studystaff.get("id"));
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>(course);
        data.put("coursehour", Store.text(course.get("coursehourAll"))); // the course's length in seconds, as text
        data.put("detailList", items);
        return Resp.ok().with("msg", "").with("data", data).with("studystaffid", studystaff.get("id"));
    }

    /** STUDY_PROGRESS_SAVE(courseid, coursedetailid, coursehour = seconds studied since the last save, studystaffid, pagenum). */
    Object progressSave(Req req) {
        Map<String, Object> studystaff = store.get("studystaff", req.p("studystaffid"));
        Map<String, Object> detail = store.get("coursedetails", req.p("coursedetailid"));
        if (studystaff == null || detail == null) {
            return Resp.fail("学习记录不存在").with("success", false);
        }
        String staffcard = Store.text(studystaff.get("staffcard"));
        Map<String, Object> p = progressOf(staffcard, detail.get("id"));
        double all = num(detail.get("coursehourAll"));
        double have = (p == null ? 0 : num(p.get("coursehour"))) + Math.max(0, num(req.p("coursehour")));
        Map<String, Object> f = new HashMap<>();
        f.put("coursehour", (int) (all > 0 ? Math.min(all, have) : have));
        f.put("pagenum", (int) Math.max(p == null ? 0 : num(p.get("pagenum")), num(req.p("pagenum"))));
        f.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (p == null) {
            f.put("staffcard", staffcard);
            f.put("coursestype", studystaff.get("coursestype"));
            f.put("courseid", detail.get("courseid"));
            f.put("coursedetailid", detail.get("id"));
            f.put("studystaffid", studystaff.get("id"));
            store.save("studyprogress", f);
        } else {
            store.update("studyprogress", p.get("id"), f);
        }
        return Resp.ok().with("success", true);
    }

    /** addcomparison(idcard, imagepath, examid, type, capturetype, lastid): checks the capture against the staff member's face photo on file. */
    Object addComparison(Req req) {
        Map<String, Object> staff = staffByCard(req.p("idcard"));
        if (staff == null || Store.text(staff.get("facepic")).isEmpty()) {
            return Resp.fail("未查询到图像信息，请先维护人脸照片");
        }
        if (req.p("imagepath").isEmpty()) {
            return Resp.fail("人脸校验失败，请确保是本人学习");
        }
        Map<String, Object> capture = new LinkedHashMap<>(req.fields());
        capture.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Map<String, Object> rec = store.save("facecaptures", capture);
        return Resp.ok().with("lastid", Store.text(rec.get("id")));
    }

    // ---------------------------------------------------------------- outside study platforms

    /**
     * The staff of the enterprise in the path (…/{userid}) or query (userId) who studied courses on the platform (the
     * route is its host), one row per staff member: name, phone, ID number, seconds studied and the latest study time.
     */
    private List<Map<String, Object>> platformRows(Req req) {
        String userid = req.p("userId", "userid");
        if (userid.isEmpty()) {
            userid = req.rest.substring(req.rest.lastIndexOf('/') + 1);
        }
        Map<String, Map<String, Object>> byCard = new LinkedHashMap<>();
        for (Map<String, Object> c : store.find("platformcourses", Collections.singletonMap("platform", req.name))) {
            if (!Store.same(c.get("entuserid"), userid)) {
                continue;
            }
            Map<String, Object> row = byCard.get(Store.text(c.get("staffcard")));
            if (row == null) {
                row = new LinkedHashMap<>(c);
                row.put("seconds", 0.0);
                row.put("courses", 0);
                byCard.put(Store.text(c.get("staffcard")), row);
            }
            row.put("seconds", num(row.get("seconds")) + num(c.get("seconds")));
            row.put("courses", (Integer) row.get("courses") + 1);
            if (Store.text(c.get("studytime")).compareTo(Store.text(row.get("studytime"))) > 0) {
                row.put("studytime", c.get("studytime"));
            }
        }
        return new ArrayList<>(byCard.values());
    }

    /** DAOYE/XIANGMING platforms, GET qm/api/v5/sync/study/{userid}: {message, data: [{real_name, mobile_phone, national_id, get_time (hours)}]}. */
    Object platformStudy(Req req) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> r : platformRows(req)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("real_name", r.get("staffname"));
            d.put("mobile_phone", r.get("phone"));
            d.put("national_id", r.get("staffcard"));
            d.put("get_time", String.format("%.1f", num(r.get("seconds")) / 3600));
            data.add(d);
        }
        return platformAnswer("message", "data", data);
    }

    /** THIRD platform, GET course/checkEnterStudy/{userid}: {msg, data: [{name, telephone, idCard, totalViewingTime (seconds)}]}. */
    Object platformViewing(Req req) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> r : platformRows(req)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", r.get("staffname"));
            d.put("telephone", r.get("phone"));
            d.put("idCard", r.get("staffcard"));
            d.put("totalViewingTime", (int) num(r.get("seconds")));
            data.add(d);
        }
        return platformAnswer("msg", "data", data);
    }

    /**
     * SIYANG platform, GET weix/public/userApi/checkEnterStudyApi.xhtml?userId=: {retMsg, rows: [{staffcard, staffname,
     * phone, entname, progress, created, status (2 on the enterprise's staff, 0 not found)}]}.
     */
    Object platformStaff(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : platformRows(req)) {
            Map<String, Object> staff = store.first("staff", "staffcard", r.get("staffcard"));
            Map<String, Object> ent = store.first("users", "userid", r.get("entuserid"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("staffcard", r.get("staffcard"));
            d.put("staffname", r.get("staffname"));
            d.put("phone", r.get("phone"));
            d.put("entname", ent == null ? "" : ent.get("entname"));
            d.put("progress", "已学" + r.get("courses") + "门课程");
            d.put("created", r.get("studytime"));
            d.put("status", staff != null && Store.same(staff.get("entuserid"), r.get("entuserid")) ? "2" : "0");
            rows.add(d);
        }
        return platformAnswer("retMsg", "rows", rows);
    }

    /** A platform's answer: its message key says 暂无学习记录 when there are no rows, its data key holds the rows (null when none). */
    private static Map<String, Object> platformAnswer(String messageKey, String dataKey, List<Map<String, Object>> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(messageKey, rows.isEmpty() ? "暂无学习记录" : "");
        answer.put(dataKey, rows.isEmpty() ? null : rows);
        return answer;
    }

    // ---------------------------------------------------------------- food library

    /** GetCeFoodinfo(barcode, page, rows): products whose barcode contains the text. */
    Object foodList(Req req) {
        List<Map<String, Object>> found = req.like(store.all("foodlib"), "barcode");
        return Resp.ok().with("listObject", req.page(found).rows).with("total", found.size());
    }

    /** GetCeFoodDtailinfo(barcode, or id from the product-record list): one product. */
    Object foodDetail(Req req) {
        Map<String, Object> food = req.p("barcode").isEmpty() ? store.get("foodlib", req.p("id"))
                : store.first("foodlib", "barcode", req.p("barcode"));
        return food == null ? Resp.fail("未查询到该商品信息") : Resp.ok().with("listObject", food);
    }

    /** GetCeFoodCheckUser(spfwdl): may this enterprise trade the product's category (its managerange, when it has one)? */
    Object foodCheckUser(Req req) {
        String range = req.user == null ? "" : Store.text(req.user.get("managerange"));
        String category = req.p("spfwdl");
        if (range.isEmpty() || category.isEmpty()) {
            return Resp.ok();
        }
        for (String r : range.split(",")) {
            if (r.trim().equals(category)) {
                return Resp.ok();
            }
        }
        return Resp.fail("该商品不在本企业的经营范围内");
    }

    private static double num(Object v) {
        try {
            return Double.parseDouble(Store.text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
