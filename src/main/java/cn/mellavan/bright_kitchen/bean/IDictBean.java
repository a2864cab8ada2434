package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DtypeResult;

/** Receives a dictionary (CY_GET_DTYPE) once it has loaded: the loader sets it, then calls back with it. */
public abstract class IDictBean {
    private CY_DtypeResult bean;

    public CY_DtypeResult getBean() {
        return bean;
    }

    public void setBean(CY_DtypeResult bean) {
        this.bean = bean;
    }

    public abstract void callBack(CY_DtypeResult bean);
}
