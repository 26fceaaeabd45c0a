/*
 * Turns a layout resource id and an inflated root view into the data binding object for that
 * layout, or into null when the layout has no entry here. getDataBinder reads the static table
 * filled at class load to get an internal number from 1 to 123, rejects a root view with no tag,
 * then picks a constructor by that number after checking the tag against the exact string
 * "layout/<name>_0". Numbers up to 100 are built in its own switch, and 101 to 150 are passed to
 * the static getDataBinderInternal, so the constants, the table and both switches must change
 * together. The array overload and the tag and BR lookups build or find nothing, and
 * collectDependencies lists two library mappers.
 */
package com.dravirel.module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravirel.module.activities.OnBoardingBinding;
import com.dravirel.module.databinding.ActivityAddCardBindingImpl;
import com.dravirel.module.databinding.ActivityAddCardBobBindingImpl;
import com.dravirel.module.databinding.ActivityAuthBindingImpl;
import com.dravirel.module.databinding.CybersourcePaymentGatewayActivityBindingImpl;
import com.dravirel.module.databinding.ActivityFinalGridBindingImpl;
import com.dravirel.module.databinding.ActivitySharedElementLaunchedBindingImpl;
import com.dravirel.module.databinding.AdditivePopItemBindingImpl;
import com.dravirel.module.databinding.AddressDetailsPopupBindingImpl;
import com.dravirel.module.databinding.AlertQrCodePaymentBindingImpl;
import com.dravirel.module.databinding.AlertQrCodeWebPaymentBindingImpl;
import com.dravirel.module.databinding.BannerFragmentBindingImpl;
import com.dravirel.module.databinding.BasketFragmentBindingImpl;
import com.dravirel.module.databinding.BasketRowItemBindingImpl;
import com.dravirel.module.databinding.CheckoutFragmentBindingImpl;
import com.dravirel.module.databinding.CheckoutRowItemBindingImpl;
import com.dravirel.module.databinding.ContactUsSheetBindingImpl;
import com.dravirel.module.databinding.FragmentAccountInfoBindingImpl;
import com.dravirel.module.databinding.FragmentBusinessInformationBindingImpl;
import com.dravirel.module.databinding.FragmentCreateDravirelBindingImpl;
import com.dravirel.module.databinding.FragmentCuisinesBindingImpl;
import com.dravirel.module.databinding.FragmentDravirelPickerBindingImpl;
import com.dravirel.module.databinding.FragmentEditDravirelBindingImpl;
import com.dravirel.module.databinding.FragmentEmailBindingImpl;
import com.dravirel.module.databinding.FragmentEmailLoginBindingImpl;
import com.dravirel.module.databinding.FragmentEmailSuccessBindingImpl;
import com.dravirel.module.databinding.FragmentEmailTroubleBindingImpl;
import com.dravirel.module.databinding.FragmentFavoriteStoresBindingImpl;
import com.dravirel.module.databinding.FragmentFavoritesBindingImpl;
import com.dravirel.module.databinding.FragmentFiltersBindingImpl;
import com.dravirel.module.databinding.FragmentHomeContainerBindingImpl;
import com.dravirel.module.databinding.FragmentHomeHeaderCollapseBindingImpl;
import com.dravirel.module.databinding.FragmentHomeHeaderToolbarBindingImpl;
import com.dravirel.module.databinding.FragmentMyAddressesBindingImpl;
import com.dravirel.module.databinding.FragmentMyPaymentMethodsBindingImpl;
import com.dravirel.module.databinding.FragmentMyProductsBindingImpl;
import com.dravirel.module.databinding.FragmentOosSheetBindingImpl;
import com.dravirel.module.databinding.FragmentOrderPaymentPendingBindingImpl;
import com.dravirel.module.databinding.FragmentPageObjectBindingImpl;
import com.dravirel.module.databinding.FragmentRecentOrdersBindingImpl;
import com.dravirel.module.databinding.FragmentSettingsBindingImpl;
import com.dravirel.module.databinding.FragmentSplashBindingImpl;
import com.dravirel.module.databinding.FragmentTimePickerBindingImpl;
import com.dravirel.module.databinding.FragmentWalletBindingImpl;
import com.dravirel.module.databinding.HomeFragmentBindingImpl;
import com.dravirel.module.databinding.HomePageBannersBindingImpl;
import com.dravirel.module.databinding.HomePageBannersItemBindingImpl;
import com.dravirel.module.databinding.HomePageBlockBindingImpl;
import com.dravirel.module.databinding.HomePageBlockEtaFullItemBindingImpl;
import com.dravirel.module.databinding.HomePageBlockItemFullBindingImpl;
import com.dravirel.module.databinding.HomePageBlockItemFullBottomTextBindingImpl;
import com.dravirel.module.databinding.HomePageBlockItemFullCenteralTextBindingImpl;
import com.dravirel.module.databinding.HomePageBlockItemWhiteBindingImpl;
import com.dravirel.module.databinding.HomePageFullItemBindingImpl;
import com.dravirel.module.databinding.HomePageNoServiceStorePickupBindingImpl;
import com.dravirel.module.databinding.HomePageNoServicesBindingImpl;
import com.dravirel.module.databinding.HomePageProductsBindingImpl;
import com.dravirel.module.databinding.HomePageProvidersBindingImpl;
import com.dravirel.module.databinding.HomePageStoresBindingImpl;
import com.dravirel.module.databinding.ItemCuisineHorizontalBindingImpl;
import com.dravirel.module.databinding.ItemCuisineVerticalBindingImpl;
import com.dravirel.module.databinding.ItemFavoriteStoreBindingImpl;
import com.dravirel.module.databinding.ItemFavoriteStoreProductBindingImpl;
import com.dravirel.module.databinding.ItemNoResultsBindingImpl;
import com.dravirel.module.databinding.ItemProductFeedbackBindingImpl;
import com.dravirel.module.databinding.ItemStoreFeedbackBindingImpl;
import com.dravirel.module.databinding.ItemStoreTagsBindingImpl;
import com.dravirel.module.databinding.ItemsCheckoutCategoryHeaderBindingImpl;
import com.dravirel.module.databinding.ItemsGridviewSubheaderBindingImpl;
import com.dravirel.module.databinding.ListItemTimePickerBindingImpl;
import com.dravirel.module.databinding.ListPopupItemBindingImpl;
import com.dravirel.module.databinding.ListResultItemBindingImpl;
import com.dravirel.module.databinding.ListSectionCategoryBindingImpl;
import com.dravirel.module.databinding.ListSectionHeaderBindingImpl;
import com.dravirel.module.databinding.ListSubcategoryItemBindingImpl;
import com.dravirel.module.databinding.LoginFragmentBindingImpl;
import com.dravirel.module.databinding.MainActivityBindingImpl;
import com.dravirel.module.databinding.MapFragmentBindingImpl;
import com.dravirel.module.databinding.NokAlertLayoutBindingImpl;
import com.dravirel.module.databinding.NokListAlertLayoutBindingImpl;
import com.dravirel.module.databinding.NotifyMeItemsFragmentBindingImpl;
import com.dravirel.module.databinding.OTPFragmentBindingImpl;
import com.dravirel.module.databinding.OrderDetailsFragmentBindingImpl;
import com.dravirel.module.databinding.OrderDetailsItemBindingImpl;
import com.dravirel.module.databinding.OrderHistoryFragmentBindingImpl;
import com.dravirel.module.databinding.OrderHistoryItemBindingImpl;
import com.dravirel.module.databinding.OrderProcessFragmentBindingImpl;
import com.dravirel.module.databinding.PageFragmentBindingImpl;
import com.dravirel.module.databinding.PhoneAuthFragmentBindingImpl;
import com.dravirel.module.databinding.PhoneOtpFragmentBindingImpl;
import com.dravirel.module.databinding.PickDropActivityBindingImpl;
import com.dravirel.module.databinding.PickDropDetailsFragmentBindingImpl;
import com.dravirel.module.databinding.PickupStoreSheetBindingImpl;
import com.dravirel.module.databinding.ProductFragmentBindingImpl;
import com.dravirel.module.databinding.ProductItemBindingImpl;
import com.dravirel.module.databinding.ProductItemHeaderBindingImpl;
import com.dravirel.module.databinding.ProductListLayoutBindingImpl;
import com.dravirel.module.databinding.ProductModifierItemBindingImpl;
import com.dravirel.module.databinding.ProductReplaceItemBindingImpl;
import com.dravirel.module.databinding.ProductsCollectionFragmentBindingImpl;
import com.dravirel.module.databinding.ProfileFragmentBindingImpl;
import com.dravirel.module.databinding.ProfileWebviewActivityBindingImpl;
import com.dravirel.module.databinding.ProgressLayoutBindingImpl;
import com.dravirel.module.databinding.ProviderCellViewBindingImpl;
import com.dravirel.module.databinding.ProviderHeaderViewBindingImpl;
import com.dravirel.module.databinding.ProvidersFragmentBindingImpl;
import com.dravirel.module.databinding.SearchFragmentBindingImpl;
import com.dravirel.module.databinding.SearchPageCollectionFragmentBindingImpl;
import com.dravirel.module.databinding.SearchPageCollectionItemBindingImpl;
import com.dravirel.module.databinding.SearchPageStoresBindingImpl;
import com.dravirel.module.databinding.ServicesFilterItemBindingImpl;
import com.dravirel.module.databinding.SheetAddressLayoutBindingImpl;
import com.dravirel.module.databinding.SheetListPopupItemNoImageLayoutBindingImpl;
import com.dravirel.module.databinding.SheetPaymentLayoutBindingImpl;
import com.dravirel.module.databinding.SheetProductRemoveBindingImpl;
import com.dravirel.module.databinding.SheetProductRepeatBindingImpl;
import com.dravirel.module.databinding.SheetProductReplaceBindingImpl;
import com.dravirel.module.databinding.ShortcutCellLayoutBindingImpl;
import com.dravirel.module.databinding.SubcategoriesItemBindingImpl;
import com.dravirel.module.databinding.TipOptionCellBindingImpl;
import com.dravirel.module.databinding.UserInfoFragmentBindingImpl;
import com.dravirel.module.databinding.ViewGridBindingImpl;
import com.talnelio.R;

import feedback.FeedbackFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. A layout id is translated
 * twice: first from the R.layout value to a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then from that number to a constructor through a switch. Both steps
 * must agree for a layout to bind. The layout ids come from com.talnelio.R, while the binding
 * classes live in com.dravirel.module and a few other packages.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 123 with no gaps and no repeats. Numbering starts at 1 because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not handled
   * here". The number also decides which method builds the binding. Ids 1 to 100 are built in
   * getDataBinder's own switch, and ids 101 to 150 are built in getDataBinderInternal. Renumbering
   * a constant can move its layout into the other method, so its case has to move with it.
   */
  private static final int LAYOUT_ACTIVITYADDCARD = 1;

  /**
   * Shares the activity_add_card prefix with id 1, so the table key and the tag string are the
   * only things telling the two apart. A view passed with R.layout.activity_add_card_bob whose
   * root tag reads "layout/activity_add_card_0" gets number 2 from the table, fails the case-2
   * string test and throws IllegalArgumentException instead of binding as id 1.
   */
  private static final int LAYOUT_ACTIVITYADDCARDBOB = 2;

  private static final int LAYOUT_ACTIVITYFINALGRID = 3;

  private static final int LAYOUT_ACTIVITYSHAREDELEMENTLAUNCHED = 4;

  private static final int LAYOUT_ADDITIVEPOPITEM = 5;

  private static final int LAYOUT_ADDRESSDETAILSPOPUP = 6;

  private static final int LAYOUT_ALERTQRCODEPAYMENT = 7;

  private static final int LAYOUT_ALERTQRCODEWEBPAYMENT = 8;

  private static final int LAYOUT_BANNERDETAILSFRAGMENT = 9;

  private static final int LAYOUT_BASEACTIVITY = 10;

  private static final int LAYOUT_BASKETFRAGMENT = 11;

  private static final int LAYOUT_BASKETROWITEM = 12;

  private static final int LAYOUT_CHECKOUTFRAGMENT = 13;

  private static final int LAYOUT_CHECKOUTROWITEM = 14;

  private static final int LAYOUT_CONTACTUSSHEET = 15;

  private static final int LAYOUT_FAVORITESFRAGMENT = 16;

  private static final int LAYOUT_FEEDBACKFRAGMENT = 17;

  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 18;

  private static final int LAYOUT_FRAGMENTBUSINESSINFORMATION = 19;

  /**
   * The constant's name and its layout's name differ: the static block pairs it with
   * R.layout.fragment_create_dravirel, and its case builds FragmentCreateDravirelBindingImpl. Ids
   * 22 and 23 follow the same pattern with fragment_dravirel_picker and fragment_edit_dravirel, so
   * to find where one of these layouts is handled, search the static block by layout name rather
   * than by constant name.
   */
  private static final int LAYOUT_FRAGMENTCREATEEDDRESS = 20;

  private static final int LAYOUT_FRAGMENTCUISINES = 21;

  private static final int LAYOUT_FRAGMENTEDDRESSPICKER = 22;

  private static final int LAYOUT_FRAGMENTEDITEDDRESS = 23;

  private static final int LAYOUT_FRAGMENTEMAIL = 24;

  private static final int LAYOUT_FRAGMENTEMAILLOGIN = 25;

  private static final int LAYOUT_FRAGMENTEMAILSUCCESS = 26;

  private static final int LAYOUT_FRAGMENTEMAILTROUBLE = 27;

  private static final int LAYOUT_FRAGMENTFAVORITESTORES = 28;

  private static final int LAYOUT_FRAGMENTFILTERS = 29;

  private static final int LAYOUT_FRAGMENTHOMECONTAINER = 30;

  private static final int LAYOUT_FRAGMENTHOMEHEADERCOLLAPSE = 31;

  private static final int LAYOUT_FRAGMENTHOMEHEADERTOOLBAR = 32;

  private static final int LAYOUT_FRAGMENTLOGIN = 33;

  private static final int LAYOUT_FRAGMENTMYADDRESSES = 34;

  private static final int LAYOUT_FRAGMENTMYPAYMENTMETHODS = 35;

  private static final int LAYOUT_FRAGMENTMYPRODUCTS = 36;

  private static final int LAYOUT_FRAGMENTORDERPAYMENTPENDING = 37;

  private static final int LAYOUT_FRAGMENTORDERPROCESS = 38;

  private static final int LAYOUT_FRAGMENTPAGEOBJECT = 39;

  private static final int LAYOUT_FRAGMENTRECENTORDERS = 40;

  private static final int LAYOUT_FRAGMENTSETTINGS = 41;

  private static final int LAYOUT_FRAGMENTSPLASH = 42;

  private static final int LAYOUT_FRAGMENTWALLET = 43;

  private static final int LAYOUT_HOMEFRAGMENT = 44;

  private static final int LAYOUT_HOMEPAGEBANNERS = 45;

  private static final int LAYOUT_HOMEPAGEBANNERSITEM = 46;

  private static final int LAYOUT_HOMEPAGEBLOCK = 47;

  private static final int LAYOUT_HOMEPAGEBLOCKETAFULLITEM = 48;

  private static final int LAYOUT_HOMEPAGEBLOCKITEMFULL = 49;

  private static final int LAYOUT_HOMEPAGEBLOCKITEMFULLBOTTOMTEXT = 50;

  /**
   * The 50-wide groups used by getDataBinder's forwarding test do not split the inline range: 50
   * gives (50 - 1) / 50 = 0 and 51 gives (51 - 1) / 50 = 1, and both groups are built in
   * getDataBinder's own switch. Only group 2 is forwarded.
   */
  private static final int LAYOUT_HOMEPAGEBLOCKITEMFULLCENTERALTEXT = 51;

  private static final int LAYOUT_HOMEPAGEBLOCKITEMWHITE = 52;

  private static final int LAYOUT_HOMEPAGEFULLITEM = 53;

  private static final int LAYOUT_HOMEPAGENOSERVICES = 54;

  /**
   * Named after its binding class, not its layout: the table pairs it with
   * R.layout.home_page_pickup_no_service, and the tag checked in its case is
   * "layout/home_page_pickup_no_service_0". Id 54 is a separate layout, home_page_no_services,
   * with its own tag and class, so the two never share a binding.
   */
  private static final int LAYOUT_HOMEPAGENOSERVICESTOREPICKUP = 55;

  private static final int LAYOUT_HOMEPAGEPRODUCTS = 56;

  private static final int LAYOUT_HOMEPAGEPROVIDERS = 57;

  private static final int LAYOUT_HOMEPAGESTORES = 58;

  private static final int LAYOUT_ITEMCUISINEHORIZONTAL = 59;

  private static final int LAYOUT_ITEMCUISINEVERTICAL = 60;

  private static final int LAYOUT_ITEMFAVORITESTORE = 61;

  private static final int LAYOUT_ITEMFAVORITESTOREPRODUCT = 62;

  private static final int LAYOUT_ITEMNORESULTS = 63;

  private static final int LAYOUT_ITEMPRODUCTFEEDBACK = 64;

  private static final int LAYOUT_ITEMSTOREFEEDBACK = 65;

  private static final int LAYOUT_ITEMSTORETAGS = 66;

  private static final int LAYOUT_ITEMSCHECKOUTCATEGORYHEADER = 67;

  private static final int LAYOUT_ITEMSGRIDVIEWSUBHEADER = 68;

  private static final int LAYOUT_LISTITEMTIMEPICKER = 69;

  private static final int LAYOUT_LISTPOPUPITEM = 70;

  private static final int LAYOUT_LISTRESULTITEM = 71;

  private static final int LAYOUT_LISTSECTIONCATEGORY = 72;

  private static final int LAYOUT_LISTSECTIONHEADER = 73;

  private static final int LAYOUT_LISTSUBCATEGORYITEM = 74;

  private static final int LAYOUT_MAINACTIVITY = 75;

  private static final int LAYOUT_MAPFRAGMENT = 76;

  private static final int LAYOUT_NOKALERTLAYOUT = 77;

  private static final int LAYOUT_NOKLISTALERTLAYOUT = 78;

  private static final int LAYOUT_NOTIFYMEITEMSFRAGMENT = 79;

  private static final int LAYOUT_ONBOARDINGACTIVITY = 80;

  private static final int LAYOUT_OOSSHEET = 81;

  private static final int LAYOUT_ORDERDETAILSFRAGMENT = 82;

  private static final int LAYOUT_ORDERDETAILSITEM = 83;

  private static final int LAYOUT_ORDERHISTORYFRAGMENT = 84;

  private static final int LAYOUT_ORDERHISTORYITEM = 85;

  private static final int LAYOUT_OTPFRAGMENT = 86;

  private static final int LAYOUT_PAGEFRAGMENT = 87;

  private static final int LAYOUT_PHONEAUTHFRAGMENT = 88;

  private static final int LAYOUT_PHONEOTPFRAGMENT = 89;

  private static final int LAYOUT_PICKDROPACTIVITY = 90;

  private static final int LAYOUT_PICKDROPDETAILSFRAGMENT = 91;

  private static final int LAYOUT_PRODUCTCUSTOMIZATIONREPLACESHEET = 92;

  private static final int LAYOUT_PRODUCTFRAGMENT = 93;

  private static final int LAYOUT_PRODUCTITEM = 94;

  private static final int LAYOUT_PRODUCTITEMHEADER = 95;

  private static final int LAYOUT_PRODUCTLISTLAYOUT = 96;

  private static final int LAYOUT_PRODUCTMODIFIERITEM = 97;

  private static final int LAYOUT_PRODUCTREPLACEITEM = 98;

  private static final int LAYOUT_PRODUCTSCOLLECTIONFRAGMENT = 99;

  /**
   * The highest number built inline. For 100 the forwarding test gives (100 - 1) / 50 = 1, not 2,
   * so if this case were dropped from getDataBinder's switch, getDataBinder would return null for
   * profile_fragment rather than handing it to getDataBinderInternal.
   */
  private static final int LAYOUT_PROFILEFRAGMENT = 100;

  /**
   * The lowest number handed on: (101 - 1) / 50 = 2, so getDataBinder passes it to
   * getDataBinderInternal, where its case lives. Any id from here to 123 has a case only there; a
   * case for one of them added to getDataBinder's switch would also be reached, because that
   * switch is tried before the forwarding test.
   */
  private static final int LAYOUT_PROFILEWEBVIEWACTIVITY = 101;

  private static final int LAYOUT_PROGRESSLAYOUT = 102;

  private static final int LAYOUT_PROVIDERCELLVIEW = 103;

  private static final int LAYOUT_PROVIDERHEADERVIEW = 104;

  private static final int LAYOUT_PROVIDERSFRAGMENT = 105;

  private static final int LAYOUT_SEARCHFRAGMENT = 106;

  private static final int LAYOUT_SEARCHPAGECOLLECTIONFRAGMENT = 107;

  private static final int LAYOUT_SEARCHPAGECOLLECTIONITEM = 108;

  private static final int LAYOUT_SEARCHPAGESTORES = 109;

  private static final int LAYOUT_SERVICESFILTERITEM = 110;

  private static final int LAYOUT_SHEETADDRESSLAYOUT = 111;

  private static final int LAYOUT_SHEETLISTPOPUPITEMNOIMAGELAYOUT = 112;

  private static final int LAYOUT_SHEETPAYMENTLAYOUT = 113;

  private static final int LAYOUT_SHEETPICKUPSTORE = 114;

  private static final int LAYOUT_SHEETPRODUCTREMOVELAYOUT = 115;

  private static final int LAYOUT_SHEETPRODUCTREPEATLAYOUT = 116;

  private static final int LAYOUT_SHORTCUTCELLLAYOUT = 117;

  private static final int LAYOUT_SUBCATEGORIESITEM = 118;

  private static final int LAYOUT_TIMEPICKERFRAGMENT = 119;

  private static final int LAYOUT_TIPOPTIONCELL = 120;

  private static final int LAYOUT_USERINFOFRAGMENT = 121;

  private static final int LAYOUT_VIEWGRID = 122;

  /**
   * The highest number in use. A new layout would take 124 and, since (124 - 1) / 50 = 2, reach
   * getDataBinderInternal, which then needs a matching case there or returns null. Past 150 the
   * test gives 3, for example (151 - 1) / 50 = 3, so getDataBinder returns null with no exception
   * unless its forwarding test is widened.
   */
  private static final int LAYOUT_ADDCREDITCARDNEW = 123;

  /**
   * Maps each R.layout value to its internal number. SparseIntArray.get returns 0 for a key never
   * put, which is how getDataBinder spots layouts it has no entry for. The constructor argument is
   * only a starting capacity; the array grows past it, so entries beyond 122 are stored as well.
   * Lookups are a binary search over the sorted keys, at most 7 probes for 123 entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(122);

  static {
    // Runs once during class initialization, which finishes before getDataBinder can run on any
    // instance. put replaces the value of an existing key, so if two lines named the same R.layout
    // value, the later number would win and the earlier number's case would never be reached
    // through getDataBinder. Each R.layout reference must exist in the imported R class for this
    // block to compile.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_card, LAYOUT_ACTIVITYADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_card_bob, LAYOUT_ACTIVITYADDCARDBOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_final_grid, LAYOUT_ACTIVITYFINALGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shared_element_launched, LAYOUT_ACTIVITYSHAREDELEMENTLAUNCHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additive_pop_item, LAYOUT_ADDITIVEPOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_details_popup, LAYOUT_ADDRESSDETAILSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_qr_code_payment, LAYOUT_ALERTQRCODEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_qr_code_web_payment, LAYOUT_ALERTQRCODEWEBPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_details_fragment, LAYOUT_BANNERDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity, LAYOUT_BASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basket_fragment, LAYOUT_BASKETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basket_row_item, LAYOUT_BASKETROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_fragment, LAYOUT_CHECKOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_row_item, LAYOUT_CHECKOUTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_us_sheet, LAYOUT_CONTACTUSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorites_fragment, LAYOUT_FAVORITESFRAGMENT);
    // Gives feedback_fragment number 17, inside the inline range, so its binding is built by
    // getDataBinder's own switch even though its class is the one binding imported from outside
    // the com.dravirel.module packages.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_fragment, LAYOUT_FEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_information, LAYOUT_FRAGMENTBUSINESSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dravirel, LAYOUT_FRAGMENTCREATEEDDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cuisines, LAYOUT_FRAGMENTCUISINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dravirel_picker, LAYOUT_FRAGMENTEDDRESSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_dravirel, LAYOUT_FRAGMENTEDITEDDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_login, LAYOUT_FRAGMENTEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_success, LAYOUT_FRAGMENTEMAILSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_trouble, LAYOUT_FRAGMENTEMAILTROUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_stores, LAYOUT_FRAGMENTFAVORITESTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filters, LAYOUT_FRAGMENTFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_container, LAYOUT_FRAGMENTHOMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_header_collapse, LAYOUT_FRAGMENTHOMEHEADERCOLLAPSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_header_toolbar, LAYOUT_FRAGMENTHOMEHEADERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_addresses, LAYOUT_FRAGMENTMYADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_payment_methods, LAYOUT_FRAGMENTMYPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_products, LAYOUT_FRAGMENTMYPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_payment_pending, LAYOUT_FRAGMENTORDERPAYMENTPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_process, LAYOUT_FRAGMENTORDERPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_object, LAYOUT_FRAGMENTPAGEOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_orders, LAYOUT_FRAGMENTRECENTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_banners, LAYOUT_HOMEPAGEBANNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_banners_item, LAYOUT_HOMEPAGEBANNERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_block, LAYOUT_HOMEPAGEBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_block_eta_full_item, LAYOUT_HOMEPAGEBLOCKETAFULLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_block_item_full, LAYOUT_HOMEPAGEBLOCKITEMFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_block_item_full_bottom_text, LAYOUT_HOMEPAGEBLOCKITEMFULLBOTTOMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_block_item_full_centeral_text, LAYOUT_HOMEPAGEBLOCKITEMFULLCENTERALTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_block_item_white, LAYOUT_HOMEPAGEBLOCKITEMWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_full_item, LAYOUT_HOMEPAGEFULLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_no_services, LAYOUT_HOMEPAGENOSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_pickup_no_service, LAYOUT_HOMEPAGENOSERVICESTOREPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_products, LAYOUT_HOMEPAGEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_providers, LAYOUT_HOMEPAGEPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_stores, LAYOUT_HOMEPAGESTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cuisine_horizontal, LAYOUT_ITEMCUISINEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cuisine_vertical, LAYOUT_ITEMCUISINEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_store, LAYOUT_ITEMFAVORITESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_store_product, LAYOUT_ITEMFAVORITESTOREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_results, LAYOUT_ITEMNORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_feedback, LAYOUT_ITEMPRODUCTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_feedback, LAYOUT_ITEMSTOREFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_tags, LAYOUT_ITEMSTORETAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_checkout_category_header, LAYOUT_ITEMSCHECKOUTCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_gridview_subheader, LAYOUT_ITEMSGRIDVIEWSUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_time_picker, LAYOUT_LISTITEMTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_popup_item, LAYOUT_LISTPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_result_item, LAYOUT_LISTRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_section_category, LAYOUT_LISTSECTIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_section_header, LAYOUT_LISTSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_subcategory_item, LAYOUT_LISTSUBCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment, LAYOUT_MAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nok_alert_layout, LAYOUT_NOKALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nok_list_alert_layout, LAYOUT_NOKLISTALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notify_me_items_fragment, LAYOUT_NOTIFYMEITEMSFRAGMENT);
    // onboarding_activity is the one layout whose binding comes from com.dravirel.module.activities
    // and whose class has no Impl suffix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_activity, LAYOUT_ONBOARDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oos_sheet, LAYOUT_OOSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_fragment, LAYOUT_ORDERDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_item, LAYOUT_ORDERDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_fragment, LAYOUT_ORDERHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_item, LAYOUT_ORDERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_fragment, LAYOUT_OTPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_fragment, LAYOUT_PAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_auth_fragment, LAYOUT_PHONEAUTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_otp_fragment, LAYOUT_PHONEOTPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_drop_activity, LAYOUT_PICKDROPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_drop_details_fragment, LAYOUT_PICKDROPDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_customization_replace_sheet, LAYOUT_PRODUCTCUSTOMIZATIONREPLACESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_fragment, LAYOUT_PRODUCTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_PRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_header, LAYOUT_PRODUCTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_layout, LAYOUT_PRODUCTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_modifier_item, LAYOUT_PRODUCTMODIFIERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_replace_item, LAYOUT_PRODUCTREPLACEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.products_collection_fragment, LAYOUT_PRODUCTSCOLLECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    // From this entry on the numbers are above 100, so getDataBinder forwards these layouts to
    // getDataBinderInternal. Giving one of them a number of 100 or less without a case in
    // getDataBinder's switch leaves it unmatched; the forwarding test then yields 0 or 1, and
    // getDataBinder returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_webview_activity, LAYOUT_PROFILEWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.provider_cell_view, LAYOUT_PROVIDERCELLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.provider_header_view, LAYOUT_PROVIDERHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.providers_fragment, LAYOUT_PROVIDERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_collection_fragment, LAYOUT_SEARCHPAGECOLLECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_collection_item, LAYOUT_SEARCHPAGECOLLECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_stores, LAYOUT_SEARCHPAGESTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_filter_item, LAYOUT_SERVICESFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_address_layout, LAYOUT_SHEETADDRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_list_popup_item_no_image_layout, LAYOUT_SHEETLISTPOPUPITEMNOIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_payment_layout, LAYOUT_SHEETPAYMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_pickup_store, LAYOUT_SHEETPICKUPSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_product_remove_layout, LAYOUT_SHEETPRODUCTREMOVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_product_repeat_layout, LAYOUT_SHEETPRODUCTREPEATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_cell_layout, LAYOUT_SHORTCUTCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subcategories_item, LAYOUT_SUBCATEGORIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_picker_fragment, LAYOUT_TIMEPICKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_option_cell, LAYOUT_TIPOPTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_fragment, LAYOUT_USERINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_grid, LAYOUT_VIEWGRID);
    // Sits after view_grid, outside the alphabetical run, with the highest number. Position in
    // this block does not affect lookups, because SparseIntArray keeps its keys sorted by R value
    // whatever the order of the puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_credit_card_new, LAYOUT_ADDCREDITCARDNEW);
  }

  /**
   * Builds the binding for internal ids 101 to 123. getDataBinder calls it after its own switch
   * finds no match. Like getDataBinder, it returns a binding only when the tag string matches
   * exactly, throws IllegalArgumentException for a wrong tag, and returns null for an id it does
   * not list. This method is public and static and does not check tag for null itself. A null tag
   * passed here directly fails the equals test and throws IllegalArgumentException with "Received:
   * null".
   */
  public static ViewDataBinding getDataBinderInternal(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Switches on the internal number, never on an R.layout value, so callers must go through
    // INTERNAL_LAYOUT_ID_LOOKUP first. Numbers 1 to 100 have no case here: calling this method
    // directly with 5, the number for additive_pop_item, returns null even with the correct tag,
    // because that layout's case exists only in getDataBinder.
    switch(localizedLayoutId) {
      // Each case has the same shape as those in getDataBinder: an exact String.equals on the tag,
      // then either a new binding built from component and view, or an IllegalArgumentException
      // naming the layout. No case falls through to the next, since each ends in return or throw.
      case  LAYOUT_PROFILEWEBVIEWACTIVITY: {
        if ("layout/profile_webview_activity_0".equals(tag)) {
          return new ProfileWebviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_webview_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSLAYOUT: {
        if ("layout/progress_layout_0".equals(tag)) {
          return new ProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERCELLVIEW: {
        if ("layout/provider_cell_view_0".equals(tag)) {
          return new ProviderCellViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_cell_view is invalid. Received: " + tag);
      }
      // provider_cell_view, provider_header_view and providers_fragment, numbers 103 to 105, sit
      // side by side with near-identical tags. Matching compares the whole string, so a header
      // view carrying the cell view's tag throws here rather than being bound with the cell class.
      case  LAYOUT_PROVIDERHEADERVIEW: {
        if ("layout/provider_header_view_0".equals(tag)) {
          return new ProviderHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERSFRAGMENT: {
        if ("layout/providers_fragment_0".equals(tag)) {
          return new ProvidersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for providers_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFRAGMENT: {
        if ("layout/search_fragment_0".equals(tag)) {
          return new SearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPAGECOLLECTIONFRAGMENT: {
        if ("layout/search_page_collection_fragment_0".equals(tag)) {
          return new SearchPageCollectionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_page_collection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPAGECOLLECTIONITEM: {
        if ("layout/search_page_collection_item_0".equals(tag)) {
          return new SearchPageCollectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_page_collection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPAGESTORES: {
        if ("layout/search_page_stores_0".equals(tag)) {
          return new SearchPageStoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_page_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICESFILTERITEM: {
        if ("layout/services_filter_item_0".equals(tag)) {
          return new ServicesFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for services_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETADDRESSLAYOUT: {
        if ("layout/sheet_address_layout_0".equals(tag)) {
          return new SheetAddressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_address_layout is invalid. Received: " + tag);
      }
      // This layout and list_popup_item, number 70, are built in different methods: 70 inline in
      // getDataBinder, 112 here. Renumbering either one across the 100 boundary means moving its
      // case to the other method as well.
      case  LAYOUT_SHEETLISTPOPUPITEMNOIMAGELAYOUT: {
        if ("layout/sheet_list_popup_item_no_image_layout_0".equals(tag)) {
          return new SheetListPopupItemNoImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_list_popup_item_no_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETPAYMENTLAYOUT: {
        if ("layout/sheet_payment_layout_0".equals(tag)) {
          return new SheetPaymentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_payment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETPICKUPSTORE: {
        if ("layout/sheet_pickup_store_0".equals(tag)) {
          // The binding class for sheet_pickup_store is PickupStoreSheetBindingImpl, with the
          // words in a different order from the layout name; no class named
          // SheetPickupStoreBindingImpl is imported, so search by the layout's tag string to find
          // this case.
          return new PickupStoreSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_pickup_store is invalid. Received: " + tag);
      }
      // sheet_product_remove_layout and sheet_product_repeat_layout, 115 and 116, build classes
      // whose names drop the Layout word, SheetProductRemoveBindingImpl and
      // SheetProductRepeatBindingImpl; their tags differ only in one word, and each is accepted
      // only by its own case.
      case  LAYOUT_SHEETPRODUCTREMOVELAYOUT: {
        if ("layout/sheet_product_remove_layout_0".equals(tag)) {
          return new SheetProductRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_product_remove_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETPRODUCTREPEATLAYOUT: {
        if ("layout/sheet_product_repeat_layout_0".equals(tag)) {
          return new SheetProductRepeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_product_repeat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTCUTCELLLAYOUT: {
        if ("layout/shortcut_cell_layout_0".equals(tag)) {
          return new ShortcutCellLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBCATEGORIESITEM: {
        if ("layout/subcategories_item_0".equals(tag)) {
          return new SubcategoriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subcategories_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMEPICKERFRAGMENT: {
        if ("layout/time_picker_fragment_0".equals(tag)) {
          // time_picker_fragment binds to FragmentTimePickerBindingImpl, while
          // list_item_time_picker, number 69, binds to ListItemTimePickerBindingImpl inside
          // getDataBinder; the two tags differ, so neither class can be built from the other
          // layout's view.
          return new FragmentTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_picker_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TIPOPTIONCELL: {
        if ("layout/tip_option_cell_0".equals(tag)) {
          return new TipOptionCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tip_option_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_USERINFOFRAGMENT: {
        if ("layout/user_info_fragment_0".equals(tag)) {
          return new UserInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_info_fragment is invalid. Received: " + tag);
      }
      // view_grid is number 122 and built here, while activity_final_grid, number 3, is built
      // inline in getDataBinder; apart from the table lookup the two share no code path.
      case  LAYOUT_VIEWGRID: {
        if ("layout/view_grid_0".equals(tag)) {
          return new ViewGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDCREDITCARDNEW: {
        if ("layout/add_credit_card_new_0".equals(tag)) {
          // The class built for add_credit_card_new has a name unrelated to the layout, so it is
          // found through this case rather than by searching for the layout name. It is also
          // separate from the bindings for activity_add_card and activity_add_card_bob, numbers 1
          // and 2, which getDataBinder builds.
          return new CybersourcePaymentGatewayActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_credit_card_new is invalid. Received: " + tag);
      }
      // An id with no case returns null rather than throwing. From getDataBinder, only ids 101 to
      // 150 get here. Ids 124 to 150 land on this default, because no layout uses them yet.
      default:
        return null;
    }
  }

  /**
   * Returns the binding for a known layout whose root view carries the matching tag, null for a
   * layout id not in the table, RuntimeException for a known layout whose root has no tag, and
   * IllegalArgumentException for a known layout with any other tag. For example,
   * R.layout.basket_fragment gives 11; a root tagged "layout/basket_fragment_0" yields a new
   * BasketFragmentBindingImpl, while "layout/basket_row_item_0" on that view throws, even though
   * that string is valid for number 12.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id with no entry in the static block gives 0 here; the test below then skips the
    // tag check entirely and the method returns null, so an untagged view of such a layout never
    // throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Read once and reused for every string comparison and exception message below, so
      // getDataBinderInternal receives the same object that was checked for null here.
      final Object tag = view.getTag();
      // The null check comes before any case and applies to every known layout, so an untagged
      // view fails with this generic RuntimeException rather than with the layout-specific
      // IllegalArgumentException thrown by the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds cases for numbers 1 to 100 only. Numbers 101 to 123 match none of them and drop to
      // the forwarding test after the switch.
      switch(localizedLayoutId) {
        // The string literal is the receiver of equals, so tag may be any Object: only a String
        // with exactly these characters matches, and a StringBuilder holding the same text does
        // not. The message concatenation calls the tag's toString, so a wrong non-String tag still
        // shows up in the exception text.
        case  LAYOUT_ACTIVITYADDCARD: {
          if ("layout/activity_add_card_0".equals(tag)) {
            // Each binding gets the component passed to getDataBinder unchanged. This mapper
            // stores neither the view nor the binding in a field, so every call builds a fresh
            // object and the caller owns it.
            return new ActivityAddCardBindingImpl(component, view);
          }
          // The message names the layout of this case, not the one the tag points to: "The tag for
          // activity_add_card is invalid. Received: layout/view_grid_0" means the layout id given
          // mapped to activity_add_card while the root carried view_grid's tag.
          throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCARDBOB: {
          if ("layout/activity_add_card_bob_0".equals(tag)) {
            return new ActivityAddCardBobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_card_bob is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINALGRID: {
          if ("layout/activity_final_grid_0".equals(tag)) {
            return new ActivityFinalGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_final_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDELEMENTLAUNCHED: {
          if ("layout/activity_shared_element_launched_0".equals(tag)) {
            return new ActivitySharedElementLaunchedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shared_element_launched is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDITIVEPOPITEM: {
          if ("layout/additive_pop_item_0".equals(tag)) {
            return new AdditivePopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additive_pop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSDETAILSPOPUP: {
          if ("layout/address_details_popup_0".equals(tag)) {
            return new AddressDetailsPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_details_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTQRCODEPAYMENT: {
          if ("layout/alert_qr_code_payment_0".equals(tag)) {
            return new AlertQrCodePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_qr_code_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTQRCODEWEBPAYMENT: {
          if ("layout/alert_qr_code_web_payment_0".equals(tag)) {
            return new AlertQrCodeWebPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_qr_code_web_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERDETAILSFRAGMENT: {
          if ("layout/banner_details_fragment_0".equals(tag)) {
            // banner_details_fragment builds BannerFragmentBindingImpl; the class name drops the
            // word details, so it is found through this case, not by layout name.
            return new BannerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITY: {
          if ("layout/base_activity_0".equals(tag)) {
            // base_activity builds ActivityAuthBindingImpl, a class name with no link to the
            // layout name. A view tagged for any other layout, another activity included, throws
            // here.
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASKETFRAGMENT: {
          if ("layout/basket_fragment_0".equals(tag)) {
            return new BasketFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basket_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASKETROWITEM: {
          if ("layout/basket_row_item_0".equals(tag)) {
            return new BasketRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basket_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTFRAGMENT: {
          if ("layout/checkout_fragment_0".equals(tag)) {
            return new CheckoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTROWITEM: {
          if ("layout/checkout_row_item_0".equals(tag)) {
            return new CheckoutRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTUSSHEET: {
          if ("layout/contact_us_sheet_0".equals(tag)) {
            return new ContactUsSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_us_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITESFRAGMENT: {
          if ("layout/favorites_fragment_0".equals(tag)) {
            // favorites_fragment builds FragmentFavoritesBindingImpl. Number 28,
            // fragment_favorite_stores, builds the similar-looking
            // FragmentFavoriteStoresBindingImpl; their tags differ, so one layout's view cannot
            // produce the other's binding.
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorites_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKFRAGMENT: {
          if ("layout/feedback_fragment_0".equals(tag)) {
            // The binding class comes from the feedback package rather than from
            // com.dravirel.module.databinding, so moving or renaming that package changes the
            // import at the top, not the tag or number here.
            return new FeedbackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTINFO: {
          if ("layout/fragment_account_info_0".equals(tag)) {
            return new FragmentAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSINFORMATION: {
          if ("layout/fragment_business_information_0".equals(tag)) {
            return new FragmentBusinessInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEEDDRESS: {
          if ("layout/fragment_create_dravirel_0".equals(tag)) {
            return new FragmentCreateDravirelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_dravirel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUISINES: {
          if ("layout/fragment_cuisines_0".equals(tag)) {
            return new FragmentCuisinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cuisines is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDDRESSPICKER: {
          if ("layout/fragment_dravirel_picker_0".equals(tag)) {
            return new FragmentDravirelPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dravirel_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITEDDRESS: {
          if ("layout/fragment_edit_dravirel_0".equals(tag)) {
            return new FragmentEditDravirelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_dravirel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAIL: {
          if ("layout/fragment_email_0".equals(tag)) {
            return new FragmentEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILLOGIN: {
          if ("layout/fragment_email_login_0".equals(tag)) {
            return new FragmentEmailLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILSUCCESS: {
          if ("layout/fragment_email_success_0".equals(tag)) {
            return new FragmentEmailSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILTROUBLE: {
          if ("layout/fragment_email_trouble_0".equals(tag)) {
            return new FragmentEmailTroubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_trouble is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESTORES: {
          if ("layout/fragment_favorite_stores_0".equals(tag)) {
            return new FragmentFavoriteStoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERS: {
          if ("layout/fragment_filters_0".equals(tag)) {
            return new FragmentFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTAINER: {
          if ("layout/fragment_home_container_0".equals(tag)) {
            return new FragmentHomeContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHEADERCOLLAPSE: {
          if ("layout/fragment_home_header_collapse_0".equals(tag)) {
            return new FragmentHomeHeaderCollapseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_header_collapse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHEADERTOOLBAR: {
          if ("layout/fragment_home_header_toolbar_0".equals(tag)) {
            return new FragmentHomeHeaderToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_header_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            // fragment_login builds LoginFragmentBindingImpl, with the layout's words reordered.
            // fragment_email_login, number 25, is a different layout with its own tag and binding.
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYADDRESSES: {
          if ("layout/fragment_my_addresses_0".equals(tag)) {
            return new FragmentMyAddressesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_addresses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAYMENTMETHODS: {
          if ("layout/fragment_my_payment_methods_0".equals(tag)) {
            return new FragmentMyPaymentMethodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_payment_methods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPRODUCTS: {
          if ("layout/fragment_my_products_0".equals(tag)) {
            return new FragmentMyProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERPAYMENTPENDING: {
          if ("layout/fragment_order_payment_pending_0".equals(tag)) {
            return new FragmentOrderPaymentPendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_payment_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERPROCESS: {
          if ("layout/fragment_order_process_0".equals(tag)) {
            // fragment_order_process builds OrderProcessFragmentBindingImpl, whose name reorders
            // the layout's words; it is unrelated to fragment_order_payment_pending, number 37,
            // which has its own case above.
            return new OrderProcessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_process is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEOBJECT: {
          if ("layout/fragment_page_object_0".equals(tag)) {
            return new FragmentPageObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_object is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTORDERS: {
          if ("layout/fragment_recent_orders_0".equals(tag)) {
            return new FragmentRecentOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new FragmentWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEBANNERS: {
          if ("layout/home_page_banners_0".equals(tag)) {
            return new HomePageBannersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_banners is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEBANNERSITEM: {
          if ("layout/home_page_banners_item_0".equals(tag)) {
            return new HomePageBannersItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_banners_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEBLOCK: {
          if ("layout/home_page_block_0".equals(tag)) {
            return new HomePageBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_block is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEBLOCKETAFULLITEM: {
          if ("layout/home_page_block_eta_full_item_0".equals(tag)) {
            return new HomePageBlockEtaFullItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_block_eta_full_item is invalid. Received: " + tag);
        }
        // home_page_block_item_full and its bottom_text and centeral_text variants, 49 to 51, each
        // need their own case. The tags share a prefix, but equals compares the whole string, so
        // "layout/home_page_block_item_full_bottom_text_0" fails here and is accepted only under
        // 50.
        case  LAYOUT_HOMEPAGEBLOCKITEMFULL: {
          if ("layout/home_page_block_item_full_0".equals(tag)) {
            return new HomePageBlockItemFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_block_item_full is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEBLOCKITEMFULLBOTTOMTEXT: {
          if ("layout/home_page_block_item_full_bottom_text_0".equals(tag)) {
            return new HomePageBlockItemFullBottomTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_block_item_full_bottom_text is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEBLOCKITEMFULLCENTERALTEXT: {
          if ("layout/home_page_block_item_full_centeral_text_0".equals(tag)) {
            return new HomePageBlockItemFullCenteralTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_block_item_full_centeral_text is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEBLOCKITEMWHITE: {
          if ("layout/home_page_block_item_white_0".equals(tag)) {
            return new HomePageBlockItemWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_block_item_white is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFULLITEM: {
          if ("layout/home_page_full_item_0".equals(tag)) {
            return new HomePageFullItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_full_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGENOSERVICES: {
          if ("layout/home_page_no_services_0".equals(tag)) {
            return new HomePageNoServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_no_services is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGENOSERVICESTOREPICKUP: {
          if ("layout/home_page_pickup_no_service_0".equals(tag)) {
            return new HomePageNoServiceStorePickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_pickup_no_service is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEPRODUCTS: {
          if ("layout/home_page_products_0".equals(tag)) {
            return new HomePageProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_products is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEPROVIDERS: {
          if ("layout/home_page_providers_0".equals(tag)) {
            return new HomePageProvidersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_providers is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESTORES: {
          if ("layout/home_page_stores_0".equals(tag)) {
            return new HomePageStoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_stores is invalid. Received: " + tag);
        }
        // item_cuisine_horizontal and item_cuisine_vertical, 59 and 60, build distinct classes.
        // Both the table key and the root tag come from the layout that was inflated, so that
        // layout alone decides which of the two classes is built.
        case  LAYOUT_ITEMCUISINEHORIZONTAL: {
          if ("layout/item_cuisine_horizontal_0".equals(tag)) {
            return new ItemCuisineHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cuisine_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUISINEVERTICAL: {
          if ("layout/item_cuisine_vertical_0".equals(tag)) {
            return new ItemCuisineVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cuisine_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITESTORE: {
          if ("layout/item_favorite_store_0".equals(tag)) {
            return new ItemFavoriteStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITESTOREPRODUCT: {
          if ("layout/item_favorite_store_product_0".equals(tag)) {
            return new ItemFavoriteStoreProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_store_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNORESULTS: {
          if ("layout/item_no_results_0".equals(tag)) {
            return new ItemNoResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTFEEDBACK: {
          if ("layout/item_product_feedback_0".equals(tag)) {
            return new ItemProductFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREFEEDBACK: {
          if ("layout/item_store_feedback_0".equals(tag)) {
            return new ItemStoreFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORETAGS: {
          if ("layout/item_store_tags_0".equals(tag)) {
            return new ItemStoreTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHECKOUTCATEGORYHEADER: {
          if ("layout/items_checkout_category_header_0".equals(tag)) {
            return new ItemsCheckoutCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for items_checkout_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSGRIDVIEWSUBHEADER: {
          if ("layout/items_gridview_subheader_0".equals(tag)) {
            return new ItemsGridviewSubheaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for items_gridview_subheader is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTIMEPICKER: {
          if ("layout/list_item_time_picker_0".equals(tag)) {
            return new ListItemTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTPOPUPITEM: {
          if ("layout/list_popup_item_0".equals(tag)) {
            return new ListPopupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_popup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTRESULTITEM: {
          if ("layout/list_result_item_0".equals(tag)) {
            return new ListResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSECTIONCATEGORY: {
          if ("layout/list_section_category_0".equals(tag)) {
            return new ListSectionCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_section_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSECTIONHEADER: {
          if ("layout/list_section_header_0".equals(tag)) {
            return new ListSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSUBCATEGORYITEM: {
          if ("layout/list_subcategory_item_0".equals(tag)) {
            return new ListSubcategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_subcategory_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPFRAGMENT: {
          if ("layout/map_fragment_0".equals(tag)) {
            return new MapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOKALERTLAYOUT: {
          if ("layout/nok_alert_layout_0".equals(tag)) {
            return new NokAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nok_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOKLISTALERTLAYOUT: {
          if ("layout/nok_list_alert_layout_0".equals(tag)) {
            return new NokListAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nok_list_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFYMEITEMSFRAGMENT: {
          if ("layout/notify_me_items_fragment_0".equals(tag)) {
            return new NotifyMeItemsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notify_me_items_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGACTIVITY: {
          if ("layout/onboarding_activity_0".equals(tag)) {
            // OnBoardingBinding is built with the same two arguments as the other classes and is
            // returned as a ViewDataBinding, so it has to extend that type and keep that
            // constructor for this line to compile.
            return new OnBoardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OOSSHEET: {
          if ("layout/oos_sheet_0".equals(tag)) {
            // oos_sheet builds FragmentOosSheetBindingImpl, a class name that adds a Fragment
            // prefix the layout name lacks.
            return new FragmentOosSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oos_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDETAILSFRAGMENT: {
          if ("layout/order_details_fragment_0".equals(tag)) {
            return new OrderDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDETAILSITEM: {
          if ("layout/order_details_item_0".equals(tag)) {
            return new OrderDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERHISTORYFRAGMENT: {
          if ("layout/order_history_fragment_0".equals(tag)) {
            return new OrderHistoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERHISTORYITEM: {
          if ("layout/order_history_item_0".equals(tag)) {
            return new OrderHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPFRAGMENT: {
          if ("layout/otp_fragment_0".equals(tag)) {
            // otp_fragment and phone_otp_fragment, number 89, are separate layouts with separate
            // tags and bindings; this one builds OTPFragmentBindingImpl, spelled with an
            // upper-case prefix.
            return new OTPFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEFRAGMENT: {
          if ("layout/page_fragment_0".equals(tag)) {
            return new PageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEAUTHFRAGMENT: {
          if ("layout/phone_auth_fragment_0".equals(tag)) {
            return new PhoneAuthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_auth_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEOTPFRAGMENT: {
          if ("layout/phone_otp_fragment_0".equals(tag)) {
            return new PhoneOtpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_otp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKDROPACTIVITY: {
          if ("layout/pick_drop_activity_0".equals(tag)) {
            return new PickDropActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_drop_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKDROPDETAILSFRAGMENT: {
          if ("layout/pick_drop_details_fragment_0".equals(tag)) {
            return new PickDropDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_drop_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTCUSTOMIZATIONREPLACESHEET: {
          if ("layout/product_customization_replace_sheet_0".equals(tag)) {
            // product_customization_replace_sheet builds SheetProductReplaceBindingImpl. The
            // similarly named product_replace_item, number 98, builds
            // ProductReplaceItemBindingImpl, so the two cases must not be confused when either is
            // edited.
            return new SheetProductReplaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_customization_replace_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTFRAGMENT: {
          if ("layout/product_fragment_0".equals(tag)) {
            return new ProductFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEM: {
          if ("layout/product_item_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEMHEADER: {
          if ("layout/product_item_header_0".equals(tag)) {
            return new ProductItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTLAYOUT: {
          if ("layout/product_list_layout_0".equals(tag)) {
            return new ProductListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTMODIFIERITEM: {
          if ("layout/product_modifier_item_0".equals(tag)) {
            return new ProductModifierItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_modifier_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTREPLACEITEM: {
          if ("layout/product_replace_item_0".equals(tag)) {
            return new ProductReplaceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_replace_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSCOLLECTIONFRAGMENT: {
          if ("layout/products_collection_fragment_0".equals(tag)) {
            return new ProductsCollectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for products_collection_fragment is invalid. Received: " + tag);
        }
        // Last case in this switch. Any number above 100 reaching this switch matches nothing and
        // continues to the forwarding test below.
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
      }
      // Internal ids 101 to 150 are resolved by a separate method.
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Reached only when no case above matched, since each of them returns or throws. Integer
        // division groups the numbers: 101 gives 100 / 50 = 2, 123 gives 122 / 50 = 2 and 150
        // gives 149 / 50 = 2, while 100 gives 1 and 151 gives 3. The tag passed on has already
        // passed the null check, so getDataBinderInternal's null-tag path is not reached from
        // here.
        return getDataBinderInternal(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for a layout id absent from the table, for a number of 100 or less without a case,
    // and for a number above 150; all three end in null without any exception.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It returns null for an empty array and for
   * a layout not in the table, and throws RuntimeException when a known layout's first view has no
   * tag. Even for a known layout with a tagged first view it returns null, so no binding is ever
   * built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so views[0] is never read from an empty array. A null array is not
    // tested and fails on the length read with NullPointerException.
    if(views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; a value of 0 means the layout has no entry
    // here and no view's tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on later views in the array play no part in the result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload's null-tag error, so a
        // caller cannot tell from the exception which overload raised it.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // No tag or BR id lookups are kept for this mapper.
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every string, including tags that this class's getDataBinder accepts, such as
    // "layout/basket_fragment_0", so no layout id can be recovered from a tag through this mapper.
    return 0;
  }

  /**
   * Returns null for every id, so no BR id can be turned into a name through this mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Builds a new list holding new mapper instances on each call; nothing is cached in a field. The
   * capacity of 2 matches the two adds that follow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx data binding base adapters mapper, named by its full class name because it
    // shares the simple name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The expandable text view library's mapper, also named in full for the same clash of simple
    // names; it is added after the base adapters mapper, so it comes second in the returned list.
    result.add(new io.github.glailton.expandabletextview.DataBinderMapperImpl());
    return result;
  }
}
