/*
 * Holds typed references to every view with an id in the order_details_fragment layout, each set
 * once through the constructor and stored in a final field. Callers get an instance from the
 * static inflate or bind factories, which pass this layout's resource id to ViewDataBinding
 * helpers; those helpers build the concrete subclass, and that subclass fills each view argument
 * from its slot table. The base constructor takes the component and root, so all binding state
 * beyond these view references lives in ViewDataBinding.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Abstract because the generated subclass supplies the binding lifecycle (invalidateAll,
 * executeBindings, setVariable); this type only fixes the set of view fields and the factories
 * that create the subclass.
 */
public abstract class OrderDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Keeps the capital letter of its view id; the subclass fills it from slot 16, which its static
   * table assigns to R.id.OrderDetails.
   */
  @NonNull
  public final RelativeLayout OrderDetails;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final RelativeLayout barcodeView;

  @NonNull
  public final RelativeLayout callDriver;

  @NonNull
  public final TextView cancelDate;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final RelativeLayout cancelOrderButton;

  @NonNull
  public final RelativeLayout cancelOrderButtonNew;

  @NonNull
  public final ImageView cancelReasonImage;

  @NonNull
  public final RelativeLayout cancelReasonLayout;

  @NonNull
  public final TextView cancelReasonText;

  @NonNull
  public final TextView cancelReasonTitle;

  @NonNull
  public final TextView cancelText;

  /**
   * Confirmed, pickup, deliver and return each have a Layout, Image, Text, Date and Elapsed view,
   * while cancel has the same set without an Elapsed view; adding another status row needs
   * matching fields, constructor parameters and subclass slots.
   */
  @NonNull
  public final TextView confirmedDate;

  @NonNull
  public final TextView confirmedElapsed;

  @NonNull
  public final ImageView confirmedImage;

  @NonNull
  public final RelativeLayout confirmedLayout;

  @NonNull
  public final TextView confirmedText;

  @NonNull
  public final TextView deliverDate;

  @NonNull
  public final TextView deliverElapsed;

  @NonNull
  public final ImageView deliverImage;

  @NonNull
  public final RelativeLayout deliverLayout;

  @NonNull
  public final TextView deliverText;

  @NonNull
  public final ImageView driverImage;

  /**
   * A Material ShapeableImageView, unlike the plain ImageView in driverImage; both come from the
   * same inflated layout (slots 28 and 82), so both are non-null at once.
   */
  @NonNull
  public final ShapeableImageView driverImageNew;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final RelativeLayout driverNameLayout;

  @NonNull
  public final TextView driverNameNew;

  @NonNull
  public final RelativeLayout driverSection;

  @NonNull
  public final RelativeLayout driverSectionNew;

  @NonNull
  public final TextView driverTitle;

  @NonNull
  public final LinearLayout etaLayoutNew;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final TextView etaTextLabel;

  @NonNull
  public final TextView etaTimeLabel;

  /**
   * Typed as Button despite the Layout suffix, as is feedbackLayoutNew; code that treats either as
   * a ViewGroup will not compile against this field type.
   */
  @NonNull
  public final Button feedbackLayout;

  @NonNull
  public final Button feedbackLayoutNew;

  @NonNull
  public final ImageView imageViewDirection;

  @NonNull
  public final RelativeLayout layoutDirections;

  @NonNull
  public final RelativeLayout layoutStorePickup;

  @NonNull
  public final RelativeLayout layoutStoreSchedules;

  @NonNull
  public final RelativeLayout mapParent;

  @NonNull
  public final TextView newOrderDate;

  /**
   * A separate TextView from newOrderDate: the subclass fills this one from slot 24 and
   * newOrderDate from slot 42.
   */
  @NonNull
  public final TextView newOrderDate2;

  @NonNull
  public final ImageView newOrderImg;

  @NonNull
  public final TextView newOrderText;

  @NonNull
  public final RelativeLayout notesLayout;

  @NonNull
  public final TextView notesText;

  /**
   * One of two RecyclerView fields; this one comes from slot 38 and recyclerView from slot 85, so
   * each needs its own setup.
   */
  @NonNull
  public final RecyclerView orderDetailRecyclerView;

  @NonNull
  public final LinearLayout orderDetailsParentLayout;

  @NonNull
  public final LinearLayout orderDetailsParentLayout2;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderNumberLabel;

  @NonNull
  public final ProgressBar orderProgressBar;

  @NonNull
  public final TextView paidWithText;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final RelativeLayout paymentSection;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final TextView pickupDate;

  @NonNull
  public final TextView pickupElapsed;

  @NonNull
  public final ImageView pickupImage;

  @NonNull
  public final RelativeLayout pickupLayout;

  @NonNull
  public final TextView pickupText;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView referButton;

  @NonNull
  public final RelativeLayout referLayout;

  @NonNull
  public final TextView referTitle;

  @NonNull
  public final Button repeatOrder;

  @NonNull
  public final TextView returnDate;

  @NonNull
  public final TextView returnElapsed;

  @NonNull
  public final ImageView returnImage;

  @NonNull
  public final RelativeLayout returnLayout;

  @NonNull
  public final TextView returnText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView serialNumberImage;

  @NonNull
  public final TextView serialNumberText;

  @NonNull
  public final RelativeLayout serialNumberView;

  /**
   * SpeedDialView from the leinardi speed-dial library, filled from slot 95, the highest slot in
   * the subclass table.
   */
  @NonNull
  public final SpeedDialView speedDial;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView storeLocationTitle;

  @NonNull
  public final TextView storePickupLocation;

  @NonNull
  public final TextView storeSchedules;

  @NonNull
  public final TextView storeSchedulesTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RelativeLayout trackingLayout;

  @NonNull
  public final TextView trackingText;

  @NonNull
  public final LinearLayout voucherView;

  @NonNull
  public final TextView weightAdjustedOrderLabelText;

  @NonNull
  public final TextView yourDriverText;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of views in the layout,
   * and the subclass passes bindings[n] positionally. Any insert, removal or reorder here must be
   * mirrored in that super call: a swap between two parameters of the same type still compiles and
   * binds the wrong view to each field.
   */
  public OrderDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout OrderDetails, ImageView barcodeImage, TextView barcodeText,
      RelativeLayout barcodeView, RelativeLayout callDriver, TextView cancelDate,
      ImageView cancelImage, RelativeLayout cancelLayout, RelativeLayout cancelOrderButton,
      RelativeLayout cancelOrderButtonNew, ImageView cancelReasonImage,
      RelativeLayout cancelReasonLayout, TextView cancelReasonText, TextView cancelReasonTitle,
      TextView cancelText, TextView confirmedDate, TextView confirmedElapsed,
      ImageView confirmedImage, RelativeLayout confirmedLayout, TextView confirmedText,
      TextView deliverDate, TextView deliverElapsed, ImageView deliverImage,
      RelativeLayout deliverLayout, TextView deliverText, ImageView driverImage,
      ShapeableImageView driverImageNew, TextView driverName, RelativeLayout driverNameLayout,
      TextView driverNameNew, RelativeLayout driverSection, RelativeLayout driverSectionNew,
      TextView driverTitle, LinearLayout etaLayoutNew, TextView etaText, TextView etaTextLabel,
      TextView etaTimeLabel, Button feedbackLayout, Button feedbackLayoutNew,
      ImageView imageViewDirection, RelativeLayout layoutDirections,
      RelativeLayout layoutStorePickup, RelativeLayout layoutStoreSchedules,
      RelativeLayout mapParent, TextView newOrderDate, TextView newOrderDate2, ImageView newOrderImg,
      TextView newOrderText, RelativeLayout notesLayout, TextView notesText,
      RecyclerView orderDetailRecyclerView, LinearLayout orderDetailsParentLayout,
      LinearLayout orderDetailsParentLayout2, TextView orderNumber, TextView orderNumberLabel,
      ProgressBar orderProgressBar, TextView paidWithText, ImageView paymentImage,
      RelativeLayout paymentLayout, RelativeLayout paymentSection, TextView paymentTitle,
      TextView pickupDate, TextView pickupElapsed, ImageView pickupImage,
      RelativeLayout pickupLayout, TextView pickupText, RelativeLayout progressBarLayout,
      RecyclerView recyclerView, TextView referButton, RelativeLayout referLayout,
      TextView referTitle, Button repeatOrder, TextView returnDate, TextView returnElapsed,
      ImageView returnImage, RelativeLayout returnLayout, TextView returnText, ScrollView scrollView,
      ImageView serialNumberImage, TextView serialNumberText, RelativeLayout serialNumberView,
      SpeedDialView speedDial, LinearLayout statusLayout, TextView statusText,
      TextView storeLocationTitle, TextView storePickupLocation, TextView storeSchedules,
      TextView storeSchedulesTitle, TextView titleText, MaterialToolbar toolbar,
      RelativeLayout trackingLayout, TextView trackingText, LinearLayout voucherView,
      TextView weightAdjustedOrderLabelText, TextView yourDriverText) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0
    // because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so the @NonNull promise holds only if the subclass's
    // mapping finds every id in the inflated tree.
    this.OrderDetails = OrderDetails;
    this.barcodeImage = barcodeImage;
    this.barcodeText = barcodeText;
    this.barcodeView = barcodeView;
    this.callDriver = callDriver;
    this.cancelDate = cancelDate;
    this.cancelImage = cancelImage;
    this.cancelLayout = cancelLayout;
    this.cancelOrderButton = cancelOrderButton;
    this.cancelOrderButtonNew = cancelOrderButtonNew;
    this.cancelReasonImage = cancelReasonImage;
    this.cancelReasonLayout = cancelReasonLayout;
    this.cancelReasonText = cancelReasonText;
    this.cancelReasonTitle = cancelReasonTitle;
    this.cancelText = cancelText;
    this.confirmedDate = confirmedDate;
    this.confirmedElapsed = confirmedElapsed;
    this.confirmedImage = confirmedImage;
    this.confirmedLayout = confirmedLayout;
    this.confirmedText = confirmedText;
    this.deliverDate = deliverDate;
    this.deliverElapsed = deliverElapsed;
    this.deliverImage = deliverImage;
    this.deliverLayout = deliverLayout;
    this.deliverText = deliverText;
    this.driverImage = driverImage;
    this.driverImageNew = driverImageNew;
    this.driverName = driverName;
    this.driverNameLayout = driverNameLayout;
    this.driverNameNew = driverNameNew;
    this.driverSection = driverSection;
    this.driverSectionNew = driverSectionNew;
    this.driverTitle = driverTitle;
    this.etaLayoutNew = etaLayoutNew;
    this.etaText = etaText;
    this.etaTextLabel = etaTextLabel;
    this.etaTimeLabel = etaTimeLabel;
    this.feedbackLayout = feedbackLayout;
    this.feedbackLayoutNew = feedbackLayoutNew;
    this.imageViewDirection = imageViewDirection;
    this.layoutDirections = layoutDirections;
    this.layoutStorePickup = layoutStorePickup;
    this.layoutStoreSchedules = layoutStoreSchedules;
    this.mapParent = mapParent;
    this.newOrderDate = newOrderDate;
    this.newOrderDate2 = newOrderDate2;
    this.newOrderImg = newOrderImg;
    this.newOrderText = newOrderText;
    this.notesLayout = notesLayout;
    this.notesText = notesText;
    this.orderDetailRecyclerView = orderDetailRecyclerView;
    this.orderDetailsParentLayout = orderDetailsParentLayout;
    this.orderDetailsParentLayout2 = orderDetailsParentLayout2;
    this.orderNumber = orderNumber;
    this.orderNumberLabel = orderNumberLabel;
    this.orderProgressBar = orderProgressBar;
    this.paidWithText = paidWithText;
    this.paymentImage = paymentImage;
    this.paymentLayout = paymentLayout;
    this.paymentSection = paymentSection;
    this.paymentTitle = paymentTitle;
    this.pickupDate = pickupDate;
    this.pickupElapsed = pickupElapsed;
    this.pickupImage = pickupImage;
    this.pickupLayout = pickupLayout;
    this.pickupText = pickupText;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.referButton = referButton;
    this.referLayout = referLayout;
    this.referTitle = referTitle;
    this.repeatOrder = repeatOrder;
    this.returnDate = returnDate;
    this.returnElapsed = returnElapsed;
    this.returnImage = returnImage;
    this.returnLayout = returnLayout;
    this.returnText = returnText;
    this.scrollView = scrollView;
    this.serialNumberImage = serialNumberImage;
    this.serialNumberText = serialNumberText;
    this.serialNumberView = serialNumberView;
    this.speedDial = speedDial;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.storeLocationTitle = storeLocationTitle;
    this.storePickupLocation = storePickupLocation;
    this.storeSchedules = storeSchedules;
    this.storeSchedulesTitle = storeSchedulesTitle;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.trackingLayout = trackingLayout;
    this.trackingText = trackingText;
    this.voucherView = voucherView;
    this.weightAdjustedOrderLabelText = weightAdjustedOrderLabelText;
    this.yourDriverText = yourDriverText;
  }

  /**
   * Passes a null component; the overload it calls then inflates with no parent, so the root's
   * layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the deprecated two-argument overload, which is the only path from here to the shared
    // inflation helper.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned binding's root view is detached and
    // the caller must add it to a hierarchy itself.
    return ViewDataBinding.<OrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.order_details_fragment, null, false, component);
  }

  @NonNull
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflation as the four-argument overload with a null DataBindingComponent.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to order_details_fragment; root and attachToRoot go unchanged to the
    // helper, and component may be null.
    return ViewDataBinding.<OrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.order_details_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, passing a null component.
   */
  public static OrderDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static OrderDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the protected ViewDataBinding static bind helper with this layout's id and casts its
    // result back to this binding type.
    return (OrderDetailsFragmentBinding)bind(component, view, R.layout.order_details_fragment);
  }
}
