package androidx.databinding;

/**
 * The binding component type that the data-binding runtime and the app's bindings pass around.
 * The app's binding adapters are all static, so a component supplies no adapter instances and this
 * interface declares no getters.
 */
public interface DataBindingComponent {
}
