package androidx.databinding;

/**
 * Written into each data-binding app by the data binding compiler: one getter per class holding
 * instance binding adapters. The app has none.
 */
public interface DataBindingComponent {
}
