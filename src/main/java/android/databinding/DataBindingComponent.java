package android.databinding;

/**
 * The app's binding component, as a data binding build generates it. The card has no instance
 * adapters, so it holds nothing.
 */
public interface DataBindingComponent {
}
