/*
 * Carries a market's registration data, including login, enterprise, principal, address and audit
 * details, as public String fields with no logic or validation. Counts, dates and flags are also
 * held as strings, so callers parse and format them themselves.
 */
package cn.mellavan.module.farmlot;

/**
 * @desc 数据实体
 */

public class RegisterFarmLotEntity {
    //登录名
    public String loginname;
    //密码
    public String password;
    //企业名称
    public String entname;
    //统一社会信用代码
    public String uniscidorcerno;
    //统一社会信用代码电子照片路径
    public String uniscidorcerpicpath;
    public String lerep; //法定代表人
    /**
     * Stored as text; this and seasonsellsnumber must be parsed before any arithmetic.
     */
    public String marketlongtermsellsnumber; //长期销售者数量
    public String seasonsellsnumber; //季节性销售者数量
    public String issetquantitativedetection;
    public String dom;
    public String ishavesafeman; //是否配备专/兼职食品安全管理人员
    public String ishavemarketsubject;
    public String marketprincipalname; //市场负责人名称
    public String marketprincipalcontactinfo;//市场负责人联系方式
    public String marketcreatedate;
    public String marketname; //市场名称
    public String issetfastdetection;
    public String marketbusinessaddress;//市场经营地址
    /**
     * Province, city and county each appear twice, once as a code field and once as a separate
     * name field, and the two must be kept consistent.
     */
    public String marketbusinessaddresscity; //所在城市code
    public String operateorgcode;
    public String operateorg;
    public String regstate;
    public String audituserid;//审核用户
    /**
     * Filled together with the other audit fields, which hold the reviewer, reason and date.
     */
    public String auditstate;//审核状态
    public String auditreason;//拒绝原因
    public String auditdate;//审核时间
    public String auditusername;//审核用户名
    public String certtype;//证照类型
    public String othertype;
    public String contactinfo; //联系电话
    public String operatingstatus; //营业状态
    public String marketbusinessaddressprovince; //所在省份
    public String marketbusinessaddresscounty; //所在县
    public String marketbusinessaddressproname; //所在省份名字
    public String marketbusinessaddresscityname;//所在城市名字
    public String marketbusinessaddresscountyname;//所在县的名字
    public String markettype;//开设方式
    public String sellagriculturalproductstype;//销售农产品分类
}
