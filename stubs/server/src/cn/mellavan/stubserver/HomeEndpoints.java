// Backend stand-in (stubs/server): the home screens' calls beyond the core's — the exam list
// (ONLINE_TEST), the video-access requests (VIDEO_PROCESSING) and the buyer lookup by health code
// (NX_GET_INFO_BY_SCAN).
package cn.mellavan.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HomeEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // ONLINE_TEST(examstatus, ispass, examtype, page, rows; flag=1 + idcard for an employee):
        // the enterprise's exams, or the employee's own, newest first, as dataList.
        server.on("ONLINE_TEST", req -> {
            List<Map<String, Object>> exams = new ArrayList<>();
            for (Map<String, Object> exam : store.all("ONLINE_TEST")) {
                boolean mine = "1".equals(req.p("flag"))
                        ? Store.same(exam.get("registrationnumber"), req.p("idcard"))
                        : Store.same(exam.get("entuserid"), req.userid());
                if (mine) {
                    exams.add(exam);
                }
            }
            exams = req.filter(exams, "examstatus", "ispass", "examtype");
            exams.sort((a, b) -> Store.text(b.get("createdate")).compareTo(Store.text(a.get("createdate"))));
            Req.Page<Map<String, Object>> page = req.page(exams);
            return Resp.ok().with("dataList", page.rows).with("total", page.total);
        });

        // VIDEO_PROCESSING(auditstatus, pageno, rows): the staff's requests to watch the enterprise's
        // cameras, newest first; tab "1" = pending (status 1), tab "2" = handled (status 2 passed,
        // 3 refused). The fragment tests flag.
        server.on("VIDEO_PROCESSING", req -> {
            List<Map<String, Object>> requests = new ArrayList<>();
            for (Map<String, Object> r : store.find("VIDEO_PROCESSING", Collections.singletonMap("entuserid", req.userid()))) {
                boolean pending = Store.same(r.get("auditstatus"), "1");
                if (req.p("auditstatus").isEmpty() || pending == "1".equals(req.p("auditstatus"))) {
                    requests.add(r);
                }
            }
            requests.sort((a, b) -> Store.text(b.get("applytime")).compareTo(Store.text(a.get("applytime"))));
            Req.Page<Map<String, Object>> page = req.page(requests);
            return Resp.ok().with("flag", true).with("data", page.rows).with("total", page.total);
        });

        // NX_GET_INFO_BY_SCAN(qrcodeinfo): the buyer whose health code was scanned.
        server.on("NX_GET_INFO_BY_SCAN", req -> {
            Map<String, Object> buyer = store.first("consumers", "qrcodeinfo", req.p("qrcodeinfo"));
            if (buyer == null) {
                return Resp.fail("未查询到该健康码信息");
            }
            return Resp.ok().with("listObject", buyer);
        });
    }
}
