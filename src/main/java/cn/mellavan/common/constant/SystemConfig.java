/*
 * Holds the values the rest of the app reads as static fields: the regional variant, the backend
 * base URL, an optional redirect base for outside platforms, the area code, feature flags, label
 * sizes and every server call URL. SERVER reads the mellavan.server system property once, when
 * this class initializes, and base() makes sure it ends in "/". The nested URL class builds each
 * constant by appending its own name to SERVER when URL initializes. Set the property before
 * either class is first used, because later changes are never seen. NEED_SECURITY and OCR_TOKEN
 * are mutable statics shared by every screen.
 */
package cn.mellavan.common.constant;

import android.os.Environment;

import cn.mellavan.scbiz.app.ui.BuildConfig;

/**
 * App-wide settings: the regional variant, the server addresses and the fixed values the screens share.
 * The server base URL comes from the setting mellavan.server (loopback by default); every URL below is
 * that base followed by the constant's own name, so the server routes each call by its name.
 */
public class SystemConfig {

    /** Regional variant (0, 1, 2, 3, 4, 5, 6, 7, 8, 22), from the setting mellavan.evn. */
    public static final Integer EVN = BuildConfig.EVN;

    /** Base URL of the backend, ending in "/". */
    public static final String SERVER = base(System.getProperty("mellavan.server", "http://127.0.0.1:8089/"));

    /**
     * Base URL standing in for the outside study platforms' hosts, from the setting mellavan.platforms (unset: their
     * own hosts are called). See {@link #platform(String)}.
     */
    public static final String PLATFORMS = System.getProperty("mellavan.platforms", "");

    /** An outside platform's URL: with mellavan.platforms set, https://host[:port]/path becomes PLATFORMS + host/path. */
    public static String platform(String url) {
        return PLATFORMS.isEmpty() ? url : base(PLATFORMS) + url.replaceFirst("^https?://([^/:]+)(:[0-9]+)?/", "$1/");
    }

    /** Base of the pictures and files the server keeps (uploads are served back under it). */
    public static final String HTTP0 = SERVER + "files/";

    /** Key of the field cipher (Encoder) used for the stored session and the protocol's fields. */
    public static final String String_key = "2016petecc2017$%2018@#2019";

    /** Top administrative area whose regulators and districts are listed. */
    public static final String ORGCODE = System.getProperty("mellavan.orgcode", "330000");

    /** Whether opening a study course first takes a face photo, from the setting mellavan.security (default false). */
    public static boolean NEED_SECURITY = Boolean.getBoolean("mellavan.security");

    /** Set to true once the OCR service has handed out its access token. */
    public static boolean OCR_TOKEN = false;

    /** Label paper sizes offered by the printer settings, indexed by the stored "papersize". */
    public static final String[] paperSizes = {"40*30mm", "50*30mm", "60*40mm", "70*50mm", "80*60mm"};

    private static String base(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * As a separate nested class, this is initialized on its own when FILERESOURCES is first read,
     * not when SystemConfig loads. The external storage path is therefore looked up at that
     * moment. The value ends in "/", so file names can be appended directly.
     */
    public static class AndroidConfig {
        /** Folder where the app keeps its pictures (taken, compressed, watermarked, signed). */
        public static final String FILERESOURCES =
                Environment.getExternalStorageDirectory().getPath() + "/mellavan/files/";
    }

    /** Which device value SystemUtils.getMobileInfo returns. */
    public static class MobileInfo {
        /**
         * These are selector codes for SystemUtils.getMobileInfo, so the three values must stay
         * distinct.
         */
        public static final int DeviceId = 1;
        public static final int MAC = 2;
        public static final int BuildName = 3;
    }

    /** Server calls, each routed by its own name under the base URL. */
    public static class URL {
        public static final String ADDITIVE_USE = SERVER + "ADDITIVE_USE";
        public static final String ADDITIVE_USE_ADD = SERVER + "ADDITIVE_USE_ADD";
        public static final String ADDITIVE_USE_AMEND = SERVER + "ADDITIVE_USE_AMEND";
        public static final String ADDITIVE_USE_DELETE = SERVER + "ADDITIVE_USE_DELETE";
        public static final String ADDITIVE_USE_DETAIL = SERVER + "ADDITIVE_USE_DETAIL";
        public static final String BILLNO_DETAIL = SERVER + "BILLNO_DETAIL";
        public static final String CHECK_ID_NUMBER = SERVER + "CHECK_ID_NUMBER";
        public static final String COLD_STORAGES = SERVER + "COLD_STORAGES";
        public static final String COLD_STORAGE_DELETE = SERVER + "COLD_STORAGE_DELETE";
        public static final String COLD_STORAGE_LIST = SERVER + "COLD_STORAGE_LIST";
        public static final String COLD_STORAGE_SAVE = SERVER + "COLD_STORAGE_SAVE";
        public static final String COLD_STORAGE_UPDATE = SERVER + "COLD_STORAGE_UPDATE";
        public static final String COMMENT_TOP = SERVER + "COMMENT_TOP";
        public static final String CY_ADD_DISHES = SERVER + "CY_ADD_DISHES";
        public static final String CY_ADD_DISHES_TYPE = SERVER + "CY_ADD_DISHES_TYPE";
        public static final String CY_ADD_PREFERS = SERVER + "CY_ADD_PREFERS";
        public static final String CY_ANNOUNCE_LIST = SERVER + "CY_ANNOUNCE_LIST";
        public static final String CY_BILLNO_CONFIRM = SERVER + "CY_BILLNO_CONFIRM";
        public static final String CY_BILLNO_LIST = SERVER + "CY_BILLNO_LIST";
        public static final String CY_CJJL = SERVER + "CY_CJJL";
        public static final String CY_CJJL_ADD = SERVER + "CY_CJJL_ADD";
        public static final String CY_CJJL_DEL = SERVER + "CY_CJJL_DEL";
        public static final String CY_COMPANY_SELF_MENU = SERVER + "CY_COMPANY_SELF_MENU";
        /**
         * The path keeps the name's mixed case, "CY_CYQY_Del", exactly as written; URL paths are
         * case-sensitive.
         */
        public static final String CY_CYQY_Del = SERVER + "CY_CYQY_Del";
        public static final String CY_CYRY = SERVER + "CY_CYRY";
        public static final String CY_CYRY_ADD = SERVER + "CY_CYRY_ADD";
        public static final String CY_CYRY_DEL = SERVER + "CY_CYRY_DEL";
        public static final String CY_CYRY_DETAIL = SERVER + "CY_CYRY_DETAIL";
        public static final String CY_CYRY_UPDATE = SERVER + "CY_CYRY_UPDATE";
        /**
         * Mixed-case names like this one stay in the path unchanged, so "CY_Company_SELF_ADD" and
         * an all-caps spelling would be different routes.
         */
        public static final String CY_Company_SELF_ADD = SERVER + "CY_Company_SELF_ADD";
        public static final String CY_Company_SELF_CONFIG = SERVER + "CY_Company_SELF_CONFIG";
        public static final String CY_Company_SELF_DEL = SERVER + "CY_Company_SELF_DEL";
        public static final String CY_Company_SELF_LIST = SERVER + "CY_Company_SELF_LIST";
        public static final String CY_EVALTS_LIST = SERVER + "CY_EVALTS_LIST";
        public static final String CY_GET_DISHES_TYPE = SERVER + "CY_GET_DISHES_TYPE";
        public static final String CY_GET_DTYPE = SERVER + "CY_GET_DTYPE";
        /**
         * Has the same suffix as LT_GetDelEnterinfo and SC_GetDelEnterinfo, but the prefix is part
         * of the path, so the three are distinct calls.
         */
        public static final String CY_GetDelEnterinfo = SERVER + "CY_GetDelEnterinfo";
        public static final String CY_GetReDisinft = SERVER + "CY_GetReDisinft";
        public static final String CY_GetReManuftinfo = SERVER + "CY_GetReManuftinfo";
        public static final String CY_GetReSupplier = SERVER + "CY_GetReSupplier";
        /**
         * CY_GetSaveDisinft, GetSaveDisinft and SC_GetSaveDisinft are three separate routes that
         * differ only in their prefix. The same holds for the Maninfo and Supplier save and update
         * calls.
         */
        public static final String CY_GetSaveDisinft = SERVER + "CY_GetSaveDisinft";
        public static final String CY_GetSaveManinfo = SERVER + "CY_GetSaveManinfo";
        public static final String CY_GetSaveReclaim = SERVER + "CY_GetSaveReclaim";
        public static final String CY_GetSaveSupplier = SERVER + "CY_GetSaveSupplier";
        public static final String CY_GetUpdateDisinft = SERVER + "CY_GetUpdateDisinft";
        public static final String CY_GetUpdateManinfo = SERVER + "CY_GetUpdateManinfo";
        public static final String CY_GetUpdateReclaim = SERVER + "CY_GetUpdateReclaim";
        public static final String CY_GetUpdateSupplier = SERVER + "CY_GetUpdateSupplier";
        public static final String CY_INFO_MAINTAIN = SERVER + "CY_INFO_MAINTAIN";
        public static final String CY_MENU_LIST = SERVER + "CY_MENU_LIST";
        public static final String CY_PREFERS_LIST = SERVER + "CY_PREFERS_LIST";
        public static final String CY_REPLY_EVALTS = SERVER + "CY_REPLY_EVALTS";
        public static final String CY_SEARCH_REGNO = SERVER + "CY_SEARCH_REGNO";
        /**
         * The trailing digit belongs to the path, so this is a different route from
         * CY_SEARCH_REGNO.
         */
        public static final String CY_SEARCH_REGNO1 = SERVER + "CY_SEARCH_REGNO1";
        public static final String CY_SPLY_ADD = SERVER + "CY_SPLY_ADD";
        public static final String CY_SPLY_DETAIL = SERVER + "CY_SPLY_DETAIL";
        public static final String CY_SPLY_LIST = SERVER + "CY_SPLY_LIST";
        public static final String CY_SPLY_MODIFY = SERVER + "CY_SPLY_MODIFY";
        public static final String CY_SPYLJH_DEL = SERVER + "CY_SPYLJH_DEL";
        public static final String CY_SPYLJH_DETAIL = SERVER + "CY_SPYLJH_DETAIL";
        public static final String CY_SPYLJH_UPDATE = SERVER + "CY_SPYLJH_UPDATE";
        public static final String CY_XD_ADD = SERVER + "CY_XD_ADD";
        public static final String CY_XD_DEL = SERVER + "CY_XD_DEL";
        public static final String CY_XD_DETAIL = SERVER + "CY_XD_DETAIL";
        public static final String CY_XD_UPDATE = SERVER + "CY_XD_UPDATE";
        public static final String CY_YBZXH_DETAIL = SERVER + "CY_YBZXH_DETAIL";
        /**
         * The spelling is kept exactly as the route name, because the text after the base must
         * match what the server expects character for character.
         */
        public static final String CY_getReEnterlDetial = SERVER + "CY_getReEnterlDetial";
        public static final String EMPLOYEE_GET_LIST_INFO = SERVER + "EMPLOYEE_GET_LIST_INFO";
        public static final String EMPLOYEE_GET_QR_CODE = SERVER + "EMPLOYEE_GET_QR_CODE";
        public static final String EMPLOYEE_GET_STUDY_INFO = SERVER + "EMPLOYEE_GET_STUDY_INFO";
        public static final String EMPLOYEE_SCAN_GET_INFO = SERVER + "EMPLOYEE_SCAN_GET_INFO";
        public static final String EXAM_PAPER_DETAIL = SERVER + "EXAM_PAPER_DETAIL";
        public static final String EXAM_PAPER_EXAM_RESULT = SERVER + "EXAM_PAPER_EXAM_RESULT";
        public static final String EXAM_PAPER_FIND_EMPLOYEE = SERVER + "EXAM_PAPER_FIND_EMPLOYEE";
        public static final String EXAM_PAPER_START_EXAM = SERVER + "EXAM_PAPER_START_EXAM";
        public static final String FindZJBG = SERVER + "FindZJBG";
        public static final String GETSSIQBYID = SERVER + "GETSSIQBYID";
        public static final String GET_EMPLOYEE_DETAIL = SERVER + "GET_EMPLOYEE_DETAIL";
        public static final String GET_EMPLOYEE_LIST = SERVER + "GET_EMPLOYEE_LIST";
        /**
         * The "_URL" ending is part of the route name itself, not a separator added here, so the
         * path is ".../GET_ORG_LIST_URL".
         */
        public static final String GET_ORG_LIST_URL = SERVER + "GET_ORG_LIST_URL";
        /**
         * This numbered variant is its own path, separate from GET_ORG_LIST_URL.
         */
        public static final String GET_ORG_LIST_URL2 = SERVER + "GET_ORG_LIST_URL2";
        public static final String GET_PICTURE_CODE_NX = SERVER + "GET_PICTURE_CODE_NX";
        public static final String GOODS_MANAGER_LIST = SERVER + "GOODS_MANAGER_LIST";
        public static final String GetCeDisinft = SERVER + "GetCeDisinft";
        public static final String GetCeEnterinfo = SERVER + "GetCeEnterinfo";
        public static final String GetCeFoodCheckUser = SERVER + "GetCeFoodCheckUser";
        public static final String GetCeFoodDtailinfo = SERVER + "GetCeFoodDtailinfo";
        public static final String GetCeFoodRecordPurcBYID = SERVER + "GetCeFoodRecordPurcBYID";
        public static final String GetCeFoodinfo = SERVER + "GetCeFoodinfo";
        public static final String GetCeFoodinfoPurc = SERVER + "GetCeFoodinfoPurc";
        public static final String GetCeFoodinfoPurcBYID = SERVER + "GetCeFoodinfoPurcBYID";
        public static final String GetCeSupplier = SERVER + "GetCeSupplier";
        public static final String GetCeZJBGPurcBYID = SERVER + "GetCeZJBGPurcBYID";
        public static final String GetInFillData = SERVER + "GetInFillData";
        public static final String GetOrderIndo = SERVER + "GetOrderIndo";
        public static final String GetPurchase = SERVER + "GetPurchase";
        public static final String GetSaleActScanBuy = SERVER + "GetSaleActScanBuy";
        /**
         * Has no prefix, unlike its CY_ and SC_ twins, so it reaches a route of its own.
         */
        public static final String GetSaveDisinft = SERVER + "GetSaveDisinft";
        public static final String GetSaveManinfo = SERVER + "GetSaveManinfo";
        public static final String GetSaveSupplier = SERVER + "GetSaveSupplier";
        public static final String GetUpdateDisinft = SERVER + "GetUpdateDisinft";
        public static final String GetUpdateManinfo = SERVER + "GetUpdateManinfo";
        public static final String GetUpdateSupplier = SERVER + "GetUpdateSupplier";
        public static final String INFLOW_DELETE = SERVER + "INFLOW_DELETE";
        public static final String INFLOW_LIST = SERVER + "INFLOW_LIST";
        /**
         * Shares its suffix with CY_GetDelEnterinfo and SC_GetDelEnterinfo but is a separate path.
         */
        public static final String LT_GetDelEnterinfo = SERVER + "LT_GetDelEnterinfo";
        public static final String LT_SPBA_Del = SERVER + "LT_SPBA_Del";
        public static final String LT_SPBA_Update = SERVER + "LT_SPBA_Update";
        public static final String LT_XHZF_Del = SERVER + "LT_XHZF_Del";
        public static final String NX_GET_INFO_BY_SCAN = SERVER + "NX_GET_INFO_BY_SCAN";
        public static final String NX_RESET_PASSWORD = SERVER + "NX_RESET_PASSWORD";
        public static final String NX_USER_UPDATE = SERVER + "NX_USER_UPDATE";
        public static final String ONLINE_TEST = SERVER + "ONLINE_TEST";
        public static final String OUTFLOW_DELETE = SERVER + "OUTFLOW_DELETE";
        public static final String OUTFLOW_LIST = SERVER + "OUTFLOW_LIST";
        public static final String OUTFLOW_SAVE = SERVER + "OUTFLOW_SAVE";
        public static final String OUTFLOW_UPDATE = SERVER + "OUTFLOW_UPDATE";
        public static final String OUT_COLD_STORAGES = SERVER + "OUT_COLD_STORAGES";
        public static final String OUT_QUERY_BARCODE = SERVER + "OUT_QUERY_BARCODE";
        /**
         * The route text is used verbatim, with the spelling unchanged.
         */
        public static final String PORT_PROVICE = SERVER + "PORT_PROVICE";
        public static final String PURCHASE_BILL_DETECTION = SERVER + "PURCHASE_BILL_DETECTION";
        /**
         * Unlike the others, this value already ends in "?". A caller appending "id=7" therefore
         * gets ".../PURCHASE_CONFIRMATION?id=7".
         */
        public static final String PURCHASE_CONFIRMATION = SERVER + "PURCHASE_CONFIRMATION?";
        public static final String PURCHASE_DETAILS = SERVER + "PURCHASE_DETAILS";
        /**
         * This one also ends in "?", so query text appended to it becomes the query string
         * directly.
         */
        public static final String PURCHASE_HANDLING_METHOD = SERVER + "PURCHASE_HANDLING_METHOD?";
        public static final String QUERY_FR_BY_NO = SERVER + "QUERY_FR_BY_NO";
        public static final String QUERY_SYNC = SERVER + "QUERY_SYNC";
        public static final String REFRESH_SOURCE_CODE = SERVER + "REFRESH_SOURCE_CODE";
        public static final String REGULATOR = SERVER + "REGULATOR";
        public static final String REGULATOR_NX = SERVER + "REGULATOR_NX";
        public static final String SAFETY_DAY_ADD = SERVER + "SAFETY_DAY_ADD";
        public static final String SAFETY_DAY_DETAIL = SERVER + "SAFETY_DAY_DETAIL";
        public static final String SAFETY_DAY_LIST = SERVER + "SAFETY_DAY_LIST";
        public static final String SAFETY_MONTH_ADD = SERVER + "SAFETY_MONTH_ADD";
        public static final String SAFETY_MONTH_DETAIL = SERVER + "SAFETY_MONTH_DETAIL";
        public static final String SAFETY_MONTH_LIST = SERVER + "SAFETY_MONTH_LIST";
        public static final String SAFETY_WEEK_ADD = SERVER + "SAFETY_WEEK_ADD";
        public static final String SAFETY_WEEK_DETAIL = SERVER + "SAFETY_WEEK_DETAIL";
        public static final String SAFETY_WEEK_LIST = SERVER + "SAFETY_WEEK_LIST";
        public static final String SALES_LIST = SERVER + "SALES_LIST";
        public static final String SCORE_MEMO = SERVER + "SCORE_MEMO";
        public static final String SCORING_RECORD = SERVER + "SCORING_RECORD";
        public static final String SC_CPGL_DETAIL = SERVER + "SC_CPGL_DETAIL";
        public static final String SC_CPGL_LIST = SERVER + "SC_CPGL_LIST";
        public static final String SC_CPGL_SAVE = SERVER + "SC_CPGL_SAVE";
        public static final String SC_CPSC_LIST = SERVER + "SC_CPSC_LIST";
        public static final String SC_CPXH_DETAIL = SERVER + "SC_CPXH_DETAIL";
        public static final String SC_CPXH_LIST = SERVER + "SC_CPXH_LIST";
        public static final String SC_CPXH_SAVE = SERVER + "SC_CPXH_SAVE";
        /**
         * This is the SC_ member of the GetDelEnterinfo family, a route distinct from the CY_ and
         * LT_ ones.
         */
        public static final String SC_GetDelEnterinfo = SERVER + "SC_GetDelEnterinfo";
        public static final String SC_GetDelMematerinfo = SERVER + "SC_GetDelMematerinfo";
        public static final String SC_GetSaveDisinft = SERVER + "SC_GetSaveDisinft";
        public static final String SC_GetSaveManinfo = SERVER + "SC_GetSaveManinfo";
        public static final String SC_GetSaveSupplier = SERVER + "SC_GetSaveSupplier";
        public static final String SC_GetUpdateDisinft = SERVER + "SC_GetUpdateDisinft";
        public static final String SC_GetUpdateManinfo = SERVER + "SC_GetUpdateManinfo";
        public static final String SC_GetUpdateSupplier = SERVER + "SC_GetUpdateSupplier";
        public static final String SC_SPGL_LIST = SERVER + "SC_SPGL_LIST";
        public static final String SC_SPYL_LIST = SERVER + "SC_SPYL_LIST";
        public static final String SC_SPYL_SAVE = SERVER + "SC_SPYL_SAVE";
        public static final String SC_YLJH_Del = SERVER + "SC_YLJH_Del";
        public static final String SC_YLJH_LIST = SERVER + "SC_YLJH_LIST";
        public static final String SC_YLJH_SAVE = SERVER + "SC_YLJH_SAVE";
        public static final String SC_YLSY_Cancel = SERVER + "SC_YLSY_Cancel";
        public static final String SC_YLSY_LIST = SERVER + "SC_YLSY_LIST";
        public static final String SC_ZJBG_Del = SERVER + "SC_ZJBG_Del";
        public static final String SC_ZJBG_LIST = SERVER + "SC_ZJBG_LIST";
        public static final String SC_ZJBG_SAVE = SERVER + "SC_ZJBG_SAVE";
        /**
         * Kept verbatim like CY_getReEnterlDetial and getCeEnterlDetial, which are three separate
         * routes.
         */
        public static final String SC_getMeEnterlDetial = SERVER + "SC_getMeEnterlDetial";
        public static final String SENSOR_MONITOR = SERVER + "SENSOR_MONITOR";
        public static final String SENSOR_MONITOR_ABNORMAL = SERVER + "SENSOR_MONITOR_ABNORMAL";
        public static final String SENSOR_MONITOR_HISTORY = SERVER + "SENSOR_MONITOR_HISTORY";
        public static final String SENSOR_MONITOR_PARTICULARS = SERVER + "SENSOR_MONITOR_PARTICULARS";
        public static final String SENSOR_STATISTICS = SERVER + "SENSOR_STATISTICS";
        public static final String SOURCE_CODE_ADD = SERVER + "SOURCE_CODE_ADD";
        public static final String SOURCE_CODE_APPLY_LIST = SERVER + "SOURCE_CODE_APPLY_LIST";
        public static final String SOURCE_CODE_LIST = SERVER + "SOURCE_CODE_LIST";
        public static final String SOURCE_CODE_QUERY_BARCODE = SERVER + "SOURCE_CODE_QUERY_BARCODE";
        public static final String SPJHDetail = SERVER + "SPJHDetail";
        public static final String STAFF_LIST = SERVER + "STAFF_LIST";
        public static final String STAFF_STUDY_LIST = SERVER + "STAFF_STUDY_LIST";
        public static final String STUDY_LIST = SERVER + "STUDY_LIST";
        public static final String STUDY_PROGRESS_SAVE = SERVER + "STUDY_PROGRESS_SAVE";
        public static final String SaveInFill = SERVER + "SaveInFill";
        public static final String SaveSaleAct = SERVER + "SaveSaleAct";
        public static final String SaveSPJH = SERVER + "SaveSPJH";
        public static final String TEST_EMPLOYEE = SERVER + "TEST_EMPLOYEE";
        public static final String TEST_PARTICULARS = SERVER + "TEST_PARTICULARS";
        public static final String TEST_SPONSOR = SERVER + "TEST_SPONSOR";
        public static final String THIRD_COLD_IN_LIST = SERVER + "THIRD_COLD_IN_LIST";
        public static final String THIRD_COLD_OUT_LIST = SERVER + "THIRD_COLD_OUT_LIST";
        /**
         * The mixed case "Test_" is part of the path, so this is unrelated to the all-caps TEST_
         * routes above.
         */
        public static final String Test_PEOPLE = SERVER + "Test_PEOPLE";
        public static final String Test_RESULT = SERVER + "Test_RESULT";
        public static final String URL_BAOJING_ZG_RESULT = SERVER + "URL_BAOJING_ZG_RESULT";
        public static final String URL_GET_SCORE_DETAILS_LISTS = SERVER + "URL_GET_SCORE_DETAILS_LISTS";
        public static final String URL_GET_SCORE_LISTS = SERVER + "URL_GET_SCORE_LISTS";
        public static final String USER_MODIFY = SERVER + "USER_MODIFY";
        public static final String USER_REGISTER = SERVER + "USER_REGISTER";
        public static final String UpdateSPJH = SERVER + "UpdateSPJH";
        public static final String VIDEO_AMEND_SUBMIT = SERVER + "VIDEO_AMEND_SUBMIT";
        public static final String VIDEO_APPLY_FOR = SERVER + "VIDEO_APPLY_FOR";
        public static final String VIDEO_DELETE_LIST = SERVER + "VIDEO_DELETE_LIST";
        public static final String VIDEO_DETAILS = SERVER + "VIDEO_DETAILS";
        public static final String VIDEO_PROCESSING = SERVER + "VIDEO_PROCESSING";
        public static final String VIDEO_SINGLE_ADDRESS = SERVER + "VIDEO_SINGLE_ADDRESS";
        public static final String VIDEO_STATE_SELECTION = SERVER + "VIDEO_STATE_SELECTION";
        public static final String VIDEO_STUDY_DETAIL = SERVER + "VIDEO_STUDY_DETAIL";
        public static final String WAREHOUSE_REPORTING_ADD_UPDATE = SERVER + "WAREHOUSE_REPORTING_ADD_UPDATE";
        public static final String WAREHOUSE_REPORTING_AUDIT = SERVER + "WAREHOUSE_REPORTING_AUDIT";
        public static final String WAREHOUSE_REPORTING_DELETE = SERVER + "WAREHOUSE_REPORTING_DELETE";
        public static final String WAREHOUSE_REPORTING_EXPORT_LIST = SERVER + "WAREHOUSE_REPORTING_EXPORT_LIST";
        public static final String WAREHOUSE_REPORTING_EXPORT_STOCK = SERVER + "WAREHOUSE_REPORTING_EXPORT_STOCK";
        public static final String WAREHOUSE_REPORTING_EXPORT_WORD = SERVER + "WAREHOUSE_REPORTING_EXPORT_WORD";
        public static final String WAREHOUSE_REPORTING_IMPORT_LIST = SERVER + "WAREHOUSE_REPORTING_IMPORT_LIST";
        public static final String WAREHOUSE_REPORTING_LIST = SERVER + "WAREHOUSE_REPORTING_LIST";
        public static final String WAREHOUSE_REPORTING_SEARCH = SERVER + "WAREHOUSE_REPORTING_SEARCH";
        public static final String WAREHOUSE_REPORTING_SEARCH_DETAIL = SERVER + "WAREHOUSE_REPORTING_SEARCH_DETAIL";
        public static final String WASTE_DISPOSAL_ADD = SERVER + "WASTE_DISPOSAL_ADD";
        public static final String WASTE_DISPOSAL_AMEND = SERVER + "WASTE_DISPOSAL_AMEND";
        public static final String WASTE_DISPOSAL_DETAIL = SERVER + "WASTE_DISPOSAL_DETAIL";
        public static final String YN_COMPANY_RANK = SERVER + "YN_COMPANY_RANK";
        public static final String YN_COMPANY_RANK_AGENCE = SERVER + "YN_COMPANY_RANK_AGENCE";
        public static final String YN_COMPANY_RANK_DETAIL = SERVER + "YN_COMPANY_RANK_DETAIL";
        public static final String YN_COMPLAINT_DETAIL_URL = SERVER + "YN_COMPLAINT_DETAIL_URL";
        public static final String YN_COMPLAINT_REPLY_URL = SERVER + "YN_COMPLAINT_REPLY_URL";
        public static final String YN_COMPLAINT_URL = SERVER + "YN_COMPLAINT_URL";
        public static final String YN_GET_USER_URL = SERVER + "YN_GET_USER_URL";
        public static final String YN_PASSWORD_GET_VERIFY = SERVER + "YN_PASSWORD_GET_VERIFY";
        public static final String YN_PASSWORD_RETRIEVAL = SERVER + "YN_PASSWORD_RETRIEVAL";
        public static final String YN_PASSWORD_RETRIEVAL_RE = SERVER + "YN_PASSWORD_RETRIEVAL_RE";
        public static final String YN_REGIST_URL = SERVER + "YN_REGIST_URL";
        public static final String YN_SIGN_BOOK = SERVER + "YN_SIGN_BOOK";
        public static final String YN_SIGN_BOOK_NOTICE = SERVER + "YN_SIGN_BOOK_NOTICE";
        public static final String YN_SIGN_PIC_UPLOAD = SERVER + "YN_SIGN_PIC_UPLOAD";
        public static final String YN_SIGN_PIC_UPLOAD_NOTICE = SERVER + "YN_SIGN_PIC_UPLOAD_NOTICE";
        public static final String YN_VIDEO_URL = SERVER + "YN_VIDEO_URL";
        public static final String YN_VIDEO_URL2 = SERVER + "YN_VIDEO_URL2";
        /**
         * The lower-case suffix "_id" is kept in the path, so this is distinct from YN_VIDEO_URL
         * and YN_VIDEO_URL2.
         */
        public static final String YN_VIDEO_URL_id = SERVER + "YN_VIDEO_URL_id";
        public static final String YN_WARN_LIST_URL = SERVER + "YN_WARN_LIST_URL";
        /**
         * Lower-case names are appended unchanged, so the path is ".../addcomparison".
         */
        public static final String addcomparison = SERVER + "addcomparison";
        public static final String getCeEnterlDetial = SERVER + "getCeEnterlDetial";
        public static final String getData_DictInfo = SERVER + "getData_DictInfo";
        public static final String getData_NPSC_LIST = SERVER + "getData_NPSC_LIST";
        public static final String getDictInfo = SERVER + "getDictInfo";
        public static final String getShangpDictInfo = SERVER + "getShangpDictInfo";
        /**
         * Kept in camel case exactly as named; the route is ".../sendSMS".
         */
        public static final String sendSMS = SERVER + "sendSMS";
        /**
         * Like every entry here, this URL is fixed at the first use of this class. A login made
         * after the server setting changes still goes to the original base.
         */
        public static final String userloginEncoder = SERVER + "userloginEncoder";
        /**
         * This is the last route; it is built the same way, as base plus name, with no trailing
         * slash or query.
         */
        public static final String webuploader = SERVER + "webuploader";
    }
}
