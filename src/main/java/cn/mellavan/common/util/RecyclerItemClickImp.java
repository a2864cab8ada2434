package cn.mellavan.common.util;

/** Told which list row was tapped. */
public interface RecyclerItemClickImp {
    void RecyclerItemOnClick(int index);
}
