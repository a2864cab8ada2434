package cn.mellavan.common.util;

/** Told which stock row was tapped and the quantity it has left. */
public interface RecyclerItemClickImp2 {
    void RecyclerItemOnClick(int index, float number);
}
