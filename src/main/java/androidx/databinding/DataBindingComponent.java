package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler would generate it with a getter per
 * instance binding adapter; the layouts of this app use none, so it has no members.
 */
public interface DataBindingComponent {
}
