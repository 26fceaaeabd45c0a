package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler would generate it with a getter per
 * instance binding adapter: the adapters the app's layouts use.
 */
public interface DataBindingComponent {
    /** The ProductListView adapters (oos_sheet's alternatives list). */
    default bindingadapters.ProductListAdapters getProductListAdapters() {
        return bindingadapters.ProductListAdapters.INSTANCE;
    }
}
