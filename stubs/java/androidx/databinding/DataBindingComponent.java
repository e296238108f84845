// Stand-in for the androidx.databinding DataBindingComponent interface: no binding adapters are declared.
package androidx.databinding;

public interface DataBindingComponent {
}
