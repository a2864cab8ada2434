// Backend stand-in (stubs/server): the calls of the start flow and the homes — SMS code, captcha
// image, login, user info, dictionaries, orgs, announcements, to-do tasks, employee study summary, uploads.
package cn.mellavan.stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class CoreEndpoints implements Endpoints {

    /** An SMS code stays valid this long. */
    static final long SMS_MILLIS = 5 * 60 * 1000L;
    /**
     * Fields of the user-info answer that the app reads through Encoder.decode. The e-mail goes plain: the shop
     * screen (StoreUpholdActivity) shows it as it comes, and the EVN 6 store edit's decode keeps plain text.
     */
    static final String[] ENCODED_USER_FIELDS = {"id", "entname", "regno", "phone", "linkman", "linktel"};
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.open("sendSMS", this::sendSms);
        server.open("GET_PICTURE_CODE_NX", this::captcha);
        server.open("userloginEncoder", this::login);
        server.on("YN_GET_USER_URL", this::userInfo);
        server.open("getDictInfo", this::dict);
        server.open("getData_DictInfo", this::dict);
        server.open("CY_GET_DTYPE", this::dict);
        server.open("GET_ORG_LIST_URL", this::orgChildren);
        server.open("REGULATOR", this::orgTree);
        server.on("CY_ANNOUNCE_LIST", this::announces);
        server.on("YN_COMPANY_RANK_AGENCE", this::agence);
        server.on("EMPLOYEE_GET_STUDY_INFO", this::employeeStudy);
        server.open("webuploader", this::upload);
    }

    // ---------------------------------------------------------------- login

    /** sendSMS(phone): a 6-digit code for a registered phone, printed to the log in place of a text message. */
    Object sendSms(Req req) {
        String phone = req.plain("phone");
        if (phone.isEmpty()) {
            return Resp.fail("请输入电话号码");
        }
        if (store.first("users", "phone", phone) == null) {
            return Resp.fail("该手机号未注册");
        }
        sendCode(store, phone);
        return Resp.ok();
    }

    /** Keeps a new 6-digit code for the phone (collection smscodes) and prints it to the log in place of a text message. */
    static void sendCode(Store store, String phone) {
        String code = StubServer.random(6);
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("phone", phone);
        sms.put("code", code);
        sms.put("sent", System.currentTimeMillis());
        store.save("smscodes", sms);
        StubServer.log("SMS to " + phone + ": code " + code);
    }

    /** GET_PICTURE_CODE_NX: a new captcha as a base64 PNG with its uuid; the code is kept for the login check. */
    Object captcha(Req req) throws Exception {
        String code = "";
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            code += CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length()));
        }
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("uuid", uuid);
        c.put("code", code);
        store.save("captcha", c);
        StubServer.log("captcha " + uuid + ": " + code);
        return Resp.ok().with("uuid", uuid).with("base64", Base64.getEncoder().encodeToString(png(code, random)));
    }

    private static byte[] png(String code, Random random) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 248));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 30 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * userloginEncoder(username, password = Encoder-encoded; code + uuid when a captcha was shown):
     * the password is the account's password, or (SMS login) an unexpired code sent to the account's phone.
     */
    Object login(Req req) {
        String uuid = req.p("uuid");
        String code = req.p("code");
        if (!uuid.isEmpty() || !code.isEmpty()) {
            Map<String, Object> c = store.first("captcha", "uuid", uuid);
            if (c != null) {
                store.delete("captcha", c.get("id"));
            }
            if (c == null || !Store.text(c.get("code")).equalsIgnoreCase(code.trim())) {
                return Resp.fail("验证码错误");
            }
        }
        String username = req.plain("username");
        String password = req.plain("password");
        Map<String, Object> account = null;
        for (String field : new String[]{"loginname", "phone", "idcard"}) {
            if (account == null && !username.isEmpty()) {
                account = store.first("users", field, username);
            }
        }
        if (account == null || password.isEmpty()) {
            return Resp.fail("用户名或密码错误");
        }
        if (!password.equals(Store.text(account.get("password"))) && !smsCodeMatches(account, password)) {
            return Resp.fail("用户名或密码错误");
        }
        Map<String, Object> view = loginView(account);
        String userkey = server.login(view);
        view.put("userkey", userkey);
        StubServer.log("login " + username + " -> userkey " + userkey);
        return Resp.ok().with("listObject", view);
    }

    private boolean smsCodeMatches(Map<String, Object> account, String code) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> sms : store.find("smscodes", Collections.singletonMap("phone", Store.text(account.get("phone"))))) {
            if (code.equals(sms.get("code")) && now - ((Number) sms.get("sent")).longValue() < SMS_MILLIS) {
                store.delete("smscodes", sms.get("id"));
                return true;
            }
        }
        return false;
    }

    /**
     * The account as the login answers it (LT_UserEntity.listObject): the enterprise's fields, plain.
     * An employee (usertype TEST) gets its enterprise's fields with its own userid, name, phone, idcard.
     */
    Map<String, Object> loginView(Map<String, Object> account) {
        Map<String, Object> view = new LinkedHashMap<>();
        boolean employee = "TEST".equals(account.get("usertype"));
        if (employee) {
            Map<String, Object> ent = store.first("users", "userid", account.get("entuserid"));
            if (ent != null) {
                view.putAll(ent);
            }
        }
        view.putAll(account);
        view.remove("password");
        view.remove("id");
        view.put("entaddr", view.get("addr"));
        view.put("isEmployee", employee ? "TEST" : "");
        if (!employee) {
            view.put("employeeid", "");
            view.put("idcard", "");
        }
        return view;
    }

    // ---------------------------------------------------------------- user info

    /** YN_GET_USER_URL(userid, userkey): listObject.user with the encoded fields encoded, plus the region names. */
    Object userInfo(Req req) {
        Map<String, Object> user = new LinkedHashMap<>(req.user);
        Map<String, Object> stored = store.first("users", "userid", user.get("userid"));
        if (stored != null) {
            user.putAll(stored);
        }
        user.remove("password");
        user.remove("userkey");
        for (String l : new String[]{"dl", "zl", "xl"}) { // the office names of the stored office codes
            user.put("orgname" + l, orgName(user.get("regaddr" + l)).isEmpty() ? user.get("orgname" + l) : orgName(user.get("regaddr" + l)));
        }
        user.put("id", Store.text(user.get("userid")));
        // the remote-shop line shows the shop's views and likes (none counted yet: 0)
        user.putIfAbsent("liulan", "0");
        user.putIfAbsent("dianzan", "0");
        for (String f : ENCODED_USER_FIELDS) {
            if (user.get(f) != null) {
                user.put(f, FieldCipher.encode(Store.text(user.get(f))));
            }
        }
        Map<String, Object> listObject = new LinkedHashMap<>();
        listObject.put("user", user);
        listObject.put("regaddrdlName", orgName(user.get("regaddrdl")));
        listObject.put("regaddrzlName", orgName(user.get("regaddrzl")));
        listObject.put("regaddrxlName", orgName(user.get("regaddrxl")));
        for (String p : new String[]{"bus", "lic"}) { // the business licence and the food permit, as the store edit reads them
            if (user.get(p + "licno") != null) {
                Map<String, Object> l = new LinkedHashMap<>();
                for (String f : new String[]{"type", "licno", "licexpiry", "licesign", "picpath"}) {
                    l.put("type".equals(f) ? "lictype" : f, user.get(p + f));
                }
                // the type's name, as the store edit's type lists (GsStoreEditActivity) name it: it picks its spinner by name
                String[] names = {"1", "生产许可证", "24", "食品小作坊登记证", "2", "流通许可证", "4", "食品经营许可证", "23", "食盐批发许可证",
                        "25", "食品小经营店登记证", "26", "其他许可证", "6", "餐饮服务许可证",
                        "5", "营业执照", "11", "机关事业单位法人证书", "12", "民办非企业单位登记证"};
                int at = java.util.Arrays.asList(names).indexOf(Store.text(l.get("lictype")));
                l.put("licname", at < 0 || at % 2 == 1 ? "" : names[at + 1]);
                listObject.put(p, l);
            }
        }
        return Resp.ok().with("listObject", listObject);
    }

    private String orgName(Object orgcode) {
        Map<String, Object> org = store.first("orgs", "orgcode", orgcode);
        return org == null ? "" : Store.text(org.get("orgname"));
    }

    // ---------------------------------------------------------------- dictionaries and orgs

    /** getDictInfo / getData_DictInfo / CY_GET_DTYPE(dtype): the entries {dname, dvalue} as data and as listObject. */
    Object dict(Req req) {
        List<Map<String, Object>> entries = req.filter(store.all("dicts"), "dtype");
        entries.sort(Comparator.comparingLong(e -> e.get("orderno") instanceof Number ? ((Number) e.get("orderno")).longValue() : 0L));
        return Resp.ok().with("data", entries).with("listObject", entries);
    }

    /** GET_ORG_LIST_URL(orgcode): the org's children [{orgcode, orgname, level}] (a bare array); no code = the top orgs. */
    Object orgChildren(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> org : children(req.p("orgcode"))) { // levels as the pickers count them: 市 1, 区县 2, 所 3
            Map<String, Object> o = new LinkedHashMap<>(org);
            o.put("level", Integer.parseInt(Store.text(org.get("level"))) - 1);
            out.add(o);
        }
        return out;
    }

    /** REGULATOR(orgcode): orgList = that org (or every top org) with lowerList children, nested. */
    Object orgTree(Req req) {
        Map<String, Object> root = store.first("orgs", "orgcode", req.p("orgcode"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (root != null) {
            list.add(tree(root));
        } else {
            for (Map<String, Object> top : children("")) {
                list.add(tree(top));
            }
        }
        return Resp.ok().with("orgList", list);
    }

    private List<Map<String, Object>> children(String parentcode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> org : store.all("orgs")) {
            if (Store.same(org.get("parentcode") == null ? "" : org.get("parentcode"), parentcode)) {
                out.add(org);
            }
        }
        return out;
    }

    private Map<String, Object> tree(Map<String, Object> org) {
        Map<String, Object> node = new LinkedHashMap<>(org);
        List<Map<String, Object>> lower = new ArrayList<>();
        for (Map<String, Object> child : children(Store.text(org.get("orgcode")))) {
            lower.add(tree(child));
        }
        node.put("lowerList", lower);
        return node;
    }

    // ---------------------------------------------------------------- home dashboard

    /** CY_ANNOUNCE_LIST(rows, pageno, ntype, title): the announcements, newest first, paged, as data. */
    Object announces(Req req) {
        List<Map<String, Object>> list = req.like(req.filter(store.all("announces"), "ntype"), "title");
        list.sort((a, b) -> Store.text(b.get("createtime")).compareTo(Store.text(a.get("createtime"))));
        Req.Page<Map<String, Object>> page = req.page(list);
        return Resp.ok().with("data", page.rows).with("total", page.total);
    }

    /**
     * YN_COMPANY_RANK_AGENCE(userkey): the enterprise's to-do tasks; realnum = the records the
     * enterprise has posted under the task's svrcode (collection CY_Company_SELF), nums = how many are due.
     */
    Object agence(Req req) {
        String enttype = Store.text(req.user.get("enttype"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> task : store.all("agence")) {
            Object forType = task.get("enttype");
            if (forType != null && !"".equals(forType) && !Store.same(forType, enttype)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(task);
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("userid", req.userid());
            mine.put("svrcode", task.get("svrcode"));
            row.put("realnum", store.find("CY_Company_SELF", mine).size());
            data.add(row);
        }
        return Resp.ok().with("data", data);
    }

    /**
     * EMPLOYEE_GET_STUDY_INFO(userkey, idcard): the employee's study summary from the stored progress
     * (collection studyprogress: staffcard, coursestype 1 video / 2 image-text / 3 third-party, coursehour in
     * seconds) and exam results (collection examresults: idcard, ispass, examtime).
     */
    Object employeeStudy(Req req) {
        String idcard = req.p("idcard");
        if (idcard.isEmpty()) {
            idcard = Store.text(req.user.get("idcard"));
        }
        long[] seconds = new long[4];
        for (Map<String, Object> p : store.find("studyprogress", Collections.singletonMap("staffcard", idcard))) {
            String type = Store.text(p.get("coursestype"));
            if (("1".equals(type) || "2".equals(type) || "3".equals(type)) && p.get("coursehour") != null) {
                seconds[Integer.parseInt(type)] += (long) Double.parseDouble(Store.text(p.get("coursehour")));
            }
        }
        List<Map<String, Object>> exams = store.find("examresults", Collections.singletonMap("idcard", idcard));
        exams.sort((a, b) -> Store.text(b.get("examtime")).compareTo(Store.text(a.get("examtime"))));
        String examStatus = exams.isEmpty() ? "未考试" : "1".equals(Store.text(exams.get(0).get("ispass"))) ? "已通过" : "未通过";
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("idcard", idcard);
        row.put("examStatus", examStatus);
        row.put("coursehour", hours(seconds[1]));
        row.put("graphicstudytime", hours(seconds[2]));
        row.put("thirdPartyVideoHours", hours(seconds[3]));
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(row);
        return Resp.ok().with("listObject", list);
    }

    private static String hours(long seconds) {
        return String.format("%.1f", seconds / 3600.0);
    }

    // ---------------------------------------------------------------- uploads

    /** webuploader(file_upload): keeps the file; msg = its name, served back at HTTP0 + name (base + "files/"). */
    Object upload(Req req) throws Exception {
        Req.Upload file = req.upload("file_upload");
        if (file == null || file.bytes.length == 0) {
            return Resp.fail("没有上传文件").with("msg", "");
        }
        String name = server.keep(file);
        return Resp.ok().with("msg", name).with("data", name);
    }
}
