// Backend stand-in (stubs/server): the in-memory record store.
// Collections by name; each record is a field map with a store-assigned numeric "id".
package cn.mellavan.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<Map<String, Object>>> collections = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    public synchronized List<Map<String, Object>> all(String collection) {
        return new ArrayList<>(coll(collection));
    }

    /** Stores a copy of the fields; assigns an id when the fields carry none. Returns the stored record. */
    public synchronized Map<String, Object> save(String collection, Map<String, ?> fields) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", nextId.incrementAndGet());
        record.putAll(fields);
        Object id = record.get("id");
        if (id == null || "".equals(id)) {
            record.put("id", nextId.incrementAndGet());
        } else if (id instanceof Number) {
            nextId.accumulateAndGet(((Number) id).longValue(), Math::max);
        }
        coll(collection).add(record);
        return record;
    }

    /** The records whose every given field equals the given value (as text); empty values are ignored. */
    public synchronized List<Map<String, Object>> find(String collection, Map<String, ?> equal) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : coll(collection)) {
            if (matches(r, equal)) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized List<Map<String, Object>> where(String collection, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : coll(collection)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized Map<String, Object> first(String collection, String field, Object value) {
        for (Map<String, Object> r : coll(collection)) {
            if (same(r.get(field), value)) {
                return r;
            }
        }
        return null;
    }

    public Map<String, Object> get(String collection, Object id) {
        return first(collection, "id", id);
    }

    /** Puts the given fields into the record with that id (not the id itself); null when there is none. */
    public synchronized Map<String, Object> update(String collection, Object id, Map<String, ?> fields) {
        Map<String, Object> r = get(collection, id);
        if (r != null) {
            for (Map.Entry<String, ?> e : fields.entrySet()) {
                if (!"id".equals(e.getKey())) {
                    r.put(e.getKey(), e.getValue());
                }
            }
        }
        return r;
    }

    public synchronized boolean delete(String collection, Object id) {
        return coll(collection).removeIf(r -> same(r.get("id"), id));
    }

    public synchronized void clear(String collection) {
        coll(collection).clear();
    }

    /** Empties every collection. */
    public synchronized void clearAll() {
        collections.clear();
    }

    private List<Map<String, Object>> coll(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    static boolean matches(Map<String, Object> r, Map<String, ?> equal) {
        for (Map.Entry<String, ?> e : equal.entrySet()) {
            Object want = e.getValue();
            if (want == null || "".equals(want)) {
                continue;
            }
            if (!same(r.get(e.getKey()), want)) {
                return false;
            }
        }
        return true;
    }

    /** Field values compare as text: 12 equals "12". */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return Objects.equals(text(a), text(b));
    }

    public static String text(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }
}
