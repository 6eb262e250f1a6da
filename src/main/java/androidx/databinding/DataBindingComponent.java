package androidx.databinding;

/**
 * What data binding generates for an app without binding adapters: the empty component type that
 * the committed binding classes and the runtime pass around.
 */
public interface DataBindingComponent {
}
