// Backend stand-in (stubs/server): the self-check calls of com.gallerix.y_15_self_check —
// the enterprise's self-check records (SELF_CHECK_LIST, ADD_SELF_CHECK) and the older forms' save and
// verification calls (ADDENTSELFCHECK, CHECK_STRING), all on collection SELF_CHECK.
package cn.mellavan.stubserver;

import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

public class SelfCheckEndpoints implements Endpoints {

    static final String SELF_CHECK = "SELF_CHECK";

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // SELF_CHECK_LIST(page, rows, start_regdate, end_regdate, checknum, checker): the logged-in
        // enterprise's records, newest first, as rows + total (SelfCheckListResponse).
        server.on("SELF_CHECK_LIST", req -> {
            List<Map<String, Object>> mine = store.where(SELF_CHECK, r -> Store.same(r.get("userid"), req.userid()));
            mine = req.like(mine, "checknum", "checker");
            mine = req.between(mine, "checktime", "start_regdate", "end_regdate");
            mine.sort((a, b) -> Store.text(b.get("checktime")).compareTo(Store.text(a.get("checktime"))));
            Req.Page<Map<String, Object>> page = req.page(mine);
            return Resp.ok().with("rows", page.rows).with("total", page.total);
        });

        // ADD_SELF_CHECK(checknum, enttype, checktime, checkresult, checkfailnum, checker, checkremark,
        // checkpath, rectifytime, fddbr, orgcode): stores the record for the logged-in enterprise, not
        // yet verified (status "1"), with the enterprise's name, address, licence and head.
        server.on("ADD_SELF_CHECK", req -> {
            Map<String, Object> f = req.fields();
            if (Store.text(f.get("checknum")).isEmpty()) {
                return Resp.fail("自查编号为空");
            }
            Map<String, Object> user = req.user;
            f.put("userid", req.userid());
            f.put("entname", user.get("entname"));
            f.put("addr", user.get("addr"));
            f.put("licno", user.get("regno"));
            f.put("fzr", user.get("fzr"));
            f.put("username", user.get("loginname"));
            f.put("status", "1");
            store.save(SELF_CHECK, f);
            return Resp.ok();
        });

        // ADDENTSELFCHECK(strObject = the record as JSON; fsuserid = the enterprise's user id): the
        // older forms' self-check save. Answer {status, msg}.
        server.open("ADDENTSELFCHECK", req -> {
            Map<String, Object> f = record(req);
            if (f == null || Store.text(f.get("fsuserid")).isEmpty()) {
                return status(false, "自查信息不完整");
            }
            f.put("userid", f.get("fsuserid"));
            f.put("status", "1");
            store.save(SELF_CHECK, f);
            return status(true, "提交自查成功");
        });

        // CHECK_STRING(strObject = the verification as JSON, with the record's id): a regulator's
        // verification of a stored record; the record takes the review fields and status "2".
        server.open("CHECK_STRING", req -> {
            Map<String, Object> f = record(req);
            if (f == null || store.get(SELF_CHECK, f.get("id")) == null) {
                return status(false, "没有该自查记录");
            }
            Object id = f.remove("id");
            f.put("status", "2");
            store.update(SELF_CHECK, id, f);
            return status(true, "提交核查成功");
        });
    }

    /** The JSON object posted in the form field strObject, as a field map (null when absent or unreadable). */
    private static Map<String, Object> record(Req req) {
        try {
            return Json.toMap(new JsonParser().parse(req.p("strObject")).getAsJsonObject());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Resp status(boolean ok, String msg) {
        return new Resp().with("status", ok).with("msg", msg);
    }
}
