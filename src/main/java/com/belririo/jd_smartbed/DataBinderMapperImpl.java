/*
 * Maps layout resource ids and view tags to binding classes for this package's 45 layouts, so the
 * data binding library can build a binding object for an inflated view. A static SparseIntArray
 * turns each R.layout id into a small internal number from 1 to 45. getDataBinder switches on that
 * number, checks that the root view's tag names the same layout, and only then constructs the
 * matching BindingImpl. getLayoutId runs the other way, from a tag string back to an R.layout id,
 * and convertBrIdToString turns a small binding-variable id into its name. Both lookups return 0
 * or null for input they do not know, and collectDependencies returns mappers for three other
 * packages.
 */
package com.belririo.jd_smartbed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.databinding.ActivityErrorBindingImpl;
import com.belririo.jd_smartbed.databinding.ActivityH5BindingImpl;
import com.belririo.jd_smartbed.databinding.ActivityLoginChooseBindingImpl;
import com.belririo.jd_smartbed.databinding.ActivityMainBindingImpl;
import com.belririo.jd_smartbed.databinding.ActivityTestBindingImpl;
import com.belririo.jd_smartbed.databinding.ActivityWelcomeBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentAboutBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentAccountDeatilBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentAuthorizationOutBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentBedBindBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentBedNameBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentBedtypeBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentBleSearchMainBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentCaptureBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentChangeCodeBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentChangePasswordBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentConnectOneBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentCtrlBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentCustomerBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentFeedBackBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentForgetBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentInitPasswordBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentLoginCodeBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentLoginPasswordBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentMainBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentMyBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentPersonalBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentQrTipBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentRegisterBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentRemoteEmptyBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentRemoteNormalBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentRemotePlusBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentResetPasswordBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSearchNearBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSearchQrcodeBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSearchWifiBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSelectWifiBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSetBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSetPasswordBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSnoreSetOneBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentSnoreSleepBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentTypeTipBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentUserNickBindingImpl;
import com.belririo.jd_smartbed.databinding.FragmentUserSignalBindingImpl;
import com.belririo.jd_smartbed.databinding.IncludeRecyclerviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method is a lookup over static tables that are filled once during class initialization and
 * only read afterwards. No instance state exists, so one instance can answer any number of calls
 * in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of this package's layouts", so a constant of 0 here
   * would make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYERROR = 1;

  private static final int LAYOUT_ACTIVITYH5 = 2;

  private static final int LAYOUT_ACTIVITYLOGINCHOOSE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYTEST = 5;

  private static final int LAYOUT_ACTIVITYWELCOME = 6;

  private static final int LAYOUT_FRAGMENTABOUT = 7;

  private static final int LAYOUT_FRAGMENTACCOUNTDEATIL = 8;

  private static final int LAYOUT_FRAGMENTAUTHORIZATIONOUT = 9;

  private static final int LAYOUT_FRAGMENTBEDBIND = 10;

  private static final int LAYOUT_FRAGMENTBEDNAME = 11;

  private static final int LAYOUT_FRAGMENTBEDTYPE = 12;

  private static final int LAYOUT_FRAGMENTBLESEARCHMAIN = 13;

  private static final int LAYOUT_FRAGMENTCAPTURE = 14;

  private static final int LAYOUT_FRAGMENTCHANGECODE = 15;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 16;

  private static final int LAYOUT_FRAGMENTCONNECTONE = 17;

  private static final int LAYOUT_FRAGMENTCTRL = 18;

  private static final int LAYOUT_FRAGMENTCUSTOMER = 19;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 20;

  private static final int LAYOUT_FRAGMENTFORGET = 21;

  private static final int LAYOUT_FRAGMENTINITPASSWORD = 22;

  private static final int LAYOUT_FRAGMENTLOGINCODE = 23;

  private static final int LAYOUT_FRAGMENTLOGINPASSWORD = 24;

  private static final int LAYOUT_FRAGMENTMAIN = 25;

  private static final int LAYOUT_FRAGMENTMY = 26;

  private static final int LAYOUT_FRAGMENTPERSONAL = 27;

  private static final int LAYOUT_FRAGMENTQRTIP = 28;

  private static final int LAYOUT_FRAGMENTREGISTER = 29;

  private static final int LAYOUT_FRAGMENTREMOTEEMPTY = 30;

  private static final int LAYOUT_FRAGMENTREMOTENORMAL = 31;

  private static final int LAYOUT_FRAGMENTREMOTEPLUS = 32;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 33;

  private static final int LAYOUT_FRAGMENTSEARCHNEAR = 34;

  private static final int LAYOUT_FRAGMENTSEARCHQRCODE = 35;

  private static final int LAYOUT_FRAGMENTSEARCHWIFI = 36;

  private static final int LAYOUT_FRAGMENTSELECTWIFI = 37;

  private static final int LAYOUT_FRAGMENTSET = 38;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 39;

  private static final int LAYOUT_FRAGMENTSNORESETONE = 40;

  private static final int LAYOUT_FRAGMENTSNORESLEEP = 41;

  private static final int LAYOUT_FRAGMENTTYPETIP = 42;

  private static final int LAYOUT_FRAGMENTUSERNICK = 43;

  private static final int LAYOUT_FRAGMENTUSERSIGNAL = 44;

  /**
   * 45 is the highest internal number and equals the count of layouts, which is why both lookup
   * tables below are sized 45. A new layout would take 46 and needs an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, an entry in InnerLayoutIdLookup and a switch case in getDataBinder.
   */
  private static final int LAYOUT_INCLUDERECYCLERVIEW = 45;

  /**
   * Keys are R.layout resource ids, which are large and sparse; values are the dense 1-to-45
   * numbers above. The capacity of 45 holds every entry put in the static block without the array
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put pairs one layout resource with its constant, and the switch in getDataBinder
    // depends on these pairs. A layout left out here is never bound by this mapper, even if the
    // switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_choose, LAYOUT_ACTIVITYLOGINCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_deatil, LAYOUT_FRAGMENTACCOUNTDEATIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorization_out, LAYOUT_FRAGMENTAUTHORIZATIONOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bed_bind, LAYOUT_FRAGMENTBEDBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bed_name, LAYOUT_FRAGMENTBEDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bedtype, LAYOUT_FRAGMENTBEDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ble_search_main, LAYOUT_FRAGMENTBLESEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_capture, LAYOUT_FRAGMENTCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_code, LAYOUT_FRAGMENTCHANGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_one, LAYOUT_FRAGMENTCONNECTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ctrl, LAYOUT_FRAGMENTCTRL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer, LAYOUT_FRAGMENTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_back, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget, LAYOUT_FRAGMENTFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_init_password, LAYOUT_FRAGMENTINITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_code, LAYOUT_FRAGMENTLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_password, LAYOUT_FRAGMENTLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_tip, LAYOUT_FRAGMENTQRTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_empty, LAYOUT_FRAGMENTREMOTEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_normal, LAYOUT_FRAGMENTREMOTENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_plus, LAYOUT_FRAGMENTREMOTEPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_near, LAYOUT_FRAGMENTSEARCHNEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_qrcode, LAYOUT_FRAGMENTSEARCHQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_wifi, LAYOUT_FRAGMENTSEARCHWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_wifi, LAYOUT_FRAGMENTSELECTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set, LAYOUT_FRAGMENTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_snore_set_one, LAYOUT_FRAGMENTSNORESETONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_snore_sleep, LAYOUT_FRAGMENTSNORESLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type_tip, LAYOUT_FRAGMENTTYPETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_nick, LAYOUT_FRAGMENTUSERNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_signal, LAYOUT_FRAGMENTUSERSIGNAL);
    // include_recyclerview is the only layout that also has a case in the View[] overload of
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recyclerview, LAYOUT_INCLUDERECYCLERVIEW);
  }

  /**
   * Returns the mappers of the androidx base adapters, com.chad.library and
   * com.belririo.jetpackmvvm packages, so that layouts and variables from those packages can be
   * resolved alongside this package's own. A fresh list of new mapper instances is built on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three adds below, so the list never grows. The order
    // of the adds is the order of the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belririo.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Picks the binding class for a single root view in three steps: it maps layoutId to an internal
   * number, checks the view's tag against the expected tag string, and then constructs the
   * binding. For example, R.layout.fragment_main maps to 25, the tag must equal
   * "layout/fragment_main_0", and a FragmentMainBindingImpl is returned. A layoutId that is
   * missing from the table maps to 0, and the method returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The result is 1 to 45 for this package's layouts and 0 for every resource id not put in the
    // static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This check comes before the tag is read, so a layout this mapper does not know yields null
    // rather than the tag exception below.
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag fails here with a RuntimeException, before any
      // case is chosen. The message therefore does not say which layout was expected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case has the same shape. The string literal is compared with equals against the
        // tag, so a tag that is not a String, or a String for a different layout, never matches
        // and falls through to the IllegalArgumentException. The match is on the whole string,
        // including the _0 suffix.
        case  LAYOUT_ACTIVITYERROR: {
          if ("layout/activity_error_0".equals(tag)) {
            return new ActivityErrorBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually found. For
          // example, passing R.layout.activity_error with a view tagged "layout/activity_main_0"
          // throws here rather than building the wrong binding.
          throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5: {
          if ("layout/activity_h5_0".equals(tag)) {
            return new ActivityH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCHOOSE: {
          if ("layout/activity_login_choose_0".equals(tag)) {
            return new ActivityLoginChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDEATIL: {
          if ("layout/fragment_account_deatil_0".equals(tag)) {
            return new FragmentAccountDeatilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_deatil is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORIZATIONOUT: {
          if ("layout/fragment_authorization_out_0".equals(tag)) {
            return new FragmentAuthorizationOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorization_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBEDBIND: {
          if ("layout/fragment_bed_bind_0".equals(tag)) {
            return new FragmentBedBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bed_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBEDNAME: {
          if ("layout/fragment_bed_name_0".equals(tag)) {
            return new FragmentBedNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bed_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBEDTYPE: {
          if ("layout/fragment_bedtype_0".equals(tag)) {
            return new FragmentBedtypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bedtype is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLESEARCHMAIN: {
          if ("layout/fragment_ble_search_main_0".equals(tag)) {
            return new FragmentBleSearchMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ble_search_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAPTURE: {
          if ("layout/fragment_capture_0".equals(tag)) {
            return new FragmentCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGECODE: {
          if ("layout/fragment_change_code_0".equals(tag)) {
            return new FragmentChangeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTONE: {
          if ("layout/fragment_connect_one_0".equals(tag)) {
            return new FragmentConnectOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCTRL: {
          if ("layout/fragment_ctrl_0".equals(tag)) {
            return new FragmentCtrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ctrl is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMER: {
          if ("layout/fragment_customer_0".equals(tag)) {
            return new FragmentCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feed_back_0".equals(tag)) {
            return new FragmentFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGET: {
          if ("layout/fragment_forget_0".equals(tag)) {
            return new FragmentForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITPASSWORD: {
          if ("layout/fragment_init_password_0".equals(tag)) {
            return new FragmentInitPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_init_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINCODE: {
          if ("layout/fragment_login_code_0".equals(tag)) {
            return new FragmentLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPASSWORD: {
          if ("layout/fragment_login_password_0".equals(tag)) {
            return new FragmentLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONAL: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRTIP: {
          if ("layout/fragment_qr_tip_0".equals(tag)) {
            return new FragmentQrTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTEEMPTY: {
          if ("layout/fragment_remote_empty_0".equals(tag)) {
            return new FragmentRemoteEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTENORMAL: {
          if ("layout/fragment_remote_normal_0".equals(tag)) {
            return new FragmentRemoteNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTEPLUS: {
          if ("layout/fragment_remote_plus_0".equals(tag)) {
            return new FragmentRemotePlusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_plus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHNEAR: {
          if ("layout/fragment_search_near_0".equals(tag)) {
            return new FragmentSearchNearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_near is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHQRCODE: {
          if ("layout/fragment_search_qrcode_0".equals(tag)) {
            return new FragmentSearchQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHWIFI: {
          if ("layout/fragment_search_wifi_0".equals(tag)) {
            return new FragmentSearchWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTWIFI: {
          if ("layout/fragment_select_wifi_0".equals(tag)) {
            return new FragmentSelectWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSET: {
          if ("layout/fragment_set_0".equals(tag)) {
            return new FragmentSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPASSWORD: {
          if ("layout/fragment_set_password_0".equals(tag)) {
            return new FragmentSetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSNORESETONE: {
          if ("layout/fragment_snore_set_one_0".equals(tag)) {
            return new FragmentSnoreSetOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_snore_set_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSNORESLEEP: {
          if ("layout/fragment_snore_sleep_0".equals(tag)) {
            return new FragmentSnoreSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_snore_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTYPETIP: {
          if ("layout/fragment_type_tip_0".equals(tag)) {
            return new FragmentTypeTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERNICK: {
          if ("layout/fragment_user_nick_0".equals(tag)) {
            return new FragmentUserNickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_nick is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSIGNAL: {
          if ("layout/fragment_user_signal_0".equals(tag)) {
            return new FragmentUserSignalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_signal is invalid. Received: " + tag);
        }
        // The switch holds 45 cases, one for each internal number, and each case either returns a
        // binding or throws. Once localizedLayoutId is positive, execution therefore never falls
        // out of the switch.
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if ("layout/include_recyclerview_0".equals(tag)) {
            // This layout's binding constructor takes a View array, so the single root view is
            // wrapped in a one-element array. The View[] overload below passes its array through
            // unchanged.
            return new IncludeRecyclerviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when layoutId is not one of the 45
    // layouts in the static block.
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to its R.layout id. A null tag and any tag not in
   * InnerLayoutIdLookup both give 0. For example, "layout/fragment_set_0" gives
   * R.layout.fragment_set, while "layout/fragment_set_1" or "fragment_set_0" give 0, because keys
   * match only as whole strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means a null tag never causes InnerLayoutIdLookup to be
    // initialized.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built the first time sKeys is read
    // here, not when this class loads. The Integer is unboxed only after the null check, which
    // avoids a NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binds a layout made of several root views, and only include_recyclerview is handled. A null or
   * empty array returns null before any lookup, and an unknown layout returns null. Any of the
   * other 44 known layouts still has the tag on views[0] checked for null and then returns null.
   * Only the first view's tag is read, so the expected tag string must sit on views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Without this guard, views[0] below would throw ArrayIndexOutOfBoundsException for an empty
    // array.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag throws even for layouts this switch does not
      // handle. For example, R.layout.fragment_main with an untagged views[0] throws here rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if ("layout/include_recyclerview_0".equals(tag)) {
            // The tag string is the same one checked in the single-view overload, but here the
            // whole array, not just views[0], goes to the binding constructor.
            return new IncludeRecyclerviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for the 44 known layouts that have no case in this switch.
    return null;
  }

  /**
   * Turns a binding variable id into its name. Ids 0 to 3 give "_all", "click", "viewmodel" and
   * "vm". Any other id, such as 4 or -1, gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the variable-name table. Its static block runs on the first call to
   * convertBrIdToString, and its capacity of 4 matches its four entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewmodel");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map, which only getLayoutId reads. With an initial capacity of
   * 45, HashMap rounds its table to 64 buckets with a resize threshold of 48 at the default load
   * factor, so all 45 puts fit without rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is the exact string that getDataBinder compares against for the same layout. If
      // one side changes and the other does not, getLayoutId and getDataBinder disagree about
      // which tag belongs to a layout.
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_h5_0", R.layout.activity_h5);
      sKeys.put("layout/activity_login_choose_0", R.layout.activity_login_choose);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      // The key keeps the account_deatil spelling of the layout name. The tag literal in
      // getDataBinder uses the same spelling, so the two must change together.
      sKeys.put("layout/fragment_account_deatil_0", R.layout.fragment_account_deatil);
      sKeys.put("layout/fragment_authorization_out_0", R.layout.fragment_authorization_out);
      sKeys.put("layout/fragment_bed_bind_0", R.layout.fragment_bed_bind);
      sKeys.put("layout/fragment_bed_name_0", R.layout.fragment_bed_name);
      sKeys.put("layout/fragment_bedtype_0", R.layout.fragment_bedtype);
      sKeys.put("layout/fragment_ble_search_main_0", R.layout.fragment_ble_search_main);
      sKeys.put("layout/fragment_capture_0", R.layout.fragment_capture);
      sKeys.put("layout/fragment_change_code_0", R.layout.fragment_change_code);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_connect_one_0", R.layout.fragment_connect_one);
      sKeys.put("layout/fragment_ctrl_0", R.layout.fragment_ctrl);
      sKeys.put("layout/fragment_customer_0", R.layout.fragment_customer);
      sKeys.put("layout/fragment_feed_back_0", R.layout.fragment_feed_back);
      sKeys.put("layout/fragment_forget_0", R.layout.fragment_forget);
      sKeys.put("layout/fragment_init_password_0", R.layout.fragment_init_password);
      sKeys.put("layout/fragment_login_code_0", R.layout.fragment_login_code);
      sKeys.put("layout/fragment_login_password_0", R.layout.fragment_login_password);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_qr_tip_0", R.layout.fragment_qr_tip);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_remote_empty_0", R.layout.fragment_remote_empty);
      sKeys.put("layout/fragment_remote_normal_0", R.layout.fragment_remote_normal);
      sKeys.put("layout/fragment_remote_plus_0", R.layout.fragment_remote_plus);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_search_near_0", R.layout.fragment_search_near);
      sKeys.put("layout/fragment_search_qrcode_0", R.layout.fragment_search_qrcode);
      sKeys.put("layout/fragment_search_wifi_0", R.layout.fragment_search_wifi);
      sKeys.put("layout/fragment_select_wifi_0", R.layout.fragment_select_wifi);
      sKeys.put("layout/fragment_set_0", R.layout.fragment_set);
      sKeys.put("layout/fragment_set_password_0", R.layout.fragment_set_password);
      sKeys.put("layout/fragment_snore_set_one_0", R.layout.fragment_snore_set_one);
      sKeys.put("layout/fragment_snore_sleep_0", R.layout.fragment_snore_sleep);
      sKeys.put("layout/fragment_type_tip_0", R.layout.fragment_type_tip);
      sKeys.put("layout/fragment_user_nick_0", R.layout.fragment_user_nick);
      sKeys.put("layout/fragment_user_signal_0", R.layout.fragment_user_signal);
      // This is the last of 45 entries, matching INTERNAL_LAYOUT_ID_LOOKUP one for one, so every
      // layout this mapper can bind can also be found by its tag.
      sKeys.put("layout/include_recyclerview_0", R.layout.include_recyclerview);
    }
  }
}
