/*
 * Wires the views of a registration screen layout into fields of a GsRegisterActivity instance,
 * and routes clicks on sixteen of those views to the activity's single onClick(View) method. The
 * constructor looks up each id under a given root view, casts it to the widget type the field
 * needs, and stores it on the target. Views that also take clicks are kept in private fields of
 * this class so their listeners can be removed later. unbind() reverses the work: it nulls every
 * target field, removes each stored click listener and drops the target, and it may succeed only
 * once per instance.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * The type parameter lets a subclass of GsRegisterActivity be bound by the same code, because each
 * assignment only uses fields reachable through T.
 */
public class GsRegisterActivity_ViewBinding<T extends GsRegisterActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; unbind() reads a null here as meaning
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these sixteen fields keeps a view that got a click listener in the constructor, so
   * unbind() can remove that listener. They are kept apart from the target's fields because the
   * last two, ll_open_photos and ll_approved_photos, have no field on the target at all.
   */
  private View titleBarLeftView;

  private View tvLocationView;

  private View tvRegulatorView;

  private View llDetailedStatementView;

  private View tvChooseToRunView;

  private View tvSelectVarietiesView;

  private View tvLicenseValidityView;

  private View tvLicenseIssuingDateView;

  private View tvApprovedValidityView;

  private View tvApprovedIssuingDateView;

  private View tvRegisterGsView;

  private View tvChooseToCategoryView;

  private View tvChooseToTypeView;

  private View edRegistJyytView;

  private View llOpenPhotosView;

  private View llApprovedPhotosView;

  /**
   * Must run on the main thread, after a layout holding every id below has been inflated under
   * source. Every lookup is required. If an id is absent, the Butter Knife helper throws
   * IllegalStateException with the description string in its message, for example "field
   * 'tvRegulator' and method 'onClick'". Binding then stops partway, and the fields assigned
   * before that point stay set.
   */
  @UiThread
  public GsRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Click-bearing views use a two-step pattern: findRequiredView and then castView. This keeps
    // the raw View for removing its listener later, while the target field gets the typed widget.
    // Plain fields use findRequiredViewAsType, which does both steps in one call.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'mCcwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.mCcwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'mCcwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    titleBarLeftView = view;
    // All sixteen listeners forward to the same target.onClick, so the activity must tell the
    // sources apart by the clicked view, for example by its id. The debouncing listener ignores a
    // click that arrives while an earlier click from any debouncing listener is still waiting for
    // the next main-loop turn. So two fast taps on different buttons give only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the constructor's final parameter captured by the anonymous class, not
        // this.target. Each listener therefore holds its own reference to the activity for as long
        // as it stays attached to its view.
        target.onClick(p0);
      }
    });
    // The remaining title bar views are bound without listeners; only their references are set,
    // for the activity to fill or show.
    target.mCcwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'mCcwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This id is resolved from a different package's R class than every other lookup here. The
    // inflated layout must contain a view with that exact id, or binding fails at this line.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.spinnerEnterpriseType = Utils.findRequiredViewAsType(source, R.id.spinner_enterprise_type, "field 'spinnerEnterpriseType'", Spinner.class);
    target.tvWhether1 = Utils.findRequiredViewAsType(source, R.id.tv_whether1, "field 'tvWhether1'", TextView.class);
    target.spinnerWhether1 = Utils.findRequiredViewAsType(source, R.id.spinner_whether1, "field 'spinnerWhether1'", Spinner.class);
    target.llWhether1 = Utils.findRequiredViewAsType(source, R.id.ll_whether1, "field 'llWhether1'", LinearLayout.class);
    target.spinnerWhether2 = Utils.findRequiredViewAsType(source, R.id.spinner_whether2, "field 'spinnerWhether2'", Spinner.class);
    target.llWhether2 = Utils.findRequiredViewAsType(source, R.id.ll_whether2, "field 'llWhether2'", LinearLayout.class);
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    target.spinnerBusinessLicense = Utils.findRequiredViewAsType(source, R.id.spinner_business_license, "field 'spinnerBusinessLicense'", Spinner.class);
    target.etBusinessLicense = Utils.findRequiredViewAsType(source, R.id.et_business_license, "field 'etBusinessLicense'", EditText.class);
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etManageSite = Utils.findRequiredViewAsType(source, R.id.et_manage_site, "field 'etManageSite'", EditText.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    // The view with id tv_location is cast to ImageView, not TextView. castView throws
    // IllegalStateException if the inflated view has another type, so the layout and this class
    // must agree on the widget type.
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", ImageView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.spinnerProvinceDiscern = Utils.findRequiredViewAsType(source, R.id.spinner_province_discern, "field 'spinnerProvinceDiscern'", Spinner.class);
    // The regulator view is a TextView that also takes clicks, so it is both a field on the target
    // and one of the stored listener views.
    view = Utils.findRequiredView(source, R.id.tv_regulator, "field 'tvRegulator' and method 'onClick'");
    target.tvRegulator = Utils.castView(view, R.id.tv_regulator, "field 'tvRegulator'", TextView.class);
    tvRegulatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPrincipal = Utils.findRequiredViewAsType(source, R.id.et_principal, "field 'etPrincipal'", EditText.class);
    target.etMailbox = Utils.findRequiredViewAsType(source, R.id.et_mailbox, "field 'etMailbox'", EditText.class);
    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.ivDetailedStatement = Utils.findRequiredViewAsType(source, R.id.iv_detailed_statement, "field 'ivDetailedStatement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_detailed_statement, "field 'llDetailedStatement' and method 'onClick'");
    target.llDetailedStatement = Utils.castView(view, R.id.ll_detailed_statement, "field 'llDetailedStatement'", LinearLayout.class);
    llDetailedStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBusinessPattern = Utils.findRequiredViewAsType(source, R.id.tv_business_pattern, "field 'tvBusinessPattern'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_to_run, "field 'tvChooseToRun' and method 'onClick'");
    target.tvChooseToRun = Utils.castView(view, R.id.tv_choose_to_run, "field 'tvChooseToRun'", TextView.class);
    tvChooseToRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBusinessPattern = Utils.findRequiredViewAsType(source, R.id.ll_business_pattern, "field 'llBusinessPattern'", LinearLayout.class);
    target.tvProductionVariety = Utils.findRequiredViewAsType(source, R.id.tv_production_variety, "field 'tvProductionVariety'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_varieties, "field 'tvSelectVarieties' and method 'onClick'");
    target.tvSelectVarieties = Utils.castView(view, R.id.tv_select_varieties, "field 'tvSelectVarieties'", TextView.class);
    tvSelectVarietiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerLicenseType = Utils.findRequiredViewAsType(source, R.id.spinner_license_type, "field 'spinnerLicenseType'", Spinner.class);
    target.apinnerLicenseTypeCy = Utils.findRequiredViewAsType(source, R.id.apinner_license_type_cy, "field 'apinnerLicenseTypeCy'", Spinner.class);
    target.etLicenseMark = Utils.findRequiredViewAsType(source, R.id.et_license_mark, "field 'etLicenseMark'", EditText.class);
    // Both license date views and both approved date views below are registered the same way. All
    // four date views feed the same onClick and are told apart only by the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_license_validity, "field 'tvLicenseValidity' and method 'onClick'");
    target.tvLicenseValidity = Utils.castView(view, R.id.tv_license_validity, "field 'tvLicenseValidity'", TextView.class);
    tvLicenseValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license_issuing_date, "field 'tvLicenseIssuingDate' and method 'onClick'");
    target.tvLicenseIssuingDate = Utils.castView(view, R.id.tv_license_issuing_date, "field 'tvLicenseIssuingDate'", TextView.class);
    tvLicenseIssuingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLicenseIssuingDate = Utils.findRequiredViewAsType(source, R.id.ll_license_issuing_date, "field 'llLicenseIssuingDate'", LinearLayout.class);
    target.ivOpenPhotos = Utils.findRequiredViewAsType(source, R.id.iv_open_photos, "field 'ivOpenPhotos'", ImageView.class);
    target.spinnerApprovedTypeSc = Utils.findRequiredViewAsType(source, R.id.spinner_approved_type_sc, "field 'spinnerApprovedTypeSc'", Spinner.class);
    target.spinnerApprovedTypeLt = Utils.findRequiredViewAsType(source, R.id.spinner_approved_type_lt, "field 'spinnerApprovedTypeLt'", Spinner.class);
    target.spinnerApprovedTypeCy = Utils.findRequiredViewAsType(source, R.id.spinner_approved_type_cy, "field 'spinnerApprovedTypeCy'", Spinner.class);
    target.spinnerApprovedTypeXs = Utils.findRequiredViewAsType(source, R.id.spinner_approved_type_xs, "field 'spinnerApprovedTypeXs'", Spinner.class);
    // tvApprovedMark is cast to EditText, not TextView, so the activity can edit its text like the
    // other input fields. The layout must supply an EditText under this id.
    target.tvApprovedMark = Utils.findRequiredViewAsType(source, R.id.tv_approved_mark, "field 'tvApprovedMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_approved_validity, "field 'tvApprovedValidity' and method 'onClick'");
    target.tvApprovedValidity = Utils.castView(view, R.id.tv_approved_validity, "field 'tvApprovedValidity'", TextView.class);
    tvApprovedValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approved_issuing_date, "field 'tvApprovedIssuingDate' and method 'onClick'");
    target.tvApprovedIssuingDate = Utils.castView(view, R.id.tv_approved_issuing_date, "field 'tvApprovedIssuingDate'", TextView.class);
    tvApprovedIssuingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivApprovedPhotos = Utils.findRequiredViewAsType(source, R.id.iv_approved_photos, "field 'ivApprovedPhotos'", ImageView.class);
    // The register button is one more click source that forwards to the shared onClick. This class
    // does no checking of the form fields before the call.
    view = Utils.findRequiredView(source, R.id.tv_register_gs, "field 'tvRegisterGs' and method 'onClick'");
    target.tvRegisterGs = Utils.castView(view, R.id.tv_register_gs, "field 'tvRegisterGs'", TextView.class);
    tvRegisterGsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field and both password fields are bound as plain EditText references. Reading or
    // comparing the two password entries is left to the activity.
    target.et_enterprise_phone = Utils.findRequiredViewAsType(source, R.id.et_enterprise_phone, "field 'et_enterprise_phone'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    target.et_login_password_2 = Utils.findRequiredViewAsType(source, R.id.et_login_password_2, "field 'et_login_password_2'", EditText.class);
    // long_date is bound as a CheckBox and gets no listener here, so any reaction to its checked
    // state is set up outside this class.
    target.long_date = Utils.findRequiredViewAsType(source, R.id.long_date, "field 'long_date'", CheckBox.class);
    target.tv_btn_check = Utils.findRequiredViewAsType(source, R.id.tv_btn_check, "field 'tv_btn_check'", TextView.class);
    target.spinnerWhether3 = Utils.findRequiredViewAsType(source, R.id.spinner_whether3, "field 'spinnerWhether3'", Spinner.class);
    target.llWhether3 = Utils.findRequiredViewAsType(source, R.id.ll_whether3, "field 'llWhether3'", LinearLayout.class);
    target.label_cold_total_layout = Utils.findRequiredViewAsType(source, R.id.label_cold_total_layout, "field 'label_cold_total_layout'", LinearLayout.class);
    target.label_cold_total = Utils.findRequiredViewAsType(source, R.id.label_cold_total, "field 'label_cold_total'", EditText.class);
    target.label_cold_area_layout = Utils.findRequiredViewAsType(source, R.id.label_cold_area_layout, "field 'label_cold_area_layout'", LinearLayout.class);
    target.label_cold_area = Utils.findRequiredViewAsType(source, R.id.label_cold_area, "field 'label_cold_area'", EditText.class);
    target.ll_business_category = Utils.findRequiredViewAsType(source, R.id.ll_business_category, "field 'll_business_category'", LinearLayout.class);
    // The category, type and ed_regist_jyyt views are registered for clicks from here on.
    // ed_regist_jyyt is cast to TextView and stored like the other views, so its clicks reach
    // onClick the same way.
    view = Utils.findRequiredView(source, R.id.tv_choose_to_category, "field 'tv_choose_to_category' and method 'onClick'");
    target.tv_choose_to_category = Utils.castView(view, R.id.tv_choose_to_category, "field 'tv_choose_to_category'", TextView.class);
    tvChooseToCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_business_type = Utils.findRequiredViewAsType(source, R.id.ll_business_type, "field 'll_business_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_to_type, "field 'tv_choose_to_type' and method 'onClick'");
    target.tv_choose_to_type = Utils.castView(view, R.id.tv_choose_to_type, "field 'tv_choose_to_type'", TextView.class);
    tvChooseToTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_business_jyyt = Utils.findRequiredViewAsType(source, R.id.ll_business_jyyt, "field 'll_business_jyyt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_regist_jyyt, "field 'ed_regist_jyyt' and method 'onClick'");
    target.ed_regist_jyyt = Utils.castView(view, R.id.ed_regist_jyyt, "field 'ed_regist_jyyt'", TextView.class);
    edRegistJyytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.label_tv17 = Utils.findRequiredViewAsType(source, R.id.label_tv17, "field 'label_tv17'", TextView.class);
    target.label_tv18 = Utils.findRequiredViewAsType(source, R.id.label_tv18, "field 'label_tv18'", TextView.class);
    target.label_tv19 = Utils.findRequiredViewAsType(source, R.id.label_tv19, "field 'label_tv19'", TextView.class);
    target.label_tv20 = Utils.findRequiredViewAsType(source, R.id.label_tv20, "field 'label_tv20'", TextView.class);
    target.label_tv21 = Utils.findRequiredViewAsType(source, R.id.label_tv21, "field 'label_tv21'", TextView.class);
    target.label_tv17_2 = Utils.findRequiredViewAsType(source, R.id.label_tv17_2, "field 'label_tv17_2'", TextView.class);
    target.label_tv18_2 = Utils.findRequiredViewAsType(source, R.id.label_tv18_2, "field 'label_tv18_2'", TextView.class);
    target.label_tv19_2 = Utils.findRequiredViewAsType(source, R.id.label_tv19_2, "field 'label_tv19_2'", TextView.class);
    target.label_tv20_2 = Utils.findRequiredViewAsType(source, R.id.label_tv20_2, "field 'label_tv20_2'", TextView.class);
    target.label_tv21_2 = Utils.findRequiredViewAsType(source, R.id.label_tv21_2, "field 'label_tv21_2'", TextView.class);
    // Only a listener is attached here. The description names just the method, and no target field
    // is assigned, so the activity can react to taps on this container but cannot reach the view
    // through a field.
    view = Utils.findRequiredView(source, R.id.ll_open_photos, "method 'onClick'");
    llOpenPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same listener-only binding as ll_open_photos; the image inside it is reachable only through
    // the ivApprovedPhotos field bound above.
    view = Utils.findRequiredView(source, R.id.ll_approved_photos, "method 'onClick'");
    llApprovedPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local first, so the null check and all the clearing below work on
    // one reference.
    T target = this.target;
    // A second call finds target already null and throws here, so callers must keep track of
    // whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding the view hierarchy through them. After
    // this, any activity code that reads these fields gets null, so such code must not run once
    // unbinding is done.
    target.mCcwbCommonTitleBarLayoutLeft = null;
    target.mCcwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.spinnerEnterpriseType = null;
    target.tvWhether1 = null;
    target.spinnerWhether1 = null;
    target.llWhether1 = null;
    target.spinnerWhether2 = null;
    target.llWhether2 = null;
    target.tvBusinessLicense = null;
    target.spinnerBusinessLicense = null;
    target.etBusinessLicense = null;
    target.etEnterpriseName = null;
    target.etManageSite = null;
    target.tvLongitude = null;
    target.tvLocation = null;
    target.tvLatitude = null;
    target.spinnerProvinceDiscern = null;
    target.tvRegulator = null;
    target.etPrincipal = null;
    target.etMailbox = null;
    target.etLinkman = null;
    target.etContactNumber = null;
    target.ivDetailedStatement = null;
    target.llDetailedStatement = null;
    target.tvBusinessPattern = null;
    target.tvChooseToRun = null;
    target.llBusinessPattern = null;
    target.tvProductionVariety = null;
    target.tvSelectVarieties = null;
    target.spinnerLicenseType = null;
    target.apinnerLicenseTypeCy = null;
    target.etLicenseMark = null;
    target.tvLicenseValidity = null;
    target.tvLicenseIssuingDate = null;
    target.llLicenseIssuingDate = null;
    target.ivOpenPhotos = null;
    target.spinnerApprovedTypeSc = null;
    target.spinnerApprovedTypeLt = null;
    target.spinnerApprovedTypeCy = null;
    target.spinnerApprovedTypeXs = null;
    target.tvApprovedMark = null;
    target.tvApprovedValidity = null;
    target.tvApprovedIssuingDate = null;
    target.ivApprovedPhotos = null;
    target.tvRegisterGs = null;
    target.et_enterprise_phone = null;
    target.et_login_password = null;
    target.et_login_password_2 = null;
    target.long_date = null;
    target.tv_btn_check = null;
    target.spinnerWhether3 = null;
    target.llWhether3 = null;
    target.label_cold_total_layout = null;
    target.label_cold_total = null;
    target.label_cold_area_layout = null;
    target.label_cold_area = null;
    target.ll_business_category = null;
    target.tv_choose_to_category = null;
    target.ll_business_type = null;
    target.tv_choose_to_type = null;
    target.ll_business_jyyt = null;
    target.ed_regist_jyyt = null;
    target.label_tv17 = null;
    target.label_tv18 = null;
    target.label_tv19 = null;
    target.label_tv20 = null;
    target.label_tv21 = null;
    target.label_tv17_2 = null;
    target.label_tv18_2 = null;
    target.label_tv19_2 = null;
    target.label_tv20_2 = null;
    target.label_tv21_2 = null;

    // Removing each listener releases the anonymous listener object, which holds the activity
    // through the captured constructor parameter. The stored view is then dropped so this binding
    // no longer references it either.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvRegulatorView.setOnClickListener(null);
    tvRegulatorView = null;
    llDetailedStatementView.setOnClickListener(null);
    llDetailedStatementView = null;
    tvChooseToRunView.setOnClickListener(null);
    tvChooseToRunView = null;
    tvSelectVarietiesView.setOnClickListener(null);
    tvSelectVarietiesView = null;
    tvLicenseValidityView.setOnClickListener(null);
    tvLicenseValidityView = null;
    tvLicenseIssuingDateView.setOnClickListener(null);
    tvLicenseIssuingDateView = null;
    tvApprovedValidityView.setOnClickListener(null);
    tvApprovedValidityView = null;
    tvApprovedIssuingDateView.setOnClickListener(null);
    tvApprovedIssuingDateView = null;
    tvRegisterGsView.setOnClickListener(null);
    tvRegisterGsView = null;
    tvChooseToCategoryView.setOnClickListener(null);
    tvChooseToCategoryView = null;
    tvChooseToTypeView.setOnClickListener(null);
    tvChooseToTypeView = null;
    edRegistJyytView.setOnClickListener(null);
    edRegistJyytView = null;
    llOpenPhotosView.setOnClickListener(null);
    llOpenPhotosView = null;
    llApprovedPhotosView.setOnClickListener(null);
    llApprovedPhotosView = null;

    // Set to null last, so the bindings count as cleared only once every step above has finished.
    // If a step above threw, target stays set, and a later call would not hit the already-cleared
    // check.
    this.target = null;
  }
}
