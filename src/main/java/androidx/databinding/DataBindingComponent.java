package androidx.databinding;

/**
 * The binding component that the generated binding classes pass around. The project's binding
 * adapters are all static methods, so it offers no adapter instances.
 */
public interface DataBindingComponent {
}
