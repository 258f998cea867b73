package androidx.databinding;

/**
 * The component the data-binding compiler generates to supply instance binding adapters. The
 * adapters of this project are all static, so it declares none.
 */
public interface DataBindingComponent {
}
