/*
 * Shows the details of one purchase ledger entry passed in the starting Intent, then fetches its
 * inspection certificates from the server and lists them. initView fills the fixed text fields
 * from the entry and, only when an entry is present, prepares the certificate list and calls
 * getData. getData posts the entry's barcode and lot number, turns each certificate group in the
 * first result row into a CertificateBean, and builds an outer adapter whose rows each hold a
 * three-column image grid. Tapping an image opens LicenseActivity with that image's path. onClick
 * handles the back button and toggles an extra-details panel.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.adapter.BaseCommonAdapter;
import cn.mellavan.bright_kitchen.bean.CertificateBean;
import cn.mellavan.bright_kitchen.bean.PurchaseAuditesBean;
import cn.mellavan.bright_kitchen.bean.PurchaseDetailsBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.jolimark.printtest.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JHRecordDetailsActivity extends BaseActivity {


    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.purchase_audit_tv9)
    TextView purchaseAuditTv9;
    @BindView(R.id.purchase_audit_tv10)
    TextView purchaseAuditTv10;
    @BindView(R.id.purchase_audit_tv11)
    TextView purchaseAuditTv11;
    @BindView(R.id.purchase_audit_tv12)
    TextView purchaseAuditTv12;
    @BindView(R.id.purchase_audit_tv13)
    TextView purchaseAuditTv13;
    @BindView(R.id.purchase_audit_tv14)
    TextView purchaseAuditTv14;
    @BindView(R.id.purchase_audit_tv15)
    TextView purchaseAuditTv15;
    @BindView(R.id.purchase_audit_tv16)
    TextView purchaseAuditTv16;
    @BindView(R.id.jh_certificate_list)
    RecyclerView jh_certificate_list;
    @BindView(R.id.jh_more_layout)
    LinearLayout jh_more_layout;
    /**
     * The ledger entry read from the "bean" extra; null when the extra is missing, in which case
     * nothing past the title is filled and no request is sent.
     */
    private PurchaseAuditesBean.AccountsBean bean;

    @Override
    public int getLayout() {
        return R.layout.activity_jh_record_details;
    }

    @Override
    public void initView() {
        ccwbCommonTitleBarTvTitle.setText("台账详情");

        // The extra must be a serialized PurchaseAuditesBean.AccountsBean, or the cast throws
        // ClassCastException.
        bean = (PurchaseAuditesBean.AccountsBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            purchaseAuditTv9.setText(bean.getMdsename());
            purchaseAuditTv10.setText(bean.getBarcode());
            purchaseAuditTv11.setText(bean.getTypespf());
            purchaseAuditTv12.setText(bean.getSavedate());
            // Only the first ten characters are shown, so the lot number and registration date are
            // expected to hold at least ten characters.
            purchaseAuditTv13.setText(bean.getLotnumber().substring(0, 10));
            purchaseAuditTv14.setText(bean.getRegdate().substring(0, 10));
            purchaseAuditTv15.setText("" + bean.getQuan());
            purchaseAuditTv16.setText("" + bean.getQuan());
            // The layout manager and divider are set before getData, so the adapter attached later
            // in the callback has a manager ready.
            jh_certificate_list.setLayoutManager(new LinearLayoutManager(this));
            jh_certificate_list.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
            getData();
        }
    }

    private void getData() {
        String url = SystemConfig.URL.GetCeZJBGPurcBYID;
        RequestParams params = new RequestParams(url);
        // The stored "userid" preference serves both as the Authorization header and as the userid
        // body field.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("barcode", bean.getBarcode());
        params.addBodyParameter("lotnumber", bean.getLotnumber());
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // This local bean shadows the activity's bean field for the rest of the callback.
                PurchaseDetailsBean bean = JSONHelper.getObject(result, PurchaseDetailsBean.class);
                if (bean.isTerminalExistFlag()) {
                    // Only the first element of the result list is read, so the list must hold at
                    // least one element when the flag is set.
                    PurchaseDetailsBean.ListObjectBean.ListBean listBean = bean.getListObject().getList().get(0);
                    if (listBean != null) {
                        // Up to four certificates are collected, always in the order bus, customs,
                        // ncov, xdjl, and a group that is null is skipped; for example, with only
                        // bus and xdjl present the list shows two rows, bus first.
                        final List<CertificateBean> certificateBeans = new ArrayList<>();
                        if (listBean.getBus() != null) {
                            CertificateBean bus = new CertificateBean();
                            bus.setLicexpiry(listBean.getBus().getLicexpiry());
                            bus.setLicname(listBean.getBus().getLicname());
                            bus.setLicno(listBean.getBus().getLicno());
                            bus.setMdsename(listBean.getBus().getMdsename());
                            bus.setPicpath(listBean.getBus().getPicpath());
                            certificateBeans.add(bus);
                        }
                        if (listBean.getCustoms() != null) {
                            CertificateBean customs = new CertificateBean();
                            customs.setLicexpiry(listBean.getCustoms().getLicexpiry());
                            customs.setLicname(listBean.getCustoms().getLicname());
                            customs.setLicno(listBean.getCustoms().getLicno());
                            customs.setMdsename(listBean.getCustoms().getMdsename());
                            customs.setPicpath(listBean.getCustoms().getPicpath());
                            certificateBeans.add(customs);
                        }
                        if (listBean.getNcov() != null) {
                            CertificateBean ncov = new CertificateBean();
                            ncov.setLicexpiry(listBean.getNcov().getLicexpiry());
                            ncov.setLicname(listBean.getNcov().getLicname());
                            ncov.setLicno(listBean.getNcov().getLicno());
                            ncov.setMdsename(listBean.getNcov().getMdsename());
                            ncov.setPicpath(listBean.getNcov().getPicpath());
                            certificateBeans.add(ncov);
                        }
                        if (listBean.getXdjl() != null) {
                            CertificateBean xdjl = new CertificateBean();
                            xdjl.setLicexpiry(listBean.getXdjl().getLicexpiry());
                            xdjl.setLicname(listBean.getXdjl().getLicname());
                            xdjl.setLicno(listBean.getXdjl().getLicno());
                            xdjl.setMdsename(listBean.getXdjl().getMdsename());
                            xdjl.setPicpath(listBean.getXdjl().getPicpath());
                            certificateBeans.add(xdjl);
                        }
                        // When no group is present no adapter is set, so the list stays empty and
                        // no message is shown, unlike the toast for a false flag.
                        if (certificateBeans.size() > 0) {
                            BaseCommonAdapter certifiAdapter = new BaseCommonAdapter(certificateBeans, R.layout.item_jh_certificate_list) {

                                @Override
                                public void setViews(final MyViewHolder holder, final int position) {
                                    // certificateBeans is final and never changed after this
                                    // adapter is built, so position always indexes the same list.
                                    final CertificateBean bean = certificateBeans.get(position);
                                    holder.setText(R.id.certificate_name, bean.getLicname());
                                    holder.setText(R.id.certificate_piry, bean.getLicexpiry());
                                    holder.setText(R.id.certificate_regno, bean.getLicno());
                                    RecyclerView recyclerView = holder.getRecyclerView(R.id.certificate_imgs);
                                    // Each certificate row gets its own vertical grid of three
                                    // columns and a new inner adapter every time the row is bound.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(JHRecordDetailsActivity.this.mContext, 3);
                                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(gridLayoutManager);
                                    // The certificate's picpath is split into the image paths
                                    // shown in the grid, one cell per entry.
                                    final List<String> list = StringTool.getListFromPath(bean.getPicpath());
                                    BaseCommonAdapter adapter = new BaseCommonAdapter(list, R.layout.item_imagelist) {
                                        @Override
                                        public void setViews(MyViewHolder holder, final int position) {
                                            holder.setImage(R.id.imglist_item, list.get(position));
                                            // The listener captures the position the cell was
                                            // bound at and opens LicenseActivity with that image's
                                            // path as the "url" extra.
                                            holder.setItemClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(JHRecordDetailsActivity.this.mContext, LicenseActivity.class);
                                                    intent.putExtra("url",list.get(position));
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    };
                                    recyclerView.setAdapter(adapter);
                                }
                            };
                            jh_certificate_list.setAdapter(certifiAdapter);
                        }
                    }
                } else {
                    // Shown when the response flag is false, meaning the server returned no
                    // inspection report for this barcode and lot.
                    ToastUtil.showLong(mContext, "无质检报告数据");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and parse errors are only logged; the user sees no message and the list
                // stays empty.
                LogUtil.e("json error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Bound through ButterKnife to the back button and the "more" button; each click is told apart
     * by view id.
     */
    @OnClick({R.id.jh_more, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.jh_more:
                // Anything other than VISIBLE, including INVISIBLE, counts as hidden, so the panel
                // switches between VISIBLE and GONE.
                if (jh_more_layout.getVisibility() == View.VISIBLE) {
                    jh_more_layout.setVisibility(View.GONE);
                } else {
                    jh_more_layout.setVisibility(View.VISIBLE);
                }
                break;

        }
    }
}
