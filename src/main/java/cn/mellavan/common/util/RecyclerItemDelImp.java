package cn.mellavan.common.util;

/** Told that the record at a list position was deleted on the server. */
public interface RecyclerItemDelImp {
    void RecyclerItemOnDel(int index);
}
