package androidx.databinding;

/**
 * The component that a data-binding build generates for the app. The app's bindings call no
 * binding adapter through an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
