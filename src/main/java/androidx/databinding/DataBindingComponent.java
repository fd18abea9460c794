package androidx.databinding;

/**
 * The component data binding's compiler generates; this app's layouts use no binding adapters that
 * need one, so it declares nothing.
 */
public interface DataBindingComponent {
}
